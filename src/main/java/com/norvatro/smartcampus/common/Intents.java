/*
 * Opens the app's screens and keeps the shared names their arguments travel under. Each static
 * launcher builds an explicit Intent for one destination activity, puts its arguments under one of
 * the EXTRA_ keys, and starts it. Launchers that need an answer cast the given Context to Activity
 * and start for a result, tagging the launch with a REQUEST_ code that the caller's
 * onActivityResult matches on. Receiving screens must read each extra with the same key and type
 * it was written with. The ACTION_ strings are intent action names kept beside them, so a sender
 * and a receiver of an update match on one constant.
 */
package com.norvatro.smartcampus.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.activity.AboutAppActivity;
import com.norvatro.smartcampus.activity.AboutUsActivity;
import com.norvatro.smartcampus.activity.AddRelativeAccountActivity;
import com.norvatro.smartcampus.activity.AvatarCropActivity;
import com.norvatro.smartcampus.activity.BindStudentActivity;
import com.norvatro.smartcampus.activity.BodyTempCheckActivity;
import com.norvatro.smartcampus.activity.ChatSettingActivity;
import com.norvatro.smartcampus.activity.ClassCircleActivity;
import com.norvatro.smartcampus.activity.ClassInnerMsgDetailActivity;
import com.norvatro.smartcampus.activity.ClassScheduleActivity;
import com.norvatro.smartcampus.activity.CompanyDynamicActivity;
import com.norvatro.smartcampus.activity.CompanyDynamicDetailActivity;
import com.norvatro.smartcampus.activity.CompetitionActivity;
import com.norvatro.smartcampus.activity.CompetitionDetailActivity;
import com.norvatro.smartcampus.activity.ConsumptionAnalyzeActivity;
import com.norvatro.smartcampus.activity.ConsumptionDetailActivity;
import com.norvatro.smartcampus.activity.ConsumptionRecordActivity;
import com.norvatro.smartcampus.activity.ConsumptionRecordSearchActivity;
import com.norvatro.smartcampus.activity.CourseFileActivity;
import com.norvatro.smartcampus.activity.CourseFileSearchActivity;
import com.norvatro.smartcampus.activity.DetailInfoActivity;
import com.norvatro.smartcampus.activity.ExamGradeDetailActivity;
import com.norvatro.smartcampus.activity.ExamGradeListActivity;
import com.norvatro.smartcampus.activity.ExamListActivity;
import com.norvatro.smartcampus.activity.FaceCollectActivity;
import com.norvatro.smartcampus.activity.FaceCompareActivity;
import com.norvatro.smartcampus.activity.FaceDetectActivity;
import com.norvatro.smartcampus.activity.FaceFeatureActivity;
import com.norvatro.smartcampus.activity.FacePictureActivity;
import com.norvatro.smartcampus.activity.FavorPeopleActivity;
import com.norvatro.smartcampus.activity.FeedbackActivity;
import com.norvatro.smartcampus.activity.FeedbackDetailActivity;
import com.norvatro.smartcampus.activity.FindBackPasswordFirstStepActivity;
import com.norvatro.smartcampus.activity.FindBackPasswordSecondStepActivity;
import com.norvatro.smartcampus.activity.FocusUsActivity;
import com.norvatro.smartcampus.activity.GroupChatActivity;
import com.norvatro.smartcampus.activity.GroupInfoActivity;
import com.norvatro.smartcampus.activity.GroupListActivity;
import com.norvatro.smartcampus.activity.HomeworkActivity;
import com.norvatro.smartcampus.activity.HomeworkDetailActivity;
import com.norvatro.smartcampus.activity.IWantFeedbackActivity;
import com.norvatro.smartcampus.activity.LoginActivity;
import com.norvatro.smartcampus.activity.MessageCenterActivity;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.norvatro.smartcampus.activity.MyConsumptionActivity;
import com.norvatro.smartcampus.activity.MyQRCodeActivity;
import com.norvatro.smartcampus.activity.NewFriendActivity;
import com.norvatro.smartcampus.activity.NewFunctionKnowActivity;
import com.norvatro.smartcampus.activity.PersonalInfoActivity;
import com.norvatro.smartcampus.activity.PsychologyDetailActivity;
import com.norvatro.smartcampus.activity.QRCodeScanActivity;
import com.norvatro.smartcampus.activity.RechargeRecordActivity;
import com.norvatro.smartcampus.activity.RecordAudioActivity;
import com.norvatro.smartcampus.activity.RecordVideoActivity;
import com.norvatro.smartcampus.activity.RegisterRelativeAccountActivity;
import com.norvatro.smartcampus.activity.RelativeAccountActivity;
import com.norvatro.smartcampus.activity.RelativeInfoActivity;
import com.norvatro.smartcampus.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus.activity.SchoolMessageActivity;
import com.norvatro.smartcampus.activity.SchoolNoticeActivity;
import com.norvatro.smartcampus.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus.activity.SetConsumptionGoodsCategoryActivity;
import com.norvatro.smartcampus.activity.SetConsumptionUpperLimitActivity;
import com.norvatro.smartcampus.activity.SettingActivity;
import com.norvatro.smartcampus.activity.SignActivity;
import com.norvatro.smartcampus.activity.StudentDirectActivity;
import com.norvatro.smartcampus.activity.StudentDirectDetailActivity;
import com.norvatro.smartcampus.activity.SubmitHomeworkActivity;
import com.norvatro.smartcampus.activity.SwitchStudentAccountActivity;
import com.norvatro.smartcampus.activity.SystemMsgActivity;
import com.norvatro.smartcampus.activity.SystemMsgDetailActivity;
import com.norvatro.smartcampus.activity.TeacherNoticeActivity;
import com.norvatro.smartcampus.activity.TeacherNoticeDetailActivity;
import com.norvatro.smartcampus.activity.TestFaceActivity;
import com.norvatro.smartcampus.activity.TimeOffActivity;
import com.norvatro.smartcampus.activity.TimeOffApplyActivity;
import com.norvatro.smartcampus.activity.TimeOffDetailActivity;
import com.norvatro.smartcampus.activity.UniformQRCodeScanResultActivity;
import com.norvatro.smartcampus.activity.UpdateAvatarActivity;
import com.norvatro.smartcampus.activity.UpdatePasswordActivity;
import com.norvatro.smartcampus.activity.UpdatePhoneActivity;
import com.norvatro.smartcampus.activity.UploadCourseFileActivity;
import com.norvatro.smartcampus.activity.UploadFacePictureActivity;
import com.norvatro.smartcampus.activity.UsualQuestionActivity;
import com.norvatro.smartcampus.activity.VideoActivity;
import com.norvatro.smartcampus.activity.VideoGuideActivity;
import com.norvatro.smartcampus.activity.VideoGuideDetailActivity;
import com.norvatro.smartcampus.activity.VisitorActivity;
import com.norvatro.smartcampus.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
import com.norvatro.smartcampus.bean.response.CompetitionResult;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.fragment.TeacherContactFragment;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.wxapi.WXPayEntryActivity;

import java.io.File;

/**
 * Every member is static, and no field changes after the class loads, so launchers keep no state
 * between calls and can be called in any order.
 */
public class Intents {

    /**
     * Written only by launchUniformQRCodeScanResult. The scan result screen has to read the URL
     * back with exactly this key.
     */
    public static final String EXTRA_UNIFORM_REQUEST_URL = "UniformRequestUrl";
    /**
     * The request codes from here through 31 are all distinct. A calling activity's
     * onActivityResult gets back only this number, so a value used by two launchers makes their
     * results look alike there. The three face launchers below share 16 for this reason.
     */
    public static final int REQUEST_DEFAULT_CODE = 0;
    //去相册
    public static final int REQUEST_ALBUM = 1;
    //头像裁剪
    public static final int REQUEST_AVATAR_CROP = 2;
    //更新头像
    public static final int REQUEST_UPDATE_AVATAR = 3;
    //头像相机
    public static final int REQUEST_AVATAR_CAMERA = 4;
    //图片选择
    public static final int REQUEST_IMAGE_SELECT_CODE = 5;
    //图片预览
    public static final int REQUEST_IMAGE_PREVIEW_CODE = 6;
    //请假申请成功后返回刷新数据
    public static final int REQUEST_TIME_OFF_APPLY = 7;
    //绑定手机
    public static final int REQUEST_BIND_PHONE = 8;
    //更多
    public static final int REQUEST_MORE = 9;

    //添加群成员
    public static final int REQUEST_ADD_GROUP_MEMBER = 10;
    //更换手机号
    public static final int REQUEST_UPDATE_PHONE = 11;
    //在线录音权限
    public static final int REQUEST_PERMISSIONS_FOR_AUDIO = 12;
    //添加关联账号
    public static final int REQUEST_ADD_RELATIVE_ACCOUNT = 13;
    //找回密码第二步
    public static final int REQUEST_FIND_BACK_PASSWORD_SECOND_STEP= 14;
    //微信支付
    public static final int REQUEST_WX_PAY = 15;
    //人脸识别
    public static final int REQUEST_FACE_DETECT = 16;
    //学校通知数据更新
    public static final int REQUEST_UPDATE_SCHOOL_NOTICE_LIST = 17;
    //图片选择
    public static final int REQUEST_IMAGE_SELECT = 18;
    //图片预览
    public static final int REQUEST_IMAGE_PREVIEW = 19;
    //晚归，早退，旷课数据更新
    public static final int REQUEST_UPDATE_TRUANCY_MSG_LIST = 20;
    //更新系统消息列表
    public static final int REQUEST_UPDATE_SYSTEM_MSG_LIST = 21;
    //更新教师通知列表
    public static final int REQUEST_UPDATE_TEACHER_MSG_LIST = 22;
    //更新学校通知列表
    public static final int REQUEST_UPDATE_SCHOOL_MSG_LIST = 23;
    //更新意见反馈
    public static final int REQUEST_UPDATE_FEEDBACK = 24;
    //安装应用
    public static final int REQUEST_INSTALL_APK = 25;
    //获取安装应用权限
    public static final int REQUEST_GET_INSTALL_APK_PERMISSION = 26;
    //注册帐号
    public static final int REQUEST_REGISTER_PARENT_ACCOUNT = 27;
    //上传人脸信息
    public static final int REQUEST_UPDATE_FACE_PICTURE = 28;
    //录音完成
    public static final int REQUEST_RECORD_AUDIO_COMPLETE = 29;
    //提交作业
    public static final int REQUEST_UPDATE_HOMEWORK_DETAIL = 30;
    //刷新作业消息
    public static final int REQUEST_UPDATE_HOMEWORK_MSG_LIST = 31;



    /**
     * Set only by the launchLogin overload that takes a VersionCheckResult. The plain overload
     * leaves it out, so LoginActivity finds nothing under this key and must treat that case as
     * having no update to show.
     */
    public static final String EXTRA_LAUNCH_LOGIN_VERSION_UPDATE = "LaunchLoginVersionUpdate";
    /**
     * The HomeActivity counterpart of the login key above. Only the launchMain overload with a
     * VersionCheckResult writes it, so the receiver must also handle its absence.
     */
    public static final String EXTRA_LAUNCH_MAIN_VERSION_UPDATE = "LaunchMainVersionUpdate";
    /**
     * This key and the next two are written together by launchDetailInfo, and DetailInfoActivity
     * reads all three as strings.
     */
    public static final String EXTRA_JIM_USERNAME = "JIMUsername";
    public static final String EXTRA_JIM_USER_APPKEY = "JIMUserAppkey";
    public static final String EXTRA_JIM_USER_DISPLAY_NAME = "JIMUserDisplayName";
    public static final String EXTRA_AVATAR_URL = "AvatarUrl";
    public static final String EXTRA_AVATAR_CACHE_PATH = "AvatarCachePath";
    public static final String EXTRA_CHAT_USER_DATA = "ChatUserData";
    /**
     * Carries a long group id from launchGroupChat and launchGroupInfo. The reader must use
     * getLongExtra, because reading the value as an int gives back the supplied default.
     */
    public static final String EXTRA_CHAT_GROUP_ID = "ChatGroupId";
    public static final String EXTRA_GROUP_INFO_DATA = "GroupInfoData";
    /**
     * File path of the image picked for cropping. AvatarCropActivity receives it from
     * launchAvatarCrop.
     */
    public static final String EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH = "AlbumAvatarCropAvatarPath";
    /**
     * The time off detail travels as a plain String, not as a bean.
     */
    public static final String EXTRA_TIME_OFF_DETAIL = "TimeOffDetail";
    /**
     * Holds the FindBackPasswordAccountResult that the first password recovery step passes to the
     * second.
     */
    public static final String EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA = "FindBackPasswordRelativeData";
    public static final String EXTRA_WX_PAY_DATA = "WXPayData";
    /**
     * URL string passed to VideoGuideDetailActivity by launchVideoGuideDetail.
     */
    public static final String EXTRA_VIDEO_GUIDE_URL = "VideoGuideUrl";
    /**
     * An int that tells VideoActivity what kind of payload it got. It is 99 when a URL comes under
     * EXTRA_VIDEO_URL, 1 for a GuideResourceResult, and 2 for a CourseFileResult.ListBean under
     * EXTRA_VIDEO_DATA.
     */
    public static final String EXTRA_SKIP_VIDEO_FLAG = "SkipVideoFlag";
    /**
     * The object stored under this key depends on the launcher. RecordVideoActivity receives a
     * SignResult.ListBean, while VideoActivity receives one of two bean types chosen by
     * EXTRA_SKIP_VIDEO_FLAG. A reader must cast according to its own launcher.
     */
    public static final String EXTRA_VIDEO_DATA = "VideoData";
    /**
     * Carries a CommonProblemResult.ListBean to PsychologyDetailActivity.
     */
    public static final String EXTRA_PSYCHOLOGY_DETAIL_DATA = "PsychologyDetailData";
    /**
     * An int flag written by launchFavorPeople, together with the message id.
     */
    public static final String EXTRA_FAVOR_PEOPLE_FLAG = "FavorPeopleFlag";
    /**
     * Its value equals the literal "MessageId" that launchFavorPeople writes, so a reader can use
     * this constant to get that id.
     */
    public static final String EXTRA_MESSAGE_ID = "MessageId";
    public static final String EXTRA_PICTURE_URL = "PictureUrl";
    /**
     * Filled only by the URL overload of launchVideoActivity, the one that sets the flag to 99.
     */
    public static final String EXTRA_VIDEO_URL = "VideoUrl";
    /**
     * The school dynamic detail id and the company news id below are two separate keys. Each
     * detail screen reads only its own key.
     */
    public static final String EXTRA_SCHOOL_DYNAMIC_DETAIL_ID = "SchoolDynamicDetailId";
    public static final String EXTRA_COMPANY_NEWS_DETAIL_ID = "CompanyNewsDetailId";
    /**
     * Carries the ClassInnerMsgBean that is handed to ClassInnerMsgDetailActivity.
     */
    public static final String EXTRA_CLASS_INNER_MSG_DETAIL_DATA = "ClassInnerMsgDetailData";
    public static final String EXTRA_CLASS_SCHEDULE_FLAG = "ClassScheduleFlag";
    //课件资料详情数据
    public static final String EXTRA_COURSE_FILE_DETAIL_DATA = "CourseFileDetailData";
    public static final String EXTRA_COURSE_FILE_FLAG = "CourseFileFlag";
    public static final String EXTRA_COMPETITION_DETAIL_DATA = "CompetitionDetailData";
    /**
     * Holds the ConsumptionRecordResult.ListBean that ConsumptionDetailActivity shows.
     */
    public static final String EXTRA_CONSUMPTION_DETAIL = "ConsumptionDetail";
    /**
     * Holds the StudentDirectResult object opened by launchStudentDirectDetail.
     */
    public static final String EXTRA_STUDENT_DIRECT_DETAIL_DATA = "StudentDirectDetailData";
    public static final String EXTRA_RECORD_AUDIO_FILE_PATH = "RecordAudioFilePath";
    public static final String EXTRA_RECORD_AUDIO_DURATION = "RecordAudioDuration";
    /**
     * String id that FeedbackDetailActivity uses to find the feedback entry to show.
     */
    public static final String EXTRA_FEEDBACK_ID = "FeedbackId";
    /**
     * Carries the RelativeAccountResult.ListBean shown by RelativeInfoActivity.
     */
    public static final String EXTRA_RELATIVE_DATA = "RelativeData";
    /**
     * An int flag that UpdatePhoneActivity receives from launchUpdatePhone.
     */
    public static final String EXTRA_UPDATE_BIND_PHONE_FLAG = "UpdateBindPhoneFlag";
    public static final String EXTRA_UPDATE_UNREAD_FLAG = "UpdateUnreadFlag";
    public static final String EXTRA_UPLOADED_FACE_PIC = "UploadedFacePic";
    public static final String EXTRA_SEARCH_POSITION = "SearchPosition";
    //作业
    public static final String EXTRA_HOMEWORK_ID = "HomeworkId";
    public static final String EXTRA_HOMEWORK_FLAG = "HomeworkFlag";
    public static final String EXTRA_HOMEWORK_DETAIL_DATA = "HomeworkDetailData";
    public static final String EXTRA_HOMEWORK_CREATETIME = "HomeworkCreateTime";
    //家长账号
    public static final String EXTRA_PARENT_ACCOUNT = "ParentAccount";
    //家长id
    public static final String EXTRA_PARENT_ID = "ParentId";
    //学校通知详情页的id
    public static final String EXTRA_NOTICE_ID = "NoticeId";
    public static final String EXTRA_NOTICE_MESSAGE_ID = "NoticeMessageId";
    //学校通知详情页的标记
    public static final String EXTRA_NOTICE_READ_TYPE = "NoticeReadType";
    //考试id
    public static final String EXTRA_EXAM_ID = "ExamId";
    //考试类型
    public static final String EXTRA_EXAM_TYPE = "ExamType";
    //考试成绩展示类型
    public static final String EXTRA_EXAM_SHOW_TYPE = "ExamShowType";
    //成绩单详情数据
    public static final String EXTRA_EXAM_GRADE_DETAIL = "ExamGradeDetail";

    /**
     * Holds the ResponseParentHomePageBean.OtherApplicationBean passed to NewFunctionKnowActivity.
     */
    public static final String EXTRA_NEW_FUNCTION = "NewFunction";
    //系统消息更新
    public static final String ACTION_UPDATE_SYSTEM_NOTICE = "com.gykjewm.wrs.intellicampus.updatesystemnotice";
    //签到
    public static final String ACTION_UPDATE_SIGN = "com.gykjewm.wrs.intellicampus.updatesign";
    //未读消息数量更新
    public static final String ACTION_UPDATE_UNREAD_MSG_AMOUNT = "com.gykjewm.wrs.intellicampus.updateunreadmsgamount";
    //校园通知数据更新
    public static final String ACTION_UPDATE_SCHOOL_NOTICE = "com.gykjewm.wrs.intellicampus.updateschoolnotice";
    //好友邀请数据数据更新及数量提示
    public static final String ACTION_UPDATE_FRIEND_ADD_APPLY = "com.gykjewm.wrs.intellicampus.updatesfriendaddapply";
    //更新作业消息列表
    public static final String ACTION_UPDATE_HOMEWORK = "com.gykjewm.wrs.intellicampus.updatehomework";
    //请假数据更新
    public static final String ACTION_UPDATE_TIME_OFF = "com.gykjewm.wrs.intellicampus.updatetimeoff";
    /**
     * Like the other ACTION_ constants, this string is matched exactly by a broadcast receiver's
     * filter. Changing its value breaks the link between any sender and receiver that rely on the
     * old value.
     */
    public static final String ACTION_UPDATE_TIME_OFF_DETAIL = "com.gykjewm.wrs.intellicampus.updatetimeoffdetail";
    //晚归，早退，旷课消息更新
    public static final String ACTION_UPDATE_TRUANCY_MSG = "com.gykjewm.wrs.intellicampus.updatetruancymsg";
    //老师通知数据更新
    public static final String ACTION_UPDATE_TEACHER_NOTICE = "com.gykjewm.wrs.intellicampus.updateteachernotice";
    //更新作业提交状态
    public static final String ACTION_CHECK_HOMEWORK = "com.gykjewm.wrs.intellicampus.checkhomework";
    //聊天界面隐藏显示数据更新
    public static final String ACTION_UPDATE_CONVERSATION = "com.gykjewm.wrs.intellicampus.updateconversation";
    //刷新作业消息
    public static final String ACTION_UPDATE_HOMEWORK_MSG = "com.gykjewm.wrs.intellicampus.updatehomeworkmsg";




    /**
     * Opens the login screen with no version extra. The flag-free start needs a Context that can
     * start an activity directly, such as an Activity.
     */
    public static void launchLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * Same destination as the plain overload, plus the version check result under
     * EXTRA_LAUNCH_LOGIN_VERSION_UPDATE.
     */
    public static void launchLogin(Context context, VersionCheckResult bean) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null bean is stored as null, so the login screen then sees the same thing as with the
        // plain overload.
        intent.putExtra(EXTRA_LAUNCH_LOGIN_VERSION_UPDATE, bean);
        context.startActivity(intent);
    }


    public static void launchAddressBook(Context context) {
        Intent intent = new Intent(context, TeacherContactFragment.class);
        context.startActivity(intent);
    }

    /**
     * 跳转主页
     * @param context
     */
    public static void launchMain(Context context) {
        // Adds FLAG_ACTIVITY_NEW_TASK, so this overload can be called with a Context that is not
        // an Activity, such as the application context.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转主页
     * @param context
     */
    public static void launchMain(Context context, VersionCheckResult bean) {
        // Unlike the overload above, this one adds no FLAG_ACTIVITY_NEW_TASK. It should therefore
        // be called with an Activity context. The version result rides under
        // EXTRA_LAUNCH_MAIN_VERSION_UPDATE.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_LAUNCH_MAIN_VERSION_UPDATE, bean);
        context.startActivity(intent);
    }

    /**
     * 跳转主页课程表
     * @param context
     */
    public static void launchClassSchedule(Context context) {
        // Opens ClassScheduleActivity with no extras, so nothing under EXTRA_CLASS_SCHEDULE_FLAG
        // is set by this launcher.
        Intent intent = new Intent(context, ClassScheduleActivity.class);
        context.startActivity(intent);
    }



    /**
     * Opens the same GroupListActivity as launchGroupList, but without FLAG_ACTIVITY_NEW_TASK.
     * Callers here need an Activity context.
     */
    public static void launchClassList(Context context) {
        Intent intent = new Intent(context, GroupListActivity.class);
        context.startActivity(intent);
    }


    /**
     * Starts the crop screen for a result, so context must be an Activity, otherwise the cast
     * below throws ClassCastException. The crop outcome returns to that activity's
     * onActivityResult with request code REQUEST_AVATAR_CROP, which is 2.
     */
    public static void launchAvatarCrop(Context context, String albumAvatarCropAvatarPath) {
        LogUtil.i("launchAvatarCrop()");
        Intent intent = new Intent(context, AvatarCropActivity.class);
        // The path handed in is the image chosen earlier, for example from the album picker
        // started by launchAlbum.
        intent.putExtra(EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH, albumAvatarCropAvatarPath);
        ((Activity) context).startActivityForResult(intent, REQUEST_AVATAR_CROP);
    }

    /**
     * 跳转到个人信息
     * @param context
     */
    public static void launchPersonalInfo(Context context) {
        // Opens the personal info screen with a plain start. No result comes back to the caller.
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转设置页面
     */
    public static void launchSetting(Context context) {
        // Plain start of the settings screen. No extras and no result.
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转系统消息界面
     * @param context
     */
    public static void launchSystemMsg(Context context) {
        // Adds FLAG_ACTIVITY_NEW_TASK, so the system message list can be opened from any Context.
        // launchSystemMsgDetail later checks for this activity to decide whether it waits for a
        // result.
        Intent intent = new Intent(context, SystemMsgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转学校消息界面
     * @param context
     */
    public static void launchSchoolMessage(Context context) {
        // Opens the school message screen with a plain start.
        Intent intent = new Intent(context, SchoolMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转老师通知界面
     * @param context
     */
    public static void launchTeacherNotice(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this launcher run from a non-Activity Context too.
        Intent intent = new Intent(context, TeacherNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到 校园通知
     * @param context
     */
    public static void launchSchoolNotice(Context context) {
        // Started for result 17 (REQUEST_UPDATE_SCHOOL_NOTICE_LIST), so the caller must be an
        // Activity and can refresh when the list screen returns. The list screen can itself wait
        // for result 23 from launchSchoolNoticeDetail.
        Intent intent = new Intent(context, SchoolNoticeActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_SCHOOL_NOTICE_LIST);
    }

    /**
     * 跳转关注我们界面
     * @param context
     */
    public static void launchFocusUs(Context context) {
        // Plain start of FocusUsActivity.
        Intent intent = new Intent(context, FocusUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转意见反馈首页
     * @param context
     */
    public static void launchFeedback(Context context) {
        // Plain start of the feedback list screen. The entry form below is the one started for a
        // result.
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转意见反馈详情页
     * @param context
     */
    public static void launchFeedbackDetail(Context context, String feedbackId) {
        // Only the id is passed, and a null id is stored as null, so the detail screen has to load
        // the entry itself.
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_ID, feedbackId);
        context.startActivity(intent);
    }

    /**
     * 前往意见反馈录入详情
     * @param context
     */
    public static void launchIWantFeedback(Context context) {
        // Started for result 24 (REQUEST_UPDATE_FEEDBACK), which lets the calling feedback screen
        // reload after a new entry is made. The context must be an Activity.
        Intent intent = new Intent(context, IWantFeedbackActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FEEDBACK);
    }

    /**
     * 跳转 关于我们 界面
     * @param context
     */
    public static void launchAboutUs(Context context) {
        // Plain start of AboutUsActivity.
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 关于应用
     * @param context
     */
    public static void launchAboutApp(Context context) {
        // Plain start of AboutAppActivity.
        Intent intent = new Intent(context, AboutAppActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 常见问题
     */
    public static void launchUsualQuestion(Context context) {
        // Plain start of UsualQuestionActivity.
        Intent intent = new Intent(context, UsualQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 请假
     * @param context
     */
    public static void launchTimeOff(Context context) {
        // Opens the time off list. Applying for time off goes through launchTimeOffApply, which
        // reports back with code 7.
        Intent intent = new Intent(context, TimeOffActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至相册选择
     * @param context
     */
    public static void launchAlbum(Context context) {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        ((Activity) context).startActivityForResult(albumIntent, Intents.REQUEST_ALBUM);
    }

    /**
     * 跳转至相机
     * @param context
     */
    public static void launchCamera(Context context, String imagePath) {
        // imagePath is where the camera app should write the full-size photo. The caller reads
        // that file in onActivityResult for REQUEST_AVATAR_CAMERA, which is 4, rather than relying
        // on the returned data.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraImageFile = new File(imagePath);
        // A content Uri from FileProvider is used instead of a file Uri, because handing a file
        // Uri to another app on API 24 and later throws FileUriExposedException. The authority is
        // the package name plus ".fileprovider", so for a package named a.b it is
        // a.b.fileprovider. It must match a provider declared in the manifest whose paths cover
        // the file, otherwise getUriForFile throws IllegalArgumentException.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraImageFile));
        ((Activity) context).startActivityForResult(cameraIntent, Intents.REQUEST_AVATAR_CAMERA);
    }

    /**
     * 跳转至 更换头像
     * @param context
     */
    public static void launchUpdateAvatar(Context context) {
        // Started for result 3 (REQUEST_UPDATE_AVATAR), so the caller learns when the avatar
        // changed. The context must be an Activity.
        Intent intent = new Intent(context, UpdateAvatarActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_AVATAR);
    }

    /**
     * 跳转至 子账号管理界面
     * @param context
     */
    public static void launchRelativeAccount(Context context) {
        // Plain start of the related account management screen.
        Intent intent = new Intent(context, RelativeAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至 修改密码
     * @param context
     */
    public static void launchUpdatePassword(Context context) {
        // Plain start of UpdatePasswordActivity.
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至 修改绑定手机
     * @param context
     */
    public static void launchUpdatePhone(Context context, int updateBindPhoneFlag) {
        // The int flag is forwarded unchanged, and the screen is started for result 11
        // (REQUEST_UPDATE_PHONE). The caller must be an Activity.
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra(EXTRA_UPDATE_BIND_PHONE_FLAG, updateBindPhoneFlag);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_PHONE);
    }


    /**
     * 跳群聊天页面
     * @param context
     * @param groupId
     */
    public static void launchGroupChat(Context context, long groupId) {
        // The long group id goes under EXTRA_CHAT_GROUP_ID. FLAG_ACTIVITY_NEW_TASK lets the chat
        // open from a non-Activity Context.
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳至群列表界面
     * @param context
     */
    public static void launchGroupList(Context context) {
        // Same destination as launchClassList, but with FLAG_ACTIVITY_NEW_TASK, so any Context
        // works here.
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到 群信息页面
     * @param groupId
     */
    public static void launchGroupInfo(Context context, long groupId) {
        // Shares the EXTRA_CHAT_GROUP_ID key with launchGroupChat, but adds no flag, so it needs
        // an Activity context.
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    /**
     * 跳至详细信息页面
     * @param context
     * @param username
     * @param appKey
     * @param displayName
     */
    public static void launchDetailInfo(Context context, String username, String appKey, String displayName) {
        // All three strings are forwarded as given. A null argument is stored as null, and the
        // detail screen has to cope with a missing value.
        Intent intent = new Intent(context, DetailInfoActivity.class);
        intent.putExtra(EXTRA_JIM_USERNAME, username);
        intent.putExtra(EXTRA_JIM_USER_APPKEY, appKey);
        intent.putExtra(EXTRA_JIM_USER_DISPLAY_NAME, displayName);
        context.startActivity(intent);
    }


    /**
     * 跳至签到签退界面，加来源参数进行区分
     */
    public static void launchSign(Context context, int i) {
        // The source number is not put directly on the Intent. It goes into a Bundle under the
        // literal key "type" as a String, so for i = 2 the value is "2". SignActivity must read it
        // with getString("type"); getInt would return its default.
        Intent intent = new Intent(context, SignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "" + i);
        intent.putExtras(bundle);
        // putExtras above merges the bundle into the intent's extras. This flag makes the launcher
        // usable from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 班级圈
     * @param context
     */
    public static void launchClassCircle(Context context) {
        // Plain start of ClassCircleActivity.
        Intent intent = new Intent(context, ClassCircleActivity.class);
        context.startActivity(intent);
    }

    /**
     * 前往校园动态详情
     * @param context
     * @param schoolDynamicId
     */
    public static void launchSchoolDynamicDetail(Context context, String schoolDynamicId) {
        // The id is a String and is the only extra the detail screen receives.
        Intent intent = new Intent(context, SchoolDynamicDetailActivity.class);
        intent.putExtra(EXTRA_SCHOOL_DYNAMIC_DETAIL_ID, schoolDynamicId);
        context.startActivity(intent);
    }

    /**
     * 前往企业动态详情
     * @param context
     * @param schoolDynamicId
     */
    public static void launchCompanyDynamicDetail(Context context, String schoolDynamicId) {
        // Although the parameter is named schoolDynamicId, its value is stored under
        // EXTRA_COMPANY_NEWS_DETAIL_ID. CompanyDynamicDetailActivity must read that key.
        Intent intent = new Intent(context, CompanyDynamicDetailActivity.class);
        intent.putExtra(EXTRA_COMPANY_NEWS_DETAIL_ID, schoolDynamicId);
        context.startActivity(intent);
    }

    /**
     * 前往班级内部消息详情
     */
    public static void launchClassInnerMsgDetail(Context context, ClassInnerMsgBean bean) {
        // The bean is the only payload, under EXTRA_CLASS_INNER_MSG_DETAIL_DATA.
        Intent intent = new Intent(context, ClassInnerMsgDetailActivity.class);
        intent.putExtra(EXTRA_CLASS_INNER_MSG_DETAIL_DATA, bean);
        context.startActivity(intent);
    }

    /**
     * 跳转录音
     */
    public static void launchRecordAudio(Context context) {
        // Started for result 29 (REQUEST_RECORD_AUDIO_COMPLETE), so the recording's outcome
        // returns to the calling Activity. The transition call must follow startActivityForResult
        // right away to take effect: the new screen slides in with from_bottom_in, and 0 means the
        // caller gets no exit animation.
        Intent intent = new Intent(context, RecordAudioActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_RECORD_AUDIO_COMPLETE);
        ((Activity) context).overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    /**
     * 跳转相机录像 立即签到签退
     */
    public static void launchRecordVideo(Context context, SignResult.ListBean recordVideoData) {
        // The SignResult.ListBean travels under EXTRA_VIDEO_DATA. This is a plain start, so no
        // result returns to the caller.
        Intent intent = new Intent(context, RecordVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_DATA, recordVideoData);
        context.startActivity(intent);
    }

    /**
     * 跳转至添加家长账号
     */
    public static void launchAddRelativeAccount(Context context) {
        // Started for result 13 (REQUEST_ADD_RELATIVE_ACCOUNT), so the account list can refresh
        // after an account is added.
        Intent intent = new Intent(context, AddRelativeAccountActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_ADD_RELATIVE_ACCOUNT);
    }

    /**
     * 跳转至找回密码第二步
     */
    public static void launchFindBackPasswordSecondStep(Context context, FindBackPasswordAccountResult accountResult) {
        // The first step's account result is passed on, and the second step is started for result
        // 14. The first step's screen hears when recovery finishes.
        Intent intent = new Intent(context, FindBackPasswordSecondStepActivity.class);
        intent.putExtra(EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA, accountResult);
        ((Activity) context).startActivityForResult(intent, REQUEST_FIND_BACK_PASSWORD_SECOND_STEP);
    }

    /**
     * 跳转至找回密码第一步
     */
    public static void launchFindBackPasswordFirstStep(Context context) {
        // Plain start of the first recovery step. The second step is the one that reports back.
        Intent intent = new Intent(context, FindBackPasswordFirstStepActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至微信支付
     */
    public static void launchWXPayEntry(Context context) {
        // Started for result 15 (REQUEST_WX_PAY). The caller's onActivityResult receives the
        // payment outcome under that code, and the context must be an Activity.
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_WX_PAY);
    }

    /**
     * 跳转至人脸识别
     */
    public static void launchFaceDetect(Context context) {
        // Started for result 16 (REQUEST_FACE_DETECT).
        Intent intent = new Intent(context, FaceDetectActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_FACE_DETECT);
    }

    /**
     * 跳转至人脸采集
     */
    public static void launchFaceCollect(Context context) {
        // Reuses request code 16 from launchFaceDetect. A caller that starts both cannot tell
        // their results apart by request code alone.
        Intent intent = new Intent(context, FaceCollectActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_FACE_DETECT);
    }

    /**
     * 跳转至人脸比对
     */
    public static void launchFaceCompare(Context context) {
        // Also uses request code 16, the same as the face detect and face collect launchers above.
        Intent intent = new Intent(context, FaceCompareActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_FACE_DETECT);
    }

    /**
     * 跳转至视频指南
     */
    public static void launchVideoGuide(Context context) {
        // Plain start of the video guide list.
        Intent intent = new Intent(context, VideoGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至视频指南详情
     */
    public static void launchVideoGuideDetail(Context context, String videoGuideUrl) {
        // The guide's URL string is the only extra.
        Intent intent = new Intent(context, VideoGuideDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_GUIDE_URL, videoGuideUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转视频播放
     */
    public static void launchVideoActivity(Context context, String VideoUrl) {
        // The flag is fixed at 99, the value that tells VideoActivity to play the URL under
        // EXTRA_VIDEO_URL and to expect no bean under EXTRA_VIDEO_DATA.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_SKIP_VIDEO_FLAG, 99);
        intent.putExtra(EXTRA_VIDEO_URL, VideoUrl);
        context.startActivity(intent);
    }


    /**
     * 跳转至课件资料搜索
     */
    public static void launchCourseFileSearch(Context context) {
        // Plain start of the course file search screen.
        Intent intent = new Intent(context, CourseFileSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至点击新功能更新的详情
     */
    public static void launchNewFunctionKnow(Context context, ResponseParentHomePageBean.OtherApplicationBean
            otherApplicationBean) {
        // Hands the tapped home page item to NewFunctionKnowActivity under EXTRA_NEW_FUNCTION.
        Intent intent = new Intent(context, NewFunctionKnowActivity.class);
        intent.putExtra(EXTRA_NEW_FUNCTION, otherApplicationBean);
        context.startActivity(intent);
    }

    /**
     * 跳转至关注列表
     */
    public static void launchFavorPeople(Context context, int favorPeopleFlag, String messageId) {
        // The int flag goes under EXTRA_FAVOR_PEOPLE_FLAG.
        Intent intent = new Intent(context, FavorPeopleActivity.class);
        intent.putExtra(EXTRA_FAVOR_PEOPLE_FLAG, favorPeopleFlag);
        // The literal "MessageId" has the same value as EXTRA_MESSAGE_ID, so a receiver reading
        // that constant finds this id.
        intent.putExtra("MessageId", messageId);
        context.startActivity(intent);
    }

    /**
     * 跳转至人脸图片
     */
    public static void launchFacePicture(Context context) {
        // Plain start of FacePictureActivity. Uploading goes through launchUploadFacePicture.
        Intent intent = new Intent(context, FacePictureActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至体温检测
     */
    public static void launchBodyTempCheck(Context context) {
        // Plain start of BodyTempCheckActivity.
        Intent intent = new Intent(context, BodyTempCheckActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至人脸特征提取
     */
    public static void launchFaceFeature(Context context) {
        // Plain start of FaceFeatureActivity.
        Intent intent = new Intent(context, FaceFeatureActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至上传人脸图片
     */
    public static void launchUploadFacePicture(Context context) {
        // Started for result 28 (REQUEST_UPDATE_FACE_PICTURE), so the caller can reload after a
        // face image is uploaded.
        Intent intent = new Intent(context, UploadFacePictureActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FACE_PICTURE);
    }

    /**
     * 跳转至人脸上传测试界面
     */
    public static void launchTestFace(Context context) {
        // Plain start of TestFaceActivity.
        Intent intent = new Intent(context, TestFaceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至作业列表
     */
    public static void launchHomework(Context context) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        // setFlags replaces every flag on the Intent rather than adding one. On this freshly built
        // Intent the effect is the same as addFlags(FLAG_ACTIVITY_NEW_TASK).
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至提交作业
     */
    public static void launchSubmitHomework(Context context, String id) {
        // Started for result 30 (REQUEST_UPDATE_HOMEWORK_DETAIL), so the calling screen can
        // refresh after a submission.
        Intent intent = new Intent(context, SubmitHomeworkActivity.class);
        // The literal "HomeworkId" equals EXTRA_HOMEWORK_ID, so receivers can read the id through
        // the constant.
        intent.putExtra("HomeworkId", id);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_HOMEWORK_DETAIL);
    }

    /**
     * 跳转至作业详情
     */
    public static void launchHomeworkDetail(Context context, String id) {
        // Started for result 31 (REQUEST_UPDATE_HOMEWORK_MSG_LIST), and the context must be an
        // Activity.
        Intent intent = new Intent(context, HomeworkDetailActivity.class);
        // The same "HomeworkId" key as launchSubmitHomework, which matches EXTRA_HOMEWORK_ID.
        intent.putExtra("HomeworkId", id);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_HOMEWORK_MSG_LIST);
    }

    /**
     * 跳转至请假详情
     */
    public static void launchTimeOffDetail(Context context, String timeOffDetail) {
        // The detail is passed as a String under EXTRA_TIME_OFF_DETAIL. FLAG_ACTIVITY_NEW_TASK
        // lets it open from a non-Activity Context.
        Intent intent = new Intent(context, TimeOffDetailActivity.class);
        intent.putExtra(EXTRA_TIME_OFF_DETAIL, timeOffDetail);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至请假申请
     */
    public static void launchTimeOffApply(Context context) {
        // Started for result 7 (REQUEST_TIME_OFF_APPLY), so the time off list can reload after an
        // application succeeds.
        Intent intent = new Intent(context, TimeOffApplyActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_TIME_OFF_APPLY);
    }

    /**
     * 跳转至系统消息详情
     */
    public static void launchSystemMsgDetail(Context context, String id, int readType) {
        // The notice id goes under EXTRA_NOTICE_ID and the read type under EXTRA_NOTICE_READ_TYPE
        // as an int.
        Intent intent = new Intent(context, SystemMsgDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, id);
        intent.putExtra(EXTRA_NOTICE_READ_TYPE, readType);
        // A result is awaited only when the caller is the system message list, using code 21, so
        // that list can refresh the item's state. Any other caller gets a plain start and skips
        // the Activity cast.
        if (context instanceof SystemMsgActivity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_SYSTEM_MSG_LIST);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至教师通知详情
     */
    public static void launchTeacherNoticeDetail(Context context, String id) {
        // Unlike the system and school variants, this launcher always starts for result 22
        // (REQUEST_UPDATE_TEACHER_MSG_LIST), so every caller must be an Activity.
        Intent intent = new Intent(context, TeacherNoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, id);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_TEACHER_MSG_LIST);
    }


    /**
     * 跳转至学校通信详情
     */
    public static void launchSchoolNoticeDetail(Context context, String id, int readType) {
        // Same id and read-type extras as launchSystemMsgDetail, which lets both detail screens
        // share reading logic.
        Intent intent = new Intent(context, SchoolNoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, id);
        intent.putExtra(EXTRA_NOTICE_READ_TYPE, readType);
        // The detail screen reports back with code 23 only when opened from SchoolNoticeActivity.
        // From anywhere else it is a plain start, so no cast is done.
        if (context instanceof SchoolNoticeActivity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_SCHOOL_MSG_LIST);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至校园心理详情
     */
    public static void launchPsychologyDetail(Context context, CommonProblemResult.ListBean data) {
        // The CommonProblemResult.ListBean is the only payload.
        Intent intent = new Intent(context, PsychologyDetailActivity.class);
        intent.putExtra(EXTRA_PSYCHOLOGY_DETAIL_DATA, data);
        context.startActivity(intent);
    }

    /**
     * 跳转至关联账号
     */
    public static void launchRelativeInfo(Context context, RelativeAccountResult.ListBean data) {
        // The RelativeAccountResult.ListBean is sent under EXTRA_RELATIVE_DATA.
        Intent intent = new Intent(context, RelativeInfoActivity.class);
        intent.putExtra(EXTRA_RELATIVE_DATA, data);
        context.startActivity(intent);
    }

    /**
     * 跳转至游客登录
     */
    public static void launchVisitor(Context context) {
        // Plain start of VisitorActivity.
        Intent intent = new Intent(context, VisitorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至课件资料
     */
    public static void launchCourseFile(Context context) {
        // Plain start of the course file list.
        Intent intent = new Intent(context, CourseFileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至上传课件资料
     */
    public static void launchUploadCourseFile(Context context) {
        // A plain start, so the uploader does not report back to the course file screen through a
        // request code.
        Intent intent = new Intent(context, UploadCourseFileActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至消息中心
     */
    public static void launchMessageCenter(Context context) {
        // Plain start of MessageCenterActivity.
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转二维码扫描结果界面
     */
    public static void launchUniformQRCodeScanResult(Context context, String requestUrl) {
        // The scanned request URL goes under EXTRA_UNIFORM_REQUEST_URL.
        Intent intent = new Intent(context, UniformQRCodeScanResultActivity.class);
        intent.putExtra(EXTRA_UNIFORM_REQUEST_URL, requestUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转 切换学生账号
     */
    public static void launchSwitchStudentAccount(Context context) {
        // Plain start of SwitchStudentAccountActivity.
        Intent intent = new Intent(context, SwitchStudentAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 二维码扫描
     */
    public static void launchQRCodeScan(Context context) {
        // A plain start, so the scanner does not return a result here. Scan outcomes are shown via
        // launchUniformQRCodeScanResult.
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 绑定学生账号
     */
    public static void launchBindStudent(Context context, String parentId) {
        Intent intent = new Intent(context, BindStudentActivity.class);
        // The literal "ParentId" equals EXTRA_PARENT_ID, so BindStudentActivity can read it
        // through that constant.
        intent.putExtra("ParentId", parentId);
        context.startActivity(intent);
    }

    /**
     * 跳转 我的二维码
     */
    public static void launchMyQRCode(Context context) {
        // Plain start of MyQRCodeActivity.
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 新的朋友
     */
    public static void launchNewFriend(Context context) {
        // Plain start of NewFriendActivity.
        Intent intent = new Intent(context, NewFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 聊天信息界面
     */
    public static void launchChatSetting(Context context) {
        // Plain start of ChatSettingActivity, with no extras.
        Intent intent = new Intent(context, ChatSettingActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转 安装应用设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void launchInstallPermissionSettingActivity(Activity context) {
        //注意这个是8.0新API
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        // The parameter is already an Activity, so no cast is needed.
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26, so callers must check
        // Build.VERSION.SDK_INT before calling. The "package:" Uri opens the settings page for
        // this app alone, and the return arrives under code 26 for rechecking.
        context.startActivityForResult(intent, REQUEST_GET_INSTALL_APK_PERMISSION);
    }

    /**
     * 跳转 注册家长账号
     */
    public static void launchRegisterRelativeAccount(Context context) {
        // Started for result 27 (REQUEST_REGISTER_PARENT_ACCOUNT), so the caller knows when
        // registration finishes.
        Intent intent = new Intent(context, RegisterRelativeAccountActivity.class);
        ((Activity) context).startActivityForResult(intent, Intents.REQUEST_REGISTER_PARENT_ACCOUNT);
    }

    /**
     * 跳转 消费记录
     */
    public static void launchConsumptionRecord(Context context) {
        // Plain start of the consumption record list.
        Intent intent = new Intent(context, ConsumptionRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 消费记录搜索
     */
    public static void launchConsumptionRecordSearch(Context context) {
        // Plain start of the record search screen.
        Intent intent = new Intent(context, ConsumptionRecordSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 设置消费商品类别
     */
    public static void launchSetConsumptionGoodsCategory(Context context) {
        // Plain start of SetConsumptionGoodsCategoryActivity.
        Intent intent = new Intent(context, SetConsumptionGoodsCategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 充值统计
     */
    public static void launchRechargeList(Context context) {
        // Despite the method name, this opens RechargeRecordActivity.
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 消费记录统计
     */
    public static void launchMyConsumption(Context context) {
        // Plain start of MyConsumptionActivity.
        Intent intent = new Intent(context, MyConsumptionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 消费详情
     */
    public static void launchConsumptionDetail(Context context, ConsumptionRecordResult.ListBean bean) {
        Intent intent = new Intent(context, ConsumptionDetailActivity.class);
        // The tapped record's bean travels under EXTRA_CONSUMPTION_DETAIL.
        intent.putExtra(EXTRA_CONSUMPTION_DETAIL, bean);
        context.startActivity(intent);
    }

    /**
     * 跳转 消费统计
     */
    public static void launchConsumptionAnalyze(Context context) {
        // Plain start of ConsumptionAnalyzeActivity.
        Intent intent = new Intent(context, ConsumptionAnalyzeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 设置消费上限
     */
    public static void launchSetConsumptionUpperLimit(Context context) {
        // Plain start of SetConsumptionUpperLimitActivity.
        Intent intent = new Intent(context, SetConsumptionUpperLimitActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 考试榜单
     */
    public static void launchExamList(Context context) {
        // Plain start of the exam list.
        Intent intent = new Intent(context, ExamListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 成绩单列表
     */
    public static void launchExamGradeList(Context context,String pkId,int examType,int examShowType) {
        Intent intent = new Intent(context, ExamGradeListActivity.class);
        // The exam type and show type are ints, and pkId is a String under EXTRA_EXAM_ID. The
        // grade detail launchers reuse the same three keys.
        intent.putExtra(EXTRA_EXAM_TYPE, examType);
        intent.putExtra(EXTRA_EXAM_SHOW_TYPE, examShowType);
        intent.putExtra(EXTRA_EXAM_ID, pkId);
        context.startActivity(intent);
    }

    /**
     * 跳转 成绩单详情
     */
    public static void launchExamGradeDetail(Context context, String title, int examType, int examShowType) {
        Intent intent = new Intent(context, ExamGradeDetailActivity.class);
        // The title argument fills EXTRA_EXAM_ID. This overload sets no EXTRA_EXAM_GRADE_DETAIL,
        // so the detail screen finds nothing there and must handle that.
        intent.putExtra(EXTRA_EXAM_ID, title);
        intent.putExtra(EXTRA_EXAM_SHOW_TYPE, examShowType);
        intent.putExtra(EXTRA_EXAM_TYPE, examType);
        context.startActivity(intent);
    }

    /**
     * 跳转 成绩单详情
     */
    public static void launchExamGradeDetail(Context context, String pkId, ExamGradeResult itemData, int examType, int examShowType) {
        Intent intent = new Intent(context, ExamGradeDetailActivity.class);
        intent.putExtra(EXTRA_EXAM_ID, pkId);
        intent.putExtra(EXTRA_EXAM_TYPE, examType);
        intent.putExtra(EXTRA_EXAM_SHOW_TYPE, examShowType);
        // This overload adds the ExamGradeResult under EXTRA_EXAM_GRADE_DETAIL, along with the
        // same id and type extras.
        intent.putExtra(EXTRA_EXAM_GRADE_DETAIL, itemData);
        context.startActivity(intent);
    }

    /**
     * 跳转校园动态
     */
    public static void launchSchoolDynamic(Context context) {
        // Plain start of SchoolDynamicActivity.
        Intent intent = new Intent(context, SchoolDynamicActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转企业动态
     */
    public static void launchCompanyDynamic(Context context) {
        // Plain start of CompanyDynamicActivity.
        Intent intent = new Intent(context, CompanyDynamicActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转视频播放
     */
    public static void launchVideoActivity(Context context, int position, Object object) {
        Intent intent = new Intent(context, VideoActivity.class);
        // position is stored as the flag and also picks the cast below. With position 1 the object
        // must be a GuideResourceResult, and with 2 a CourseFileResult.ListBean. Any other
        // position, such as 3, stores only the flag.
        intent.putExtra(EXTRA_SKIP_VIDEO_FLAG, position);
        switch (position) {
            case 1:
                // A non-null object of another type throws ClassCastException here, before
                // anything starts. A null passes the cast and is stored as null.
                intent.putExtra(EXTRA_VIDEO_DATA, (GuideResourceResult) object);
                break;
            case 2:
                intent.putExtra(EXTRA_VIDEO_DATA, (CourseFileResult.ListBean) object);
                break;
            default:
                break;
        }
        context.startActivity(intent);
    }

    /**
     * 跳转缴费记录
     */
    public static void launchStudentDirect(Context context) {
        // Plain start of the payment record list.
        Intent intent = new Intent(context, StudentDirectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转缴费记录详情
     */
    public static void launchStudentDirectDetail(Context context, StudentDirectResult studentDirectResult) {
        Intent intent = new Intent(context, StudentDirectDetailActivity.class);
        // The StudentDirectResult travels under EXTRA_STUDENT_DIRECT_DETAIL_DATA.
        intent.putExtra(EXTRA_STUDENT_DIRECT_DETAIL_DATA, studentDirectResult);
        context.startActivity(intent);
    }

    /**
     * 跳转竞赛列表
     */
    public static void launchCompetition(Context context) {
        // Plain start of the competition list.
        Intent intent = new Intent(context, CompetitionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转竞赛详情
     */
    public static void launchCompetitionDetail(Context context, CompetitionResult.ListBean competitionDetailData) {
        Intent intent = new Intent(context, CompetitionDetailActivity.class);
        // The CompetitionResult.ListBean is the only payload passed to the detail screen.
        intent.putExtra(EXTRA_COMPETITION_DETAIL_DATA, competitionDetailData);
        context.startActivity(intent);
    }

}
