/*
 * Wires the home screen's presenter into HomeActivity. The Builder requires a non-null
 * AppComponent and view. Construction runs initialize once, which links AppComponent-backed
 * providers into a memoized HomeModel provider and a memoized HomePresenter provider. Each
 * inject(activity) call then writes that presenter into the activity's mPresenter field. Because
 * the model and presenter providers both go through DoubleCheck, one component instance holds at
 * most one of each. The six AppComponent values, by contrast, are read from the AppComponent again
 * on every get() made on their wrappers.
 */
package com.norvatro.smartcampus.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.HomeContract;
import com.norvatro.smartcampus.mvp.model.HomeModel;
import com.norvatro.smartcampus.mvp.model.HomeModel_Factory;
import com.norvatro.smartcampus.mvp.presenter.HomePresenter;
import com.norvatro.smartcampus.mvp.presenter.HomePresenter_Factory;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Shared, memoized model. The presenter provider receives it through a raw cast, and only the
   * first get() builds a HomeModel.
   */
  private Provider<HomeModel> homeModelProvider;

  /**
   * Constant provider around the view given to the Builder; it stays fixed for the component's
   * whole life.
   */
  private Provider<HomeContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized presenter: calling inject with several HomeActivity instances on one component gives
   * all of them the same HomePresenter, built with the one view above.
   */
  private Provider<HomePresenter> homePresenterProvider;

  /**
   * Reached only through Builder.build(), after both arguments have been passed to Preconditions.
   */
  private DaggerHomeComponent(AppComponent appComponentParam, HomeContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  /**
   * Callers chain appComponent(...) and view(...) on the returned Builder and then call build().
   * The concrete class stays private behind HomeComponent.Builder.
   */
  public static HomeComponent.Builder builder() {
    return new DaggerHomeComponent.Builder();
  }

  /**
   * The suppressed unchecked warning comes from the raw (Provider) cast on homeModelProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final HomeContract.View viewParam) {
    // Order matters: HomeModel_Factory.create receives these fields' current values, so all three
    // must be assigned before the model provider below.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.homeModelProvider =
        dagger.internal.DoubleCheck.provider(
            HomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Must be set before the presenter factory, which takes it as one of its six inputs.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Assigned last because it depends on every provider above. initialize makes no get() call
    // itself.
    this.homePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            HomePresenter_Factory.create(
                (Provider) homeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Returns nothing; the instance that the helper returns is discarded.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // On the first call for this component, DoubleCheck builds the presenter. Every later call,
    // for the same activity or another one, receives that stored instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  /**
   * Keeps the two required inputs until build(); calling a setter again overwrites the earlier
   * value.
   */
  private static final class Builder implements HomeComponent.Builder {
    private AppComponent appComponent;

    private HomeContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, so it never reaches build().
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(HomeContract.View view) {
      Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    @Override
    public HomeComponent build() {
      // Each unset input throws an IllegalStateException. The view is checked first, so with both
      // unset the error names HomeContract.View.
      Preconditions.checkBuilderRequirement(view, HomeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.appManager() anew on each get(); Preconditions.checkNotNull checks the
   * value before it is returned.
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
      // Throws a NullPointerException with this message if the AppComponent hands back null. This
      // happens on the get() call, not during initialize, which only creates the wrapper.
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads application() on each get(), with the same Preconditions.checkNotNull step.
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
      // This one wrapper instance is handed to both the model and presenter factories, so both
      // read Application through it.
      Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Reads imageLoader() on each get(), with the same Preconditions.checkNotNull step.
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
   * Reads gson() on each get(), with the same Preconditions.checkNotNull step.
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
   * Reads repositoryManager() on each get(), with the same Preconditions.checkNotNull step.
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
      // Checked on every call, so a null from repositoryManager() shows up on whichever get()
      // receives it rather than once at setup.
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads rxErrorHandler() on each get(), with the same Preconditions.checkNotNull step.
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
