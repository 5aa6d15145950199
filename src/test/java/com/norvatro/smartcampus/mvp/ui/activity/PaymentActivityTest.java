/*
 * Starts the payment page directly after login, waits up to five seconds for its loading dialog to
 * close, and checks that the toolbar's back button finishes the page.
 */
package com.norvatro.smartcampus.mvp.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void loadsAndGoesBack() {
        // no screen opens the payment page: it is started directly, after logging in
        TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The latest dialog right after setup is taken to be the page's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.waitUntil(() -> !loading.isShowing(), 5000));
        page.findViewById(R.id.rl_toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
