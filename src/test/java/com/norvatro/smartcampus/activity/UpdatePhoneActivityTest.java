/*
 * Tests the change-phone screen opened from the profile, against a server reset before each test.
 * A parent changes the number with an SMS code and logs in with it. A student without a phone
 * binds one and the profile shows it. The number, form and server checks each raise their tip.
 * sendCode types the number, asks for a code, waits for the button's sent countdown and reads the
 * code the test server issued; fill then submits it with the password and number.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.PersonalInfoActivityTest.text;
import static com.norvatro.smartcampus.activity.UpdatePasswordActivityTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class UpdatePhoneActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    @Test
    public void parentChangesPhoneWithSmsCodeAndLogsInWithIt() {
        Activity screen = open(TestServer.PARENT)[1];
        // The code is read from the test server for this number, not from the screen.
        String code = sendCode(screen, "13600000009");
        fill(screen, TestServer.PASSWORD, "13600000009", code);
        assertTrue(TestServer.waitUntil(() -> "手机号修改成功".equals(tip()), 5000));
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(TestServer.follow(screen) instanceof LoginActivity);
        assertTrue(TestServer.login("13600000009", TestServer.PASSWORD) instanceof HomeActivity);
    }

    /** A student without a phone binds one; the profile shows it. */
    @Test
    public void studentBindsPhone() {
        Activity[] screens = open("20230102");
        Activity screen = screens[1];
        // This account has no phone, so the submit button reads as a bind action.
        assertEquals("绑定", ((TextView) screen.findViewById(R.id.submit_btn)).getText().toString());
        fill(screen, TestServer.PASSWORD, "13600000008", sendCode(screen, "13600000008"));
        assertTrue(TestServer.waitUntil(() -> "手机号绑定成功".equals(tip()), 5000));
        TestServer.dialogView(R.id.sure_text).performClick();
        // Passing the phone screen's result to the profile makes it show the newly bound number.
        shadowOf(screens[0]).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        assertEquals("13600000008", text(screens[0], R.id.phone_text));
    }

    /** The number's checks (a student's own number among them), then the form's, then the server's code check. */
    @Test
    public void numberAndFormAreChecked() {
        Activity screen = open(TestServer.STUDENT)[1];
        // Each number fails exactly one check; "1370000" has only 7 digits, so it fails the
        // 11-digit minimum.
        String[][] numbers = {{"", "手机号不能为空"}, {"1370000", "手机号不能少于11位"}, {"12700000001", "手机号不合法"},
                {"13700000001", "新手机号不能与现有手机号相同"}, {"13800000002", "该手机号已被使用"}};
        for (String[] n : numbers) {
            ((TextView) screen.findViewById(R.id.new_phone_edit)).setText(n[0]);
            screen.findViewById(R.id.get_verify_code_btn).performClick();
            assertTrue(n[1], TestServer.waitUntil(() -> n[1].equals(tip()), 5000));
            TestServer.dialogView(R.id.sure_text).performClick();
        }
        // Each pair is a password and a code sent with a valid new number, with one field wrong;
        // tips[i] is the tip for forms[i], and the last pair has a well-formed code that must be
        // refused.
        String[][] forms = {{"123456", ""}, {"123456", "12345"}, {"", "123456"}, {"12345", "123456"}, {"123456", "000000"}};
        String[] tips = {"验证码不能为空", "验证码不能少于6位", "登录密码不能为空", "登录密码错误", "验证码错误"};
        for (int i = 0; i < forms.length; i++) {
            fill(screen, forms[i][0], "13600000007", forms[i][1]);
            // The tip is copied to a local because the lambda may only capture an effectively
            // final value, and i changes.
            String expected = tips[i];
            assertTrue(expected, TestServer.waitUntil(() -> expected.equals(tip()), 5000));
            TestServer.dialogView(R.id.sure_text).performClick();
        }
    }

    /** Logs in and opens the phone screen from the profile; returns {profile, phone screen}. */
    private static Activity[] open(String account) {
        Activity profile = PersonalInfoActivityTest.profile(account)[1];
        profile.findViewById(R.id.phone_layout).performClick();
        return new Activity[]{profile, TestServer.follow(profile)};
    }

    private static String sendCode(Activity screen, String phone) {
        ((TextView) screen.findViewById(R.id.new_phone_edit)).setText(phone);
        screen.findViewById(R.id.get_verify_code_btn).performClick();
        TextView button = screen.findViewById(R.id.get_verify_code_btn);
        // The button text starting with its sent prefix shows that the code request went through
        // before the code is read.
        assertTrue(TestServer.waitUntil(() -> button.getText().toString().startsWith("已发送("), 5000));
        return TestServer.get().verifyCode(phone);
    }

    private static void fill(Activity screen, String password, String phone, String code) {
        ((TextView) screen.findViewById(R.id.password_edit)).setText(password);
        ((TextView) screen.findViewById(R.id.new_phone_edit)).setText(phone);
        ((TextView) screen.findViewById(R.id.verify_code_edit)).setText(code);
        // All three fields are set before submitting, so each call replaces whatever the previous
        // case left.
        screen.findViewById(R.id.submit_btn).performClick();
    }
}
