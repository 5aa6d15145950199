/*
 * Runs the recharge flow under Robolectric against the test server. It goes from the parent's
 * consumption screen to the pay screen, checks which amounts enable the pay button, then pays once
 * by WeChat and once by Alipay. Neither payment completes, so the test reads the server's unpaid
 * recharge orders over HTTP. It checks that both orders were recorded with the amount in
 * hundredths and the right payment type.
 */
package com.norvatro.smartcampus.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.activity.MyConsumptionActivityTest;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void rechargeOrdersStayUnpaid() throws Exception {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        my.findViewById(R.id.recharge_btn).performClick();
        Activity pay = TestServer.follow(my);
        // The pay screen shows the student's name, not the parent's.
        assertEquals("张小明", ((TextView) pay.findViewById(R.id.name_text)).getText().toString());
        TextView money = pay.findViewById(R.id.money_edit);
        View payButton = pay.findViewById(R.id.pay_right_now_btn);
        // The refused amounts are empty, zero written two ways, three decimal places, and a dot
        // with no digits after it. Each string is also the assertion message, so a failure names
        // the amount that got through.
        for (String refused : new String[]{"", "0", "0.00", "1.234", "1."}) {
            money.setText(refused);
            assertFalse(refused, payButton.isEnabled());
        }
        money.setText("12.5");
        assertTrue(payButton.isEnabled());

        // WeChat (the default way): the order is made, no WeChat app answers and the screen stays
        payButton.performClick();
        // The order exists on the server even though the payment never happens; waitUntil polls
        // for up to 5000 ms.
        assertTrue(TestServer.waitUntil(() -> unpaidOrders().size() == 1, 5000));
        assertFalse(pay.isFinishing());

        // Alipay answers unpaid: the failure is shown
        ((RecyclerView) pay.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // The row clicked just above is the second pay type, which the order check at the end
        // expects to be recorded as 支付宝.
        payButton.performClick();
        // Both the type and isShowing are checked, because the latest dialog may be an earlier or
        // progress dialog.
        assertTrue(TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) failed.findViewById(android.R.id.message)).getText().toString().startsWith("支付失败"));
        ((AlertDialog) failed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into the text "null", so the poll keeps waiting
        // instead of throwing.
        assertTrue(TestServer.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付"), 5000));
        assertFalse(ShadowToast.getTextOfLatestToast().contains("成功"));

        JsonArray orders = unpaidOrders();
        // One unpaid order per attempt.
        assertEquals(2, orders.size());
        for (int i = 0; i < 2; i++) {
            // 12.5 entered becomes 1250 stored, so amounts are kept in hundredths.
            assertEquals(1250, orders.get(i).getAsJsonObject().get("rechargeBalance").getAsInt());
            // The test expects the server to list the orders in the order they were made, WeChat
            // first.
            assertEquals(i == 0 ? "微信" : "支付宝", orders.get(i).getAsJsonObject().get("rechargeType").getAsString());
        }
    }

    /** The student's unpaid recharge orders, as the server lists them. */
    private static JsonArray unpaidOrders() {
        // The filter asks for the first 10 orders in the 未支付 state, using the token and student id
        // the app saved at login.
        String body = "{\"token\":\"" + PreferenceUtil.getToken() + "\",\"studentId\":\"" + PreferenceUtil.getStudentId()
                + "\",\"rechargeState\":\"未支付\",\"start\":0,\"count\":10}";
        Request request = new Request.Builder().url(TestServer.get().url() + "/smart-campus-cash/cash/recharge/record/getList")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try {
            // Assumes a response body shaped as data.list.
            return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list");
        } catch (java.io.IOException e) {
            // The checked exception is wrapped so callers, including the waitUntil lambdas above,
            // need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
