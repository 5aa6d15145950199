/*
 * Logs in as a parent, opens the message centre from the toolbar and reads one system message. The
 * unread count there must fall from 2 to 1. The test follows the message list, the detail and the
 * return to the list in that order. It keeps the same row view across these screens and polls it
 * until its unread dot goes invisible.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @Test
    public void readSystemMessageFromMessageCentre() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        home.findViewById(R.id.rl_toolbar_right).performClick();
        Activity centre = TestServer.follow(home);
        // The count is read as soon as the centre opens, before any message is read.
        assertEquals("2", ((TextView) centre.findViewById(R.id.system_msg_unread_text)).getText().toString());
        centre.findViewById(R.id.system_msg_layout).performClick();

        // the messages to all and to this account, newest first; not those to another account
        Activity list = TestServer.follow(centre);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The row is found by its title text; its unread dot is visible before the tap.
        View row = TestServer.row(rows, R.id.title_text, "账号安全提醒");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_tip_view).getVisibility());
        row.performClick();

        Activity detail = TestServer.follow(list);
        TextView content = detail.findViewById(R.id.content_text);
        assertTrue(TestServer.waitUntil(() -> "您的账号已绑定手机，请妥善保管密码。".contentEquals(content.getText()), 5000));
        detail.findViewById(R.id.title_bar_back_text).performClick();
        // returnTo brings the list back once the detail closes; the dot is polled because the list
        // redraws the row after the return.
        TestServer.returnTo(list, detail);
        assertTrue(TestServer.waitUntil(() -> row.findViewById(R.id.msg_tip_view).getVisibility() == View.INVISIBLE, 5000));

        // Opening the centre again from home reloads the count, which is now one lower.
        home.findViewById(R.id.rl_toolbar_right).performClick();
        centre = TestServer.follow(home);
        assertEquals("1", ((TextView) centre.findViewById(R.id.system_msg_unread_text)).getText().toString());
    }
}
