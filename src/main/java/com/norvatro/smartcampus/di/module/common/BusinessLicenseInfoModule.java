/*
 * An abstract class whose single abstract method takes a BusinessLicenseInfoModel and returns it
 * as the BusinessLicenseInfoContract.Model interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.BusinessLicenseInfoContract;
import com.norvatro.smartcampus.mvp.model.common.BusinessLicenseInfoModel;

public abstract class BusinessLicenseInfoModule {

    abstract BusinessLicenseInfoContract.Model bindBusinessLicenseInfoModel(BusinessLicenseInfoModel model);
}
