// Stand-in for MPAndroidChart (not served by the registry): base of the line and bar charts: scales the entries and draws the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Widens the x range, e.g. by half a bar on each side. */
    protected float xSpace() {
        return 0f;
    }

    protected float px(float x, RectF r) {
        return r.left + (x - mXMin) / (mXMax - mXMin) * r.width();
    }

    protected float py(float y, RectF r) {
        return r.bottom - (y - mYMin) / (mYMax - mYMin) * r.height();
    }

    protected abstract void drawData(Canvas canvas, RectF r);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries nothing is drawn, unlike the library, which shows a no-data text.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        mXMin = mXAxis.getAxisMinimum(xMin - xSpace());
        mXMax = Math.max(xMax + xSpace(), mXMin + 1f);
        mYMin = mAxisLeft.getAxisMinimum(yMin);
        // No headroom is added above the largest value, unlike the library's y axis, which by
        // default leaves space at the top.
        mYMax = Math.max(yMax, mYMin + 1f);
        RectF r = contentRect();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
        if (mAxisLeft.isEnabled()) {
            int n = mAxisLeft.getLabelCount();
            for (int i = 0; i < n; i++) {
                // Labels are spaced evenly over the range, so they need not fall on round values,
                // unlike the library, which picks rounded intervals.
                float v = mYMin + (mYMax - mYMin) * i / (n - 1);
                float y = py(v, r);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(r.left, y, r.right, y, mPaint);
                }
                canvas.drawText(label(v, mAxisLeft.isGranularityEnabled()), r.left - dp(16), y, mTextPaint);
            }
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            // The right axis draws only its line, with no labels or grid, unlike the library.
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(r.right, r.top, r.right, r.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float axisY = bottom ? r.bottom : r.top;
            float textY = bottom ? r.bottom + dp(14) : r.top - dp(4);
            int n = mXAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float v = mXMin + (mXMax - mXMin) * i / (n - 1);
                float x = px(v, r);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, r.top, x, r.bottom, mPaint);
                }
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(r.left + dp(8), Math.min(r.right - dp(8), x));
                }
                canvas.drawText(label(v, mXAxis.isGranularityEnabled()), x, textY, mTextPaint);
            }
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(r.left, axisY, r.right, axisY, mPaint);
        }
        drawData(canvas, r);
    }

    private static String label(float v, boolean whole) {
        return whole ? String.valueOf(Math.round(v)) : String.format(java.util.Locale.US, "%.1f", v);
    }
}
