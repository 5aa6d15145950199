// Stand-in for MPAndroidChart (not served by the registry): a line chart; each data set is drawn as a polyline with its values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws each set as straight segments between consecutive entries with no circles at the
     * points, whereas MPAndroidChart's line chart draws a circle at each entry by default.
     */
    @Override
    protected void drawData(Canvas canvas, RectF r) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> values = set.getValues();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(2));
            mPaint.setColor(set.getColor(0));
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = px(e.getX(), r), y = py(e.getY(), r);
                if (i > 0) {
                    Entry p = values.get(i - 1);
                    canvas.drawLine(px(p.getX(), r), py(p.getY(), r), x, y, mPaint);
                }
                drawValue(canvas, set, s, e, e.getY(), x, y - dp(4));
            }
        }
    }
}
