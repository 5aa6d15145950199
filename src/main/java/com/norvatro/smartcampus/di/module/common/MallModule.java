/*
 * An abstract class whose single abstract method exposes a MallModel as the MallContract.Model
 * interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.MallContract;
import com.norvatro.smartcampus.mvp.model.common.MallModel;

public abstract class MallModule {

    abstract MallContract.Model bindMallModel(MallModel model);
}
