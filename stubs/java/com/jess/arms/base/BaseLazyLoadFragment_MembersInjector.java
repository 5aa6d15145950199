// Stand-in for MVPArms (not served by the registry): the Dagger member injector of BaseLazyLoadFragment.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseLazyLoadFragment_MembersInjector {
    private BaseLazyLoadFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMUnused(BaseLazyLoadFragment<P> instance, Unused mUnused) {
        instance.mUnused = mUnused;
    }
}
