package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.model.api.service.CommonService;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseHomePageSchoolInfo;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.mvp.model.entity.ResponseUnreadMsgAmountNewBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * Fragment-scoped model whose three requests each go through a CommonService Retrofit instance
 * obtained from the repository manager.
 */
@FragmentScope
public class IndexModel extends BaseModel implements IndexContract.Model {
    Gson mGson;
    Application mApplication;

    public IndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After this runs, mGson and mApplication are null, so no request method should rely on
        // them later.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ResponseHomePageSchoolInfo>> getHomePageSchoolInfo(String token, String schoolId, String userAccount) {
        // Arguments are passed through unchanged and in the same order. The request runs only when
        // the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHomePageSchoolInfo(token, schoolId, userAccount);
    }

    @Override
    public Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String token, String schoolId, int appModuleParent) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHomePageData(token, schoolId, appModuleParent);
    }

    @Override
    public Observable<BaseResponse<ResponseUnreadMsgAmountNewBean>> unreadMsgAmountNew(String token, int msgType, String userAccount, String userType, String userId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).unreadMsgAmountNew(token, msgType, userAccount, userType, userId);
    }
}
