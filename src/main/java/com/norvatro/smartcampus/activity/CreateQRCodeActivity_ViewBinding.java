/*
 * Wires four views of the QR-code screen into fields of a CreateQRCodeActivity and later clears
 * them. The constructor looks each id up under a root view and fails if a view is missing or has
 * the wrong type. unbind() is then called once to drop the references so the activity's views are
 * no longer held.
 */
package com.norvatro.smartcampus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatro.smartcampus.R;

public class CreateQRCodeActivity_ViewBinding implements Unbinder {
  private CreateQRCodeActivity target;

  @UiThread
  public CreateQRCodeActivity_ViewBinding(CreateQRCodeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateQRCodeActivity_ViewBinding(CreateQRCodeActivity target, View source) {
    this.target = target;

    target.qrcodeContent = Utils.findRequiredViewAsType(source, R.id.create_qrcode_content, "field 'qrcodeContent'", ImageView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.create_qrcode_avatarImg, "field 'avatarImg'", ImageView.class);
    target.parentName = Utils.findRequiredViewAsType(source, R.id.create_qrcode_parent_name, "field 'parentName'", TextView.class);
    target.parentPhone = Utils.findRequiredViewAsType(source, R.id.create_qrcode_parent_phone, "field 'parentPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQRCodeActivity target = this.target;
    // A second unbind() throws instead of passing quietly, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeContent = null;
    target.avatarImg = null;
    target.parentName = null;
    target.parentPhone = null;
  }
}
