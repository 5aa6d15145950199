/*
 * Checks the chat settings screen opened from the home screen's second tab: the nickname, and a
 * no-disturb switch that sets the client's global flag on and off, then reverts with a failure
 * toast once the chat client is logged out.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.IntegerCallback;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingActivityTest {

    @Test
    public void turnsNoDisturbOnAndOff() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        TestServer.openTab(home, 1).findViewById(R.id.chat_setting_text).performClick();
        Activity setting = TestServer.follow(home);
        assertEquals("张伟", ((TextView) setting.findViewById(R.id.nickname_text)).getText().toString());
        Switch noDisturb = setting.findViewById(R.id.no_disturb_switch);
        assertFalse(noDisturb.isChecked());

        noDisturb.performClick();
        // The flag is read straight after the click with no wait, so each click must reach the
        // client at once.
        assertEquals(1, noDisturbGlobal());
        noDisturb.performClick();
        assertEquals(0, noDisturbGlobal());

        // refused (the chat session is gone): the switch goes back
        JMessageClient.logout();
        noDisturb.performClick();
        // waitUntil returns whether the toast appeared within 2000 ms, so its absence fails the
        // assertion.
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("设置失败"), 2000));
        assertFalse(noDisturb.isChecked());
    }

    /**
     * The one-element array lets the anonymous callback hand back its value; since it is read
     * right after the call, this counts on gotResult running before getNoDisturbGlobal returns,
     * otherwise 0 comes back.
     */
    private static int noDisturbGlobal() {
        int[] state = new int[1];
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int code, String message, Integer value) {
                state[0] = value;
            }
        });
        return state[0];
    }
}
