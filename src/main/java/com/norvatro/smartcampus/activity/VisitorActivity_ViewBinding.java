/*
 * Binds labelFlow for VisitorActivity and links the QR code button to its createQRCode method. The
 * button view is kept so that unbind can remove its click listener, and unbind then clears target,
 * which makes a second unbind throw.
 */
package com.norvatro.smartcampus.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.norvatro.smartcampus.R;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View createQrCodeView;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    this.target = target;

    View view;
    target.labelFlow = Utils.findRequiredViewAsType(source, R.id.visitor_label_flow, "field 'labelFlow'", LabelsView.class);
    // The description names the method being bound and appears in the error if the button is
    // missing.
    view = Utils.findRequiredView(source, R.id.visitor_create_qrcode, "method 'createQRCode'");
    createQrCodeView = view;
    // Debouncing drops a second click that comes in before the first has been handled, so
    // createQRCode is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelFlow = null;

    // Removing the listener breaks the link from the button to the activity.
    createQrCodeView.setOnClickListener(null);
    createQrCodeView = null;
  }
}
