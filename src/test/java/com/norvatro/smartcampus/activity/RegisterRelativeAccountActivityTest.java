/*
 * Walks a new parent account from the login screen's register link through the register screen and
 * back. It covers the phone checks, a wrong SMS code, the right one, and the first login with the
 * initial password. Tips are read with LoginActivityTest.waitForTip. The register screen's result
 * is handed back to the login screen, which fills in the account.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.LoginActivityTest.text;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForTip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterRelativeAccountActivityTest {
    /**
     * A phone absent from the seeded accounts, so registering it can succeed.
     */
    private static final String PHONE = "13912340001";

    /** From the login screen: phone, SMS code, name, register; the account comes back to the login form and logs in. */
    @Test
    public void registerParentAndLogIn() {
        Activity login = TestServer.start();
        login.findViewById(R.id.parent_register_text).performClick();
        Activity register = TestServer.follow(login);
        assertTip(register, "", "手机号不能为空");
        assertTip(register, TestServer.PARENT, "该手机号已注册");

        ((TextView) register.findViewById(R.id.phone_edit)).setText(PHONE);
        register.findViewById(R.id.get_verify_code_btn).performClick();
        // Waits for the send button to turn disabled, then reads the code the server holds for
        // this phone.
        TestServer.waitUntil(() -> !register.findViewById(R.id.get_verify_code_btn).isEnabled(), 10000);
        ((TextView) register.findViewById(R.id.parent_name_edit)).setText("王五");
        String code = TestServer.get().verifyCode(PHONE);
        ((TextView) register.findViewById(R.id.verify_code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.register_btn).performClick();
        waitForTip("验证码错误");
        TestServer.dialogView(R.id.sure_text).performClick();

        ((TextView) register.findViewById(R.id.verify_code_edit)).setText(code);
        register.findViewById(R.id.register_btn).performClick();
        waitForTip("注册成功，初始密码6个0");
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(register.isFinishing());
        // Delivers the register screen's result to the login screen, which then shows the new
        // phone in its account field.
        TestServer.returnResult(login, register);
        assertEquals(PHONE, text(login.findViewById(R.id.account_number_edit)));

        ((TextView) login.findViewById(R.id.password_edit)).setText("000000");
        login.findViewById(R.id.login_btn).performClick();
        // The new account has no student, so login stops at this choice tip and the screen stays
        // open.
        waitForTip("该家长账号没有绑定学生账号，您可以选择绑定学生或游客登录");
        assertFalse(login.isFinishing());
    }

    /**
     * Each case is a check made before any code is sent, so it presses the send button rather than
     * register.
     */
    private static void assertTip(Activity register, String phone, String tip) {
        ((TextView) register.findViewById(R.id.phone_edit)).setText(phone);
        register.findViewById(R.id.get_verify_code_btn).performClick();
        waitForTip(tip);
        TestServer.dialogView(R.id.sure_text).performClick();
    }
}
