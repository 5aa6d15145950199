package com.norvatro.smartcampus.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import g.a.a;

/**
 * 碎片传递和状态监听
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        a.a("%s - onFragmentActivityCreated", f.toString());
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, Fragment f, Context context) {
        a.a("%s - onFragmentAttached", f.toString());
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        a.a("%s - onFragmentCreated", f.toString());
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentDestroyed", f.toString());
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentDetached", f.toString());
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentPaused", f.toString());
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentResumed", f.toString());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        a.a("%s - onFragmentSaveInstanceState", f.toString());
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentStarted", f.toString());
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentStopped", f.toString());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        a.a("%s - onFragmentViewCreated", f.toString());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        a.a("%s - onFragmentViewDestroyed", f.toString());
    }

}
