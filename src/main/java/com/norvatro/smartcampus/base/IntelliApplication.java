package com.norvatro.smartcampus.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.app.ActivityLifecycleCallbacksImpl;
import com.norvatro.smartcampus.app.AppLifecyclesImpl;
import com.norvatro.smartcampus.app.FragmentLifecycleCallbacksImpl;
import com.norvatro.smartcampus.app.GlobalHttpHandlerImpl;
import com.norvatro.smartcampus.app.ResponseErrorListenerImpl;
import com.norvatro.smartcampus.bean.common.UnreadMsgViewBean;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.GlideLoader;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/**
 * 应用：页面栈、未读消息数、退出登录和登录失效提示
 */
public class IntelliApplication extends Application implements App {

    private static IntelliApplication instance;

    /** 未读消息数，由各详情页更新 */
    public static int teacherNoticeUnreadAmount;
    public static int homeworkUnreadAmount;
    public static int schoolNoticeUnreadAmount;
    public static int chatMsgUnreadAmount;
    public static int systemMsgUnreadAmount;

    /** 登录失效提示框，同一页面只弹一个 */
    private static Dialog logoutDialog;

    private final List<Activity> activities = new ArrayList<>();
    private final UnreadMsgViewBean unreadMsgViewBean = new UnreadMsgViewBean();
    private final AppLifecyclesImpl appLifecycles = new AppLifecyclesImpl();
    private AppComponent appComponent;

    public static IntelliApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appLifecycles.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });

        JMessageClient.init(this);
        ImagePicker.getInstance().setImageLoader(new GlideLoader());
        // pull-down and load-more of the lists that set no header or footer of their own
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // App key and channel come from the manifest's UMENG_APPKEY / UMENG_CHANNEL meta-data.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        appComponent = AppComponent.builder()
                .application(this)
                .globalHttpHandler(new GlobalHttpHandlerImpl(this))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .activityLifecycle(new ActivityLifecycleCallbacksImpl())
                .fragmentLifecycle(new FragmentLifecycleCallbacksImpl())
                .build();
        appLifecycles.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appLifecycles.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The page on top of the stack, or null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Clears the session, leaves the chat account, closes every page and opens the login page.
     */
    public void logout(Activity activity) {
        PreferenceUtil.clearUserInfo();
        PreferenceUtil.logout(true);
        JMessageClient.logout();
        MobclickAgent.onProfileSignOff();
        Intents.launchLogin(activity);
        finishAllActivities();
    }

    /**
     * The token-expired tip of the given page: built once per page and kept, so callers can check
     * isShowing() to show it only once. Its button logs out.
     */
    public static Dialog getLogoutDialog(final Activity activity, String message) {
        if (logoutDialog == null || logoutDialog.getOwnerActivity() != activity) {
            logoutDialog = DialogUtil.buildLogoutDialog(activity, message,
                    activity.getResources().getString(R.string.resume_login),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getInstance().logout(activity);
                        }
                    });
            logoutDialog.setOwnerActivity(activity);
        }
        return logoutDialog;
    }

    public UnreadMsgViewBean getUnreadMsgViewBean() {
        return unreadMsgViewBean;
    }

    /**
     * Shows the amount on the badge, or hides the badge when there is nothing unread. A badge not
     * registered yet (null) is left alone.
     */
    public static void updateUnreadMsgView(TextView unreadView, int amount) {
        if (unreadView == null) {
            return;
        }
        if (amount > 0) {
            unreadView.setText(String.valueOf(amount));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes the badge of the given kind (1 school notice, 2 teacher notice, 3 chat,
     * 7 homework, 8 system message) from its counter and tells the receivers that the unread
     * amounts changed.
     */
    public void sendUpdateUnreadBroadcast(int type) {
        switch (type) {
            case 1:
                updateUnreadMsgView(unreadMsgViewBean.getSchoolNoticeUnreadView(), schoolNoticeUnreadAmount);
                break;
            case 2:
                updateUnreadMsgView(unreadMsgViewBean.getTeacherNoticeUnreadView(), teacherNoticeUnreadAmount);
                break;
            case 3:
                updateUnreadMsgView(unreadMsgViewBean.getChatUnreadView(), chatMsgUnreadAmount);
                break;
            case 7:
                updateUnreadMsgView(unreadMsgViewBean.getHomeworkUnreadAmountView(), homeworkUnreadAmount);
                break;
            case 8:
                updateUnreadMsgView(unreadMsgViewBean.getSystemMsgUnreadView(), systemMsgUnreadAmount);
                break;
            default:
                break;
        }
        Intent intent = new Intent(Intents.ACTION_UPDATE_UNREAD_MSG_AMOUNT);
        intent.putExtra(Intents.EXTRA_UPDATE_UNREAD_FLAG, type);
        sendBroadcast(intent);
    }

    /**
     * The sum of the unread messages of the given chat conversations.
     */
    public int getConversationUnreadMsgAmount(List<Conversation> conversations) {
        int amount = 0;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                amount += conversation.getUnReadMsgCnt();
            }
        }
        return amount;
    }

    /**
     * Face capture needs Android 5.0 or later.
     */
    public boolean checkAndroidVersionIsCorrect() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
