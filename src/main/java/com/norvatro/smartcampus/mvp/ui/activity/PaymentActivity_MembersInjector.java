package com.norvatro.smartcampus.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.presenter.PaymentPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PaymentActivity's injected fields from the given providers. The fields must not be private
 * because they are assigned directly.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PaymentPresenter> mPresenterProvider;
  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;
  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public PaymentActivity_MembersInjector(
      Provider<PaymentPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<PaymentPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new PaymentActivity_MembersInjector(
        mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Sets the presenter first, then the layout manager and adapter. Each provider is asked once
    // per injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static setters let a component assign one field without building the whole injector.
   */
  public static void injectMLayoutManager(PaymentActivity instance,
      RecyclerView.LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(PaymentActivity instance,
      RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
