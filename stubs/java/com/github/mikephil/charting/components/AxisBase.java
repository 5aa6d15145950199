// Stand-in for MPAndroidChart (not served by the registry): axis settings the charts read when they draw.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean mCustomAxisMin = false;
    protected float mAxisMinimum = 0f;
    protected int mLabelCount = 6;
    protected boolean mGranularityEnabled = false;
    protected boolean mDrawGridLines = true;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    /** With granularity on, labels show whole numbers. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** The lower end of the axis: the set minimum, or the data's own minimum. */
    public float getAxisMinimum(float dataMin) {
        return mCustomAxisMin ? mAxisMinimum : dataMin;
    }
}
