/*
 * Declares an abstract method that takes a DmeoFModel and yields it as DmeoFContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.DmeoFContract;
import com.norvatro.smartcampus.mvp.model.DmeoFModel;

public abstract class DmeoFModule {

    abstract DmeoFContract.Model bindDmeoFModel(DmeoFModel model);

}
