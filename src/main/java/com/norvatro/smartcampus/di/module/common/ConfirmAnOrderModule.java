/*
 * An abstract class whose single abstract method exposes a ConfirmAnOrderModel as the
 * ConfirmAnOrderContract.Model interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.ConfirmAnOrderContract;
import com.norvatro.smartcampus.mvp.model.common.ConfirmAnOrderModel;

public abstract class ConfirmAnOrderModule {
    abstract ConfirmAnOrderContract.Model bindConfirmAnOrderModel(ConfirmAnOrderModel model);
}
