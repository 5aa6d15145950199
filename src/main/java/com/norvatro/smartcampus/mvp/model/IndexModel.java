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
    public Observable<BaseResponse<ResponseHomePageSchoolInfo>> getHomePageSchoolInfo(String userId, String token, String phone) {
        // Arguments are passed through unchanged and in the same order. The request runs only when
        // the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHomePageSchoolInfo(userId, token, phone);
    }

    @Override
    public Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String userId, String token, int type) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHomePageData(userId, token, type);
    }

    @Override
    public Observable<BaseResponse<ResponseUnreadMsgAmountNewBean>> unreadMsgAmountNew(String userId, int userType, String userName, String phone, String token) {
        // Here the token comes last and userType sits second; these String arguments are easy to
        // swap without a compile error.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).unreadMsgAmountNew(userId, userType, userName, phone, token);
    }
}
