/*
 * Declares empty view and model interfaces for one screen's MVP wiring, adding no methods.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ConfirmAnOrderContract {

  interface View extends IView {
  }

  interface Model extends IModel {
  }
}
