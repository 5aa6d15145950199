package com.norvatro.smartcampus.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 首页: loads the functions, the school info and the unread amounts of the signed-in user and
 * hands each answer to the view. The model's parameters are filled by position: token, schoolId
 * and so on, as CommonService sends them.
 */
@FragmentScope
public class IndexPresenter extends BasePresenter<IndexContract.Model, IndexContract.View> {
    private final RxErrorHandler mErrorHandler;

    @Inject
    public IndexPresenter(IndexContract.Model model, IndexContract.View rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    /**
     * 首页功能; appModuleParent is always 1, as for the other home page request.
     */
    public void getHomePageData() {
        request(mModel.getHomePageData(PreferenceUtil.getToken(), PreferenceUtil.getSchoolId(), 1),
                mRootView::showHomePageData);
    }

    /**
     * 学校基本信息
     */
    public void getHomePageSchoolInfo() {
        request(mModel.getHomePageSchoolInfo(PreferenceUtil.getToken(), PreferenceUtil.getSchoolId(), getUserAccount()),
                mRootView::showHomePageSchoolInfo);
    }

    /**
     * 未读消息数 of one message type (1 老师通知, 2 校园通知, 10 作业).
     */
    public void unreadMsgAmountNew(int msgType) {
        boolean isStudent = PreferenceUtil.getUserType() == 1;
        request(mModel.unreadMsgAmountNew(PreferenceUtil.getToken(), msgType, getUserAccount(), isStudent ? "1" : "2",
                isStudent ? PreferenceUtil.getStudentId() : PreferenceUtil.getParentId()),
                mRootView::showUnreadMsgAmountNew);
    }

    private String getUserAccount() {
        return PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() : PreferenceUtil.getParentAccount();
    }

    /**
     * Runs the request off the main thread; a refused answer shows its message, a failed request
     * goes to the error handler.
     */
    private <T> void request(Observable<BaseResponse<T>> observable, OnSuccess<T> onSuccess) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDispose)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<T>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<T> response) {
                        if (response.isSuccess()) {
                            onSuccess.show(response.getData());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private interface OnSuccess<T> {
        void show(T data);
    }
}
