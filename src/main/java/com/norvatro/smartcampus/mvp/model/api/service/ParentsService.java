/*
 * Declares a second Retrofit interface with the same two endpoints as CommonService. Its home-page
 * call decodes the payload into HomePageResult rather than ResponseParentHomePageBean.
 */
package com.norvatro.smartcampus.mvp.model.api.service;

import com.norvatro.smartcampus.bean.response.HomePageResult;
import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ParentsService {
    @GET("/users")
    Observable<BaseResponse> getMallList();

    /**
     * The path and fields match CommonService.getHomePageData, so both interfaces reach one
     * endpoint and read the reply as different types.
     */
    @FormUrlEncoded
    @POST("smart-campus-base/app/api/parent/homePage")
    Observable<BaseResponse<HomePageResult>> getHomePageData(@Field("token") String token,
                                                             @Field("schoolId") String schoolId,
                                                             @Field("appModuleParent") int appModuleParent);
}
