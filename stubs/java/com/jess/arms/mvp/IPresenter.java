// Stand-in for MVPArms (not served by the registry): what BaseActivity/BaseFragment need of a presenter.
package com.jess.arms.mvp;

public interface IPresenter {
    /**
     * Called when the screen holding the presenter is destroyed.
     */
    void onDestroy();
}
