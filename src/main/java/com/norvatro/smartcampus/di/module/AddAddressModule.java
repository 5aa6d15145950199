/*
 * Declares an abstract method that takes an AddAddressModel and yields it as
 * AddAddressContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.AddAddressContract;
import com.norvatro.smartcampus.mvp.model.AddAddressModel;

public abstract class AddAddressModule {

    abstract AddAddressContract.Model bindAddAddressModel(AddAddressModel model);

}
