// Stand-in for MVPArms (not served by the registry): a BaseFragment that loads its data the first
// time it is resumed, i.e. the first time its page is shown (see AdapterViewPager).
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Injected by the component; carries nothing.
     */
    Unused mUnused;
    private boolean mLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * Runs once, on the first onResume.
     */
    protected abstract void lazyLoadData();
}
