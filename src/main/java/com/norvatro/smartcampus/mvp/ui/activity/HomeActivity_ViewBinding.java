package com.norvatro.smartcampus.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norvatro.smartcampus.R;

/**
 * Looks up each bound view by id and assigns it to HomeActivity's fields. unbind() reverses this.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View rlToolbarRightView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout throws, and the quoted text names the field.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.rlToolbarBack = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_back, "field 'rlToolbarBack'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_toolbar_right, "field 'rlToolbarRight' and method 'onViewClicked'");
    target.rlToolbarRight = Utils.castView(view, R.id.rl_toolbar_right, "field 'rlToolbarRight'", RelativeLayout.class);
    rlToolbarRightView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tToolbar = Utils.findRequiredViewAsType(source, R.id.t_toolbar, "field 'tToolbar'", Toolbar.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.vHome = Utils.findRequiredView(source, R.id.v_home, "field 'vHome'");
    target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.rlToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.rlToolbarRight = null;
    target.tToolbar = null;
    target.vpHome = null;
    target.vHome = null;
    target.ctlHome = null;

    // Removing the listener drops the view's reference to the activity.
    rlToolbarRightView.setOnClickListener(null);
    rlToolbarRightView = null;
  }
}
