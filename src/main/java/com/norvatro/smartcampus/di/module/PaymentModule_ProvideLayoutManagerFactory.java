package com.norvatro.smartcampus.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.contract.PaymentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts PaymentModule.provideLayoutManager to the Provider interface. Each get reads the view
 * from viewProvider and passes it to the static method, which throws NullPointerException if the
 * module returns null. No caching happens here, so each get yields a new LinearLayoutManager
 * unless the caller memoizes this factory.
 */
public final class PaymentModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<PaymentContract.View> viewProvider;

  public PaymentModule_ProvideLayoutManagerFactory(Provider<PaymentContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The view is resolved on every call, so the layout manager is always tied to the activity the
    // view currently reports.
    return provideLayoutManager(viewProvider.get());
  }

  public static PaymentModule_ProvideLayoutManagerFactory create(
      Provider<PaymentContract.View> viewProvider) {
    return new PaymentModule_ProvideLayoutManagerFactory(viewProvider);
  }

  /**
   * Static entry point that builds the layout manager from a view without needing a factory
   * instance.
   */
  public static RecyclerView.LayoutManager provideLayoutManager(PaymentContract.View view) {
    return Preconditions.checkNotNull(PaymentModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
