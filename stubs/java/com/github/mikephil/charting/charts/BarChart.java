// Stand-in for MPAndroidChart (not served by the registry): a bar chart; each entry is drawn as a bar with its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float xSpace() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r) {
        float half = mData.getBarWidth() / 2f;
        List<BarDataSet> sets = mData.getDataSets();
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                mPaint.setColor(set.getColor(i));
                float top = py(Math.max(e.getY(), mYMin), r);
                canvas.drawRect(px(e.getX() - half, r), top, px(e.getX() + half, r), py(mYMin, r), mPaint);
                drawValue(canvas, set, s, e, e.getY(), px(e.getX(), r), top - dp(4));
            }
        }
    }
}
