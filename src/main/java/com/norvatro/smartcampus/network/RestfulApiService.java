/*
 * Declares the campus backend's HTTP endpoints as a Retrofit service interface. Retrofit builds
 * the client that turns each method call into a request and decodes each response into the
 * declared type. Each method returns an RxJava Observable, so nothing is sent until a caller
 * subscribes. Most methods POST a RequestBody that the caller builds. A few differ: three send no
 * body, one sends a form field, one puts the user id in the URL path, one uploads a multipart body
 * and one streams a download from a full URL. Results come back as BaseResult, BaseResults or, for
 * a few endpoints, a type with no wrapper.
 */
package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.BodyTempCheckResult;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.bean.response.ClassResult;
import com.norvatro.smartcampus.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
import com.norvatro.smartcampus.bean.response.CompanyDynamicDetailResult;
import com.norvatro.smartcampus.bean.response.CompetitionResult;
import com.norvatro.smartcampus.bean.response.ConsumptionAnalyze1Result;
import com.norvatro.smartcampus.bean.response.ConsumptionAnalyze2Result;
import com.norvatro.smartcampus.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus.bean.response.ConsumptionLimitResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.bean.response.DynamicResult;
import com.norvatro.smartcampus.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.bean.response.ExamListResult;
import com.norvatro.smartcampus.bean.response.ExamRankResult;
import com.norvatro.smartcampus.bean.response.FaceFeatureResult;
import com.norvatro.smartcampus.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus.bean.response.FavorResult;
import com.norvatro.smartcampus.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus.bean.response.FeedbackResult;
import com.norvatro.smartcampus.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus.bean.response.GoodsCategoryResult;
import com.norvatro.smartcampus.bean.response.GradeResult;
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.bean.response.HomePageResult;
import com.norvatro.smartcampus.bean.response.HomePageSchoolInfoResult;
import com.norvatro.smartcampus.bean.response.HomeworkDetailResult;
import com.norvatro.smartcampus.bean.response.HomeworkResult;
import com.norvatro.smartcampus.bean.response.LimitGoodsCategoryResult;
import com.norvatro.smartcampus.bean.response.LoginResult;
import com.norvatro.smartcampus.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus.bean.response.PersonalInfoResult;
import com.norvatro.smartcampus.bean.response.ProductionFeatureResult;
import com.norvatro.smartcampus.bean.response.PublicKeyResult;
import com.norvatro.smartcampus.bean.response.RechargeListResult;
import com.norvatro.smartcampus.bean.response.RechargeResult;
import com.norvatro.smartcampus.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus.bean.response.RelationshipResult;
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.bean.response.SampleStudentResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicFavorResult;
import com.norvatro.smartcampus.bean.response.SchoolNoticeDetailResult;
import com.norvatro.smartcampus.bean.response.SchoolNoticeResult;
import com.norvatro.smartcampus.bean.response.SchoolResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
import com.norvatro.smartcampus.bean.response.StudentResult;
import com.norvatro.smartcampus.bean.response.SubjectResult;
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.bean.response.SystemMsgDetailResult;
import com.norvatro.smartcampus.bean.response.SystemMsgResult;
import com.norvatro.smartcampus.bean.response.TeacherContactResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeDetailResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeResult;
import com.norvatro.smartcampus.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus.bean.response.TimeOffResult;
import com.norvatro.smartcampus.bean.response.TopResult;
import com.norvatro.smartcampus.bean.response.TruancyMsgDetailResult;
import com.norvatro.smartcampus.bean.response.TruancyMsgResult;
import com.norvatro.smartcampus.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.bean.response.VisitListResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Each path is resolved against the base URL given when Retrofit builds this client. A path with
 * no leading slash is appended to the base URL's path. A path that starts with a slash, such as
 * the cash and dictionary ones, resolves from the host root and drops that base path. For example,
 * with a base path of /api/, smart-campus-base/x becomes /api/smart-campus-base/x on that host,
 * but /smart-campus-cash/x stays /smart-campus-cash/x. The streamed download is not buffered, so
 * its caller must read and close the ResponseBody.
 */
public interface RestfulApiService {

    //解密公钥请求
    @POST("smart-campus-base/system/user/getPublicKey")
    Observable<BaseResult<PublicKeyResult>> getPublicKeyRequest();

    //选择关系
    @POST("smart-campus-teach/student/relationshipList")
    Observable<BaseResults<RelationshipResult>> relationshipListRequest();

    //登录
    @POST("smart-campus-teach/student/unifiedLogin")
    Observable<BaseResult<LoginResult>> loginRequest(@Body RequestBody body);

    //注册发送短信
    @POST("smart-campus-base/sms/sendRelativesMsg")
    Observable<BaseResult> sendRelativeVerifyCodeRequest(@Body RequestBody body);

    //注册学校
    @POST("smart-campus-teach/app/api/parent/schoolList")
    Observable<BaseResults<SchoolResult>> schoolRequest(@Body RequestBody body);

    //注册学校-年级
    @POST("smart-campus-teach/grade/getList")
    Observable<BaseResult<GradeResult>> gradeListRequest(@Body RequestBody body);

    //注册学校-班级
    @POST("smart-campus-teach/class/getList")
    Observable<BaseResult<ClassResult>> classListRequest(@Body RequestBody body);

    //注册学校-学生
    @POST("smart-campus-teach/student/getStudentInfo")
    Observable<BaseResult<StudentResult>> studentInfoRequest(@Body RequestBody body);

    //注册前发送验证码
    @POST("smart-campus-base/sms/sendMsgVerifyCode")
    Observable<BaseResult> sendMsgVerifyCodeRequest(@Body RequestBody body);

    //注册前填入验证码
    @POST("smart-campus-teach/app/api/parent/registerParentAccountBefore")
    Observable<BaseResult> registerParentAccountBeforeRequest(@Body RequestBody body);

    //注册
    @POST("smart-campus-teach/app/api/parent/registerParentAccount")
    Observable<BaseResult> registerParentAccountRequest(@Body RequestBody body);

    //忘记密码
    //忘记密码-填入用户账号
    @POST("smart-campus-teach/app/api/parent/findbackPassFirstStep")
    Observable<BaseResult<FindBackPasswordAccountResult>> findBackPasswordRelativeRequest(@Body RequestBody body);

    //忘记密码-验证验证码并重置密码
    @POST("smart-campus-teach/app/api/parent/findbackPassSecondStep")
    Observable<BaseResult> findBackPasswordRequest(@Body RequestBody body);

    //发送验证码
    @POST("smart-campus-teach/app/api/parent/findbackPassSecondStep")
    Observable<BaseResult> sendFindbackPasswordVerifyCodeRequest(@Body RequestBody body);

    //App主页（家长）
    @POST("smart-campus-base/app/api/parent/homePage")
    Observable<BaseResult<HomePageResult>> homePageRequest(@Body RequestBody body);

    /**
     * App主页 - 学校信息
     */
    @POST("smart-campus-teach/app/api/parent/homePageSchoolInfo")
    Observable<BaseResult<HomePageSchoolInfoResult>> homePageSchoolInfoRequest(@Body RequestBody body);

    /**
     * App主页 - 未读消息数
     */
    @POST("smart-campus-teach/app/api/parent/unreadMsgAmountNew")
    Observable<BaseResult<UnreadMsgResult>> unreadMsgAmountRequest(@Body RequestBody body);

    //更新个人信息
    @POST("smart-campus-teach/app/api/parent/updateUserData")
    Observable<BaseResult> updateUserDataRequest(@Body RequestBody body);

    //人脸提交
    @POST("smart-campus-teach/student/updateFacialPicture")
    Observable<BaseResult> updateFacePictureRequest(@Body RequestBody body);

    //副职账号列表
    @POST("smart-campus-teach/app/api/parent/parentList")
    Observable<BaseResult<RelativeAccountResult>> relativeAccountRequest(@Body RequestBody body);

    //添加亲属账号
    @POST("smart-campus-teach/app/api/parent/addParentAccount")
    Observable<BaseResult> addRelativeAccountRequest(@Body RequestBody body);

    //副职账号删除
    @POST("smart-campus-teach/app/api/parent/deleteParentAccount")
    Observable<BaseResult> deleteRelativeAccountRequest(@Body RequestBody body);

    //绑定学生 - 信息填写
    @POST("smart-campus-teach/app/api/parent/bindStudent")
    Observable<BaseResult> bindStudentRequest(@Body RequestBody body);

    //副职账号提升为主职
    @POST("smart-campus-teach/app/api/parent/updateParentManager")
    Observable<BaseResult> relativeAccountTopAuthorityRequest(@Body RequestBody body);

    //切换学生账号
    @POST("smart-campus-teach/app/api/parent/parentStudentList")
    Observable<BaseResults<SwitchStudentAccountResult>> relativeStudentListRequest(@Body RequestBody body);

    //登出
    @POST("smart-campus-teach/app/api/parent/logout")
    Observable<BaseResult> logoutRequest(@Body RequestBody body);

    //按姓名匹配的学生列表
    @POST("smart-campus-teach/app/api/parent/getMatchNameStudentList")
    Observable<BaseResults<StudentResult>> matchNameStudentListRequest(@Body RequestBody body);

    //我的消费
    @POST("/smart-campus-cash/cash/account/balance/getBalanceByStudentId")
    Observable<BaseResult<MyConsumptionResult>> myConsumptionRequest(@Body RequestBody body);

    //消费记录
    @POST("/smart-campus-cash/cash/consume/getList")
    Observable<BaseResult<ConsumptionRecordResult>> consumptionRecordRequest(@Body RequestBody body);

    //消费详情
    @POST("/smart-campus-cash/cash/consume/getById")
    Observable<BaseResult<ConsumptionDetailResult>> consumptionDetailRequest(@Body RequestBody body);

    //消费账户信息
    @POST("/smart-campus-cash/cash/limit/getBalanceByStudentId")
    Observable<BaseResult<ConsumptionLimitResult>> getConsumptionLimitInfoRequest(@Body RequestBody body);

    //修改消费账户参数
    @POST("/smart-campus-cash/cash/limit/addOrUpdate")
    Observable<BaseResult<ConsumptionLimitResult>> submitConsumptionLimitInfoRequest(@Body RequestBody body);


    //更换手机号验证码
    @POST("appInterface/student/updatePhoneSendMsg")
    Observable<BaseResult> sendUpdatePhoneVerifyCodeRequest(@Body RequestBody body);

    //原手机号验证
    @POST("smart-campus-teach/app/api/parent/updatePhoneBefore")
    Observable<BaseResult> updatePhoneBeforeRequest(@Body RequestBody body);

    //更换手机号码确定
    @POST("smart-campus-teach/app/api/parent/updatePhone")
    Observable<BaseResult> updatePhoneRequest(@Body RequestBody body);


    //修改密码
    @POST("smart-campus-teach/app/api/parent/updatePassword")
    Observable<BaseResult> updatePasswordRequest(@Body RequestBody body);

    //个人信息
    @POST("appInterface/student/getUserInfo")
    Observable<BaseResult<PersonalInfoResult>> personalInfoRequest(@Body RequestBody body);

    //修改昵称
    @POST("appInterface/student/updateNickName")
    Observable<BaseResult> updateNameRequest(@Body RequestBody body);

    //锁屏密码设置
    @POST("appInterface/student/lockHeadPic")
    Observable<BaseResult> lockInfoRequest(@Body RequestBody body);

    //自定义家长解决方案,意见反馈列表
    @POST("smart-campus-base/app/suggest/getList")
    Observable<BaseResult<FeedbackResult>> feedbackListRequest(@Body RequestBody body);

    //自定义提交家长解决方案,意见反馈
    @POST("smart-campus-base/app/suggest/addOrUpdate")
    Observable<BaseResult> submitFeedbackRequest(@Body RequestBody body);

    //自定义家长解决方案,意见反馈详情
    @POST("smart-campus-base/app/suggest/adviceFeedbackDetail")
    Observable<BaseResult<FeedbackDetailResult>> feedbackDetailRequest(@Body RequestBody body);

    //老师通讯录列表
    @POST("smart-campus-teach/app/api/parent/teacherContactsList")
    Observable<BaseResults<TeacherContactResult>> teacherContactListRequest(@Body RequestBody body);

    /**
     * app主页 - 系统通知 - 列表
     */
    @POST("smart-campus-teach/app/api/parent/systemMsgList")
    Observable<BaseResult<SystemMsgResult>> systemMsgRequest(@Body RequestBody body);

    /**
     * app主页 - 系统通知 - 详情
     */
    @POST("smart-campus-teach/app/api/parent/systemMsgDetail")
    Observable<BaseResult<SystemMsgDetailResult>> systemMsgDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 假条申请 - 列表
     */
    @POST("appInterface/student/getStudentLeaveList")
    Observable<BaseResults<TimeOffResult>> timeOffRequest(@Body RequestBody body);

    /**
     * app主页 - 假条申请 - 详情
     */
    @POST("appInterface/student/getLeaveDetail")
    Observable<BaseResult<TimeOffDetailResult>> timeOffDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 假条申请 - 请假
     */
    @POST("appInterface/student/saveLeave")
    Observable<BaseResult> timeOffApplyRequest(@Body RequestBody body);

    /**
     * app主页 - 课外经历 - 列表 （包括企业动态， 学校活动）
     */
    @POST("appInterface/student/getCompanyDynamicList")
    Observable<BaseResults<DynamicResult>> companyNewsRequest(@Body RequestBody body);

    /**
     * app主页 - 课外经历 - 详情 （包括企业动态， 学校活动）
     */
    @POST("appInterface/student/getCompanyDynamicDetail")
    Observable<BaseResult<CompanyDynamicDetailResult>> companyNewsDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 课堂表现 - 签到 - 宿舍
     */
    @POST("smart-campus-teach/app/api/parent/signListDormitory")
    Observable<BaseResult<SignResult>> signListDormitoryRequest(@Body RequestBody body);

    /**
     * app主页 - 课堂表现 - 签到 - 教室
     */
    @POST("smart-campus-teach/app/api/parent/signList")
    Observable<BaseResult<SignResult>> signRequest(@Body RequestBody body);

    /**
     * app主页 - 课堂表现 - 旷课 - 列表
     */
    @POST("appInterface/student/getTruancyList")
    Observable<BaseResults<TruancyMsgResult>> truancyMsgRequest(@Body RequestBody body);

    /**
     * app主页 - 课堂表现 - 旷课 - 详情
     */
    @POST("appInterface/student/getTruancyDetail")
    Observable<BaseResult<TruancyMsgDetailResult>> truancyMsgDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 课堂表现 - 录播课目录
     */
    @POST("smart-campus-teach/app/api/parent/courseFileList")
    Observable<BaseResult<CourseFileResult>> courseFileRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 学校通知 - 列表
     */
    @POST("smart-campus-teach/app/api/parent/schoolNoticeList")
    Observable<BaseResult<SchoolNoticeResult>> schoolNoticeRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 学校通知 - 详情
     */
    @POST("smart-campus-teach/app/api/parent/schoolNoticeDetail")
    Observable<BaseResult<SchoolNoticeDetailResult>> schoolNoticeDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 老师通知 - 列表
     */
    @POST("smart-campus-teach/app/api/parent/teacherNoticeListNew")
    Observable<BaseResult<TeacherNoticeResult>> teacherNoticeRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 老师通知 - 详情
     */
    @POST("smart-campus-teach/app/api/parent/teacherNoticeDetailNew")
    Observable<BaseResult<TeacherNoticeDetailResult>> teacherNoticeDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 老师通知 - 详情 - 点赞列表
     */
    @POST("smart-campus-teach/app/api/parent/favorTeacherNoticePeopleList")
    Observable<BaseResult<FavorPeopleResult>> favorTeacherNoticePeopleListRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 老师通知 - 详情 - 点赞
     */
    @POST("smart-campus-teach/app/api/parent/favorTeacherNotice")
    Observable<BaseResult<FavorResult>> favorTeacherNoticeRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 作业信息 - 列表
     */
    @POST("smart-campus-teach/app/api/parent/homeworkListNew")
    Observable<BaseResult<HomeworkResult>> homeworkRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 作业信息 - 详情(包括空白作业)
     */
    @POST("smart-campus-teach/app/api/parent/homeworkDetailNew")
    Observable<BaseResult<HomeworkDetailResult>> homeworkDetailRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 作业信息 - 详情 - 点赞列表
     */
    @POST("smart-campus-teach/app/api/parent/favorHomeworkPeopleList")
    Observable<BaseResult<FavorPeopleResult>> favorHomeworkPeopleListRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 作业信息 - 详情 - 点赞
     */
    @POST("smart-campus-teach/app/api/parent/favorHomework")
    Observable<BaseResult<FavorResult>> favorHomeworkRequest(@Body RequestBody body);

    /**
     * app主页 - 我的老师 - 作业信息 - 详情 - 完成作业
     */
    @POST("smart-campus-teach/app/api/parent/submitHomework")
    Observable<BaseResult> submitHomeworkRequest(@Body RequestBody body);

    /**
     * app主页 - 已缴费记录列表
     */
    @POST("/smart-campus-cash/cash/recharge/record/getList")
    Observable<BaseResult<RechargeListResult>> rechargeListRequest(@Body RequestBody body);

    /**
     * app主页 - 退款记录列表
     */
    @POST("/smart-campus-cash/cash/order/refundOrder")
    Observable<BaseResult<RechargeListResult>> rechargeListRequest1(@Body RequestBody body);

    /**
     * app主页 - 限制消费 - 商品列表
     */
    @POST("/smart-campus-cash/cash/limit/getByStudentId")
    Observable<BaseResult<LimitGoodsCategoryResult>> getLimitGoodsCategoryRequest(@Body RequestBody body);

    /**
     * app主页 - 限制消费 - 商品类别
     */
    @FormUrlEncoded
    @POST("/smart-campus-base/system/dict/getListByParentIdNoToken")
    Observable<BaseResults<GoodsCategoryResult>> getGoodsCategoryRequest(@Field("parentId") String parentId);

    /**
     * app主页 - 限制消费 - 提交限制
     */
    @POST("/smart-campus-cash/cash/limit/addOrUpdate")
    Observable<BaseResult> submitConsumptionGoodsCategoryLimitRequest(@Body RequestBody body);

    /**
     * app主页 - 充值缴费
     */
    @POST("/smart-campus-cash/cash/recharge/record/creatOrder")
    Observable<BaseResult<RechargeResult>> prePayIdRequest(@Body RequestBody body);

    /**
     * app主页 - 充值缴费
     */
    @POST("/smart-campus-cash/cash/recharge/record/creatOrderAliPay")
    Observable<BaseResult> creatOrderAliPay(@Body RequestBody body);

    /**
     * app主页 - 充值缴费 - 充值方式
     */
    @POST("appInterface/student/getRechargeType")
    Observable<BaseResults<RechargeWaysResult>> rechargeWaysRequest(@Body RequestBody body);

    /**
     * app主页 - 说明资源下载
     */
    @POST("smart-campus-base/system/resource/systemIntroductionRes")
    Observable<BaseResults<GuideResourceResult>> guideResourceRequest(@Body RequestBody body);

    /**
     * 下载文件 （fileUrl为文件目录）
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithUrlSync(@Url String fileUrl);

    /**
     * 关于我们
     */
    @POST("smart-campus-base/app/about/aboutAppNewest")
    Observable<BaseResult<ProductionFeatureResult>> productionFeatureRequest(@Body RequestBody body);

    /**
     * 版本检测
     */
    @POST("smart-campus-base/app/version/checkVersion")
    Observable<BaseResult<VersionCheckResult>> checkVersionRequest(@Body RequestBody body);

    /**
     * 上传异常日志记录
     */
    @POST("smart-campus-base/app/api/parent/saveException")
    Observable<BaseResult> saveExceptionRequest(@Body RequestBody body);

    /**
     * 切换学生时更新当前登录的学生信息
     */
    @POST("appInterface/student/updateParentLoginStudentId")
    Observable<BaseResult> updateParentLoginStudentRequest(@Body RequestBody body);

    /**
     * 上传人脸
     */
    @POST("api/face/batchAdd")
    Observable<BaseResult> faceFeatureUploadRequest(@Body RequestBody faceData);

    /**
     * 删除人脸
     */
    @POST("api/face/delete")
    Observable<BaseResult> deleteFaceDataRequest(@Body RequestBody faceData);

    /**
     * 是否已经上传人脸
     */
    @POST("api/face/checkeExist")
    Observable<BaseResult<FaceFeatureResult>> isHaveFaceFeatureRequest(@Body RequestBody requestBody);


    //常见问题列表
    @POST("smart-campus-teach/question/getList")
    Observable<BaseResult<CommonProblemResult>> usualQuestionListRequest(@Body RequestBody body);

    //体温检测
    @POST("smart-campus-device/getTemperatureByStudentId")
    Observable<BaseResult<BodyTempCheckResult>> bodyTempCheckDataRequest(@Body RequestBody body);

    //班级圈
    @POST("smart-campus-teach/app/api/parent/classCircle")
    Observable<BaseResult<ClassInfoResult>> classCircleRequest(@Body RequestBody body);

    //学生课程表
    @POST("smart-campus-teach/app/api/parent/studentClassSchedule")
    Observable<BaseResults<ClassScheduleResult>> classScheduleRequest(@Body RequestBody body);

    //期末成绩详情
    @POST("smart-campus-teach/app/api/parent/examGradeDetail")
    Observable<BaseResults<ExamGradeDetailResult>> examGradeDetailRequest(@Body RequestBody body);

    //学科列表
    @POST("smart-campus-teach/app/api/parent/subjectList")
    Observable<BaseResults<SubjectResult>> subjectRequest(@Body RequestBody body);

    //期末成绩列表
    @POST("smart-campus-teach/app/api/parent/examGradeList")
    Observable<BaseResults<ExamGradeResult>> examGradeListRequest(@Body RequestBody body);

    //期末成绩排名
    @POST("smart-campus-teach/app/api/parent/examRank")
    Observable<BaseResult<ExamRankResult>> examGradeRankRequest(@Body RequestBody body);

    //获取学生考试列表
    @POST("smart-campus-teach/exam/getList")
    Observable<BaseResult<ExamListResult>> examListRequest(@Body RequestBody body);

    //学校动态详情
    @POST("smart-campus-teach/app/api/parent/schoolDynamicDetail")
    Observable<BaseResult<SchoolDynamicDetailResult>> schoolDynamicDetailRequest(@Body RequestBody body);

    //学校动态列表
    @POST("smart-campus-teach/app/api/parent/schoolDynamicList")
    Observable<BaseResult<DynamicResult>> schoolDynamicListRequest(@Body RequestBody body);

    //学校动态评论列表
    @POST("smart-campus-teach/app/api/parent/schoolDynamicCommentList")
    Observable<BaseResult<SchoolDynamicCommentResult>> schoolDynamicCommentRequest(@Body RequestBody body);

    //学校动态评论
    @POST("smart-campus-teach/app/api/parent/schoolDynamicComment")
    Observable<TopResult> publishSchoolDynamicCommentRequest(@Body RequestBody body);

    //获取学生手机采样状态
    @POST("smart-campus-teach/app/api/parent/getSampleStudent")
    Observable<BaseResult<SampleStudentResult>> getSampleStudentRequest();

    //学校动态点赞
    @POST("smart-campus-teach/app/api/parent/updateSchoolDynamicFavor")
    Observable<BaseResult<SchoolDynamicFavorResult>> favorSchoolDynamicRequest(@Body RequestBody body);

    //学生风采
    @POST("smart-campus-teach/app/api/parent/studentDirectList")
    Observable<BaseResults<StudentDirectResult>> studentDirectRequest(@Body RequestBody body);

    //望子成龙
    @POST("smart-campus-teach/school/activities/getList")
    Observable<BaseResult<CompetitionResult>> competitionActivityListRequest(@Body RequestBody body);

    //亲职消费统计金额
    @GET("api/consume/analysis/{userId}")
    Observable<BaseResult<ConsumptionAnalyze1Result>> getConsumptionAnalyze1Request(@Path("userId") String userId);

    //亲职消费消费趋势
    @POST("api/consume/spendingTrend")
    Observable<BaseResult<ConsumptionAnalyze2Result>> getConsumptionAnalyze2Request(@Body RequestBody body);

    //教师通知确认已读
    @POST("smart-campus-teach/app/api/parent/confirmTeacherNoticeRead")
    Observable<BaseResult> confirmTeacherNoticeReadRequest(@Body RequestBody body);

    /**
     * app主页 - 考勤考试 - 访客记录
     */
    @POST("smart-campus-visitor/visit/getVisitList")
    Observable<VisitListResult> getVisitList(@Body RequestBody body);
    /**
     * app主页- 考勤考试 - 添加访客
     */
    @POST("smart-campus-visitor/visit/addByApp")
    Observable<BaseResult<ClassInfoResult>> addVisitByApp(@Body RequestBody body);

    /**
     * multipart上传多文件
     */
    @POST("smart-campus-tool/upload/uploadManyFile")
    Observable<BaseResult<UploadManyFileResult>> uploadManyFile(@Body MultipartBody requestBody);

}
