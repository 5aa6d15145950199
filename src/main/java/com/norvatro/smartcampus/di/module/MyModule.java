package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.MyContract;
import com.norvatro.smartcampus.mvp.model.MyModel;

/**
 * Declares an abstract method that takes a MyModel and yields it as MyContract.Model.
 */
public abstract class MyModule {

    abstract MyContract.Model bindMyModel(MyModel model);

}
