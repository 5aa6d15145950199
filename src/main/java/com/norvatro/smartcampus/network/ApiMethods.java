/*
 * Wraps each backend endpoint in a static method that takes the caller's observer, turns the other
 * arguments into a request, and hands the resulting Observable to apiSubscribe. Most requests go
 * through RestfulApiService, with bodies built by RestfulApiParams. Five go through ApiService: QR
 * code binding, error feedback, file download, uniform QR lookup and group members. apiSubscribe
 * is the single place where threading is set: the request runs on RxJava's io scheduler and
 * callbacks arrive on the Android main thread. The class has no fields and returns nothing, so
 * results, errors and cancellation reach the caller only through the observer it passed in.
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
import com.norvatro.smartcampus.bean.response.UniformQRCodeResult;
import com.norvatro.smartcampus.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.bean.response.VisitListResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * Static methods only and no fields, so calls from different screens share no state here. Each
 * public method builds a new Observable from ServiceGenerator.createService and subscribes the
 * given observer to it, and nothing is cached or deduplicated in this class. The arguments are
 * evaluated, and the RestfulApiParams or ApiParams builder runs, on the calling thread before
 * apiSubscribe. Any work those builders do therefore happens on whichever thread calls these
 * methods, not on io.
 */
public class ApiMethods {

    /**
     * 方法抽取
     *
     * @param observable
     * @param observer
     * @param <T>
     */
    private static <T> void apiSubscribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn(Schedulers.io()) moves the upstream work, the network call, off the calling
        // thread, so every public method can be called from the main thread without blocking it.
        // observeOn(AndroidSchedulers.mainThread()) then posts onNext, onError and onComplete to
        // the main thread, which lets observers touch views directly.
        // unsubscribeOn(Schedulers.io()) makes disposal of the upstream run on io as well.
        // subscribe is what starts the chain. The Disposable reaches the caller only through the
        // observer's onSubscribe, since this method returns nothing.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * account and password are handed unchanged to RestfulApiParams.getLoginParams, and this
     * method does no validation of its own, so empty strings are sent as they are. The LoginResult
     * payload arrives wrapped in BaseResult on the main thread.
     */
    public static void login(BaseObserver<BaseResult<LoginResult>> observer, String account, String password) {
        Observable<BaseResult<LoginResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .loginRequest(RestfulApiParams.getLoginParams(account, password));
        apiSubscribe(observable, observer);
    }

    /**
     * No per-call input: RestfulApiParams.getLogoutParams supplies the whole request. The observer
     * is typed with the raw BaseResult, so it receives only the wrapper with no declared payload
     * type.
     */
    public static void logoutData(BaseObserver<BaseResult> observer) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .logoutRequest(RestfulApiParams.getLogoutParams());
        apiSubscribe(observable, observer);
    }

    /**
     * 绑定统一二维码数据
     */
    public static void bindUniformQRCodeData(BaseObserver<BaseResult> observer, String bindString, String studentId) {
        // One of the five ApiService calls, built by ApiParams rather than RestfulApiParams. The
        // observer is passed into getBindUniformJsonString together with bindString and studentId,
        // and the same observer is subscribed afterwards. The builder therefore receives it before
        // any callback has fired.
        Observable<BaseResult> observable = ServiceGenerator.createService(ApiService.class)
                .bindUniformRequest(ApiParams.getBindUniformJsonString(observer, bindString, studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * Accepts any Observer rather than a BaseObserver, so callers can handle the upload result
     * with their own observer type. The MultipartBody is built entirely by the caller and goes to
     * uploadManyFile as is; no params helper is involved.
     */
    public static void uploadFile(Observer<BaseResult<UploadManyFileResult>> observer, @Body MultipartBody body) {
        Observable<BaseResult<UploadManyFileResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .uploadManyFile(body);
        apiSubscribe(observable, observer);
    }


    /**
     * Fetches one student's data keyed only by studentId. The caller supplies the id, and nothing
     * here falls back to a current student when it is empty.
     */
    public static void getStudentInfo(BaseObserver<BaseResult<StudentResult>> observer, String studentId) {
        Observable<BaseResult<StudentResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .studentInfoRequest(RestfulApiParams.getStudentInfoParams(studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * classId is the only filter sent. The subjects arrive in the BaseResults wrapper, unlike
     * getStudentInfo's BaseResult, so the observer's generic type must match.
     */
    public static void getSubjectList(BaseObserver<BaseResults<SubjectResult>> observer, String classId) {
        Observable<BaseResults<SubjectResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .subjectRequest(RestfulApiParams.getSubjectListParams(classId));
        apiSubscribe(observable, observer);
    }

    public static void getHomePageData(BaseObserver<BaseResult<HomePageResult>> observer, String studentId) {
        Observable<BaseResult<HomePageResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .homePageRequest(RestfulApiParams.getHomePageParams(studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * currentPageNumber is forwarded unchanged. Which page to request next, and when to stop, is
     * tracked by the caller, not here. The same holds for every method in this class that takes a
     * page or currentPageNumber argument.
     */
    public static void getHomeworkList(BaseObserver<BaseResult<HomeworkResult>> observer, int currentPageNumber) {
        Observable<BaseResult<HomeworkResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .homeworkRequest(RestfulApiParams.getHomeworkParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * dayOfWeek goes to getClassScheduleParams as an int with no range check here. Whatever
     * numbering it uses is fixed by that builder and the server.
     */
    public static void getClassScheduleData(BaseObserver<BaseResults<ClassScheduleResult>> observer, int dayOfWeek) {
        Observable<BaseResults<ClassScheduleResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .classScheduleRequest(RestfulApiParams.getClassScheduleParams(dayOfWeek));
        apiSubscribe(observable, observer);
    }

    /**
     * Paged exam list. Each exam's examId is what the grade detail, grade list and rank methods
     * below take as input.
     */
    public static void getExamListData(BaseObserver<BaseResult<ExamListResult>> observer, int currentPageNumber) {
        Observable<BaseResult<ExamListResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .examListRequest(RestfulApiParams.getExamListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * Takes both examId and studentId and returns BaseResults<ExamGradeDetailResult>.
     * getExamGradeListData below needs only examId. getExamGradeRankData takes the same two ids
     * but wraps its result in BaseResult, so these observers are not interchangeable.
     */
    public static void getExamGradeDetailData(BaseObserver<BaseResults<ExamGradeDetailResult>> observer, String examId, String studentId) {
        Observable<BaseResults<ExamGradeDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .examGradeDetailRequest(RestfulApiParams.getExamGradeDetailParams(examId, studentId));
        apiSubscribe(observable, observer);
    }

    public static void getExamGradeListData(BaseObserver<BaseResults<ExamGradeResult>> observer, String examId) {
        Observable<BaseResults<ExamGradeResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .examGradeListRequest(RestfulApiParams.getExamGradeListParams(examId));
        apiSubscribe(observable, observer);
    }

    public static void getExamGradeRankData(BaseObserver<BaseResult<ExamRankResult>> observer, String examId, String studentId) {
        Observable<BaseResult<ExamRankResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .examGradeRankRequest(RestfulApiParams.getExamGradeRankParams(examId, studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * Unlike its neighbours, studentId is passed straight to getConsumptionAnalyze1Request with no
     * RestfulApiParams builder. How the id is encoded is therefore decided by the service
     * interface alone.
     */
    public static void getConsumptionAnalyze1(BaseObserver<BaseResult<ConsumptionAnalyze1Result>> observer, String studentId) {
        Observable<BaseResult<ConsumptionAnalyze1Result>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getConsumptionAnalyze1Request(studentId);
        apiSubscribe(observable, observer);
    }

    /**
     * timeType and time travel together into getConsumptionAnalyze2Params. This method pairs no
     * default with either, and checks neither, so a mismatched pair is sent as given.
     */
    public static void getConsumptionAnalyze2(BaseObserver<BaseResult<ConsumptionAnalyze2Result>> observer, String studentId, int timeType, String time) {
        Observable<BaseResult<ConsumptionAnalyze2Result>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getConsumptionAnalyze2Request(RestfulApiParams.getConsumptionAnalyze2Params(studentId, timeType, time));
        apiSubscribe(observable, observer);
    }

    /**
     * No arguments: getMyConsumptionParams builds the request from whatever it reads itself. The
     * result is a single MyConsumptionResult in BaseResult.
     */
    public static void getMyConsumptionData(BaseObserver<BaseResult<MyConsumptionResult>> observer) {
        Observable<BaseResult<MyConsumptionResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .myConsumptionRequest(RestfulApiParams.getMyConsumptionParams());
        apiSubscribe(observable, observer);
    }

    /**
     * Returns DynamicResult inside BaseResult, whereas getCompanyNewsData uses
     * BaseResults<DynamicResult>. An observer written for one of the two cannot be reused for the
     * other even though the payload class is the same.
     */
    public static void getSchoolDynamicList(BaseObserver<BaseResult<DynamicResult>> observer, int currentPageNumber) {
        Observable<BaseResult<DynamicResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicListRequest(RestfulApiParams.getSchoolDynamicParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    //获取签到数据
    public static void getSignData(BaseObserver<BaseResult<SignResult>> observer, int currentPageNumber, String groupType) {
        // Starts as null so the branches below can choose the request. The null check after them
        // is what decides whether anything is sent at all.
        Observable<BaseResult<SignResult>> observable = null;
        // groupType.equals is called on the argument, so a null groupType throws
        // NullPointerException on the calling thread before any request exists. "7" selects
        // signRequest and "27" selects signListDormitoryRequest. Both use the same getSignParams
        // page parameters and the same SignResult type.
        if (groupType.equals("7")) {
            observable = ServiceGenerator.createService(RestfulApiService.class)
                    .signRequest(RestfulApiParams.getSignParams(currentPageNumber));
        } else if (groupType.equals("27")) {
            observable = ServiceGenerator.createService(RestfulApiService.class)
                    .signListDormitoryRequest(RestfulApiParams.getSignParams(currentPageNumber));
        }

        // For any groupType other than "7" or "27", observable stays null and the observer is
        // never subscribed. It then gets no onSubscribe, onNext or onError at all, so a caller
        // waiting for a callback, for example to hide a loading view, gets none in that case.
        if (observable != null) {
            apiSubscribe(observable, observer);
        }
    }

    /**
     * Paged like the other list calls but wrapped in BaseResults. The page number is the only
     * input and goes through getStudentDirectionParams.
     */
    public static void getStudentDirectData(BaseObserver<BaseResults<StudentDirectResult>> observer, int currentPageNumber) {
        Observable<BaseResults<StudentDirectResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .studentDirectRequest(RestfulApiParams.getStudentDirectionParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * The category kind is the fixed string "goods_type", passed straight to
     * getGoodsCategoryRequest. Callers cannot request another kind through this method.
     */
    public static void getGoodsCategory(BaseObserver<BaseResults<GoodsCategoryResult>> observer) {
        Observable<BaseResults<GoodsCategoryResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getGoodsCategoryRequest("goods_type");
        apiSubscribe(observable, observer);
    }

    public static void getPrePayId(BaseObserver<BaseResult<RechargeResult>> observer, String prePayId, String tranAmount, String merchOrderNo) {
        Observable<BaseResult<RechargeResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .prePayIdRequest(RestfulApiParams.getPrePayIdParams(merchOrderNo, tranAmount));
        apiSubscribe(observable, observer);
    }

    /**
     * currentPageNumber alone selects which slice of the activity list is returned, via
     * getCompetitionActivityListParams.
     */
    public static void getCompetitionData(BaseObserver<BaseResult<CompetitionResult>> observer, int currentPageNumber) {
        Observable<BaseResult<CompetitionResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .competitionActivityListRequest(RestfulApiParams.getCompetitionActivityListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * getSchoolData, getGradeList and getClassList each take the id of the level above them: area,
     * school and grade. A class list therefore needs a gradeId the caller already holds, and an
     * empty id is forwarded unchecked.
     */
    public static void getClassList(BaseObserver<BaseResult<ClassResult>> observer, String gradeId) {
        Observable<BaseResult<ClassResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .classListRequest(RestfulApiParams.getClassListParams(gradeId));
        apiSubscribe(observable, observer);
    }

    public static void getGradeList(BaseObserver<BaseResult<GradeResult>> observer, String schoolId) {
        Observable<BaseResult<GradeResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .gradeListRequest(RestfulApiParams.getGradeListParams(schoolId));
        apiSubscribe(observable, observer);
    }

    /**
     * Keyed by areaId and returned as BaseResults, while the grade and class lists use BaseResult.
     * Each observer must use the matching wrapper.
     */
    public static void getSchoolData(BaseObserver<BaseResults<SchoolResult>> observer, String areaId) {
        Observable<BaseResults<SchoolResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolRequest(RestfulApiParams.getSchoolListParams(areaId));
        apiSubscribe(observable, observer);
    }

    /**
     * Paged system message list. The detail call below takes a single infoId and nothing else.
     */
    public static void getSystemMsgData(BaseObserver<BaseResult<SystemMsgResult>> observer, int currentPageNumber) {
        Observable<BaseResult<SystemMsgResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .systemMsgRequest(RestfulApiParams.getSystemMsgParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    public static void getSystemMsgDetail(BaseObserver<BaseResult<SystemMsgDetailResult>> observer, String infoId) {
        Observable<BaseResult<SystemMsgDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .systemMsgDetailRequest(RestfulApiParams.getSystemMsgDetailParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * Paged teacher notices. The favor, favor-people, detail and read-confirmation calls further
     * down each key a notice by a single string id.
     */
    public static void getTeacherNoticeData(BaseObserver<BaseResult<TeacherNoticeResult>> observer, int currentPageNumber) {
        Observable<BaseResult<TeacherNoticeResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeRequest(RestfulApiParams.getTeacherNoticeListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * Returns BaseResults<TimeOffResult>. The detail call below takes the applyId of one entry and
     * returns a single TimeOffDetailResult in BaseResult.
     */
    public static void getTimeOffData(BaseObserver<BaseResults<TimeOffResult>> observer, int currentPageNumber) {
        Observable<BaseResults<TimeOffResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .timeOffRequest(RestfulApiParams.getTimeOffListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    public static void getTimeOffDetailData(BaseObserver<BaseResult<TimeOffDetailResult>> observer, String applyId) {
        Observable<BaseResult<TimeOffDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .timeOffDetailRequest(RestfulApiParams.getTimeOffDetailParams(applyId));
        apiSubscribe(observable, observer);
    }

    /**
     * Builds its body with getSubmitTimeOffApplyParams, so despite the get prefix this sends a new
     * time-off application rather than reading one. startTime and endTime are plain strings, and
     * no order between them is checked here.
     */
    public static void getTimeOffApplyData(BaseObserver<BaseResult> observer, String startTime, String endTime, String leaveType) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .timeOffApplyRequest(RestfulApiParams.getSubmitTimeOffApplyParams(startTime, endTime, leaveType));
        apiSubscribe(observable, observer);
    }

    /**
     * Both passwords are forwarded unchanged. This method does not compare them or check their
     * strength, so an identical old and new value is still sent.
     */
    public static void getUpdatePasswordData(BaseObserver<BaseResult> observer, String oldPassword, String newPassword) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePasswordRequest(RestfulApiParams.getUpdatePasswordParams(oldPassword, newPassword));
        apiSubscribe(observable, observer);
    }

    /**
     * Paged list in BaseResults. The detail call below needs two keys, appSendId and studentId,
     * not one.
     */
    public static void getTruancyMsgData(BaseObserver<BaseResults<TruancyMsgResult>> observer, int currentPageNumber) {
        Observable<BaseResults<TruancyMsgResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .truancyMsgRequest(RestfulApiParams.getTruancyMsgParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * Both appSendId and studentId go into getTruancyMsgDetailParams. Passing only one of them is
     * not possible through this signature.
     */
    public static void getTruancyMsgDetailData(BaseObserver<BaseResult<TruancyMsgDetailResult>> observer, String appSendId, String studentId) {
        Observable<BaseResult<TruancyMsgDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .truancyMsgDetailRequest(RestfulApiParams.getTruancyMsgDetailParams(appSendId, studentId));
        apiSubscribe(observable, observer);
    }

    public static void getFeedbackListData(BaseObserver<BaseResult<FeedbackResult>> observer, int currentPageNumber) {
        Observable<BaseResult<FeedbackResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .feedbackListRequest(RestfulApiParams.getFeedbackListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * infoId is the single key sent for the feedback detail. An empty infoId is forwarded without
     * a check.
     */
    public static void getFeedbackDetailData(BaseObserver<BaseResult<FeedbackDetailResult>> observer, String infoId) {
        Observable<BaseResult<FeedbackDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .feedbackDetailRequest(RestfulApiParams.getFeedbackDetailParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * One of the ApiService calls. The observer is handed to ApiParams.getFeedbackErrorJsonString
     * along with type, title, content and extra before being subscribed. The response type is
     * TopResult, not a BaseResult, so observers written for the other feedback calls do not fit.
     */
    public static void getFeedbackError(BaseObserver<TopResult> observer, int type, String title, String content, String extra) {
        Observable<TopResult> observable = ServiceGenerator.createService(ApiService.class)
                .feedbackError(ApiParams.getFeedbackErrorJsonString(observer, type, title, content, extra));
        apiSubscribe(observable, observer);
    }

    /**
     * Paged like getSchoolDynamicList but returned in BaseResults. The detail call below uses its
     * own CompanyDynamicDetailResult type.
     */
    public static void getCompanyNewsData(BaseObserver<BaseResults<DynamicResult>> observer, int currentPageNumber) {
        Observable<BaseResults<DynamicResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .companyNewsRequest(RestfulApiParams.getCompanyNewsParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    public static void getCompanyNewsDetailData(BaseObserver<BaseResult<CompanyDynamicDetailResult>> observer, String infoId) {
        Observable<BaseResult<CompanyDynamicDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .companyNewsDetailRequest(RestfulApiParams.getCompanyNewsDetailParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * No arguments: getClassCircleParams supplies the request. The ClassInfoResult type it returns
     * is the same one addVisitByApp returns at the end of this class.
     */
    public static void getClassCircleData(BaseObserver<BaseResult<ClassInfoResult>> observer) {
        Observable<BaseResult<ClassInfoResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .classCircleRequest(RestfulApiParams.getClassCircleParams());
        apiSubscribe(observable, observer);
    }

    public static void getSchoolDynamicDetailData(BaseObserver<BaseResult<SchoolDynamicDetailResult>> observer, String infoId) {
        Observable<BaseResult<SchoolDynamicDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicDetailRequest(RestfulApiParams.getSchoolDynamicDetailParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * Sends only infoId. Whether the call sets or toggles the favor is not decided here, and the
     * resulting state arrives in SchoolDynamicFavorResult.
     */
    public static void favorSchoolDynamic(BaseObserver<BaseResult<SchoolDynamicFavorResult>> observer, String infoId) {
        Observable<BaseResult<SchoolDynamicFavorResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorSchoolDynamicRequest(RestfulApiParams.getSchoolDynamicFavorParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * Comments are paged by page together with infoId, so loading more comments for the same post
     * means calling again with the same infoId and the next page.
     */
    public static void getSchoolDynamicCommentData(BaseObserver<BaseResult<SchoolDynamicCommentResult>> observer, String infoId, int page) {
        Observable<BaseResult<SchoolDynamicCommentResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicCommentRequest(RestfulApiParams.getSchoolDynamicCommentParams(infoId, page));
        apiSubscribe(observable, observer);
    }

    /**
     * Returns TopResult rather than a BaseResult, like getFeedbackError. infoId and content are
     * forwarded without an empty-content check.
     */
    public static void publishSchoolDynamicComment(BaseObserver<TopResult> observer, String infoId, String content) {
        Observable<TopResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishSchoolDynamicCommentRequest(RestfulApiParams.getPublishSchoolDynamicCommentParams(infoId, content));
        apiSubscribe(observable, observer);
    }

    /**
     * getRechargeList and getRechargeList1 share the RechargeListResult type but call different
     * service methods with different builders, getRechargeListParams and getRechargeListParams1.
     * Switching between them changes the request, not the observer.
     */
    public static void getRechargeList(BaseObserver<BaseResult<RechargeListResult>> observer, int currentPageNumber) {
        Observable<BaseResult<RechargeListResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .rechargeListRequest(RestfulApiParams.getRechargeListParams(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    public static void getRechargeList1(BaseObserver<BaseResult<RechargeListResult>> observer, int currentPageNumber) {
        Observable<BaseResult<RechargeListResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .rechargeListRequest1(RestfulApiParams.getRechargeListParams1(currentPageNumber));
        apiSubscribe(observable, observer);
    }

    /**
     * No per-call input. The available ways come back in BaseResults<RechargeWaysResult>.
     */
    public static void getRechargeWays(BaseObserver<BaseResults<RechargeWaysResult>> observer) {
        Observable<BaseResults<RechargeWaysResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .rechargeWaysRequest(RestfulApiParams.getRechargeWaysParams());
        apiSubscribe(observable, observer);
    }

    /**
     * Fetches the current user's data. getPersonalResourceParams builds the request with no caller
     * input.
     */
    public static void getPersonalInfo(BaseObserver<BaseResult<PersonalInfoResult>> observer) {
        Observable<BaseResult<PersonalInfoResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .personalInfoRequest(RestfulApiParams.getPersonalResourceParams());
        apiSubscribe(observable, observer);
    }

    /**
     * getUpdateUserAvatar and getUpdateUsername both call updateUserDataRequest; only the params
     * builder differs. Each call carries just the one value it is given, imageKey here and name
     * below.
     */
    public static void getUpdateUserAvatar(BaseObserver<BaseResult> observer, String imageKey) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateUserDataRequest(RestfulApiParams.getUpdateUserAvatarParams(imageKey));
        apiSubscribe(observable, observer);
    }

    public static void getUpdateUsername(BaseObserver<BaseResult> observer, String name) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateUserDataRequest(RestfulApiParams.getUpdateUsernameParams(name));
        apiSubscribe(observable, observer);
    }

    /**
     * Uses its own updateNameRequest and getUpdateNameParams rather than updateUserDataRequest,
     * even though getUpdateUsername also sends a name.
     */
    public static void getUpdateNameData(BaseObserver<BaseResult> observer, String nickname) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateNameRequest(RestfulApiParams.getUpdateNameParams(nickname));
        apiSubscribe(observable, observer);
    }

    /**
     * No arguments: getHomePageSchoolInfoParams supplies the request. Compare getHomePageData
     * above, which needs a studentId.
     */
    public static void getHomePageSchoolInfoData(BaseObserver<BaseResult<HomePageSchoolInfoResult>> observer) {
        Observable<BaseResult<HomePageSchoolInfoResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .homePageSchoolInfoRequest(RestfulApiParams.getHomePageSchoolInfoParams());
        apiSubscribe(observable, observer);
    }

    /**
     * Lists linked accounts. The delete and top-authority calls below each act on a single
     * bindRecordId.
     */
    public static void getRelativeAccountList(BaseObserver<BaseResult<RelativeAccountResult>> observer) {
        Observable<BaseResult<RelativeAccountResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .relativeAccountRequest(RestfulApiParams.getRelativeAccountParams());
        apiSubscribe(observable, observer);
    }

    public static void getGuideResourceData(BaseObserver<BaseResults<GuideResourceResult>> observer) {
        Observable<BaseResults<GuideResourceResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .guideResourceRequest(RestfulApiParams.getGuideResourceParams());
        apiSubscribe(observable, observer);
    }

    /**
     * relationshipId is an int here, while addRelativeAccount and getBindStudent take a
     * relationship name string. The identity fields of the different flows are therefore not
     * interchangeable.
     */
    public static void getFindBackPasswordData(BaseObserver<BaseResult> observer, String name, String dateOfBirth,
                                               int relationshipId, String studentId, String newPassword) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .findBackPasswordRequest(RestfulApiParams.getFindBackPasswordParams(name, dateOfBirth, relationshipId, studentId, newPassword));
        apiSubscribe(observable, observer);
    }

    /**
     * Looks up accounts for recovery by phone alone. The typed result is
     * FindBackPasswordAccountResult, unlike getFindBackPasswordData, which returns a raw
     * BaseResult.
     */
    public static void getFindBackPasswordRelativeData(BaseObserver<BaseResult<FindBackPasswordAccountResult>> observer, String phone) {
        Observable<BaseResult<FindBackPasswordAccountResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .findBackPasswordRelativeRequest(RestfulApiParams.getFindBackPasswordRelativeParams(phone));
        apiSubscribe(observable, observer);
    }

    /**
     * page is forwarded unchanged through getUsualQuestionListParams.
     */
    public static void getUsualQuestionList(BaseObserver<BaseResult<CommonProblemResult>> observer, int page) {
        Observable<BaseResult<CommonProblemResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .usualQuestionListRequest(RestfulApiParams.getUsualQuestionListParams(page));
        apiSubscribe(observable, observer);
    }

    /**
     * images is a List<String> handed as is to getSubmitFeedbackParams. Neither an empty nor a
     * null list is checked here, and type is forwarded as an int.
     */
    public static void submitFeedbackData(BaseObserver<BaseResult> observer, int type, String content, List<String> images, String contact) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitFeedbackRequest(RestfulApiParams.getSubmitFeedbackParams(type, content, images, contact));
        apiSubscribe(observable, observer);
    }

    public static void getBodyTempCheckData(BaseObserver<BaseResult<BodyTempCheckResult>> observer) {
        Observable<BaseResult<BodyTempCheckResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .bodyTempCheckDataRequest(RestfulApiParams.getBodyTempCheckDataParams());
        apiSubscribe(observable, observer);
    }

    /**
     * module is an int that getUnreadMsgAmountParams turns into the request. Its values are not
     * checked in this class.
     */
    public static void getUnreadMsgAmount(BaseObserver<BaseResult<UnreadMsgResult>> observer, int module) {
        Observable<BaseResult<UnreadMsgResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .unreadMsgAmountRequest(RestfulApiParams.getUnreadMsgAmountParams(module));
        apiSubscribe(observable, observer);
    }

    /**
     * Builds its request with getByStudentId. getConsumptionLimitInfo below uses a different
     * builder, getBalanceByStudentId, for the same studentId.
     */
    public static void getLimitGoodsCategory(BaseObserver<BaseResult<LimitGoodsCategoryResult>> observer, String studentId) {
        Observable<BaseResult<LimitGoodsCategoryResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getLimitGoodsCategoryRequest(RestfulApiParams.getByStudentId(studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * Sends one categoryId per call for the given studentId. Setting several categories means
     * several calls, each with its own result.
     */
    public static void setConsumptionGoodsCategoryLimit(BaseObserver<BaseResult> observer, String studentId, String categoryId) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitConsumptionGoodsCategoryLimitRequest(RestfulApiParams.getSubmitConsumptionGoodsCategoryListParams(studentId, categoryId));
        apiSubscribe(observable, observer);
    }

    public static void getConsumptionDetail(BaseObserver<BaseResult<ConsumptionDetailResult>> observer, String recordId) {
        Observable<BaseResult<ConsumptionDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .consumptionDetailRequest(RestfulApiParams.getConsumptionDetailParams(recordId));
        apiSubscribe(observable, observer);
    }

    /**
     * page, studentId and month travel together. month is a string whose format is set by
     * getConsumptionRecordParams and the server, not checked here.
     */
    public static void getConsumptionRecord(BaseObserver<BaseResult<ConsumptionRecordResult>> observer, int page, String studentId, String month) {
        Observable<BaseResult<ConsumptionRecordResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .consumptionRecordRequest(RestfulApiParams.getConsumptionRecordParams(page, studentId, month));
        apiSubscribe(observable, observer);
    }

    public static void getConsumptionLimitInfo(BaseObserver<BaseResult<ConsumptionLimitResult>> observer, String studentId) {
        Observable<BaseResult<ConsumptionLimitResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getConsumptionLimitInfoRequest(RestfulApiParams.getBalanceByStudentId(studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * type is an int and amount a double, both forwarded with no range or sign check here. The
     * updated ConsumptionLimitResult comes back on success.
     */
    public static void submitConsumptionLimitInfo(BaseObserver<BaseResult<ConsumptionLimitResult>> observer, String studentId, int type, double amount) {
        Observable<BaseResult<ConsumptionLimitResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitConsumptionLimitInfoRequest(RestfulApiParams.getSubmitConsumptionLimitParams(studentId, type, amount));
        apiSubscribe(observable, observer);
    }

    /**
     * exceptionInfo is a single string. Whatever it contains is sent through
     * getSaveExceptionParams without trimming or size limits in this class.
     */
    public static void saveExceptionData(BaseObserver<BaseResult> observer, String exceptionInfo) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .saveExceptionRequest(RestfulApiParams.getSaveExceptionParams(exceptionInfo));
        apiSubscribe(observable, observer);
    }

    /**
     * Like sendFindbackPasswordVerifyCode, sendRelativeVerifyCode and sendUpdatePhoneVerifyCode,
     * this passes the observer into its params builder as well as subscribing it. type is an int
     * forwarded unchanged.
     */
    public static void sendMsgVerifyCode(BaseObserver<BaseResult> observer, int type, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendMsgVerifyCodeRequest(RestfulApiParams.getSendMsgVerifyCodeParams(observer, type, phone));
        apiSubscribe(observable, observer);
    }

    public static void sendFindbackPasswordVerifyCode(BaseObserver<BaseResult> observer, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendFindbackPasswordVerifyCodeRequest(RestfulApiParams.getSendFindbackPasswordVerifyCodeParams(observer, phone));
        apiSubscribe(observable, observer);
    }

    /**
     * Deletion is keyed only by bindRecordId. The same key drives setRelativeAccountTopAuthority
     * below.
     */
    public static void deleteRelativeAccount(BaseObserver<BaseResult> observer, String bindRecordId) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .deleteRelativeAccountRequest(RestfulApiParams.getDeleteRelativeAccountParams(bindRecordId));
        apiSubscribe(observable, observer);
    }

    public static void setRelativeAccountTopAuthority(BaseObserver<BaseResult> observer, String bindRecordId) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .relativeAccountTopAuthorityRequest(RestfulApiParams.getRelativeAccountTopAuthorityParams(bindRecordId));
        apiSubscribe(observable, observer);
    }

    public static void sendRelativeVerifyCode(BaseObserver<BaseResult> observer, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendRelativeVerifyCodeRequest(RestfulApiParams.getSendRelativeVerifyCodeParams(observer, phone));
        apiSubscribe(observable, observer);
    }

    /**
     * Takes five strings, including relationshipName as text. None is checked for emptiness before
     * getAddRelativeAccountParams.
     */
    public static void addRelativeAccount(BaseObserver<BaseResult> observer, String name, String dateOfBirth, String relationshipName,
                                          String studentNo, String studentPhone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .addRelativeAccountRequest(RestfulApiParams.getAddRelativeAccountParams(name, dateOfBirth, relationshipName, studentNo, studentPhone));
        apiSubscribe(observable, observer);
    }

    /**
     * No order among updatePhoneBefore, sendUpdatePhoneVerifyCode and updatePhone is enforced
     * here. Each is an independent request, and verifyCode is not checked in this class.
     */
    public static void updatePhone(BaseObserver<BaseResult> observer, String oldPhone, String newPhone, String verifyCode) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePhoneRequest(RestfulApiParams.getUpdatePhoneParams(oldPhone, newPhone, verifyCode));
        apiSubscribe(observable, observer);
    }

    public static void updatePhoneBefore(BaseObserver<BaseResult> observer, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePhoneBeforeRequest(RestfulApiParams.updatePhoneBeforeParams(phone));
        apiSubscribe(observable, observer);
    }

    public static void sendUpdatePhoneVerifyCode(BaseObserver<BaseResult> observer, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendUpdatePhoneVerifyCodeRequest(RestfulApiParams.getSendUpdatePhoneVerifyCodeParams(observer, phone));
        apiSubscribe(observable, observer);
    }

    /**
     * registerParentAccountBefore and this method are likewise independent. Nothing here makes one
     * wait for the other's result.
     */
    public static void registerParentAccount(BaseObserver<BaseResult> observer, String studentNo, String studentName, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .registerParentAccountRequest(RestfulApiParams.getRegisterParentAccountParams(studentNo, studentName, phone));
        apiSubscribe(observable, observer);
    }

    public static void registerParentAccountBefore(BaseObserver<BaseResult> observer, String phone) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .registerParentAccountBeforeRequest(RestfulApiParams.registerParentAccountBeforeParams(phone));
        apiSubscribe(observable, observer);
    }

    /**
     * Takes a plain Observer of ResponseBody, so the raw body is delivered in onNext on the main
     * thread because of apiSubscribe's observeOn. Reading a large body inside onNext does that I/O
     * on the main thread. Per OkHttp, the body must be closed by whoever consumes it.
     */
    public static void downloadFile(Observer<ResponseBody> observer, String fileUrl) {
        Observable<ResponseBody> observable = ServiceGenerator.createService(ApiService.class)
                .downloadFile(fileUrl);
        apiSubscribe(observable, observer);
    }

    /**
     * Sends only homeworkId. The resulting favor state arrives in FavorResult, the same type
     * favorTeacherNotice returns.
     */
    public static void favorHomework(BaseObserver<BaseResult<FavorResult>> observer, String homeworkId) {
        Observable<BaseResult<FavorResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorHomeworkRequest(RestfulApiParams.getFavorHomeworkParams(homeworkId));
        apiSubscribe(observable, observer);
    }

    public static void favorHomeworkPeopleList(BaseObserver<BaseResult<FavorPeopleResult>> observer, String homeworkId) {
        Observable<BaseResult<FavorPeopleResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorHomeworkPeopleListRequest(RestfulApiParams.getFavorHomeworkPeopleListParams(homeworkId));
        apiSubscribe(observable, observer);
    }

    /**
     * Detail for one homeworkId. The submitHomework call below needs that id again together with
     * studentId.
     */
    public static void homeworkDetail(BaseObserver<BaseResult<HomeworkDetailResult>> observer, String homeworkId) {
        Observable<BaseResult<HomeworkDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .homeworkDetailRequest(RestfulApiParams.getHomeworkDetailParams(homeworkId));
        apiSubscribe(observable, observer);
    }

    /**
     * All six values, including the boolean flag and the images list, are forwarded unchanged to
     * getSubmitHomeworkParams. No field is required by this method.
     */
    public static void submitHomework(BaseObserver<BaseResult> observer, String homeworkId, String studentId, String content,
                                      String attachment, List<String> images, boolean flag) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitHomeworkRequest(RestfulApiParams.getSubmitHomeworkParams(homeworkId, studentId, content, attachment, images, flag));
        apiSubscribe(observable, observer);
    }

    /**
     * faceUrl is sent as a string, so the picture must already be reachable at that address.
     */
    public static void updateFacePicture(BaseObserver<BaseResult> observer, String faceUrl) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateFacePictureRequest(RestfulApiParams.getUpdateFacePictureParams(faceUrl));
        apiSubscribe(observable, observer);
    }

    /**
     * Sends studentId and schoolId through updateParentLoginStudentRequest, despite the register
     * prefix in the name.
     */
    public static void registerParentLoginStudent(BaseObserver<BaseResult> observer, String studentId, String schoolId) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateParentLoginStudentRequest(RestfulApiParams.getUpdateParentLoginStudentParams(studentId, schoolId));
        apiSubscribe(observable, observer);
    }

    public static void getProductionFeature(BaseObserver<BaseResult<ProductionFeatureResult>> observer) {
        Observable<BaseResult<ProductionFeatureResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .productionFeatureRequest(RestfulApiParams.getProductionFeatureParams());
        apiSubscribe(observable, observer);
    }

    /**
     * getPublicKey and getSampleStudent call their service methods with no parameters at all, so
     * no params builder is involved.
     */
    public static void getPublicKey(BaseObserver<BaseResult<PublicKeyResult>> observer) {
        Observable<BaseResult<PublicKeyResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getPublicKeyRequest();
        apiSubscribe(observable, observer);
    }

    public static void getSampleStudent(BaseObserver<BaseResult<SampleStudentResult>> observer) {
        Observable<BaseResult<SampleStudentResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getSampleStudentRequest();
        apiSubscribe(observable, observer);
    }

    /**
     * The face bytes map and the other five values go to getFaceFeatureUploadParams on the calling
     * thread. The request body is therefore built before apiSubscribe moves the call to io.
     */
    public static void faceFeatureUpload(BaseObserver<BaseResult> observer, Map<Integer, byte[]> mapFaceBytes, String typePrefix, String suffix,
                                         int width, int height) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .faceFeatureUploadRequest(RestfulApiParams.getFaceFeatureUploadParams(mapFaceBytes, typePrefix, suffix, width, height));
        apiSubscribe(observable, observer);
    }

    /**
     * class_id is an int while studentId and schoolId are strings. deleteFaceData below takes the
     * same three values.
     */
    public static void isHaveFaceFeature(BaseObserver<BaseResult<FaceFeatureResult>> observer, String studentId, String schoolId, int class_id) {
        Observable<BaseResult<FaceFeatureResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .isHaveFaceFeatureRequest(RestfulApiParams.getIsHaveFaceFeatureParams(studentId, schoolId, class_id));
        apiSubscribe(observable, observer);
    }

    public static void deleteFaceData(BaseObserver<BaseResult> observer, String studentId, String schoolId, int class_id) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .deleteFaceDataRequest(RestfulApiParams.getDeleteFaceFeatureParams(studentId, schoolId, class_id));
        apiSubscribe(observable, observer);
    }

    /**
     * Keyed by noticeId alone. The people list below uses the same id.
     */
    public static void favorTeacherNotice(BaseObserver<BaseResult<FavorResult>> observer, String noticeId) {
        Observable<BaseResult<FavorResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorTeacherNoticeRequest(RestfulApiParams.getFavorTeacherNoticeParams(noticeId));
        apiSubscribe(observable, observer);
    }

    public static void favorTeacherNoticePeopleList(BaseObserver<BaseResult<FavorPeopleResult>> observer, String noticeId) {
        Observable<BaseResult<FavorPeopleResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorTeacherNoticePeopleListRequest(RestfulApiParams.getFavorTeacherNoticePeopleListParams(noticeId));
        apiSubscribe(observable, observer);
    }

    /**
     * One of the ApiService calls, and keyValue is passed straight to getUniformQRCodeBindRequest
     * with no params builder.
     */
    public static void getUniformQRCodeBindData(BaseObserver<BaseResult<UniformQRCodeResult>> observer, String keyValue) {
        Observable<BaseResult<UniformQRCodeResult>> observable = ServiceGenerator.createService(ApiService.class)
                .getUniformQRCodeBindRequest(keyValue);
        apiSubscribe(observable, observer);
    }

    /**
     * versionCode is the caller's int, forwarded through getCheckVersionParams. Whether an update
     * exists is read from VersionCheckResult.
     */
    public static void checkVersion(BaseObserver<BaseResult<VersionCheckResult>> observer, int versionCode) {
        Observable<BaseResult<VersionCheckResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .checkVersionRequest(RestfulApiParams.getCheckVersionParams(versionCode));
        apiSubscribe(observable, observer);
    }

    /**
     * Binds by four strings. relationshipName is text here, as in addRelativeAccount, unlike the
     * int relationshipId of getFindBackPasswordData.
     */
    public static void getBindStudent(BaseObserver<BaseResult> observer, String name, String dateOfBirth, String relationshipName, String studentNo) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .bindStudentRequest(RestfulApiParams.getBindStudentParams(name, dateOfBirth, relationshipName, studentNo));
        apiSubscribe(observable, observer);
    }

    /**
     * Filters by name within schoolId, gradeId and classId. All four are forwarded unchanged, and
     * the matches come back in BaseResults<StudentResult>.
     */
    public static void getMatchNameStudentList(BaseObserver<BaseResults<StudentResult>> observer, String name, String schoolId, String gradeId, String classId) {
        Observable<BaseResults<StudentResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .matchNameStudentListRequest(RestfulApiParams.getMatchNameStudentListParams(name, schoolId, gradeId, classId));
        apiSubscribe(observable, observer);
    }

    public static void getRelativeStudentList(BaseObserver<BaseResults<SwitchStudentAccountResult>> observer) {
        Observable<BaseResults<SwitchStudentAccountResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .relativeStudentListRequest(RestfulApiParams.getRelativeStudentListParams());
        apiSubscribe(observable, observer);
    }

    /**
     * Uses the raw BaseResult, so any flag the server returns has to be read from the wrapper
     * itself.
     */
    public static void getLockInfoFlag(BaseObserver<BaseResult> observer) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .lockInfoRequest(RestfulApiParams.getLockInfoParams());
        apiSubscribe(observable, observer);
    }


    /**
     * relationshipListRequest takes no arguments. The list arrives in
     * BaseResults<RelationshipResult>.
     */
    public static void getRelationshipList(BaseObserver<BaseResults<RelationshipResult>> observer) {
        Observable<BaseResults<RelationshipResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .relationshipListRequest();
        apiSubscribe(observable, observer);
    }

    public static void getTeacherContactList(BaseObserver<BaseResults<TeacherContactResult>> observer) {
        Observable<BaseResults<TeacherContactResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherContactListRequest(RestfulApiParams.getTeacherContactListParams());
        apiSubscribe(observable, observer);
    }

    /**
     * Paged school notices. The detail call below takes a single id string.
     */
    public static void getSchoolNoticeList(BaseObserver<BaseResult<SchoolNoticeResult>> observer, int page) {
        Observable<BaseResult<SchoolNoticeResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolNoticeRequest(RestfulApiParams.getSchoolNoticeParams(page));
        apiSubscribe(observable, observer);
    }

    public static void getSchoolNoticeDetail(BaseObserver<BaseResult<SchoolNoticeDetailResult>> observer, String id) {
        Observable<BaseResult<SchoolNoticeDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolNoticeDetailRequest(RestfulApiParams.getSchoolNoticeDetailParams(id));
        apiSubscribe(observable, observer);
    }

    /**
     * One of the ApiService calls. newTeamId is a long, and jsonArrayData is a string the caller
     * has already serialized; both are passed with the observer into getAddGroupMemberJsonString.
     */
    public static void addGroupMember(BaseObserver<BaseResult> observer, long newTeamId, String jsonArrayData) {
        Observable<BaseResult> observable = ServiceGenerator.createService(ApiService.class)
                .addGroupMemberRequest(ApiParams.getAddGroupMemberJsonString(observer, newTeamId, jsonArrayData));
        apiSubscribe(observable, observer);
    }

    public static void getCourseFileData(BaseObserver<BaseResult<CourseFileResult>> observer, String classId, String schoolId, String subjectId, Integer
            sharedScope, String name, int page) {
        // sharedScope is the only boxed parameter here, so callers can pass null and it reaches
        // getCourseFileListParams as null. page is a primitive and always has a value.
        Observable<BaseResult<CourseFileResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .courseFileRequest(RestfulApiParams.getCourseFileListParams(classId, schoolId, subjectId, sharedScope, name, page));
        apiSubscribe(observable, observer);
    }

    /**
     * Reads one notice by infoId. confirmTeacherNoticeRead below sends the same infoId separately,
     * so reading the detail does not by itself confirm it here.
     */
    public static void teacherNoticeDetail(BaseObserver<BaseResult<TeacherNoticeDetailResult>> observer, String infoId) {
        Observable<BaseResult<TeacherNoticeDetailResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeDetailRequest(RestfulApiParams.getTeacherNoticeDetailParams(infoId));
        apiSubscribe(observable, observer);
    }

    public static void confirmTeacherNoticeRead(BaseObserver<BaseResult> observer, String infoId) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .confirmTeacherNoticeReadRequest(RestfulApiParams.getConfirmTeacherNoticeReadParams(infoId));
        apiSubscribe(observable, observer);
    }

    /**
     * Uses a plain Observer and a VisitListResult that is not wrapped in BaseResult, unlike most
     * calls in this class.
     */
    public static void getVisitList(Observer<VisitListResult> observer, String infoId) {
        Observable<VisitListResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .getVisitList(RestfulApiParams.getVisitList(infoId));
        apiSubscribe(observable, observer);
    }

    public static void creatOrderAliPay(BaseObserver<BaseResult> observer, String orderId, String amount,
                                        String total) {
        Observable<BaseResult> observable = ServiceGenerator.createService(RestfulApiService.class)
                .creatOrderAliPay(RestfulApiParams.getPrePayIdParams(total, amount));
        apiSubscribe(observable, observer);
    }

    /**
     * Uses a plain Observer, and its result type BaseResult<ClassInfoResult> is the same one
     * getClassCircleData returns. userId and moduleCode are forwarded unchanged.
     */
    public static void addVisitByApp(Observer<BaseResult<ClassInfoResult>> observer, String userId, String moduleCode) {
        Observable<BaseResult<ClassInfoResult>> observable = ServiceGenerator.createService(RestfulApiService.class)
                .addVisitByApp(RestfulApiParams.addVisitByApp(userId, moduleCode));
        apiSubscribe(observable, observer);
    }
}
