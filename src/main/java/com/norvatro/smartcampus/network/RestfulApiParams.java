/*
 * Builds the OkHttp request bodies the app sends to its server, one static factory method per
 * call, with no instance state. Most values come from PreferenceUtil getters that are read when a
 * method runs, so the session must be stored before a builder is used, and a later change in
 * stored values only affects bodies built after it. Bodies are encoded in one of two ways: as form
 * fields through FormBody.Builder, or as a HashMap that JsonUtil.map2json turns into a string and
 * wraps with the MEDIA_TYPE_MARKDOWN content type. Many methods pick student or parent fields by
 * testing whether getUserType() equals 1. The four verify-code builders also set
 * SEND_MSG_VERIFY_CODE_NAME on a BaseObserver that the caller passes in.
 */
package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.JsonUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** 请求参数拼接类 */
@SuppressWarnings("unused")
public class RestfulApiParams {

    /**
     * Interface name that each of the four verify-code builders sets on the observer it is given,
     * so they all tag their observer with this same value.
     */
    public static final String SEND_MSG_VERIFY_CODE_NAME = "sendMsgVerifyCode";

    /**
     * Builds a JSON visit record for the stored parent. The caller's event text gets the "拜访"
     * literal prefixed, type is fixed to "家长", and visitDate is DateUtil.getStringNow() taken when
     * the body is built, not when it is sent. Name, phone and school come from PreferenceUtil;
     * only the teacher is chosen by the caller.
     */
    public static RequestBody addVisitByApp(String visitEvent, String teacherId){
        Map<String,Object> map=new HashMap<>();
        map.put("name", PreferenceUtil.getParentName());
        map.put("visitEvent","拜访"+visitEvent);
        map.put("type", "家长");
        map.put("phone",PreferenceUtil.getParentPhone());
        map.put("visitDate",DateUtil.getStringNow());
        map.put("teacherId",teacherId);
        map.put("schoolId",PreferenceUtil.getSchoolId());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN,JsonUtil.map2json(map));
    }

    /**
     * Builds a form body for adding a relative account. The caller supplies the new parent's
     * phone, code, name and relationship, while the token, student and school fields are copied
     * from the session. FormBody.Builder.add rejects a null value with a NullPointerException, so
     * every argument and stored value here must be non-null.
     */
    public static RequestBody getAddRelativeAccountParams(String parentPhone, String verifyCode, String
            parentName, String relationshipId, String relationshipName) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("parentPhone", parentPhone)
                .add("verifyCode", verifyCode)
                .add("parentName", parentName)
                .add("studentId", PreferenceUtil.getStudentId())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("studentAccount", PreferenceUtil.getStudentAccount())
                .add("studentName", PreferenceUtil.getStudentName())
                .add("relationshipId", relationshipId)
                .add("relationshipName", relationshipName)
                .build();
    }

    /**
     * JSON body holding the stored token and the given studentId. It builds exactly the same body
     * as getByStudentId, so the two differ only in the call site that uses them.
     */
    public static RequestBody getBalanceByStudentId(String studentId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", studentId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN,
                JsonUtil.map2json(paramsMap));
    }

    /**
     * Form body that binds a student to a parent. Apart from the token, all ids are passed in
     * rather than read from storage, so it can bind a student other than the stored one.
     */
    public static RequestBody getBindStudentParams(String schoolId, String parentId, String
            studentId, String relationshipId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .add("parentId", parentId)
                .add("studentId", studentId)
                .add("relationshipId", relationshipId)
                .build();
    }

    /**
     * The only field is the stored student id; unlike most builders it sends no token.
     */
    public static RequestBody getBodyTempCheckDataParams() {
        return new FormBody.Builder().add("studentId", PreferenceUtil.getStudentId()).build();
    }

    /**
     * Same token-plus-studentId JSON shape as getBalanceByStudentId.
     */
    public static RequestBody getByStudentId(String studentId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", studentId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN,
                JsonUtil.map2json(paramsMap));
    }

    /**
     * The version code is sent as a decimal string, so 57 becomes "57". It goes next to a fixed
     * versionType of 100, the same value that getProductionFeatureParams and
     * getSaveExceptionParams send as "100".
     */
    public static RequestBody getCheckVersionParams(int versionCode) {
        return new FormBody.Builder()
                .add("versionCode", String.valueOf(versionCode))
                .add("versionType", String.valueOf(100))
                .build();
    }

    /**
     * Scopes the class-circle request to the stored school, grade and class, all read from
     * PreferenceUtil at call time.
     */
    public static RequestBody getClassCircleParams() {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * Lists the classes of the given grade; only the grade is chosen by the caller.
     */
    public static RequestBody getClassListParams(String gradeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("gradeId", gradeId)
                .build();
    }

    /**
     * weekValue is passed through as its decimal string with no range check, so any int the caller
     * gives reaches the server.
     */
    public static RequestBody getClassScheduleParams(int weekValue) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", PreferenceUtil.getClassId())
                .add("weekValue", String.valueOf(weekValue))
                .build();
    }

    /**
     * JSON body with only the news id and no token.
     */
    public static RequestBody getCompanyNewsDetailParams(String id){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id",id);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));

    }

    /**
     * offset goes into the map as an Integer, not a string, so JsonUtil decides how it appears in
     * the JSON. Nothing here turns a page number into an offset.
     */
    public static RequestBody getCompanyNewsParams(int offset){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("offset",offset);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }


    /**
     * Form paging with a 1-based page and a fixed page size of 10, where start = (page - 1) * 10.
     * Page 1 gives start 0 and page 3 gives start 20, while a page of 0 would give start -10, so
     * callers must count from 1. The other form list builders reuse this formula.
     */
    public static RequestBody getCompetitionActivityListParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .build();
    }

    /**
     * getUserType() is tested twice. Type 1 sends the stored student id with userType "1", and
     * every other type sends the parent id with "2".
     */
    public static RequestBody getConfirmTeacherNoticeReadParams(String teacherNoticeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherNoticeId", teacherNoticeId)
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .build();
    }

    /**
     * The keys differ from the parameter names: the student id goes out as userId, analyzeType as
     * type and analyzeDate as time. The 3 passed to HashMap is only an initial capacity hint and
     * does not limit the number of entries.
     */
    public static RequestBody getConsumptionAnalyze2Params(String studentId, int analyzeType,
                                                           String analyzeDate) {
        Map<String, Object> paramsMap = new HashMap<>(3);
        paramsMap.put("userId", studentId);
        paramsMap.put("type", analyzeType);
        paramsMap.put("time", analyzeDate);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * The record id is sent under the plain key id, together with the token.
     */
    public static RequestBody getConsumptionDetailParams(String rechargeRecordId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("id", rechargeRecordId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Unlike the form list builders, start here is the raw page value with no (page - 1) * 10
     * step, so page 2 sends start 2 with count 10. The date bounds go out unchanged as the
     * startTime and endTime strings.
     */
    public static RequestBody getConsumptionRecordParams(int page, String pageStartDate, String pageEndDate) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        paramsMap.put("start", page);
        paramsMap.put("count", 10);
        paramsMap.put("startTime", pageStartDate);
        paramsMap.put("endTime", pageEndDate);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Uses the 1-based paging rule, so page 2 gives start 10. A null sharedScope becomes an empty
     * string because the form builder cannot take a null value; name, subjectId and the ids have
     * no such guard and must be non-null.
     */
    public static RequestBody getCourseFileListParams(String classId, String schoolId, String subjectId, Integer sharedScope, String name, int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", schoolId)
                .add("classId", classId)
                .add("subjectId", subjectId)
                .add("sharedScope", sharedScope == null ? "" : String.valueOf(sharedScope))
                .add("name", name)
                .build();
    }
    /**
     * Content type of every JSON body in this class, parsed from the JSON UTF-8 type string.
     * Several methods above use it before it is declared, which works because a static final field
     * is set when the class is initialised, before any of these static methods can run.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * The map of Integer keys to byte arrays is placed into the JSON map as is, so
     * JsonUtil.map2json alone decides how the arrays are encoded. userSex and userType are stored
     * as boxed Integers.
     */
    public static RequestBody getFaceFeatureUploadParams(Map<Integer, byte[]> featuresMap
            , String schoolId, String userId, int userSex, int userType) {
        Map<String, Object> paramsMap = new HashMap<>(5);
        paramsMap.put("featuresMap", featuresMap);
        paramsMap.put("schoolId", schoolId);
        paramsMap.put("userId", userId);
        paramsMap.put("userSex", userSex);
        paramsMap.put("userType", userType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Logs the three identifying values before building the JSON body. getIsHaveFaceFeatureParams
     * uses the same log line and map shape and differs only in the call it serves.
     */
    public static RequestBody getDeleteFaceFeatureParams(String schoolId, String userId, int userType){
        LogUtil.i("schoolId: " + schoolId + ", userId: " + userId + ", userType: " + userType);
        Map<String, Object> paramsMap = new HashMap<>(3);
        paramsMap.put("schoolId", schoolId);
        paramsMap.put("userId", userId);
        paramsMap.put("userType", userType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * The target parentId comes from the caller, but parentName is the stored parent name, so it
     * names the logged-in parent rather than the account being removed.
     */
    public static RequestBody getDeleteRelativeAccountParams(String parentId) {
        return new FormBody.Builder()
                .add("parentId", parentId)
                .add("parentName", PreferenceUtil.getParentName())
                .add("studentId", PreferenceUtil.getStudentId())
                .add("studentName", PreferenceUtil.getStudentName())
                .add("token", PreferenceUtil.getToken())
                .build();
    }

    /**
     * Exam detail for one student: studentId is chosen by the caller, and only the token comes
     * from storage.
     */
    public static RequestBody getExamGradeDetailParams(String studentId, String examId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("studentId", studentId)
                .add("examId", examId)
                .build();
    }

    /**
     * Every scope field except examId comes from the stored school, grade and class.
     */
    public static RequestBody getExamGradeListParams(String examId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .add("examId", examId)
                .build();
    }

    /**
     * Combines the caller's student and exam with the stored school, grade and class, so the rank
     * is requested within the session's class.
     */
    public static RequestBody getExamGradeRankParams(String studentId, String examId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("studentId", studentId)
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .add("examId", examId)
                .build();
    }

    /**
     * Exam list paging with 10 items per page: page 1 maps to start 0 and page 4 to start 30.
     */
    public static RequestBody getExamListParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * The request carries an avatar chosen by user type. Type 1 sends the stored student face
     * picture and any other type sends the parent avatar, matching the id and the "1"/"2" type
     * sent with it.
     */
    public static RequestBody getFavorHomeworkParams(String homeworkId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .add("homeworkId", homeworkId)
                .add("homeworkFavorUserImages", PreferenceUtil.getUserType() == 1
                        ? PreferenceUtil.getStudentFacePicture(): PreferenceUtil.getParentAvatar())
                .build();
    }
    /**
     * Only the token and the homework id are sent to list who favoured a homework.
     */
    public static RequestBody getFavorHomeworkPeopleListParams(String homeworkId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkId", homeworkId)
                .build();
    }

    /**
     * Mirrors getFavorHomeworkParams for teacher notices, with the avatar sent as
     * noticeFavorUserImages.
     */
    public static RequestBody getFavorTeacherNoticeParams(String teacherNoticeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .add("teacherNoticeId", teacherNoticeId)
                .add("noticeFavorUserImages", PreferenceUtil.getUserType() == 1
                        ? PreferenceUtil.getStudentFacePicture(): PreferenceUtil.getParentAvatar())
                .build();
    }

    /**
     * Sends only the token and the notice id.
     */
    public static RequestBody getFavorTeacherNoticePeopleListParams(String teacherNoticeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherNoticeId", teacherNoticeId)
                .build();
    }

    /**
     * The feedback id goes out under the generic key id.
     */
    public static RequestBody getFeedbackDetailParams(String feedbackId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", feedbackId)
                .build();
    }

    /**
     * Uses start = (page - 1) * 10 paging. Its type codes differ from the homework and notice
     * builders: type 1 sends "1" and every other type sends "3", not "2".
     */
    public static RequestBody getFeedbackListParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("suggestUserType", PreferenceUtil.getUserType() == 1 ? "1" : "3")
                .add("suggestUserId", PreferenceUtil.getUserType() == 1 ?
                        PreferenceUtil.getStudentId() : PreferenceUtil.getParentId())
                .build();
    }

    /**
     * Sends no token. Every value is supplied by the caller, including the target account id and
     * the numeric userType, which String.valueOf turns into text.
     */
    public static RequestBody getFindBackPasswordParams(String relativePhone, String verifyCode,
                                                        int userType, String password,
                                                        String targetId) {
        return new FormBody.Builder()
                .add("relativePhone", relativePhone)
                .add("verifyCode", verifyCode)
                .add("targetId", targetId)
                .add("userType", String.valueOf(userType))
                .add("password", password)
                .build();
    }

    /**
     * A single form field with no token, read from nothing stored.
     */
    public static RequestBody getFindBackPasswordRelativeParams(String loginNumber) {
        return new FormBody.Builder().add("loginNumber", loginNumber).build();
    }

    /**
     * Grade list of the school the caller passes in.
     */
    public static RequestBody getGradeListParams(String schoolId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .build();
    }

    /**
     * resourceType is the fixed value 100. Since nothing is read from PreferenceUtil, the body
     * does not depend on a stored session.
     */
    public static RequestBody getGuideResourceParams() {
        return new FormBody.Builder()
                .add("resourceType", String.valueOf(100))
                .build();
    }

    /**
     * appModuleParent is the literal "1"; the school comes from the caller.
     */
    public static RequestBody getHomePageParams(String schoolId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .add("appModuleParent", "1")
                .build();
    }

    /**
     * userAccount is the stored student account for type 1 and the parent account for any other
     * type.
     */
    public static RequestBody getHomePageSchoolInfoParams() {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("userAccount", PreferenceUtil.getUserType() == 1 ?
                        PreferenceUtil.getStudentAccount() : PreferenceUtil.getParentAccount())
                .build();
    }

    /**
     * Identifies the viewer by the stored id and the "1"/"2" type pair chosen by getUserType().
     */
    public static RequestBody getHomeworkDetailParams(String homeworkId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkId", homeworkId)
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .build();
    }

    /**
     * Homework list with 1-based paging (page 2 gives start 10) and the same viewer id and type
     * pair.
     */
    public static RequestBody getHomeworkParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .build();
    }

    /**
     * Same logging and JSON keys as getDeleteFaceFeatureParams; userType stays an Integer in the
     * map.
     */
    public static RequestBody getIsHaveFaceFeatureParams(String schoolId, String userId, int userType) {
        LogUtil.i("schoolId: " + schoolId + ", userId: " + userId + ", userType: " + userType);
        Map<String, Object> paramsMap = new HashMap<>(3);
        paramsMap.put("schoolId", schoolId);
        paramsMap.put("userId", userId);
        paramsMap.put("userType", userType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }


    /**
     * Sends the stored student id under the key userId, with no token.
     */
    public static RequestBody getLockInfoParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", PreferenceUtil.getStudentId());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Account and password are the only fields. Nothing is read from PreferenceUtil, so the body
     * does not depend on a stored session.
     */
    public static RequestBody getLoginParams(String account, String password) {
        return new FormBody.Builder().add("account", account).add("password", password).build();
    }

    /**
     * Sends only the stored token.
     */
    public static RequestBody getLogoutParams() {
        return new FormBody.Builder().add("token", PreferenceUtil.getToken()).build();
    }

    /**
     * Searches by name within a school, grade and class chosen by the caller.
     */
    public static RequestBody getMatchNameStudentListParams(String schoolId, String gradeId, String classId, String studentName) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .add("gradeId", gradeId)
                .add("classId", classId)
                .add("studentName", studentName)
                .build();
    }

    /**
     * Sends the stored token and student id; the capacity hint of 2 matches the two entries.
     */
    public static RequestBody getMyConsumptionParams() {
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * userId depends on the stored user type: 1 uses the student id, 2 the parent id, and any
     * other value leaves userId out of the JSON. studentId is always the stored student, so for
     * type 1 both keys carry the same id.
     */
    public static RequestBody getPersonalResourceParams() {
        Map<String, Object> paramsMap = new HashMap<>(2);
        switch (PreferenceUtil.getUserType()) {
            case 1: {
                paramsMap.put("userId", PreferenceUtil.getStudentId());
                break;
            }
            case 2: {
                paramsMap.put("userId", PreferenceUtil.getParentId());
                break;
            }
            default:break;
        }
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * rechargeBalance depends on payWay. "微信" sends the amount in fen, so "12.5" becomes
     * 1250. "支付宝" sends the string unchanged, so "50" stays "50". Any other payWay
     * leaves rechargeBalance out of the JSON.
     */
    public static RequestBody getPrePayIdParams(String amount1, String payWay) {
        // The capacity of 9 is only a sizing hint; at most six keys are put below.
        Map<String, Object> paramsMap = new HashMap<>(9);
        String amount = amount1;
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        paramsMap.put("schoolId", PreferenceUtil.getSchoolId());
        paramsMap.put("rechargeType", payWay);
        // A null payWay throws a NullPointerException at this switch, because a switch on a String
        // dereferences it. By this point the raw payWay has already been stored as rechargeType.
        switch (payWay) {
            case "微信": {
                // Double.valueOf throws NumberFormatException on text such as "" or "abc" and
                // NullPointerException on null. Math.round, not a cast, keeps the fen exact:
                // "0.29" times 100 is 28.999999999999996 as a double, which rounds to 29 but would
                // truncate to 28. The result is a long.
                paramsMap.put("rechargeBalance", Math.round(Double.valueOf(amount) * 100));
                break;
            }
            case "支付宝": {
                // This branch stores the caller's string without parsing it, so a non-numeric
                // amount passes through unchecked.
                paramsMap.put("rechargeBalance", amount);
                break;
            }
            default: {
                break;
            }
        }
        paramsMap.put("rechargeAccount", PreferenceUtil.getStudentAccount());
        paramsMap.put("token", PreferenceUtil.getToken());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Sends the stored token and the fixed versionType "100", the same value getCheckVersionParams
     * sends.
     */
    public static RequestBody getProductionFeatureParams() {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("versionType", "100")
                .build();
    }

    /**
     * commentAccountType is the raw stored user type as a string, so 2 becomes "2". commentAccount
     * uses the student account only for type 1.
     */
    public static RequestBody getPublishSchoolDynamicCommentParams(String schoolNewsId, String
            commentContent) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("commentAccount", PreferenceUtil.getUserType() == 1 ?
                        PreferenceUtil.getStudentAccount() : PreferenceUtil.getParentAccount())
                .add("content", commentContent)
                .add("commentAccountType", String.valueOf(PreferenceUtil.getUserType()))
                .build();
    }

    /**
     * JSON recharge list where start is the raw page number, count is 10, and rechargeState is
     * fixed to the literal "已支付".
     */
    public static RequestBody getRechargeListParams(int page) {
        Map<String,Object> paramsMap = new HashMap<>(5);
        paramsMap.put("start", page);
        paramsMap.put("count", 10);
        paramsMap.put("studentId",PreferenceUtil.getStudentId());
        paramsMap.put("token",PreferenceUtil.getToken());
        paramsMap.put("rechargeState","已支付");
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }
    public static RequestBody getRechargeListParams1(int page) {
        //测试退款接口
        Map<String,Object> paramsMap = new HashMap<>(5);
        paramsMap.put("token",PreferenceUtil.getToken());
        //out_trade_no
        paramsMap.put("outTradeNo","WXORDER202006221625185p7q4K");
        //总金额
        paramsMap.put("orderMoney",5000);
        //退款金额
        paramsMap.put("refundAmount",5000);
        //退款原因
        paramsMap.put("refundReason","测试退款");
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Builds the JSON body from an empty map, so no parameters are sent; the exact text is
     * whatever JsonUtil.map2json produces for an empty map.
     */
    public static RequestBody getRechargeWaysParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * All registration fields come from the caller, and no token is sent.
     */
    public static RequestBody getRegisterParentAccountParams(String parentPhone, String verifyCode,
                                                             String parentName) {
        return new FormBody.Builder()
                .add("parentPhone", parentPhone)
                .add("verifyCode", verifyCode)
                .add("parentName", parentName)
                .build();
    }

    /**
     * A type-1 user sends an empty parentId instead of the stored parent id. Using an empty string
     * keeps the field present, since the form builder refuses null values.
     */
    public static RequestBody getRelativeAccountParams() {
        return new FormBody.Builder()
                .add("parentId", PreferenceUtil.getUserType() == 1 ? "" : PreferenceUtil.getParentId())
                .add("studentId", PreferenceUtil.getStudentId())
                .add("token", PreferenceUtil.getToken())
                .build();
    }

    /**
     * The relative's parent id comes from the caller; the student id and token are the stored
     * ones.
     */
    public static RequestBody getRelativeAccountTopAuthorityParams(String relativeParentId) {
        return new FormBody.Builder()
                .add("parentId", relativeParentId)
                .add("studentId", PreferenceUtil.getStudentId())
                .add("token", PreferenceUtil.getToken())
                .build();
    }


    /**
     * Lists the students linked to the stored parent id.
     */
    public static RequestBody getRelativeStudentListParams() {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("parentId", PreferenceUtil.getParentId())
                .build();
    }

    /**
     * Backslashes must be escaped first. For the input a"b, the quote step alone gives a\"b, but
     * escaping backslashes after it would double that new backslash into a\\"b and close the JSON
     * string early.
     */
    public static RequestBody getSaveExceptionParams(String exceptionInfo) {
        // 转义后再拼入JSON，避免引号或换行破坏格式
        String escapedInfo = exceptionInfo == null ? null : exceptionInfo.replace("\\", "\\\\")
                .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
        // The escaped text becomes the quoted value of exceptionInfo, and the resulting JSON
        // string is sent as the form field content, so the server gets JSON inside a form body
        // rather than a JSON body.
        String jsonString = "{\"exceptionInfo\":\"" + escapedInfo + "\"}";
        // Logs the full JSON string, including the exception text.
        LogUtil.i("jsonString: " + jsonString);
        return new FormBody.Builder()
                .add("content", jsonString)
                .add("versionType", "100")
                .build();
    }

    /**
     * Comment paging: page 1 gives start 0 and page 2 gives start 10.
     */
    public static RequestBody getSchoolDynamicCommentParams(String schoolNewsId, int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .build();
    }

    /**
     * favorAccount is the student account for type 1 and the parent account otherwise; it is sent
     * with the stored school.
     */
    public static RequestBody getSchoolDynamicDetailParams(String schoolNewsId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("favorAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * favorAccountType is the raw stored user type as a string, filled the same way as
     * commentAccountType in getPublishSchoolDynamicCommentParams.
     */
    public static RequestBody getSchoolDynamicFavorParams(String schoolNewsId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("favorAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("favorAccountType", String.valueOf(PreferenceUtil.getUserType()))
                .build();
    }

    /**
     * Lists dynamics within the stored school using 1-based paging with 10 per page.
     */
    public static RequestBody getSchoolDynamicParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * Sends only the token and the caller's schoolState value.
     */
    public static RequestBody getSchoolListParams(String schoolState) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolState", schoolState)

                .build();
    }

    /**
     * Looks up the notice by id within the stored school, with the viewer's account chosen by user
     * type.
     */
    public static RequestBody getSchoolNoticeDetailParams(String schoolNoticeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("schoolNoticeId", schoolNoticeId)
                .add("userAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .build();
    }

    /**
     * Page 3 gives start 20 with count 10, sent with the stored school and the viewer's account.
     */
    public static RequestBody getSchoolNoticeParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("userAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .build();
    }

    /**
     * Changes the given observer before returning: its interface name is set to
     * SEND_MSG_VERIFY_CODE_NAME. A null observer therefore throws a NullPointerException here and
     * no body is built. The phone number goes under the JSON key phone.
     */
    public static RequestBody getSendFindbackPasswordVerifyCodeParams(BaseObserver baseObserver,
                                                                      String phoneNum) {
        baseObserver.setInterfaceName(SEND_MSG_VERIFY_CODE_NAME);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", phoneNum);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Tags the observer like the other verify-code builders but returns a form body, with
     * verifyType as a decimal string and the phone under the key phoneNum.
     */
    public static RequestBody getSendMsgVerifyCodeParams(BaseObserver baseObserver, int
            verifyType, String phoneNum) {
        baseObserver.setInterfaceName(SEND_MSG_VERIFY_CODE_NAME);
        return new FormBody.Builder()
                .add("verifyType", String.valueOf(verifyType))
                .add("phoneNum", phoneNum)
                .build();
    }

    /**
     * Tags the observer, then sends the relative's phone with the stored student id as JSON.
     */
    public static RequestBody getSendRelativeVerifyCodeParams(BaseObserver baseObserver, String relativePhone) {
        baseObserver.setInterfaceName(SEND_MSG_VERIFY_CODE_NAME);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", relativePhone);
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Same shape as getSendFindbackPasswordVerifyCodeParams: the observer is tagged, then the new
     * phone goes under the key phone.
     */
    public static RequestBody getSendUpdatePhoneVerifyCodeParams(BaseObserver baseObserver, String newPhoneNum) {
        baseObserver.setInterfaceName(SEND_MSG_VERIFY_CODE_NAME);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone", newPhoneNum);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Sign records of the stored student, paged with start = (page - 1) * 10 and 10 per page.
     */
    public static RequestBody getSignParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("studentId", PreferenceUtil.getStudentId())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * The caller's requestType is sent under the key offset as is, not as a computed paging
     * offset.
     */
    public static RequestBody getStudentDirectionParams(int requestType) {
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("schoolId", PreferenceUtil.getSchoolId());
        paramsMap.put("offset", requestType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }


    /**
     * Sends the student id under the key id.
     */
    public static RequestBody getStudentInfoParams(String studentId) {
        return new FormBody.Builder().add("token", PreferenceUtil.getToken()).add("id", studentId).build();
    }

    /**
     * Subject list for the school the caller passes in.
     */
    public static RequestBody getSubjectListParams(String schoolId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .build();
    }


    /**
     * busCode is sent under the key studentId, and categoryId under limitGoodsType.
     */
    public static RequestBody getSubmitConsumptionGoodsCategoryListParams(String busCode, String categoryId) {
        Map<String, Object> paramsMap = new HashMap<>(3);
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", busCode);
        paramsMap.put("limitGoodsType", categoryId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * busCode is sent as studentId and limitType as limitFlag. limitBalance rounds
     * consumptionLimit * 100 to a long, so 1.15, which becomes 114.99999999999999 after the
     * multiply, is sent as 115 rather than 114.
     */
    public static RequestBody getSubmitConsumptionLimitParams(String busCode, int limitType, double
            consumptionLimit) {
        Map<String, Object> paramsMap = new HashMap<>(4);
        paramsMap.put("token", PreferenceUtil.getToken());
        paramsMap.put("studentId", busCode);
        //金额乘以100后取整
        paramsMap.put("limitBalance", Math.round(consumptionLimit * 100));
        paramsMap.put("limitFlag", limitType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Joins the image paths with commas into one questionImages field: ["a.jpg", "b.jpg"] gives
     * "a.jpg,b.jpg", an empty list gives "", and a null list throws a NullPointerException at
     * size(). The suggestUserType codes match getFeedbackListParams: "1" for type 1 and "3"
     * otherwise.
     */
    public static RequestBody getSubmitFeedbackParams(int questionType, String suggestContent,
                                                      List<String> imagePathList, String suggestUserPhone) {
        StringBuffer imagePath = new StringBuffer();
        for (int i = 0; i < imagePathList.size(); i++) {
            //最后一张不加逗号
            String eachImagePath = i < imagePathList.size() - 1 ? imagePathList.get(i) + "," : imagePathList.get(i);
            imagePath.append(eachImagePath);
        }
        // Logs the joined path string before the form is built.
        LogUtil.i("advice feedback imgs: "  + imagePath.toString());
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("questionType", String.valueOf(questionType))
                .add("suggestContent", suggestContent)
                .add("suggestUserId", PreferenceUtil.getUserType() == 1 ?
                        PreferenceUtil.getStudentId() : PreferenceUtil.getParentId())
                .add("suggestUserPhone", suggestUserPhone)
                .add("suggestUserType", PreferenceUtil.getUserType() == 1 ? "1" : "3")
                .add("questionImages", imagePath.toString())
                .build();
    }

    /**
     * Joins image paths with commas the same way as getSubmitFeedbackParams, so a single path is
     * sent unchanged. The boolean openFlag is sent as "1" or "0", and the user id and type follow
     * the "1"/"2" rule.
     */
    public static RequestBody getSubmitHomeworkParams(String homeworkNoticeId, String homeworkContent,
                                                      String homeworkAudioPath, String
                                                              homeworkAudioDuration,
                                                      List<String> homeworkImagePathList,
                                                      boolean homeworkOpenFlag) {
        StringBuffer homeworkImagePath = new StringBuffer();
        for (int i = 0; i < homeworkImagePathList.size(); i++) {
            //最后一张不加逗号
            String eachImagePath = i < homeworkImagePathList.size() - 1 ?
                    homeworkImagePathList.get(i) + "," : homeworkImagePathList.get(i);
            homeworkImagePath.append(eachImagePath);
        }
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkNoticeId", homeworkNoticeId)
                .add("content", homeworkContent)
                .add("homeworkAudio", homeworkAudioPath)
                .add("homeworkAudioDuration", homeworkAudioDuration)
                .add("homeworkImage", homeworkImagePath.toString())
                .add("openFlag", String.valueOf(homeworkOpenFlag ? 1 : 0))
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .build();
    }

    /**
     * Time-off application for the stored student. The reason goes under the key content, and the
     * dates are passed through as the given strings.
     */
    public static RequestBody getSubmitTimeOffApplyParams(String startDate, String endDate, String reason) {
        Map<String, Object> paramsMap = new HashMap<>(4);
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("content", reason);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Uses a third pair of type codes: type 1 sends userType "2" and any other type sends "4".
     */
    public static RequestBody getSystemMsgDetailParams(String systemMsgId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", systemMsgId)
                .add("userType", PreferenceUtil.getUserType() == 1 ? "2" : "4")
                .add("userAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .build();
    }

    /**
     * Pages like the other form lists (page 2 gives start 10), with the "2"/"4" type codes.
     */
    public static RequestBody getSystemMsgParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userType", PreferenceUtil.getUserType() == 1 ? "2" : "4")
                .add("userAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .build();
    }

    /**
     * Teacher contacts of the stored school and class.
     */
    public static RequestBody getTeacherContactListParams() {
        return new FormBody.Builder()
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("classId", PreferenceUtil.getClassId())
                .add("token", PreferenceUtil.getToken())
                .build();
    }

    /**
     * Identifies the notice's viewer by the stored id and the "1"/"2" type pair.
     */
    public static RequestBody getTeacherNoticeDetailParams(String teacherNoticeId) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .add("teacherNoticeId", teacherNoticeId)
                .build();
    }

    /**
     * type is fixed to "0", sent next to the usual 1-based paging.
     */
    public static RequestBody getTeacherNoticeListParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1" : "2")
                .add("type", "0")
                .build();
    }

    /**
     * Sends only the id key, with no token.
     */
    public static RequestBody getTimeOffDetailParams(String timeOffId) {
        Map<String, Object> paramsMap = new HashMap<>(1);
        paramsMap.put("id", timeOffId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * requestType is sent under offset, as in getStudentDirectionParams.
     */
    public static RequestBody getTimeOffListParams(int requestType) {
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        paramsMap.put("offset", requestType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * userId is set for type 1 (student id) and type 2 (parent id); any other type leaves userId
     * out. Case 2 has no break but is the last case, so the switch simply ends. The caller's
     * truancyMsgId goes under the key newsId.
     */
    public static RequestBody getTruancyMsgDetailParams(String id, String truancyMsgId) {
        Map<String, Object> paramsMap = new HashMap<>();
        switch (PreferenceUtil.getUserType()) {
            case 1: {
                paramsMap.put("userId", PreferenceUtil.getStudentId());
                break;
            }
            case 2: {
                paramsMap.put("userId", PreferenceUtil.getParentId());
            }
        }
        paramsMap.put("id", id);
        paramsMap.put("newsId", truancyMsgId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * Chooses userId the same way as getTruancyMsgDetailParams. studentId is always the stored
     * student, and requestType is sent as offset.
     */
    public static RequestBody getTruancyMsgParams(int requestType) {
        Map<String, Object> paramsMap = new HashMap<>();
        switch (PreferenceUtil.getUserType()) {
            case 1: {
                paramsMap.put("userId", PreferenceUtil.getStudentId());
                break;
            }
            case 2: {
                paramsMap.put("userId", PreferenceUtil.getParentId());
            }
        }
        paramsMap.put("studentId", PreferenceUtil.getStudentId());
        paramsMap.put("offset", requestType);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * msgType is sent as a decimal string, and the account, type "1"/"2" and id are all chosen by
     * whether the stored user type is 1.
     */
    public static RequestBody getUnreadMsgAmountParams(int msgType) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("msgType", String.valueOf(msgType))
                .add("userAccount", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount():
                        PreferenceUtil.getParentAccount())
                .add("userType", PreferenceUtil.getUserType() == 1 ? "1": "2")
                .add("userId", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentId():
                        PreferenceUtil.getParentId())
                .build();
    }

    /**
     * Sends the picture path as facialPictureUrl for the stored student.
     */
    public static RequestBody getUpdateFacePictureParams(String facePicturePath) {
        return new FormBody.Builder()
                .add("facialPictureUrl", facePicturePath)
                .add("token", PreferenceUtil.getToken())
                .add("studentId", PreferenceUtil.getStudentId())
                .build();
    }

    /**
     * The new name goes under nickName whatever the stored user type. userId follows the same 1/2
     * choice as getTruancyMsgParams and is left out for any other type.
     */
    public static RequestBody getUpdateNameParams(String newParentName) {
        Map<String, Object> paramsMap = new HashMap<>();
        switch (PreferenceUtil.getUserType()) {
            case 1: {
                paramsMap.put("userId", PreferenceUtil.getStudentId());
                break;
            }
            case 2: {
                paramsMap.put("userId", PreferenceUtil.getParentId());
            }
        }
        paramsMap.put("nickName", newParentName);
       return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * The caller's tempParentId is sent as userId together with the given studentId; nothing is
     * read from storage.
     */
    public static RequestBody getUpdateParentLoginStudentParams(String tempParentId, String studentId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", tempParentId);
        paramsMap.put("studentId", studentId);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtil.map2json(paramsMap));
    }

    /**
     * accountType is the raw stored user type as a string, and account is the student account only
     * for type 1.
     */
    public static RequestBody getUpdatePasswordParams(String oldPassword, String newPassword) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("accountType", String.valueOf(PreferenceUtil.getUserType()))
                .add("account", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("oldPassword", oldPassword)
                .add("newPassword", newPassword)
                .build();
    }

    /**
     * relativePassword is sent under the key oldPassword, along with the new phone and the message
     * code.
     */
    public static RequestBody getUpdatePhoneParams(String relativePassword, String newPhone, String msgVerifyCode) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("accountType", String.valueOf(PreferenceUtil.getUserType()))
                .add("account", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("verifyCode", msgVerifyCode)
                .add("oldPassword", relativePassword)
                .add("newPhone", newPhone)
                .build();
    }

    /**
     * Uses the same accountType and account pair as getUpdatePasswordParams, plus headImage.
     */
    public static RequestBody getUpdateUserAvatarParams(String headImage) {
        return new FormBody.Builder()
                .add("accountType", String.valueOf(PreferenceUtil.getUserType()))
                .add("account", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("headImage", headImage)
                .add("token", PreferenceUtil.getToken())
                .build();
    }


    /**
     * Uses the same account pair, with the new name under the key name.
     */
    public static RequestBody getUpdateUsernameParams(String newUsername) {
        return new FormBody.Builder()
                .add("accountType", String.valueOf(PreferenceUtil.getUserType()))
                .add("account", PreferenceUtil.getUserType() == 1 ? PreferenceUtil.getStudentAccount() :
                        PreferenceUtil.getParentAccount())
                .add("name", newUsername)
                .add("token", PreferenceUtil.getToken())
                .build();
    }


    /**
     * Usual questions for the stored school, with standard paging (page 1 gives start 0).
     */
    public static RequestBody getUsualQuestionListParams(int page) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .build();
    }

    /**
     * Fixed start 0 and count 10000 ask for up to 10000 visits in one request, so the caller
     * cannot page; visitName is sent as info.
     */
    public static RequestBody getVisitList(String visitName) {
        Map<String,Object> map=new HashMap<>();
        map.put("token",PreferenceUtil.getToken());
        map.put("start",0);
        map.put("count",10000);
        map.put("info",visitName);
        return RequestBody.create(MEDIA_TYPE_MARKDOWN,JsonUtil.map2json(map));
    }



    /**
     * A single form field with no token.
     */
    public static RequestBody registerParentAccountBeforeParams(String phone) {
        return new FormBody.Builder()
                .add("parentPhone", phone)
                .build();
    }

    /**
     * Sends the stored token and the new phone under newPhone, the same key that
     * getUpdatePhoneParams uses.
     */
    public static RequestBody updatePhoneBeforeParams(String phone) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("newPhone", phone)
                .build();
    }

}
