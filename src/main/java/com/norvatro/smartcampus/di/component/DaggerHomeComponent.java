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

import d.c.c_2;
import d.c.d_2;

import e.a.a;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires HomeActivity for one HomeContract.View. HomeModel and HomePresenter come from factories;
 * the remaining bindings are read from the AppComponent.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private a<HomeModel> homeModelProvider;

  private a<HomeContract.View> viewProvider;

  private a<IRepositoryManager> repositoryManagerProvider;

  private a<Gson> gsonProvider;

  private a<Application> applicationProvider;

  private a<RxErrorHandler> rxErrorHandlerProvider;

  private a<ImageLoader> imageLoaderProvider;

  private a<AppManager> appManagerProvider;

  private a<HomePresenter> homePresenterProvider;

  /**
   * Reached only through Builder.build(), after both arguments have been passed to d_2.
   */
  private DaggerHomeComponent(AppComponent appComponentParam, HomeContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static HomeComponent.Builder builder() {
    return new DaggerHomeComponent.Builder();
  }

  /**
   * The suppressed unchecked warning comes from the raw (a) cast on homeModelProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final HomeContract.View viewParam) {
    // These three providers must be assigned before homeModelProvider, because
    // HomeModel_Factory.create reads the fields at call time.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.homeModelProvider =
        d.c.a.b(
            HomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = c_2.a(viewParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Keep this last: it reads all six providers assigned above.
    this.homePresenterProvider =
        d.c.a.b(
            HomePresenter_Factory.create(
                (a) homeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  /**
   * Fetches the presenter when inject runs, not when the component is built. The activity is
   * returned unchanged.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  /**
   * Reachable only as HomeComponent.Builder. Both setters are required before build(); a repeated
   * call overwrites the earlier value.
   */
  private static final class Builder implements HomeComponent.Builder {
    private AppComponent appComponent;

    private HomeContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      d_2.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(HomeContract.View view) {
      d_2.b(view);
      this.view = view;
      return this;
    }

    @Override
    public HomeComponent build() {
      d_2.a(view, HomeContract.View.class);
      d_2.a(appComponent, AppComponent.class);
      return new DaggerHomeComponent(appComponent, view);
    }
  }

  /**
   * Calls appComponent.appManager() anew on each get(); the value is passed to d_2.c before being
   * returned.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager
      implements a<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager manager = appComponent.appManager();
      d_2.c(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads application() on each get(), with the same d_2.c step.
   */
  private static class com_jess_arms_di_component_AppComponent_application
      implements a<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = appComponent.application();
      d_2.c(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Reads imageLoader() on each get(), with the same d_2.c step.
   */
  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements a<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      ImageLoader loader = appComponent.imageLoader();
      d_2.c(loader, "Cannot return null from a non-@Nullable component method");
      return loader;
    }
  }

  /**
   * Reads gson() on each get(), with the same d_2.c step.
   */
  private static class com_jess_arms_di_component_AppComponent_gson
      implements a<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = appComponent.gson();
      d_2.c(gson, "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Reads repositoryManager() on each get(), with the same d_2.c step.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements a<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      IRepositoryManager manager = appComponent.repositoryManager();
      d_2.c(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads rxErrorHandler() on each get(), with the same d_2.c step.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements a<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler handler = appComponent.rxErrorHandler();
      d_2.c(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }
}
