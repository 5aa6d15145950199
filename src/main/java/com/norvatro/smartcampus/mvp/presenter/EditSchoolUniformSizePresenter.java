package com.norvatro.smartcampus.mvp.presenter;

import android.app.Application;

import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 修改校服尺码; the contract has no request yet. The component also hands in the
 * shared error handler, application, image loader and app manager, which it does not use.
 */
@ActivityScope
public class EditSchoolUniformSizePresenter extends BasePresenter<EditSchoolUniformSizeContract.Model,
        EditSchoolUniformSizeContract.View> {

    @Inject
    public EditSchoolUniformSizePresenter(EditSchoolUniformSizeContract.Model model,
            EditSchoolUniformSizeContract.View rootView, RxErrorHandler errorHandler,
            Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
    }
}
