package com.norvatro.smartcampus.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts PaymentModule.provideUserAdapter to the Provider interface. Being stateless, the factory
 * is shared through a lazily initialized holder, so create always returns the same object. Each
 * get still constructs a new PaymentAdapter, and a null result throws NullPointerException.
 */
public final class PaymentModule_ProvideUserAdapterFactory implements Factory<RecyclerView.Adapter> {
  @Override
  public RecyclerView.Adapter get() {
    return provideUserAdapter();
  }

  public static PaymentModule_ProvideUserAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerView.Adapter provideUserAdapter() {
    return Preconditions.checkNotNull(PaymentModule.provideUserAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded only when create first reads INSTANCE, so the shared factory is created lazily and
   * thread-safely by class initialization.
   */
  private static final class InstanceHolder {
    private static final PaymentModule_ProvideUserAdapterFactory INSTANCE = new PaymentModule_ProvideUserAdapterFactory();
  }
}
