/*
 * Fragment-scoped model built on BaseModel with a repository manager, holding a Gson and
 * Application that are injected into fields after construction.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.ChatContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@FragmentScope
public class ChatModel extends BaseModel implements ChatContract.Model {
  Gson mGson;
  Application mApplication;

  public ChatModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Calls the parent cleanup first, then nulls both injected references.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
