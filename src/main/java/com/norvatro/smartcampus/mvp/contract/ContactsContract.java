/*
 * Holds an empty View and Model, each inheriting only what IView and IModel declare.
 */
package com.norvatro.smartcampus.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ContactsContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }

}
