package com.norvatro.smartcampus.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.contract.IndexContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts IndexModule.provideLayoutManager to the Provider interface. Each get pulls the current
 * view from viewProvider and calls the static method, which rejects a null result with
 * NullPointerException. Nothing is cached here, so every get builds a new GridLayoutManager;
 * keeping one per fragment depends on the caller wrapping this factory.
 */
public final class IndexModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<IndexContract.View> viewProvider;

  public IndexModule_ProvideLayoutManagerFactory(Provider<IndexContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The view is looked up on every call, not captured at construction, so a provider that
    // changes its answer is followed.
    return provideLayoutManager(viewProvider.get());
  }

  public static IndexModule_ProvideLayoutManagerFactory create(
      Provider<IndexContract.View> viewProvider) {
    return new IndexModule_ProvideLayoutManagerFactory(viewProvider);
  }

  /**
   * Static so a caller can build the layout manager directly from a view without a factory
   * instance.
   */
  public static RecyclerView.LayoutManager provideLayoutManager(IndexContract.View view) {
    return Preconditions.checkNotNull(IndexModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
