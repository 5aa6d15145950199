/*
 * Declares Retrofit endpoints for home-page data and a user list. Each returns an RxJava
 * Observable wrapping a BaseResponse envelope. Retrofit builds the implementation at runtime. The
 * POST methods send their arguments as form-encoded fields named by each @Field, and int values
 * are written as decimal text. MallModel obtains this service through the repository manager, and
 * a request goes out only when the returned Observable is subscribed.
 */
package com.norvatro.smartcampus.mvp.model.api.service;

import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.norvatro.smartcampus.mvp.model.entity.ResponseHomePageSchoolInfo;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.mvp.model.entity.ResponseUnreadMsgAmountNewBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonService {
    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * on the base URL, unlike the relative paths below. The raw BaseResponse type gives the
     * converter no payload type.
     */
    @GET("/users")
    Observable<BaseResponse> getMallList();

    @FormUrlEncoded
    @POST("smart-campus-base/app/api/parent/homePage")
    Observable<BaseResponse<ResponseParentHomePageBean>> getHomePageData(@Field("token") String token,
                                                                         @Field("schoolId") String schoolId,
                                                                         @Field("appModuleParent") int appModuleParent);

    /**
     * 首页 - 家长获取未读消息数
     */
    @FormUrlEncoded
    @POST("smart-campus-teach/app/api/parent/unreadMsgAmountNew")
    Observable<BaseResponse<ResponseUnreadMsgAmountNewBean>> unreadMsgAmountNew(@Field("token") String token,
                                                                                @Field("msgType") int msgType,
                                                                                @Field("userAccount") String userAccount,
                                                                                @Field("userType") String userType,
                                                                                @Field("userId") String userId);

    /**
     * 首页 - 根据学校id拿到学校基本信息
     */
    @FormUrlEncoded
    @POST("smart-campus-teach/app/api/parent/homePageSchoolInfo")
    Observable<BaseResponse<ResponseHomePageSchoolInfo>> getHomePageSchoolInfo(@Field("token") String token,
                                                                               @Field("schoolId") String schoolId,
                                                                               @Field("userAccount") String userAccount);
}
