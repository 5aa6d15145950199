package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.ui.adapter.IndexBasisFunctionsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts IndexModule.provideUserAdapter to the Provider interface. The factory holds no state, so
 * create always returns one shared instance from a holder class, initialized on first use. Each
 * get still builds a new IndexBasisFunctionsAdapter, and a null from the module method throws
 * NullPointerException.
 */
public final class IndexModule_ProvideUserAdapterFactory implements Factory<IndexBasisFunctionsAdapter> {
  @Override
  public IndexBasisFunctionsAdapter get() {
    return provideUserAdapter();
  }

  public static IndexModule_ProvideUserAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IndexBasisFunctionsAdapter provideUserAdapter() {
    return Preconditions.checkNotNull(IndexModule.provideUserAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Class initialization runs only when create first touches INSTANCE, which makes the lazy
   * singleton thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final IndexModule_ProvideUserAdapterFactory INSTANCE = new IndexModule_ProvideUserAdapterFactory();
  }
}
