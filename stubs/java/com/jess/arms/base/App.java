// Stand-in for MVPArms (not served by the registry): the Application that holds the app's AppComponent.
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the Application; ArmsUtils.obtainAppComponentFromContext reads the component
 * through it.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
