/*
 * Activity-scoped model on BaseModel that gets a repository manager through its constructor and a
 * Gson and Application through field injection.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.EditAddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@ActivityScope
public class EditAddressModel extends BaseModel implements EditAddressContract.Model {
  Gson mGson;
  Application mApplication;

  public EditAddressModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * The parent cleanup runs first, after which both injected fields are nulled so the model no
   * longer references them.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
