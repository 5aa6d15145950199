/*
 * Opens the record search screen from the records list's title bar and drives its two date fields
 * and its query button. A start date after the end date must raise a dialog, which is dismissed
 * before going on. A May–June range then pages ten plus two. Narrowing the end date must replace
 * the results, not append to them. January, which has no records, must leave the list empty with
 * the adapter's empty view set.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.adapter.ConsumptionRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionRecordSearchActivityTest {

    @Test
    public void searchesByDateRange() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        my.findViewById(R.id.consumption_record_layout).performClick();
        Activity list = TestServer.follow(my);
        list.findViewById(R.id.title_bar_forward_img).performClick();
        Activity search = TestServer.follow(list);
        View start = search.findViewById(R.id.start_date_edit), end = search.findViewById(R.id.end_date_edit),
                query = search.findViewById(R.id.query_btn);
        // The adapter is fetched once, so every later check relies on each query refilling this
        // same adapter.
        ConsumptionRecordAdapter adapter = (ConsumptionRecordAdapter) ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter();

        // a start after the end is refused
        TestServer.pickDate(start, 2024, 6, 1);
        TestServer.pickDate(end, 2024, 5, 31);
        query.performClick();
        assertEquals("开始时间不能晚于结束时间", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();

        // May and June: 12 records in two pages
        TestServer.pickDate(start, 2024, 5, 1);
        TestServer.pickDate(end, 2024, 6, 30);
        query.performClick();
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 10, 5000));
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 12, 5000));
        assertEquals("XF202405080001", adapter.getData().get(11).getConsumeNum());

        // a new search starts over: May alone, then a month without records
        TestServer.pickDate(end, 2024, 5, 31);
        query.performClick();
        // Four results, with XF202405290004 first, show that the earlier twelve were dropped
        // rather than kept alongside the new ones.
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 4, 5000));
        assertEquals("XF202405290004", adapter.getData().get(0).getConsumeNum());
        TestServer.pickDate(start, 2024, 1, 1);
        TestServer.pickDate(end, 2024, 1, 31);
        query.performClick();
        // Empty data alone is not enough: the adapter must also have its empty view set.
        assertTrue(TestServer.waitUntil(() -> adapter.getData().isEmpty() && adapter.hasEmptyView(), 5000));
    }
}
