/*
 * Application lifecycle hooks for the framework's AppLifecycles delegate; all three callbacks,
 * attachBaseContext, onCreate and onTerminate, are empty, so registering this class adds no
 * behaviour.
 */
package com.norvatro.smartcampus.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * Application生命周期
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
