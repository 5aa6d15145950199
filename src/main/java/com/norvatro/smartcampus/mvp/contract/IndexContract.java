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

        /**
         * Returns a Context, not an Activity, despite the name.
         */
        Context getActivity();

        void showHomePageData(ResponseParentHomePageBean data);

        void showHomePageSchoolInfo(ResponseHomePageSchoolInfo data);

        void showUnreadMsgAmountNew(ResponseUnreadMsgAmountNewBean data);
    }

    interface Model extends IModel {
        /**
         * identify is an int here but a String in getHomePageSchoolInfo, so callers convert
         * between the two.
         */
        Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(String parentId, String studentId, int identify);

        Observable<BaseResponse<ResponseHomePageSchoolInfo>> getHomePageSchoolInfo(String parentId, String studentId, String identify);

        /**
         * Each call returns an Observable; nothing is requested until it is subscribed.
         */
        Observable<BaseResponse<ResponseUnreadMsgAmountNewBean>> unreadMsgAmountNew(String identification, int parentType, String operatorLevel, String schoolId, String userId);
    }

}
