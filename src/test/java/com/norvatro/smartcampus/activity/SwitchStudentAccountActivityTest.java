/*
 * Drives the switch-student flow through the UI against the test server. A parent logs in, opens
 * settings from the me tab and then the switcher. Picking the other student must finish the old
 * home screen and start a new HomeActivity, with that student's name and class saved in
 * preferences. A second case logs in a parent with no student, dismisses the login dialog, and
 * expects a toast that refuses the switch. Both cases reach the settings screen through
 * openSetting, which taps the me tab's settings row and follows the activity it starts.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.LoginActivityTest.text;
import static com.norvatro.smartcampus.activity.LoginActivityTest.type;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwitchStudentAccountActivityTest {

    /** Me tab, settings, switch student: the other student is confirmed and the main screen comes back with it. */
    @Test
    public void switchToOtherStudent() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity setting = openSetting(home);
        setting.findViewById(R.id.switch_student_account_layout).performClick();
        Activity switcher = TestServer.follow(setting);
        RecyclerView list = switcher.findViewById(R.id.recycler_view);
        // The switcher fills its list asynchronously, so the test polls for up to 10 seconds until
        // both rows exist; the first row is the student in use, marked by its visible
        // under-current-using layout.
        TestServer.waitUntil(() -> list.getChildCount() == 2, 10000);
        assertEquals("张小明", text(list.getChildAt(0).findViewById(R.id.name_text)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.under_current_using_layout).getVisibility());
        // Tapping the student already in use must open no confirmation dialog, so no sure button
        // can be found.
        list.getChildAt(0).performClick();
        assertNull(TestServer.dialogView(R.id.sure_text));

        // Tapping the second row opens a dialog naming that student, and its sure button starts
        // the switch.
        list.getChildAt(1).performClick();
        assertEquals("张小红", text(TestServer.dialogView(R.id.name_text)));
        TestServer.dialogView(R.id.sure_text).performClick();
        // Idling the main looper for two seconds runs the delayed work of the switch: the row
        // shows its switching layout and the old home screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.under_switching_layout).getVisibility());
        assertTrue(home.isFinishing());
        // The finished activities are destroyed before following the switcher's next start, which
        // must be a new HomeActivity and not the old one.
        TestServer.destroyFinished();
        Activity main = TestServer.follow(switcher);
        assertTrue(main instanceof HomeActivity);
        assertNotSame(home, main);
        assertEquals("张小红", PreferenceUtil.getStudentName());
        assertEquals("二年级2班", PreferenceUtil.getClassName());
    }

    @Test
    public void visitorCannotSwitch() {
        Activity login = TestServer.start();
        type(login, TestServer.PARENT_WITHOUT_STUDENT, TestServer.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // For a parent without a student, login shows a dialog; cancelling it lets the login
        // screen go on to the home screen, where openSetting then runs.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.cancel_text) != null, 10000);
        TestServer.dialogView(R.id.cancel_text).performClick();
        Activity setting = openSetting(TestServer.follow(login));
        setting.findViewById(R.id.switch_student_account_layout).performClick();
        waitForToast("游客身份无法切换学生账号");
    }

    /** Taps Settings on the me tab. */
    static Activity openSetting(Activity home) {
        home.findViewById(R.id.setting_layout).performClick();
        return TestServer.follow(home);
    }
}
