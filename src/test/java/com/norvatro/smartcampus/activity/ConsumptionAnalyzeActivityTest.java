/*
 * Opens the parent's consumption screen through MyConsumptionActivityTest.open and follows its
 * analyze entry. It then checks three charts: a pie of five categories with their colours, names
 * and top goods, a daily line for June 2024, and a monthly bar for 2024. The charts fill
 * asynchronously, so each one is polled for up to five seconds before its values are read. The
 * helpers read a TextView's text and add up a data set's Y values.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionAnalyzeActivityTest {

    @Test
    public void showsCategoriesTopGoodsAndTrends() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        my.findViewById(R.id.consumption_analyze_layout).performClick();
        Activity analyze = TestServer.follow(my);

        // five categories, coloured as their legend rows, the largest first
        PieChart pie = analyze.findViewById(R.id.pie_chart);
        assertTrue(TestServer.waitUntil(() -> pie.getData() != null, 5000));
        PieDataSet categories = pie.getData().getDataSet();
        assertEquals(5, categories.getValues().size());
        // Colour resources are resolved through the activity's resources and compared index by
        // index, so slice i must carry the colour of category i+1.
        int[] colors = {R.color.category1Color, R.color.category2Color, R.color.category3Color, R.color.category4Color, R.color.category5Color};
        for (int i = 0; i < colors.length; i++) {
            assertEquals(analyze.getResources().getColor(colors[i]), categories.getColor(i));
        }
        assertEquals("主食", text(analyze, R.id.category1_name_text));
        assertEquals("34", text(analyze, R.id.category1_money_text));
        // Only five categories exist, so the sixth legend row is removed from layout entirely
        // (GONE, not INVISIBLE).
        assertEquals(View.GONE, analyze.findViewById(R.id.category6_layout).getVisibility());
        assertEquals("米饭", text(analyze, R.id.top1_sale_amount_goods_name_text));
        assertEquals("6", text(analyze, R.id.top1_goods_sale_amount_text));

        // June 2024 by day, then 2024 by month
        TestServer.pickDate(analyze.findViewById(R.id.look_month_rb), 2024, 6);
        LineChart line = analyze.findViewById(R.id.line_chart);
        // Waiting on a total of 62 rather than on non-null data ties the check to June's values.
        // Entry 2, the third point, holds 6.
        assertTrue(TestServer.waitUntil(() -> sum(line.getData().getDataSets().get(0)) == 62f, 5000));
        assertEquals(6f, line.getData().getDataSets().get(0).getValues().get(2).getY(), 0f);
        assertEquals("2024-06", text(analyze, R.id.picked_date_text));
        assertEquals(View.VISIBLE, line.getVisibility());
        TestServer.pickDate(analyze.findViewById(R.id.look_year_rb), 2024);
        BarChart bar = analyze.findViewById(R.id.bar_chart);
        assertTrue(TestServer.waitUntil(() -> bar.getData() != null, 5000));
        // Entries 4 and 5 hold 34 and 62, which add up to the year's total of 96, so every other
        // entry must be zero.
        assertEquals(34f, bar.getData().getDataSets().get(0).getValues().get(4).getY(), 0f);
        assertEquals(62f, bar.getData().getDataSets().get(0).getValues().get(5).getY(), 0f);
        assertEquals(96f, sum(bar.getData().getDataSets().get(0)), 0f);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("月", text(analyze, R.id.x_axis_text));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Adds the Y value of every entry in the set in order; an empty set gives 0.
     */
    private static float sum(DataSet<?> set) {
        float sum = 0;
        for (int i = 0; i < set.getValues().size(); i++) {
            sum += set.getValues().get(i).getY();
        }
        return sum;
    }
}
