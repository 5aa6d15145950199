/*
 * Covers the personal info screen opened from the home screen: the fields it shows for the seeded
 * parent, renaming through a dialog, and refusing an empty name. A successful rename must reach
 * the profile, the home screen's user name, the chat client's nickname and, after a logout and a
 * fresh login, the server. The static profile and text helpers are reused by the relative account
 * test.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.base.IntelliApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void seed() throws Exception {
        // The rename test changes the stored name, so every test starts from reset server data.
        TestServer.get().reset();
    }

    /** Logs the account in and opens the profile from the me tab; returns {home, profile}. */
    static Activity[] profile(String account) {
        Activity home = TestServer.login(account, TestServer.PASSWORD);
        home.findViewById(R.id.my_resource_layout).performClick();
        // Returns the home screen as well, so a test can check that changes made on the profile
        // also reach it.
        return new Activity[]{home, TestServer.follow(home)};
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheParentAndRenamesIt() {
        Activity[] screens = profile(TestServer.PARENT);
        Activity profile = screens[1];
        // All seven fields are joined into one string, so a single assertion shows every mismatch
        // at once.
        assertEquals("张伟 13800000001 张小明 实验第一小学 一年级 一年级1班 20230101", text(profile, R.id.name_text) + " "
                + text(profile, R.id.phone_text) + " " + text(profile, R.id.student_name_text) + " " + text(profile, R.id.school_text)
                + " " + text(profile, R.id.grade_text) + " " + text(profile, R.id.class_text) + " " + text(profile, R.id.account_text));
        profile.findViewById(R.id.name_layout).performClick();
        ((TextView) TestServer.dialogView(R.id.new_name_edit)).setText("张大伟");
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(TestServer.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("张大伟", text(profile, R.id.name_text));
        assertEquals("张大伟", text(screens[0], R.id.username_text));
        assertEquals("张大伟", JMessageClient.getMyInfo().getNickname());
        // the server keeps it: the next login shows it
        IntelliApplication.getInstance().logout(profile);
        assertEquals("张大伟", text(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), R.id.username_text));
    }

    /** An empty name stays in the dialog with its tip and sends nothing. */
    @Test
    public void emptyNameIsRefused() {
        Activity profile = profile(TestServer.PARENT)[1];
        profile.findViewById(R.id.name_layout).performClick();
        TestServer.dialogView(R.id.sure_text).performClick();
        // The toast is read without waiting, so the empty name is refused at once, before any
        // request.
        assertEquals("新名字不能为空", ShadowToast.getTextOfLatestToast());
        // The dialog is still open, and the profile keeps the old name.
        assertTrue(TestServer.dialogView(R.id.new_name_edit) != null);
        assertEquals("张伟", text(profile, R.id.name_text));
    }
}
