/*
 * Declares multipart uploads to the same backend path that ApiService uses, each sending a "key"
 * part alongside a file or other parts. uploadFile parses the reply as BaseResult<AvatarResult>
 * and uploadFiles returns the raw body. publishMessage returns a Retrofit Call, which the caller
 * must execute or enqueue itself, rather than an Observable.
 */
package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.bean.response.AvatarResult;
import com.norvatro.smartcampus.bean.response.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FileUploadService {

    /**
     * Repeats ApiService.PATH as a separate literal, so changing either one leaves the other as it
     * was.
     */
    String PATH = "appInterface/student/main";

    // 上传单个文件
    // @Multipart和@Part注解方式
    @Multipart
    @POST(PATH)
    Observable<BaseResult<AvatarResult>> uploadFile(@Part("key") RequestBody description, @Part("description") RequestBody creation, @Part MultipartBody.Part file);

    // 上传多个文件 （无进度监听）
    // 使用@Multipart和@PartMap注解方式
    @Multipart
    @POST(PATH)
    Observable<ResponseBody> uploadFiles(@Part("key") String description, @Part("description") RequestBody nickName, @PartMap Map<String, RequestBody> maps);

    // 发布留言
    @Multipart
    @POST(PATH)
    Call<ResponseBody> publishMessage(@Part("key") String message, @PartMap Map<String, RequestBody> maps);


}
