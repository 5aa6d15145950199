/*
 * Walks the two-step password reset that starts from the login screen. The first step checks an
 * account, and the second takes an SMS code and a new password. The reset is proved by logging in
 * with the new password. Each rejected input shows a tip dialog, which must be dismissed through
 * sure_text before the next try. next and submit fill a step's fields and press its button.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.LoginActivityTest.text;
import static com.norvatro.smartcampus.activity.LoginActivityTest.type;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForTip;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordFirstStepActivityTest {
    /**
     * An account the server knows, whose holder's name and phone the second step shows.
     */
    private static final String ACCOUNT = "13800000004";

    /** Account, then SMS code and a new password; the new password logs in. */
    @Test
    public void findBackPasswordInTwoStepsAndLogIn() {
        Activity login = TestServer.start();
        login.findViewById(R.id.forget_password_text).performClick();
        Activity first = TestServer.follow(login);
        next(first, "");
        waitForTip("账号不能为空");
        TestServer.dialogView(R.id.sure_text).performClick();
        next(first, "13899999999");
        waitForTip("账号不存在");
        TestServer.dialogView(R.id.sure_text).performClick();

        next(first, ACCOUNT);
        Activity second = TestServer.follow(first);
        assertEquals("孙丽", text(second.findViewById(R.id.relative_name_text)));
        assertEquals(ACCOUNT, text(second.findViewById(R.id.relative_phone_text)));
        // This try comes before get_verify_code_btn is pressed, so any code must be refused.
        submit(second, "123456", "654321");
        waitForTip("验证码错误");
        TestServer.dialogView(R.id.sure_text).performClick();
        second.findViewById(R.id.get_verify_code_btn).performClick();
        waitForToast("验证码已发送");
        // The code is read from TestServer, standing in for the SMS the user would receive.
        String code = TestServer.get().verifyCode(ACCOUNT);
        submit(second, "", "654321");
        waitForTip("验证码不能为空");
        TestServer.dialogView(R.id.sure_text).performClick();
        // "65432" has five characters, one short of the six-character minimum.
        submit(second, code, "65432");
        waitForTip("新密码不能少于6位");
        TestServer.dialogView(R.id.sure_text).performClick();
        submit(second, code, "654321");
        waitForTip("密码重置成功");
        TestServer.dialogView(R.id.sure_text).performClick();
        // The second step's result is handed to the first step, which then finishes itself.
        TestServer.returnResult(first, second);
        assertTrue(first.isFinishing());

        type(login, ACCOUNT, "654321");
        login.findViewById(R.id.login_btn).performClick();
        // This tip, about no student being bound to the account, comes only after the password is
        // accepted, so the reset worked.
        waitForTip("该家长账号没有绑定学生账号，您可以选择绑定学生或游客登录");
    }

    private static void next(Activity first, String account) {
        ((TextView) first.findViewById(R.id.account_edit)).setText(account);
        first.findViewById(R.id.next_btn).performClick();
    }

    private static void submit(Activity second, String code, String password) {
        ((TextView) second.findViewById(R.id.verify_code_edit)).setText(code);
        ((TextView) second.findViewById(R.id.new_password_edit)).setText(password);
        second.findViewById(R.id.submit_btn).performClick();
    }
}
