/*
 * An abstract class whose single abstract method exposes a FactoryDetailModel as the
 * FactoryDetailContract.Model interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus.mvp.model.common.FactoryDetailModel;

public abstract class FactoryDetailModule {

    abstract FactoryDetailContract.Model bindFactoryDetailModel(FactoryDetailModel model);
}
