/*
 * Sets up the shared toolbar for activities when they start and logs every activity lifecycle
 * event through Timber. A boolean extra on each activity's Intent marks the setup as done, so
 * repeated onStart calls don't install the action bar or the back listener again; destruction
 * clears that mark. The layout ids t_toolbar and rl_toolbar_back are looked up on the activity,
 * and either may be absent.
 */
package com.norvatro.smartcampus.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvatro.smartcampus.R;

import timber.log.Timber;

import java.util.Objects;

/**
 * 活动传递和状态监听
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Timber.i("%s - onActivityCreated", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i("%s - onActivityDestroyed", activity);
        // Clears the mark set in onActivityStarted, so this Intent no longer makes the setup look
        // already done.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i("%s - onActivityResumed", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.i("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        Timber.i("%s - onActivityStarted", activity);
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {// 防止重复初始化Toolbar
            // The mark is set before any view lookup, so an activity whose toolbar views are
            // missing at its first start is not checked again on later starts.
            activity.getIntent().putExtra("isInitToolbar", true);
            if (activity.findViewById(R.id.t_toolbar) != null) {
                if (activity instanceof AppCompatActivity) {
                    ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.t_toolbar));
                    Objects.requireNonNull(((AppCompatActivity) activity).getSupportActionBar()).setDisplayShowTitleEnabled(false);
                } else if (Build.VERSION.SDK_INT >= 21) {// android系统原生的Toolbar(API21之后才有的)
                    activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.t_toolbar));
                    Objects.requireNonNull(activity.getActionBar()).setDisplayShowTitleEnabled(false);
                }
            }

            if (activity.findViewById(R.id.rl_toolbar_back) != null) {
                activity.findViewById(R.id.rl_toolbar_back).setOnClickListener(v -> activity.onBackPressed());
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i("%s - onActivityStopped", activity);
    }
}
