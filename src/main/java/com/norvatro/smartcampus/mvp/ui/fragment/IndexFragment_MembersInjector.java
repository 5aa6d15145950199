/*
 * Assigns IndexFragment's injected fields from four providers, calling each provider's get() once
 * per injectMembers call. The presenter and the unused value go through the base fragment
 * injectors, and the layout manager and adapter are written straight into the fragment's
 * package-private fields.
 */
package com.norvatro.smartcampus.mvp.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.presenter.IndexPresenter;
import com.norvatro.smartcampus.mvp.ui.adapter.IndexBasisFunctionsAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.base.BaseLazyLoadFragment_MembersInjector;
import com.jess.arms.base.Unused;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills IndexFragment's injected fields from the given providers. The fields must not be private
 * because they are assigned directly.
 */
public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  /**
   * The provider is held rather than its value, so each injection calls get() again.
   */
  private final Provider<IndexPresenter> mPresenterProvider;

  private final Provider<Unused> mUnusedProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<IndexBasisFunctionsAdapter> mAdapterProvider;

  public IndexFragment_MembersInjector(Provider<IndexPresenter> mPresenterProvider,
      Provider<Unused> mUnusedProvider, Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<IndexBasisFunctionsAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static factory that takes the same argument order as the constructor; that order must match
   * for each provider to reach its field.
   */
  public static MembersInjector<IndexFragment> create(Provider<IndexPresenter> mPresenterProvider,
      Provider<Unused> mUnusedProvider, Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<IndexBasisFunctionsAdapter> mAdapterProvider) {
    return new IndexFragment_MembersInjector(
        mPresenterProvider, mUnusedProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    // The base-class fields are filled first through their own injectors, and then this fragment's
    // two fields.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseLazyLoadFragment_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * A plain field write, so the fragment's field must be visible from this package.
   */
  public static void injectMLayoutManager(IndexFragment instance,
      RecyclerView.LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(IndexFragment instance, IndexBasisFunctionsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
