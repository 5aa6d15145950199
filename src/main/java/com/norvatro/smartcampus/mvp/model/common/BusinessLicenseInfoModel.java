/*
 * An activity-scoped MVP model that keeps the base class's repository manager plus an injected
 * Gson and Application. It defines no data calls of its own.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.common.BusinessLicenseInfoContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class BusinessLicenseInfoModel extends BaseModel implements BusinessLicenseInfoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BusinessLicenseInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. Any later use of these fields sees null.
        this.mGson = null;
        this.mApplication = null;
    }
}
