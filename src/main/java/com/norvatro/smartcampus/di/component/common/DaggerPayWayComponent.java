/*
 * Builds the object graph that gives a PayWayActivity its PayWayPresenter. The Builder collects
 * the activity's view and the application-wide AppComponent, and both are required; build passes
 * them to the private constructor, whose initialize call creates every provider once. Shared
 * services such as the repository manager, Gson, Application, error handler, image loader and app
 * manager are fetched from the AppComponent on demand through small delegating providers. The
 * model and presenter are wrapped in DoubleCheck, so each component instance creates at most one
 * of each, and inject writes that presenter into the activity.
 */
package com.norvatro.smartcampus.di.component.common;

import android.app.Application;

import com.google.gson.Gson;
import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus.mvp.model.common.PayWayModel;
import com.norvatro.smartcampus.mvp.model.common.PayWayModel_Factory;
import com.norvatro.smartcampus.mvp.presenter.common.PayWayPresenter;
import com.norvatro.smartcampus.mvp.presenter.common.PayWayPresenter_Factory;
import com.norvatro.smartcampus.mvp.ui.activity.common.PayWayActivity;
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

public final class DaggerPayWayComponent implements PayWayComponent {
  private Provider<PayWayModel> payWayModelProvider;

  private Provider<PayWayContract.View> viewProvider;

  private Provider<PayWayPresenter> payWayPresenterProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are present.
   */
  private DaggerPayWayComponent(AppComponent appComponentParam, PayWayContract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static PayWayComponent.Builder builder() {
    return new DaggerPayWayComponent.Builder();
  }

  /**
   * Order matters because each create call receives the provider fields as they are at that
   * moment. The three AppComponent providers must be assigned before the model provider, and every
   * presenter dependency before the presenter provider, or a factory would be handed null.
   */
  private void initialize(final AppComponent appComponentParam,
      final PayWayContract.View viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // DoubleCheck memoizes: the first get builds a PayWayModel from the repository manager, Gson
    // and Application, and later gets return that same instance.
    this.payWayModelProvider = DoubleCheck.provider(PayWayModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // InstanceFactory returns viewParam itself on every get; the builder has already ensured it is
    // non-null.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // the model provider is passed raw because the presenter expects the contract's Model type
    this.payWayPresenterProvider = DoubleCheck.provider(PayWayPresenter_Factory.create((Provider) payWayModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(PayWayActivity activity) {
    injectPayWayActivity(activity);
  }

  /**
   * Each call draws from the memoized presenter provider, so every activity injected through one
   * component, or one activity injected twice, gets the same presenter object; a fresh presenter
   * needs a fresh component.
   */
  private PayWayActivity injectPayWayActivity(PayWayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, payWayPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once and return this for chaining; build then fails if either was
   * never called.
   */
  private static final class Builder implements PayWayComponent.Builder {
    private PayWayContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerPayWayComponent.Builder view(PayWayContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerPayWayComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PayWayComponent build() {
      // The view is checked first, so when both are missing the error names the view type.
      Preconditions.checkBuilderRequirement(view, PayWayContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPayWayComponent(appComponent, view);
    }
  }

  /**
   * Each get asks the AppComponent again instead of caching, so sharing and lifetime follow the
   * AppComponent; a null answer throws NullPointerException with the fixed message.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegate-and-null-check pattern, for the Gson instance passed to the model.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern; this provider feeds both the model and the presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the presenter's error handler.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the presenter's image loader.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the presenter's app manager.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
