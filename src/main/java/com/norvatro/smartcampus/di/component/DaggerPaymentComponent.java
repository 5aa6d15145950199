/*
 * Builds the object graph behind PaymentActivity from an AppComponent and the activity's view.
 * initialize() turns each AppComponent accessor into a Provider and combines these into the model,
 * presenter, layout manager and adapter providers; inject() then pulls those four into the
 * activity. The four are wrapped in DoubleCheck, so each is created once per component and reused
 * by every later get(), while the AppComponent-backed providers call their accessor anew each
 * time. Callers go through builder(), set appComponent and view, call build(), then inject().
 */
package com.norvatro.smartcampus.di.component;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.smartcampus.di.module.PaymentModule_ProvideLayoutManagerFactory;
import com.norvatro.smartcampus.di.module.PaymentModule_ProvideUserAdapterFactory;
import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.model.PaymentModel;
import com.norvatro.smartcampus.mvp.model.PaymentModel_Factory;
import com.norvatro.smartcampus.mvp.presenter.PaymentPresenter;
import com.norvatro.smartcampus.mvp.presenter.PaymentPresenter_Factory;
import com.norvatro.smartcampus.mvp.ui.activity.PaymentActivity;
import com.norvatro.smartcampus.mvp.ui.activity.PaymentActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires PaymentActivity for one PaymentContract.View. Beyond the model and presenter, it supplies
 * the activity's layout manager and adapter from PaymentModule.
 */
public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Only the presenter factory receives this provider, and because it is memoized, the presenter
   * always gets the same model.
   */
  private Provider<PaymentModel> paymentModelProvider;

  /**
   * Returns the exact view passed to build() on every get(); both the presenter factory and the
   * layout manager factory read it.
   */
  private Provider<PaymentContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<RecyclerView.Adapter> provideUserAdapterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both
   * arguments.
   */
  private DaggerPaymentComponent(AppComponent appComponentParam, PaymentContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  /**
   * Returns a new Builder on each call, so every component built from it has its own memoized
   * objects.
   */
  public static PaymentComponent.Builder builder() {
    return new DaggerPaymentComponent.Builder();
  }

  /**
   * The suppressed warning comes from the raw (Provider) cast of paymentModelProvider below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final PaymentContract.View viewParam) {
    // Order matters: each provider is assigned before any factory that takes it, because create()
    // keeps the reference it is given. The model needs repository, Gson and application first, and
    // the presenter needs the model.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // DoubleCheck makes the model lazy and single: it is built on the first get() and returned
    // again afterwards.
    this.paymentModelProvider =
        DoubleCheck.provider(
            PaymentModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the view that already exists; get() creates nothing.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The raw cast lets a Provider<PaymentModel> be passed whatever provider type the factory's
    // first parameter declares.
    this.paymentPresenterProvider =
        DoubleCheck.provider(
            PaymentPresenter_Factory.create(
                (Provider) paymentModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(PaymentModule_ProvideLayoutManagerFactory.create(viewProvider));
    // The adapter factory takes no inputs, but DoubleCheck still keeps a single adapter for this
    // component.
    this.provideUserAdapterProvider =
        DoubleCheck.provider(PaymentModule_ProvideUserAdapterFactory.create());
  }

  /**
   * Can be called more than once; each call hands over the same presenter, layout manager and
   * adapter, since all three come from memoized providers.
   */
  @Override
  public void inject(PaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  /**
   * The first get() here is what actually creates each memoized object. The presenter goes in
   * through the base activity's injector, and the two list members through PaymentActivity's own
   * injector.
   */
  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, paymentPresenterProvider.get());
    PaymentActivity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    PaymentActivity_MembersInjector.injectMAdapter(instance, provideUserAdapterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once and build() rejects a missing value; e.g. build() after only
   * appComponent(...) throws IllegalStateException naming PaymentContract.View.
   */
  private static final class Builder implements PaymentComponent.Builder {
    private AppComponent appComponent;

    private PaymentContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(PaymentContract.View view) {
      Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    @Override
    public PaymentComponent build() {
      // view is checked first, so when both are missing the error names the view.
      Preconditions.checkBuilderRequirement(view, PaymentContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPaymentComponent(appComponent, view);
    }
  }

  /**
   * Adapts AppComponent.appManager() to a Provider. get() calls the accessor each time and throws
   * NullPointerException if it returns null; only the presenter uses it.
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
   * Same pattern for application(); used by both the model and the presenter.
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
   * Same pattern for imageLoader(); only the presenter uses it.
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
   * Same pattern for gson(); only the model uses it.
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
   * Same pattern for repositoryManager(); only the model uses it.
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
   * Same pattern for rxErrorHandler(); only the presenter uses it.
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
