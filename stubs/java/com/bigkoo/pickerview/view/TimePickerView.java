// Stand-in for Android-PickerView (not served by the registry): a dialog with one NumberPicker per shown column (year, month, day, ...), kept inside
// the range; confirming passes the chosen date and the view it was shown for to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    /**
     * The builder's divider colour is never read here, so it has no effect, unlike the library,
     * which colours the wheels' dividers with it.
     */
    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        current = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    /** Opens the picker at the set (or last chosen) date; v is handed back to onTimeSelect. */
    public void show(final View v) {
        LinearLayout layout = new LinearLayout(options.context);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = options.labels[i];
            NumberPicker picker = new NumberPicker(options.context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(value -> (field == Calendar.MONTH ? value + 1 : value) + label);
            // NumberPicker.setTextSize exists only from API 29, so on older devices the content
            // text size is ignored, unlike the library, whose wheels take it on any version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(options.contentTextSize * options.context.getResources().getDisplayMetrics().scaledDensity);
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    // Keeps the day inside the new month, e.g. 31 March -> February gives 28/29.
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(field, newVal);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    current.set(field, newVal);
                }
                refresh();
            });
            pickers[i] = picker;
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
        // The columns are platform NumberPickers in an AlertDialog with its own buttons, where the
        // library draws its own wheel views in its own layout.
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setView(layout)
                .setNegativeButton(options.cancelText, null)
                .setPositiveButton(options.submitText, (d, which) -> {
                    if (options.listener != null) {
                        options.listener.onTimeSelect(current.getTime(), v);
                    }
                })
                .create();
        dialog.show();
        if (options.cancelColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
        if (options.submitColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
    }

    /** Clamps the current date into the range and sets each column's bounds and value. */
    private void refresh() {
        if (current.before(start)) {
            current = (Calendar) start.clone();
        } else if (current.after(end)) {
            current = (Calendar) end.clone();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? start.get(field) : current.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(field) : current.getActualMaximum(field);
            if (sameAbove(start, i)) {
                min = Math.max(min, start.get(field));
            }
            if (sameAbove(end, i)) {
                max = Math.min(max, end.get(field));
            }
            NumberPicker picker = pickers[i];
            if (picker != null) {
                picker.setMinValue(0);
                picker.setMaxValue(max);
                picker.setMinValue(min);
                picker.setValue(current.get(field));
                picker.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    /** Whether the current date agrees with bound c in every column before column i. */
    private boolean sameAbove(Calendar c, int i) {
        for (int j = 0; j < i; j++) {
            if (current.get(FIELDS[j]) != c.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }
}
