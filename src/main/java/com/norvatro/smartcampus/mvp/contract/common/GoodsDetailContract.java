/*
 * Declares marker view and model interfaces, both empty, for one screen's MVP contract.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface GoodsDetailContract {

  interface View extends IView {
  }

  interface Model extends IModel {
  }
}
