// Stand-in for MVPArms (not served by the registry): follows the shown activity to start activities
// and show snackbars from anywhere, and registers the app's fragment callbacks on every activity.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager sAppManager;
    private final Application mApplication;
    private final FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycle;
    private Activity mCurrentActivity;

    public AppManager(Application application, FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle) {
        this.mApplication = application;
        this.mFragmentLifecycle = fragmentLifecycle;
        application.registerActivityLifecycleCallbacks(this);
        sAppManager = this;
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /**
     * From the shown activity, or as a new task from the Application when none is shown.
     */
    public void startActivity(Intent intent) {
        if (mCurrentActivity == null) {
            mApplication.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            mCurrentActivity.startActivity(intent);
        }
    }

    /**
     * Shown on the shown activity; dropped when none is shown.
     */
    public void showSnackbar(String message) {
        if (mCurrentActivity != null) {
            Snackbar.make(mCurrentActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity && mFragmentLifecycle != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
