/*
 * Declares an empty view interface and a model interface whose single call returns mall list data
 * wrapped in an RxJava Observable.
 */
package com.norvatro.smartcampus.mvp.contract.common;

import com.norvatro.smartcampus.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MallContract {

  interface View extends IView {
  }

  interface Model extends IModel {
    Observable<BaseResponse> getMallList();
  }
}
