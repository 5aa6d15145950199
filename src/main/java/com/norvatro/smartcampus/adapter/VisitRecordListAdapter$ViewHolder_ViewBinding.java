/*
 * Binds the three text fields of VisitRecordListAdapter.ViewHolder to the views of one row by id,
 * and clears them again in unbind. The constructor keeps the holder and assigns each field from
 * its looked-up view. unbind nulls the fields and refuses a second call.
 */
package com.norvatro.smartcampus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatro.smartcampus.R;

public class VisitRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitRecordListAdapter.ViewHolder target;

  @UiThread
  public VisitRecordListAdapter$ViewHolder_ViewBinding(VisitRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the field description goes into that error message.
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.visit_record_teacher_name, "field 'teacherName'", TextView.class);
    target.arrangeTime = Utils.findRequiredViewAsType(source, R.id.visit_record_time_update, "field 'arrangeTime'", TextView.class);
    target.visitTime = Utils.findRequiredViewAsType(source, R.id.visit_record_time_visit, "field 'visitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitRecordListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind fail at the check above.
    this.target = null;

    target.teacherName = null;
    target.arrangeTime = null;
    target.visitTime = null;
  }
}
