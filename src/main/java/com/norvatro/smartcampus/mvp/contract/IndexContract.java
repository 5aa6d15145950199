/*
 * Defines the View and Model for a screen that loads three pieces of data: a home-page payload,
 * school information and an unread-message count. The Model returns each as an RxJava Observable
 * of BaseResponse; the View exposes one show method per result plus a Context accessor.
 */
package com.norvatro.smartcampus.mvp.contract;

import android.content.Context;

import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseHomePageSchoolInfo;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.mvp.model.entity.ResponseUnreadMsgAmountNewBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface IndexContract {

    interface View extends IView {

        Context getActivity();

        void showHomePageData(ResponseParentHomePageBean data);

        void showHomePageSchoolInfo(ResponseHomePageSchoolInfo data);

        void showUnreadMsgAmountNew(ResponseUnreadMsgAmountNewBean data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String token, String schoolId, int appModuleParent);

        Observable<BaseResponse<ResponseHomePageSchoolInfo>> getHomePageSchoolInfo(String token, String schoolId, String userAccount);

        /**
         * Takes message type and user identity fields alongside the token, unlike the two
         * school-keyed requests above.
         */
        Observable<BaseResponse<ResponseUnreadMsgAmountNewBean>> unreadMsgAmountNew(String token, int msgType, String userAccount, String userType, String userId);
    }

}
