/*
 * Declares empty view and model interfaces that join one screen's MVP parts together.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface BusinessLicenseInfoContract {

  interface View extends IView{}

  interface Model extends IModel{}
}
