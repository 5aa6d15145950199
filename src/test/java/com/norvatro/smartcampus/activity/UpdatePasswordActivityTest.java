/*
 * Drives the change-password screen opened from the parent's profile, against a server reset
 * before each test. A valid change returns to the login screen, after which only the new password
 * logs in. Invalid forms each raise one tip dialog, in a fixed order, and then the server rejects
 * a wrong old password. submit fills all three fields and taps submit, and tip reads whatever
 * message dialog is showing.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        Activity screen = open();
        submit(screen, TestServer.PASSWORD, "654321", "654321");
        // tip returns null while no dialog is showing, so the wait keeps polling until the
        // server's success message appears.
        assertTrue(TestServer.waitUntil(() -> "密码修改成功".equals(tip()), 5000));
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(TestServer.follow(screen) instanceof LoginActivity);
        // Login with the old password ends on LoginActivity, so it was refused.
        assertTrue(TestServer.login(TestServer.PARENT, TestServer.PASSWORD) instanceof LoginActivity);
        assertTrue(TestServer.login(TestServer.PARENT, "654321") instanceof HomeActivity);
    }

    /** The form's rules in their order, then the server's check of the old password. */
    @Test
    public void rulesAreCheckedInOrder() {
        Activity screen = open();
        // Each row holds the old, new and confirm values and the expected tip; each row gets the
        // earlier fields right so only the next rule fails, for example "12345" passes the empty
        // check but fails the six-character minimum.
        String[][] cases = {{"", "", "", "原密码不能为空"}, {"12345", "", "", "原密码不能少于6位"},
                {"123456", "", "", "新密码不能为空"}, {"123456", "abcde", "", "新密码不能少于6位"},
                {"123456", "abcdef", "", "再次输入的新密码不能为空"}, {"123456", "abcdef", "abc", "再次输入的新密码不能少于6位"},
                {"123456", "abcdef", "abcdeg", "再次输入的新密码不一致"}};
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], tip());
            // Dismissing the dialog makes the next tip read a new one.
            TestServer.dialogView(R.id.sure_text).performClick();
        }
        // Every form rule passes, so the old password is checked by the server.
        submit(screen, "000000", "abcdef", "abcdef");
        assertTrue(TestServer.waitUntil(() -> "原密码错误".equals(tip()), 5000));
    }

    private static Activity open() {
        Activity profile = PersonalInfoActivityTest.profile(TestServer.PARENT)[1];
        profile.findViewById(R.id.update_password_layout).performClick();
        return TestServer.follow(profile);
    }

    private static void submit(Activity screen, String old, String password, String confirm) {
        ((TextView) screen.findViewById(R.id.original_password_edit)).setText(old);
        ((TextView) screen.findViewById(R.id.new_password_edit)).setText(password);
        ((TextView) screen.findViewById(R.id.confirm_new_password_edit)).setText(confirm);
        screen.findViewById(R.id.submit_btn).performClick();
    }

    /**
     * Returns the shown message, or null when no message dialog is up; UpdatePhoneActivityTest
     * imports it as well.
     */
    static String tip() {
        TextView message = (TextView) TestServer.dialogView(R.id.message_text);
        return message == null ? null : message.getText().toString();
    }
}
