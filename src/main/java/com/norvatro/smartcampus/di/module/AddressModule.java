/*
 * Declares an abstract method that takes an AddressModel and yields it as AddressContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.AddressContract;
import com.norvatro.smartcampus.mvp.model.AddressModel;

public abstract class AddressModule {


    abstract AddressContract.Model bindAddressModel(AddressModel model);

}
