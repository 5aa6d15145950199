/*
 * Declares an abstract method that takes an EditSchoolUniformSizeModel and yields it as
 * EditSchoolUniformSizeContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.norvatro.smartcampus.mvp.model.EditSchoolUniformSizeModel;

public abstract class EditSchoolUniformSizeModule {

    abstract EditSchoolUniformSizeContract.Model bindEditSchoolUniformSizeModel(EditSchoolUniformSizeModel model);

}
