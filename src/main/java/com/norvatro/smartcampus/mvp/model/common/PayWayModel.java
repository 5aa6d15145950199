/*
 * An activity-scoped MVP model carrying the inherited repository manager and injected Gson and
 * Application. It defines no data calls.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class PayWayModel extends BaseModel implements PayWayContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PayWayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Follows the base teardown, so these fields are null for any later reader.
        this.mGson = null;
        this.mApplication = null;
    }
}
