/*
 * Binds the two views used by VisitRecordActivity into its fields, and sets them back to null on
 * unbind. Each view is looked up by id under the given root, which is the window's decor view by
 * default, and checked against its expected type.
 */
package com.norvatro.smartcampus.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatro.smartcampus.R;

public class VisitRecordActivity_ViewBinding implements Unbinder {
  private VisitRecordActivity target;

  @UiThread
  public VisitRecordActivity_ViewBinding(VisitRecordActivity target) {
    // Uses the whole window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitRecordActivity_ViewBinding(VisitRecordActivity target, View source) {
    this.target = target;

    // The description string is used in the exception thrown when the view is missing or has the
    // wrong type.
    target.visitRecordList = Utils.findRequiredViewAsType(source, R.id.visit_record_list, "field 'visitRecordList'", ListView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so later calls see the cleared state.
    this.target = null;

    target.visitRecordList = null;
    target.noDataLayout = null;
  }
}
