/*
 * An activity-scoped MVP model whose single data call fetches a list through CommonService. Gson
 * and Application are injected into fields but not read in this class.
 */
package com.norvatro.smartcampus.mvp.model.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.common.MallContract;
import com.norvatro.smartcampus.mvp.model.api.service.CommonService;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MallModel extends BaseModel implements MallContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MallModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asks the repository manager for the CommonService implementation on every call and returns
     * its Observable unchanged. The GET to /users runs only when the caller subscribes.
     */
    @Override
    public Observable<BaseResponse> getMallList() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getMallList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so later reads of either field see null.
        this.mGson = null;
        this.mApplication = null;
    }
}
