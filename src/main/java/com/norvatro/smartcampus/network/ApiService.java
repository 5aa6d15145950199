/*
 * Declares the Retrofit endpoints of the student backend. Nearly every call is a form-encoded POST
 * to one shared path, and its only field, "key", carries a JSON string built elsewhere (ApiParams
 * builds some of them), so requests differ by payload rather than by URL. Responses are
 * deserialized into BaseResult or BaseResults wrappers around bean types, or into TopResult or a
 * raw ResponseBody where no wrapper is declared. Two calls leave this pattern: downloadFile
 * streams from an arbitrary URL, and getUniformQRCodeBindRequest posts an "id" field to a separate
 * path.
 */
package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.bean.response.AddRelativeAccountResult;
import com.norvatro.smartcampus.bean.response.AvatarResult;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.ChatRegisterResult;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.bean.response.ClassInnerMsgResult;
import com.norvatro.smartcampus.bean.response.ClassResult;
import com.norvatro.smartcampus.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
import com.norvatro.smartcampus.bean.response.CompetitionResult;
import com.norvatro.smartcampus.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.bean.response.DynamicResult;
import com.norvatro.smartcampus.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.bean.response.ExamListResult;
import com.norvatro.smartcampus.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus.bean.response.FriendResult;
import com.norvatro.smartcampus.bean.response.GroupMemberResult;
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.bean.response.HomePageResult;
import com.norvatro.smartcampus.bean.response.HomeworkResult;
import com.norvatro.smartcampus.bean.response.LockInfoResult;
import com.norvatro.smartcampus.bean.response.LoginResult;
import com.norvatro.smartcampus.bean.response.MsgStateResult;
import com.norvatro.smartcampus.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus.bean.response.NoticeResult;
import com.norvatro.smartcampus.bean.response.PersonalInfoResult;
import com.norvatro.smartcampus.bean.response.RechargeListResult;
import com.norvatro.smartcampus.bean.response.RechargeResult;
import com.norvatro.smartcampus.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicFavorResult;
import com.norvatro.smartcampus.bean.response.SchoolResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
import com.norvatro.smartcampus.bean.response.SubjectResult;
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.bean.response.TeacherContactResult;
import com.norvatro.smartcampus.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus.bean.response.TimeOffResult;
import com.norvatro.smartcampus.bean.response.TopResult;
import com.norvatro.smartcampus.bean.response.TruancyMsgResult;
import com.norvatro.smartcampus.bean.response.UniformQRCodeResult;
import com.norvatro.smartcampus.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation from these annotations, so each method is only a
 * declaration. Adding an endpoint means adding the annotations plus the response type to parse
 * into. Each call returns an RxJava Observable that runs the HTTP request when it is subscribed,
 * and again for each further subscriber, not when the method is invoked. Relative paths such as
 * PATH resolve against the base URL of the Retrofit instance that creates this service. The
 * generic response type drives deserialization, so a bean that does not match the server's JSON
 * only shows up at parse time, never at compile time.
 */
public interface ApiService {

    /**
     * This relative endpoint is shared by every POST here except the QR-code lookup. Because the
     * payload selects the operation, bindUniformRequest and addGroupMemberRequest hit the same URL
     * and differ only in the type inside their JSON, for example "bindingQrCode" versus
     * "addGroup". FileUploadService declares its own identical literal instead of this constant,
     * so editing one leaves the other unchanged. The path has no leading slash, which keeps
     * Retrofit from discarding any path segment carried by the base URL.
     */
    String PATH = "appInterface/student/main";
    /**
     * The shared path with the key query parameter already opened; it is a compile-time constant
     * equal to "appInterface/student/main?key=". Appending a payload P gives
     * "appInterface/student/main?key=P", which carries the payload as a query parameter rather
     * than as a form field. Plain concatenation does no URL encoding, so P must already be
     * encoded, or characters such as quotes, braces and & would break the query. None of the
     * methods in this interface refers to it.
     */
    String INTERFACE_PATH = PATH + "?key=";
    String KEY = "key";

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Sends the error report built by ApiParams.getFeedbackErrorJsonString, whose payload has type
     * "feedbackError" and no token, unlike the other ApiParams builders. The reply is parsed as
     * TopResult instead of a BaseResult wrapper, the same choice made for
     * publishSchoolNewsCommentRequest. The declarations below all keep the same one-field shape
     * and vary only in their response bean.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<TopResult> feedbackError(@Field(KEY) String dbJsonString);

    /**
     * 登陆。手机号登陆 验证码登陆
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<LoginResult>> loginRequest(@Field(KEY) String dbJsonString);

    /**
     * 发送/验证验证码
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> verifyCodeRequest(@Field(KEY) String dbJsonString);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> bindPhoneRequest(@Field(KEY) String dbJsonString);

    /**
     * 注销登录
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> logoutRequest(@Field(KEY) String dbJsonString);

    /**
     * 首页 基本信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<HomePageResult>> indexRequest(@Field(KEY) String dbJsonString);

    /**
     * 班级基本信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ClassInfoResult>> classInfoRequest(@Field(KEY) String dbJsonString);

    /**
     * 班级班级内的信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ClassInnerMsgResult>> classInnerInfoRequest(@Field(KEY) String dbJsonString);

    /**
     * 扫一扫 获取校服二维码信息
     */
    @FormUrlEncoded
    @POST("appInterface/erweima/main")
    Observable<BaseResult<UniformQRCodeResult>> getUniformQRCodeBindRequest(@Field("id") String id);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> findBackPasswordRequest(@Field(KEY) String dbJsonString);

    /**
     * 找回密码，身份校验
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<FindBackPasswordAccountResult>> findBackPasswordRelativeRequest(@Field(KEY) String dbJsonString);

    /**
     * 切换学生账号
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SwitchStudentAccountResult>> relativeStudentListRequest(@Field(KEY) String dbJsonString);

    /**
     * 设置，关于界面，提交意见
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> submitAdviceRequest(@Field(KEY) String dbJsonString);

    /**
     * 获取账号绑定信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<LockInfoResult>> lockInfoRequest(@Field(KEY) String dbJsonString);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> updatePasswordRequest(@Field(KEY) String dbJsonString);

    /**
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> updatePhoneRequest(@Field(KEY) String dbJsonString);

    /**
     * 绑定校服
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> bindUniformRequest(@Field(KEY) String dbJsonString);

    /**
     * 消息（通知）界面 请求未读消息数量
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<UnreadMsgResult>> unreadMsgAmountRequest(@Field(KEY) String dbJsonString);

    /**
     * 消息（通知）界面 设置为已读
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<MsgStateResult>> updateNoticeStateRequest(@Field(KEY) String dbJsonString);

    /**
     * 消息（通知）界面 学校通知公告
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<NoticeResult>> schoolNoticeRequest(@Field(KEY) String dbJsonString);

    /**
     * 消息（通知）界面 老师公告
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<NoticeResult>> teacherNoticeRequest(@Field(KEY) String dbJsonString);

    /**
     * 消息（通知）界面 系统消息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<NoticeResult>> systemNoticeRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 个人信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<PersonalInfoResult>> personalInfoRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 修改名称
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> updateNameRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 切换账号中切换头像
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<AvatarResult>> avatarRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 切换账号中查询账号最高权限方法
     * 查询该账号的亲属账号最高权限为多少
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> relativeAccountTopAuthorityRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 切换账号中查询用户列表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<RelativeAccountResult>> relativeAccountRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 切换账号中 删除亲属账号
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> deleterelativeAccountRequest(@Field(KEY) String dbJsonString);

    /**
     * 个人中心界面 切换账号中 添加亲属账号
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<AddRelativeAccountResult>> addRelativeAccountRequest(@Field(KEY) String dbJsonString);

    /**
     * 检测版本更新
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<VersionCheckResult>> checkVersionRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 消费记录
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ConsumptionRecordResult>> consumptionRecordRequest(@Field(KEY) String dbJsonString);

    /**
     * 上传异常信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseBody> saveExceptionRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 消费记录的详情Table列表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ConsumptionDetailResult>> consumptionDetailRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 我的余额和今日消费
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<MyConsumptionResult>> myConsumptionRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 充值
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<RechargeResult>> prePayIdRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 充值方式
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<RechargeWaysResult>> rechargeWaysRequest(@Field(KEY) String dbJsonString);

    /**
     * 余额界面 充值记录列表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<RechargeListResult>> rechargeListRequest(@Field(KEY) String dbJsonString);

    /**
     * 顶部栏目及信息请求
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ClassResult>> classRequest(@Field(KEY) String dbJsonString);

    /**
     * 课件请求
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<CourseFileResult>> courseFileRequest(@Field(KEY) String dbJsonString);

    /**
     * 课程表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ClassScheduleResult>> classScheduleRequest(@Field(KEY) String dbJsonString);

    /**
     * 作业
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<HomeworkResult>> homeworkRequest(@Field(KEY) String dbJsonString);

    /**
     * 导学资源
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<GuideResourceResult>> guideResourceRequest(@Field(KEY) String dbJsonString);

    /**
     * 成绩
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ExamGradeResult>> examGradeListRequest(@Field(KEY) String dbJsonString);

    /**
     * 成绩详情
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ExamGradeDetailResult>> examGradeDetailRequest(@Field(KEY) String dbJsonString);

    /**
     * 公司动态
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<DynamicResult>> companyNewsRequest(@Field(KEY) String dbJsonString);

    /**
     * 公司动态详情
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<String>> companyNewsDetailRequest(@Field(KEY) String dbJsonString);

    /**
     * 请假
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> timeOffApplyRequest(@Field(KEY) String dbJsonString);

    /**
     * 请假记录
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<TimeOffResult>> timeOffRequest(@Field(KEY) String dbJsonString);

    /**
     * 请假详情
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<TimeOffDetailResult>> timeOffDetailRequest(@Field(KEY) String dbJsonString);

    /**
     * 课程
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SubjectResult>> subjectRequest(@Field(KEY) String dbJsonString);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<SignResult>> signRequest(@Field(KEY) String dbJsonString);

    /**
     * 测试
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ExamListResult>> examListRequest(@Field(KEY) String dbJsonString);

    /**
     * 点赞/取消点赞
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<SchoolDynamicFavorResult>> favorSchoolNewsRequest(@Field(KEY) String dbJsonString);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<TopResult> publishSchoolNewsCommentRequest(@Field(KEY) String dbJsonString);

    /**
     * 校友圈動態評论查看
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SchoolDynamicCommentResult>> schoolNewsCommentRequest(@Field(KEY) String dbJsonString);

    /**
     * 校友圈动态
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<DynamicResult>> schoolNewsRequest(@Field(KEY) String dbJsonString);

    /**
     * 校友圈动态详情
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<SchoolDynamicDetailResult>> schoolNewsDetailRequest(@Field(KEY) String dbJsonString);

    /**
     * 心理咨询
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<CommonProblemResult>> psychologyRequest(@Field(KEY) String dbJsonString);

    /**
     * 校园
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SchoolResult>> schoolRequest(@Field(KEY) String dbJsonString);

    /**
     * 校园-移动运考
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<CompetitionResult>> competitionRequest(@Field(KEY) String dbJsonString);

    /**
     * 校园-在校直通车
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<StudentDirectResult>> studentDirectRequest(@Field(KEY) String dbJsonString);

    /**
     * 校园-逃课信息
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<TruancyMsgResult>> cutSchoolRequest(@Field(KEY) String dbJsonString);

    /**
     * 注册JMessage聊天账号
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ChatRegisterResult>> registerJMessageRequest(@Field(KEY) String dbJsonString);

    /**
     * 创建聊天 获取好友列表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<FriendResult>> friendListRequest(@Field(KEY) String dbJsonString);

    /**
     * 添加群成员
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> addGroupMemberRequest(@Field(KEY) String dbJsonString);

    /**
     * 群组成员列表
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<GroupMemberResult>> studentListRequest(@Field(KEY) String dbJsonString);

    /**
     * 会话列表 获取通讯录
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<TeacherContactResult>> addressBookRequest(@Field(KEY) String dbJsonString);

}
