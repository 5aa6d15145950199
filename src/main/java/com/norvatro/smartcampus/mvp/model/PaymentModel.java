package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.model.api.service.CommonService;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

@ActivityScope
public class PaymentModel extends BaseModel implements PaymentContract.Model {
    Gson mGson;
    Application mApplication;

    public PaymentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first; then both references are dropped so nothing read
        // later can rely on them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String token, String schoolId, int appModuleParent) {
        // Same CommonService request as IndexModel.getHomePageData. The appModuleParent value is
        // passed on unchecked, and the call runs only on subscription.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getHomePageData(token, schoolId, appModuleParent);
    }
}
