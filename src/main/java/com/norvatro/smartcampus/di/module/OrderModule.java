/*
 * Declares an abstract method that takes an OrderModel and yields it as OrderContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.OrderContract;
import com.norvatro.smartcampus.mvp.model.OrderModel;

public abstract class OrderModule {

    abstract OrderContract.Model bindOrderModel(OrderModel model);

}
