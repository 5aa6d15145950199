/*
 * Activity-scoped model on BaseModel that receives a repository manager through its constructor
 * and a Gson and Application through field injection.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.AddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@ActivityScope
public class AddressModel extends BaseModel implements AddressContract.Model {
  Gson mGson;
  Application mApplication;

  public AddressModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * The parent cleanup runs before both injected fields are set to null, dropping the model's hold
   * on them.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
