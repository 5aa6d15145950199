/*
 * An abstract class whose single abstract method exposes a PayWayModel as the PayWayContract.Model
 * interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus.mvp.model.common.PayWayModel;

public abstract class PayWayModule {
    abstract PayWayContract.Model bindPayWayModel(PayWayModel model);
}
