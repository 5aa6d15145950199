/*
 * Opens the parent's consumption records and waits for a first page of ten. It then triggers
 * load-more and expects exactly twelve, with no gap or repeat at the page boundary. Finally it
 * opens the newest record and checks its amount, shop and goods rows. The adapter's data list is
 * polled rather than the view's children, because it holds every loaded record whether or not its
 * row is laid out.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
public class ConsumptionRecordActivityTest {

    @Test
    public void pagesWithoutGapsAndOpensOne() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        my.findViewById(R.id.consumption_record_layout).performClick();
        Activity list = TestServer.follow(my);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        ConsumptionRecordAdapter adapter = (ConsumptionRecordAdapter) rows.getAdapter();
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 10, 5000));

        // the second page starts right after the first: the 12 records, the oldest last
        ((SmartRefreshLayout) list.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 12, 5000));
        // Index 8 lies near the end of the first page and index 11 is the last record overall.
        // Fixed IDs at both places show that newest-first order holds across the page boundary.
        assertEquals("XF202405290004", adapter.getData().get(8).getConsumeNum());
        assertEquals("XF202405080001", adapter.getData().get(11).getConsumeNum());

        // the newest: 4 buns and a milk
        rows.getChildAt(0).performClick();
        Activity detail = TestServer.follow(list);
        assertEquals("9", ((TextView) detail.findViewById(R.id.consumption_money_text)).getText().toString());
        assertEquals("第一食堂", ((TextView) detail.findViewById(R.id.shop_name_text)).getText().toString());
        RecyclerView goods = detail.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> goods.getChildCount() == 2, 5000));
        assertEquals("包子", ((TextView) goods.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        assertEquals("￥6", ((TextView) goods.getChildAt(0).findViewById(R.id.money_text)).getText().toString());
    }
}
