package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.OrderContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@ActivityScope
public class OrderModel extends BaseModel implements OrderContract.Model {
    Gson mGson;
    Application mApplication;

    public OrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first; then both references are dropped so the
        // activity-scoped model does not keep them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
