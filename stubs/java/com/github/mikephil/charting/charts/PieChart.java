// Stand-in for MPAndroidChart (not served by the registry): a pie chart; slices in their colours with their values, and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slice values are shown as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /**
     * Stored only: this stub has no touch handling, so neither this flag nor the tap-highlight
     * flag changes anything, unlike MPAndroidChart's pie, which turns and highlights on touch.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> values = set.getValues();
        float total = 0f;
        for (PieEntry e : values) {
            total += Math.abs(e.getValue());
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        // Only slice values are drawn; MPAndroidChart also draws each entry's label on its slice
        // by default, but this stub never draws PieEntry labels.
        for (int i = 0; i < values.size(); i++) {
            PieEntry e = values.get(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float value = mUsePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
            drawValue(canvas, set, 0, e, value, cx + (float) Math.cos(mid) * radius * 0.75f,
                    cy + (float) Math.sin(mid) * radius * 0.75f);
            angle += sweep;
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, mPaint);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(12));
        canvas.drawText(mCenterText.toString(), cx, cy + dp(4), mTextPaint);
    }
}
