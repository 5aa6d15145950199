/*
 * Builds the object graph for the uniform-size edit screen. A Builder collects a non-null
 * AppComponent and view, the constructor wires the providers once in initialize, and
 * inject(activity) hands the activity its presenter. App-wide services (repository manager, Gson,
 * Application, error handler, image loader, app manager) come from the AppComponent through small
 * wrapper providers that ask it again on every get(). The model and presenter providers are
 * wrapped in DoubleCheck, so each component instance creates at most one model and one presenter
 * and reuses them on every later inject call.
 */
package com.norvatro.smartcampus.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.norvatro.smartcampus.mvp.model.EditSchoolUniformSizeModel;
import com.norvatro.smartcampus.mvp.model.EditSchoolUniformSizeModel_Factory;
import com.norvatro.smartcampus.mvp.presenter.EditSchoolUniformSizePresenter;
import com.norvatro.smartcampus.mvp.presenter.EditSchoolUniformSizePresenter_Factory;
import com.norvatro.smartcampus.mvp.ui.activity.EditSchoolUniformSizeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEditSchoolUniformSizeComponent implements EditSchoolUniformSizeComponent {
  /**
   * Memoized through DoubleCheck, so every presenter built by this component shares the model
   * created on the first get().
   */
  private Provider<EditSchoolUniformSizeModel> editSchoolUniformSizeModelProvider;

  /**
   * Always yields the exact view object given to the Builder, which is the view the presenter
   * factory receives.
   */
  private Provider<EditSchoolUniformSizeContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized, so a second inject on this component reuses the first presenter instead of building
   * a new one.
   */
  private Provider<EditSchoolUniformSizePresenter> editSchoolUniformSizePresenterProvider;

  /**
   * Reached only through Builder.build(), so both arguments have already been through the
   * builder's Preconditions checks.
   */
  private DaggerEditSchoolUniformSizeComponent(
      AppComponent appComponentParam, EditSchoolUniformSizeContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  /**
   * Returns a fresh Builder on each call; appComponent and view must both be set before build(),
   * in any order.
   */
  public static EditSchoolUniformSizeComponent.Builder builder() {
    return new DaggerEditSchoolUniformSizeComponent.Builder();
  }

  /**
   * The unchecked warning comes from the raw (Provider) cast on the model provider below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent appComponentParam, final EditSchoolUniformSizeContract.View viewParam) {
    // Each provider is assigned before the factory that takes it, because the factory receives the
    // field's current value. Moving the model assignment above these three would hand it null
    // providers.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.editSchoolUniformSizeModelProvider =
        dagger.internal.DoubleCheck.provider(
            EditSchoolUniformSizeModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the view as a constant provider so it can be passed alongside the other providers.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Assigned last because it takes the model, the view and four AppComponent providers assigned
    // above. initialize itself calls get() on none of them.
    this.editSchoolUniformSizePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            EditSchoolUniformSizePresenter_Factory.create(
                (Provider) editSchoolUniformSizeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Delegates to the private injector and discards the instance it returns.
   */
  @Override
  public void inject(EditSchoolUniformSizeActivity activity) {
    injectEditSchoolUniformSizeActivity(activity);
  }

  /**
   * Sets the activity's mPresenter field through BaseActivity's members injector. The first get()
   * builds the presenter, and later calls on this component return that same one.
   */
  private EditSchoolUniformSizeActivity injectEditSchoolUniformSizeActivity(
      EditSchoolUniformSizeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, editSchoolUniformSizePresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs until build(). Calling a setter again overwrites the earlier
   * value, and each setter returns this for chaining.
   */
  private static final class Builder implements EditSchoolUniformSizeComponent.Builder {
    private AppComponent appComponent;

    private EditSchoolUniformSizeContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, so it is caught where it is passed
      // rather than at build().
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(EditSchoolUniformSizeContract.View view) {
      Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    @Override
    public EditSchoolUniformSizeComponent build() {
      // The view is checked before appComponent, so when both are missing the
      // IllegalStateException names the view type.
      Preconditions.checkBuilderRequirement(view, EditSchoolUniformSizeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditSchoolUniformSizeComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.appManager() on every get(). Nothing is cached here, and the result goes
   * through Preconditions.checkNotNull before it is returned.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager manager = appComponent.appManager();
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Follows the app manager wrapper's pattern: it calls application() on every get(), and a null
   * result throws a NullPointerException instead of being returned.
   */
  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.application();
      Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Fetches imageLoader() from the AppComponent on each get() and fails with a
   * NullPointerException on null.
   */
  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader loader = appComponent.imageLoader();
      Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable component method");
      return loader;
    }
  }

  /**
   * Fetches gson() anew on each get(); any caching is left to the AppComponent.
   */
  private static class com_jess_arms_di_component_AppComponent_gson
      implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Fetches repositoryManager() on each get(). The model factory receives this wrapper, not a
   * resolved manager.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager manager = appComponent.repositoryManager();
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Fetches rxErrorHandler() on each get(), with the same null check as the other wrappers.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.rxErrorHandler();
      Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }
}
