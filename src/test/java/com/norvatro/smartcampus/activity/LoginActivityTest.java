/*
 * Drives the login screen end to end under Robolectric against the test server. Each test fills
 * the account and password fields, presses the login button and then answers whatever dialog
 * appears, reaching the dialog's views through TestServer.dialogView. The success paths follow the
 * started activity to the home screen and check what PreferenceUtil stored. The failure paths
 * check each tip text and that the login screen stays open. The static helpers type, text and
 * waitForTip are also used by other test classes in this package, so changing their signatures
 * affects those classes too.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** A parent with two students, remember me ticked (the default), picks the second student and reaches the main screen. */
    @Test
    public void parentPicksStudentAndRemembersAccount() {
        Activity login = TestServer.start();
        type(login, TestServer.PARENT, TestServer.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // The student picker is a dialog that appears only after the server answers, so the test
        // waits for its list before touching it.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.recycler_view) != null, 10000);
        RecyclerView students = (RecyclerView) TestServer.dialogView(R.id.recycler_view);
        assertEquals(2, students.getAdapter().getItemCount());
        // Position 1 is the second of the two students; the student name stored afterwards shows
        // which row was picked.
        students.getChildAt(1).performClick();
        TestServer.dialogView(R.id.sure_text).performClick();
        Activity home = TestServer.follow(login);
        assertTrue(home instanceof HomeActivity);
        assertEquals("张小红", PreferenceUtil.getStudentName());
        assertEquals(TestServer.PARENT, PreferenceUtil.getAccount());
        assertEquals(TestServer.PASSWORD, PreferenceUtil.getPassword());
    }

    @Test
    public void studentGoesStraightToMain() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        assertTrue(home instanceof HomeActivity);
        assertEquals(1, PreferenceUtil.getUserType());
        assertEquals("张小明", PreferenceUtil.getStudentName());
    }

    /** A parent without students, remember me unticked, logs in as a visitor with the sample student. */
    @Test
    public void parentWithoutStudentLogsInAsVisitor() {
        Activity login = TestServer.start();
        type(login, TestServer.PARENT_WITHOUT_STUDENT, TestServer.PASSWORD);
        // Clicking the layout unticks remember me from its ticked default, which is why the stored
        // account is empty afterwards.
        login.findViewById(R.id.remember_me_layout).performClick();
        login.findViewById(R.id.login_btn).performClick();
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.cancel_text) != null, 10000);
        assertEquals("游客登录", text(TestServer.dialogView(R.id.cancel_text)));
        // In this dialog the cancel button is the visitor choice, so clicking it takes the visitor
        // path rather than closing the dialog.
        TestServer.dialogView(R.id.cancel_text).performClick();
        assertTrue(TestServer.follow(login) instanceof HomeActivity);
        assertTrue(PreferenceUtil.isVisitor());
        assertEquals("体验学生", PreferenceUtil.getStudentName());
        assertEquals("", PreferenceUtil.getAccount());
    }

    /** The form's checks, the server's refusals and the privacy clause tick. */
    @Test
    public void inputChecksRefusalsAndClause() throws Exception {
        Activity login = TestServer.start();
        // Each call types the pair, presses login and waits for the matching tip, so local form
        // checks and server refusals are tested through the same dialog.
        assertTip(login, "", TestServer.PASSWORD, "账号不能为空");
        assertTip(login, "138", TestServer.PASSWORD, "账号不能少于4位");
        assertTip(login, TestServer.PARENT, "", "密码不能为空");
        assertTip(login, TestServer.PARENT, "12345", "密码错误");
        assertTip(login, "13899999999", TestServer.PASSWORD, "账号不存在");
        assertTip(login, TestServer.PARENT, "654321", "密码错误");
        // None of the refusals finishes the login screen, so the same activity is reused for every
        // case.
        assertFalse(login.isFinishing());

        // With the clause unticked even a valid pair is refused; that tip's sure button is left
        // for the next step, which opens the privacy page.
        login.findViewById(R.id.clause_img).performClick();
        assertTip(login, TestServer.PARENT, TestServer.PASSWORD, "你必须同意《隐私政策》方可登录！");
        TestServer.dialogView(R.id.sure_text).performClick();
        Activity clause = TestServer.follow(login);
        String url = shadowOf((WebView) clause.findViewById(R.id.clause_webview)).getLastLoadedUrl();
        assertEquals(ServiceGenerator.getDomain() + "/smartCampus/others/privacy/privacy.html", url);
        // Reads the page from the loaded URL itself, so the test also needs that address to be
        // reachable from the test run.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("隐私政策"));
    }

    /**
     * Dismisses the tip with its sure button, except for the clause tip, whose sure button the
     * caller clicks itself because it leads to another screen.
     */
    private static void assertTip(Activity login, String account, String password, String tip) {
        type(login, account, password);
        login.findViewById(R.id.login_btn).performClick();
        waitForTip(tip);
        if (!tip.startsWith("你必须")) {
            TestServer.dialogView(R.id.sure_text).performClick();
        }
    }

    /** Waits for the tip dialog with this message. */
    static void waitForTip(String tip) {
        // The text must match as well as the view being present, so a dialog still showing some
        // other message does not end the wait.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.message_text) != null
                && tip.equals(text(TestServer.dialogView(R.id.message_text))), 10000);
        // Repeats the check as an assertion, so a wait that runs out fails with both texts shown.
        assertEquals(tip, text(TestServer.dialogView(R.id.message_text)));
    }

    /** Waits for the toast with this message (ToastUtil shows it from another thread). */
    static void waitForToast(String toast) {
        // Only the latest toast is compared, so an earlier toast with the same text that is still
        // the latest also ends the wait.
        TestServer.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets both fields outright, so an empty string clears whatever the previous case left in a
     * field.
     */
    static void type(Activity login, String account, String password) {
        ((TextView) login.findViewById(R.id.account_number_edit)).setText(account);
        ((TextView) login.findViewById(R.id.password_edit)).setText(password);
    }

    /**
     * The cast is unchecked, so the view passed in must be a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
