/*
 * Declares an abstract method that takes a HomeModel and yields it as HomeContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.HomeContract;
import com.norvatro.smartcampus.mvp.model.HomeModel;

public abstract class HomeModule {

    abstract HomeContract.Model bindHomeModel(HomeModel model);

}
