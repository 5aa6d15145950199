/*
 * Supplies IndexFragment with its presenter, a RecyclerView layout manager, an adapter and an
 * Unused object. A Builder takes a non-null AppComponent and view. initialize links
 * AppComponent-backed wrapper providers into memoized model and presenter providers, and adds
 * memoized layout-manager and adapter providers from IndexModule factories. inject(fragment) then
 * sets four fields in a fixed order: the base fragment's presenter, the lazy-load Unused, and then
 * the fragment's own layout manager and adapter. Because of the memoization, one component hands
 * the same presenter, layout manager and adapter to every fragment it injects.
 */
package com.norvatro.smartcampus.di.component;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.smartcampus.di.module.IndexModule_ProvideLayoutManagerFactory;
import com.norvatro.smartcampus.di.module.IndexModule_ProvideUserAdapterFactory;
import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.model.IndexModel;
import com.norvatro.smartcampus.mvp.model.IndexModel_Factory;
import com.norvatro.smartcampus.mvp.presenter.IndexPresenter;
import com.norvatro.smartcampus.mvp.presenter.IndexPresenter_Factory;
import com.norvatro.smartcampus.mvp.ui.adapter.IndexBasisFunctionsAdapter;
import com.norvatro.smartcampus.mvp.ui.fragment.IndexFragment;
import com.norvatro.smartcampus.mvp.ui.fragment.IndexFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.base.BaseLazyLoadFragment_MembersInjector;
import com.jess.arms.base.Unused;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerIndexComponent implements IndexComponent {
  /**
   * Memoized model, fed to the presenter factory through the raw cast and built at most once per
   * component.
   */
  private Provider<IndexModel> indexModelProvider;

  /**
   * Constant provider for the Builder's view; both the presenter factory and the layout-manager
   * factory read it.
   */
  private Provider<IndexContract.View> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoized, so repeated inject calls on this component reuse one IndexPresenter.
   */
  private Provider<IndexPresenter> indexPresenterProvider;

  /**
   * Memoized and built from the view provider, so the layout manager is made once per component.
   * Injecting a second fragment through the same component hands it the very same LayoutManager
   * object.
   */
  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Memoized with no inputs: the adapter is created on the first get() and shared after that.
   */
  private Provider<IndexBasisFunctionsAdapter> provideUserAdapterProvider;

  /**
   * Only reached from Builder.build(), after both inputs have passed its checks; all wiring
   * happens in initialize.
   */
  private DaggerIndexComponent(AppComponent appComponentParam, IndexContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  /**
   * Returns a new Builder on each call; appComponent and view must both be set before build().
   */
  public static IndexComponent.Builder builder() {
    return new DaggerIndexComponent.Builder();
  }

  /**
   * The unchecked warning comes from the raw (Provider) cast on indexModelProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final IndexContract.View viewParam) {
    // Each field is assigned before the factory that takes it, because create receives the field's
    // current value. Reordering these steps would pass null providers.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.indexModelProvider =
        dagger.internal.DoubleCheck.provider(
            IndexModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Must come before both the presenter factory and the layout-manager factory, which take it as
    // input.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.indexPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            IndexPresenter_Factory.create(
                (Provider) indexModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Placed after viewProvider for the same reason; the factory receives the view provider rather
    // than a resolved view.
    this.provideLayoutManagerProvider =
        dagger.internal.DoubleCheck.provider(IndexModule_ProvideLayoutManagerFactory.create(viewProvider));
    // This factory takes no inputs, so its position among these steps does not matter.
    this.provideUserAdapterProvider =
        dagger.internal.DoubleCheck.provider(IndexModule_ProvideUserAdapterFactory.create());
  }

  @Override
  public void inject(IndexFragment fragment) {
    // Forwards to the private injector and ignores its return value.
    injectIndexFragment(fragment);
  }

  private IndexFragment injectIndexFragment(IndexFragment instance) {
    // The presenter goes in first, through BaseFragment's injector. Its first get() builds the
    // presenter, and later injections reuse it.
    BaseFragment_MembersInjector.injectMPresenter(instance, indexPresenterProvider.get());
    // Unlike the other three fields, this gets a new Unused object on every inject call instead of
    // a value from a provider.
    BaseLazyLoadFragment_MembersInjector.injectMUnused(instance, new Unused());
    // The layout manager and adapter are set last, through IndexFragment's own injector, from
    // their memoized providers.
    IndexFragment_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    IndexFragment_MembersInjector.injectMAdapter(instance, provideUserAdapterProvider.get());
    return instance;
  }

  /**
   * Holds the required AppComponent and view until build(). Repeated setter calls overwrite the
   * earlier value and return this.
   */
  private static final class Builder implements IndexComponent.Builder {
    private AppComponent appComponent;

    private IndexContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null fails at once with a NullPointerException rather than at build().
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(IndexContract.View view) {
      Preconditions.checkNotNull(view);
      this.view = view;
      return this;
    }

    @Override
    public IndexComponent build() {
      // Throws an IllegalStateException for whichever input is unset, checking the view first.
      Preconditions.checkBuilderRequirement(view, IndexContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerIndexComponent(appComponent, view);
    }
  }

  /**
   * Asks appComponent.appManager() on every get() and caches nothing here. The result passes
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
   * Calls application() on each get(). A null result throws a NullPointerException with the
   * message below instead of being passed on.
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
   * Calls imageLoader() on each get(), with the same null check.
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
   * Calls gson() on each get(), with the same null check.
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
   * Calls repositoryManager() on each get(). The model factory holds this wrapper, not a manager.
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
   * Calls rxErrorHandler() on each get(), with the same null check.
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
