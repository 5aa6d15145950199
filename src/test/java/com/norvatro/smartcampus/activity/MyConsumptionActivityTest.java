/*
 * Tests the campus card screen reached from its home tile: the balance figures, which setting rows
 * show for a parent and which for a student, and that a cancelled recharge leaves the balance as
 * it was. The static open helper is also used by the recharge record test to reach this screen.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyConsumptionActivityTest {

    /** Opens the card screen from the home tile of an account and waits for the balance. */
    public static Activity open(String account) {
        // Logs in, opens the tile by its label and waits until the balance text is filled, so
        // callers can read every figure without waiting again.
        Activity my = TestServer.openTile(TestServer.login(account, TestServer.PASSWORD), "校园卡");
        TextView balance = my.findViewById(R.id.balance_text);
        assertTrue(TestServer.waitUntil(() -> balance.length() > 0, 5000));
        return my;
    }

    @Test
    public void parentSeesBalanceAndEveryWay() {
        Activity my = open(TestServer.PARENT);
        // 1400 yuan paid in, 96 yuan spent
        assertEquals("1304", ((TextView) my.findViewById(R.id.balance_text)).getText().toString());
        assertEquals("1400", ((TextView) my.findViewById(R.id.total_money_text)).getText().toString());
        assertEquals("96", ((TextView) my.findViewById(R.id.already_used_money_text)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.set_consumption_upper_limit_layout).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.set_consumption_goods_layout).getVisibility());

        // the payment screen answers a recharge left unpaid (cancelled in WeChat)
        my.findViewById(R.id.recharge_btn).performClick();
        Activity pay = TestServer.follow(my);
        // Hands a result straight back to the card screen as if the payment screen had returned
        // it, so no real payment flow has to run.
        shadowOf(my).receiveResult(pay.getIntent(), Activity.RESULT_OK, new Intent().putExtra("WXPayData", -2));
        assertTrue(TestServer.waitUntil(() -> "充值取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The balance still reads the same after the cancellation toast, so nothing was added.
        assertEquals("1304", ((TextView) my.findViewById(R.id.balance_text)).getText().toString());
    }

    @Test
    public void studentSeesNoLimitOrGoodsWays() {
        Activity my = open(TestServer.STUDENT);
        // The student sees the same balance as the parent, but the limit and goods rows are
        // hidden.
        assertEquals("1304", ((TextView) my.findViewById(R.id.balance_text)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.set_consumption_upper_limit_layout).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.set_consumption_goods_layout).getVisibility());
    }
}
