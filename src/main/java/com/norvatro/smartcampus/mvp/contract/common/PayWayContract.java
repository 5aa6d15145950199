/*
 * Declares empty view and model interfaces that type one screen's MVP parts together.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface PayWayContract {

  interface View extends IView {
  }

  interface Model extends IModel {
  }
}
