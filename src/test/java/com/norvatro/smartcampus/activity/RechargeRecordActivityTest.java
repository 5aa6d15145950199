/*
 * Checks the recharge record list opened from the card screen: the first page's rows and figures,
 * loading the next page, and a refresh that goes back to the first page.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.adapter.RechargeListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @Test
    public void pagesWithoutGapsAndRefreshes() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        my.findViewById(R.id.recharge_list_layout).performClick();
        Activity list = TestServer.follow(my);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        RechargeListAdapter adapter = (RechargeListAdapter) rows.getAdapter();
        // The first page holds 10 records, newest first.
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 10, 5000));
        // the newest: 200 yuan by Alipay, leaving 1366 (1400 paid in, 34 spent in May)
        assertEquals("支付宝", ((TextView) rows.getChildAt(0).findViewById(R.id.recharge_way_text)).getText().toString());
        assertEquals("200", ((TextView) rows.getChildAt(0).findViewById(R.id.recharge_money_text)).getText().toString());
        assertEquals("1366", ((TextView) rows.getChildAt(0).findViewById(R.id.balance_text)).getText().toString());

        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        // Loading more appends the 2 remaining records, giving 12. The checks at 10 and 11 show
        // that the appended rows follow on without a gap and stay newest first, since the second
        // time value is the smaller.
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 12, 5000));
        assertEquals(1690855200000L, adapter.getData().get(10).getRechargeTime());
        assertEquals(1688176800000L, adapter.getData().get(11).getRechargeTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        // A refresh replaces the data with the first page again, so the count drops back from 12
        // to 10 instead of growing.
        assertTrue(TestServer.waitUntil(() -> adapter.getData().size() == 10, 5000));
    }
}
