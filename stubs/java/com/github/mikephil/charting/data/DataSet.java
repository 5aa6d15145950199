// Stand-in for MPAndroidChart (not served by the registry): a labelled list of entries with its colours and value text settings.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private IValueFormatter mValueFormatter;
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colours given as colour resource ids, resolved through the context. */
    public void setColors(int[] colorResIds, Context c) {
        List<Integer> colors = new ArrayList<>();
        for (int id : colorResIds) {
            colors.add(c.getResources().getColor(id));
        }
        mColors = colors;
    }

    /** The colour of entry i; the colours repeat when there are fewer colours than entries. */
    public int getColor(int i) {
        return mColors.isEmpty() ? Color.GRAY : mColors.get(i % mColors.size());
    }

    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public List<T> getValues() {
        return mValues;
    }
}
