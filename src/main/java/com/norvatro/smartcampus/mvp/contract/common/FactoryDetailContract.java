/*
 * Groups an empty view interface and an empty model interface under one MVP contract.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface FactoryDetailContract {

  interface View extends IView {
  }

  interface Model extends IModel {
  }
}
