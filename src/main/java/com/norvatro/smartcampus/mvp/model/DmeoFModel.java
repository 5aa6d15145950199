/*
 * Fragment-scoped model built on BaseModel with a repository manager, whose Gson and Application
 * fields are filled by field injection after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.DmeoFContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@FragmentScope
public class DmeoFModel extends BaseModel implements DmeoFContract.Model {
  Gson mGson;
  Application mApplication;

  public DmeoFModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Runs the parent cleanup, then drops both injected references by setting them to null.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
