/*
 * An abstract class whose single abstract method exposes a GoodsDetailModel as the
 * GoodsDetailContract.Model interface.
 */
package com.norvatro.smartcampus.di.module.common;

import com.norvatro.smartcampus.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus.mvp.model.common.GoodsDetailModel;

public abstract class GoodsDetailModule {
    abstract GoodsDetailContract.Model bindGoodsDetailModel(GoodsDetailModel model);
}
