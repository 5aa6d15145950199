/*
 * Activity-scoped model built on the framework's BaseModel with a repository manager; its Gson and
 * Application fields are set after construction by field injection.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.AddAddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@ActivityScope
public class AddAddressModel extends BaseModel implements AddAddressContract.Model {
  Gson mGson;
  Application mApplication;

  public AddAddressModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * The parent cleanup runs first, then both injected references are cleared so the model holds
   * neither afterwards.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
