/*
 * Checks the parent and student "me" tab. The parent's name heads the tab, and each of its rows
 * starts the expected screen. The profile and settings screens are followed one level further to
 * their family-account and switch-student rows. The hotline test checks that the call is held back
 * until the CALL_PHONE permission comes through a permission result. Screens that are only started
 * are checked through the application's queue of started intents, while screens that must be
 * tapped into are followed as activities.
 */
package com.norvatro.smartcampus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.activity.FeedbackActivity;
import com.norvatro.smartcampus.activity.FocusUsActivity;
import com.norvatro.smartcampus.activity.PersonalInfoActivity;
import com.norvatro.smartcampus.activity.RelativeAccountActivity;
import com.norvatro.smartcampus.activity.SettingActivity;
import com.norvatro.smartcampus.activity.SwitchStudentAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void seed() throws Exception {
        // The server's data is reset before each test, so bookings and reads made by other tests
        // do not leak into these counts.
        TestServer.get().reset();
    }

    @Test
    public void meTabShowsTheParentAndOpensItsScreens() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        assertEquals("张伟", ((TextView) home.findViewById(R.id.username_text)).getText().toString());
        home.findViewById(R.id.focus_us_layout).performClick();
        // Each next() takes one intent off the application's started-activity queue, so every
        // click has to be matched by exactly one call, in order.
        assertEquals(FocusUsActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.feedback_layout).performClick();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        // profile, and its family accounts
        home.findViewById(R.id.my_resource_layout).performClick();
        // The profile and settings screens are followed as real activities because their own rows
        // are tapped next.
        Activity profile = TestServer.follow(home);
        assertEquals(PersonalInfoActivity.class, profile.getClass());
        profile.findViewById(R.id.relative_account_layout).performClick();
        assertEquals(RelativeAccountActivity.class.getName(), next().getComponent().getClassName());
        // settings, and its switch student
        home.findViewById(R.id.setting_layout).performClick();
        Activity setting = TestServer.follow(home);
        assertEquals(SettingActivity.class, setting.getClass());
        setting.findViewById(R.id.switch_student_account_layout).performClick();
        assertEquals(SwitchStudentAccountActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The hotline asks for the phone permission first and calls once the user allows it. */
    @Test
    public void hotlineCallsOnceThePhonePermissionIsGranted() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        home.findViewById(R.id.consult_hot_line_layout).performClick();
        TestServer.dialogView(R.id.sure_text).performClick();
        // Under Robolectric a permission request shows up as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        // The queue is empty after the request, which shows no call intent was started before
        // permission was given.
        assertNull(next());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver the permission result itself, so the permission is granted
        // in the shadow application and the callback is then called with the recorded request code
        // and permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000000000000", call.getDataString());
    }

    /** A student's own name heads the tab. */
    @Test
    public void meTabShowsTheStudent() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        assertEquals("张小明", ((TextView) home.findViewById(R.id.username_text)).getText().toString());
    }

    /**
     * Polls the application shadow rather than one activity's shadow, so intents started from any
     * screen are seen.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
