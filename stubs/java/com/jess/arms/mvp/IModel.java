// Stand-in for MVPArms (not served by the registry): the model side of an MVP contract.
package com.jess.arms.mvp;

public interface IModel {
    /**
     * Called by the presenter when it is destroyed.
     */
    void onDestroy();
}
