/*
 * Declares an abstract method that takes an EditAddressModel and yields it as
 * EditAddressContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.EditAddressContract;
import com.norvatro.smartcampus.mvp.model.EditAddressModel;

public abstract class EditAddressModule {

    abstract EditAddressContract.Model bindEditAddressModel(EditAddressModel model);

}
