// Stand-in for MPAndroidChart (not served by the registry): base chart view; keeps its data and settings and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    /**
     * The description and legend are only held, and this stub draws neither, unlike the library,
     * which draws both by default.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouchEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No zoom, drag or highlight gestures are handled here, unlike the library, and touches
        // only reach the plain View.
        return mTouchEnabled && super.onTouchEvent(event);
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The drawing area inside a margin for the axis labels. */
    protected RectF contentRect() {
        RectF r = mViewPortHandler.getContentRect();
        r.set(getPaddingLeft() + dp(32), getPaddingTop() + dp(16),
                getWidth() - getPaddingRight() - dp(16), getHeight() - getPaddingBottom() - dp(24));
        return r;
    }

    /** Draws the value text of an entry through the data set's formatter, if it has one. */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, int setIndex, Entry e, float value, float x, float y) {
        if (set.getValueFormatter() == null) {
            return;
        }
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, setIndex, mViewPortHandler), x, y, mTextPaint);
    }
}
