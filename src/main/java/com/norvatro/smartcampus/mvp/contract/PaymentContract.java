/*
 * Declares a View that exposes only a Context and a Model with a single request returning the same
 * home-page payload as IndexContract, wrapped in BaseResponse.
 */
package com.norvatro.smartcampus.mvp.contract;

import android.content.Context;

import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface PaymentContract {

    interface View extends IView {

        Context getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String token, String schoolId, int appModuleParent);
    }

}
