/*
 * Exercises the daily spending limit screen. It starts at a served limit of 20, refuses empty and
 * malformed amounts with toasts, saves 19.99 and then switches to no limit. Each save is checked
 * by reopening the screen from the same consumption activity through open and reading the loaded
 * values.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetConsumptionUpperLimitActivityTest {

    @Test
    public void setsDailyLimitOrNone() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        Activity limit = open(my);
        TextView money = limit.findViewById(R.id.money_edit);
        assertTrue(TestServer.waitUntil(() -> "20".contentEquals(money.getText()), 5000));
        assertTrue(((RadioButton) limit.findViewById(R.id.limit_money_radio_btn)).isChecked());

        money.setText("");
        limit.findViewById(R.id.sure_btn).performClick();
        assertTrue(toast("输入金额不能为空"));
        // A lone dot, a zero and an amount with three decimals are all refused with the same
        // message.
        for (String refused : new String[]{".", "0", "1.234"}) {
            // Clearing the toasts stops the identical message from the previous loop pass from
            // satisfying this pass's check.
            ShadowToast.reset();
            money.setText(refused);
            limit.findViewById(R.id.sure_btn).performClick();
            assertTrue(refused, toast("输入金额有误"));
        }
        // Refused input leaves the screen open.
        assertFalse(limit.isFinishing());

        // 19.99 yuan is kept to the fen
        money.setText("19.99");
        limit.findViewById(R.id.sure_btn).performClick();
        assertTrue(TestServer.waitUntil(limit::isFinishing, 5000));
        assertTrue(toast("设置成功"));
        Activity again = open(my);
        assertTrue(TestServer.waitUntil(() -> "19.99".contentEquals(((TextView) again.findViewById(R.id.money_edit)).getText()), 5000));

        // no limit
        again.findViewById(R.id.no_limit_radio_btn).performClick();
        again.findViewById(R.id.sure_btn).performClick();
        assertTrue(TestServer.waitUntil(again::isFinishing, 5000));
        Activity last = open(my);
        assertTrue(TestServer.waitUntil(() -> ((RadioButton) last.findViewById(R.id.no_limit_radio_btn)).isChecked(), 5000));
        // With no limit chosen, the reopened money field is empty.
        assertEquals("", ((TextView) last.findViewById(R.id.money_edit)).getText().toString());
    }

    private static boolean toast(String text) {
        // Polls the most recent toast for up to five seconds, so an older toast with the same text
        // would also pass.
        return TestServer.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static Activity open(Activity my) {
        my.findViewById(R.id.set_consumption_upper_limit_layout).performClick();
        return TestServer.follow(my);
    }
}
