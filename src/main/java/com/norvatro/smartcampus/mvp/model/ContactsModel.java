/*
 * Fragment-scoped model on BaseModel that receives a repository manager in its constructor and a
 * Gson and Application by field injection.
 */
package com.norvatro.smartcampus.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.ContactsContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

@FragmentScope
public class ContactsModel extends BaseModel implements ContactsContract.Model {
  Gson mGson;
  Application mApplication;

  public ContactsModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Parent cleanup goes first; both injected fields are then cleared so the model keeps no
   * reference to them.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }
}
