/*
 * Checks the message centre reached from the home toolbar button: its three unread counters after
 * a server reset, and that each of its four rows starts the matching list screen. Rows and
 * expected classes are paired by index, and each click's intent is read back from the shadow
 * application.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Before
    public void seed() throws Exception {
        // Resets the server data so the unread counts start from the same seed in every test.
        TestServer.get().reset();
    }

    @Test
    public void messageCentreShowsUnreadCountsAndOpensEachList() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        home.findViewById(R.id.rl_toolbar_right).performClick();
        Activity centre = TestServer.follow(home);
        assertTrue(centre instanceof MessageCenterActivity);
        assertEquals("2 2 2", text(centre, R.id.teacher_notice_unread_text) + " " + text(centre, R.id.school_notice_unread_text)
                + " " + text(centre, R.id.system_msg_unread_text));
        int[] rows = {R.id.teacher_notice_layout, R.id.school_notice_layout, R.id.system_msg_layout, R.id.school_message_layout};
        Class<?>[] lists = {TeacherNoticeActivity.class, SchoolNoticeActivity.class, SystemMsgActivity.class, SchoolMessageActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the
        // activity started by its own click.
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            assertEquals(lists[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
