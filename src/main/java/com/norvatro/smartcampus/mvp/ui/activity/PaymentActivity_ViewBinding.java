package com.norvatro.smartcampus.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatro.smartcampus.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds PaymentActivity's views by id and attaches the back-button click. unbind() clears both.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View rlToolbarBackView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_back, "field 'rlToolbarBack' and method 'onViewClicked'");
    target.rlToolbarBack = Utils.castView(view, R.id.rl_toolbar_back, "field 'rlToolbarBack'", RelativeLayout.class);
    rlToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is absent from the layout, naming the field in the message.
    target.gyToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'gyToolbarTitle'", TextView.class);
    target.tToolbar = Utils.findRequiredViewAsType(source, R.id.t_toolbar, "field 'tToolbar'", Toolbar.class);
    target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
    target.srlPayment = Utils.findRequiredViewAsType(source, R.id.srl_payment, "field 'srlPayment'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarBack = null;
    target.gyToolbarTitle = null;
    target.tToolbar = null;
    target.rvPayment = null;
    target.srlPayment = null;

    // Detaching the listener stops the view from holding the activity after unbind.
    rlToolbarBackView.setOnClickListener(null);
    rlToolbarBackView = null;
  }
}
