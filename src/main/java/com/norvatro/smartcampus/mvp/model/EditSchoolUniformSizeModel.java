/*
 * Activity-scoped model on the framework's BaseModel, taking a repository manager through its
 * constructor and holding Gson and Application fields meant to be set by field injection.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@ActivityScope
public class EditSchoolUniformSizeModel extends BaseModel implements EditSchoolUniformSizeContract.Model {
  Gson mGson;
  Application mApplication;

  public EditSchoolUniformSizeModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Calls the parent cleanup before clearing both fields, so the destroyed model keeps no
   * reference to the Gson or the Application.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
