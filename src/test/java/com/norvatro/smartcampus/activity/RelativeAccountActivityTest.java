/*
 * Tests the relative account list that a managing parent opens from the profile. It covers listing
 * the student's parents with the manager marked, opening one, adding a relative with an SMS code
 * and a chosen relationship, deleting one, and handing over the manager role. rows turns the list
 * into one comparable string, row picks a row by position and popup clicks an item in the latest
 * popup window. Each test changes server data, so each starts from a reset; the delete test resets
 * again before promoting.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.PersonalInfoActivityTest.text;
import static com.norvatro.smartcampus.activity.UpdatePasswordActivityTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelativeAccountActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** The manager sees the student's parents, opens one, and adds a relative, who then logs in with 000000. */
    @Test
    public void managerListsViewsAndAddsRelatives() {
        Activity list = open(TestServer.PARENT);
        // One row marked as manager, then one other parent, in list order.
        assertEquals("张伟(管理员) 王秀英", rows(list));
        row(list, 1).performClick();
        Activity info = TestServer.follow(list);
        assertEquals("王秀英 13800000006 13800000006", text(info, R.id.username_text) + " " + text(info, R.id.account_text)
                + " " + text(info, R.id.phone_text));

        list.findViewById(R.id.title_bar_forward_text).performClick();
        Activity add = TestServer.follow(list);
        ((TextView) add.findViewById(R.id.phone_edit)).setText("13600000005");
        add.findViewById(R.id.get_verify_code_btn).performClick();
        // The send request is asynchronous, so the test waits until the server holds a code for
        // the phone before typing it.
        assertTrue(TestServer.waitUntil(() -> TestServer.get().verifyCode("13600000005") != null, 5000));
        ((TextView) add.findViewById(R.id.verify_code_edit)).setText(TestServer.get().verifyCode("13600000005"));
        ((TextView) add.findViewById(R.id.nickname_edit)).setText("张爷爷");
        add.findViewById(R.id.select_relationship_edit).performClick();
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.option_wheel_view) != null, 5000));
        ((ListView) TestServer.dialogView(R.id.option_wheel_view)).performItemClick(null, 2, 2);
        TestServer.dialogView(R.id.sure_text).performClick();
        assertEquals("爷爷", text(add, R.id.select_relationship_edit));
        add.findViewById(R.id.add_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> "亲属账号添加成功".equals(tip()), 5000));
        TestServer.dialogView(R.id.sure_text).performClick();
        // Passes the add screen's result code back to the list, which then shows the new relative.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        assertTrue(TestServer.waitUntil(() -> "张伟(管理员) 王秀英 张爷爷".equals(rows(list)), 5000));

        IntelliApplication.getInstance().logout(list);
        // The new relative logs in with the initial password 000000 from the server.
        Activity home = TestServer.login("13600000005", "000000");
        assertTrue(home instanceof HomeActivity);
        assertEquals("张爷爷", text(home, R.id.username_text));
    }

    /** A long press on another parent deletes it, or hands it the top authority: then the add button goes. */
    @Test
    public void managerDeletesOrPromotesRelatives() throws Exception {
        Activity list = open(TestServer.PARENT);
        row(list, 1).performLongClick();
        popup(R.id.delete_relative_account_text);
        // After the delete, only the manager row is left.
        assertTrue(TestServer.waitUntil(() -> "张伟(管理员)".equals(rows(list)), 5000));

        IntelliApplication.getInstance().logout(list);
        // The delete removed the row this part needs, so the server is reset and the list opened
        // again.
        TestServer.get().reset();
        Activity again = open(TestServer.PARENT);
        row(again, 1).performLongClick();
        popup(R.id.set_as_manager_text);
        assertTrue(TestServer.waitUntil(() -> "张伟 王秀英(管理员)".equals(rows(again)), 5000));
        // The former manager no longer sees the add button.
        assertEquals(View.GONE, again.findViewById(R.id.title_bar_forward_text).getVisibility());
        // no longer the manager: a long press opens no menu
        row(again, 0).performLongClick();
        // The latest popup is still the one used for promoting, now closed, so the long press
        // opened no new menu.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** The phone is checked before a code is sent and before adding; the server checks the code and refuses a bound parent. */
    @Test
    public void addRelativeChecksPhoneAndCode() {
        Activity list = open(TestServer.PARENT);
        list.findViewById(R.id.title_bar_forward_text).performClick();
        Activity add = TestServer.follow(list);
        String[][] cases = {{"", "", "手机号不能为空"}, {"1380000", "", "手机号不能少于11位"}, {"23800000006", "", "手机号不合法"},
                {"13800000006", "", "验证码不能为空"}, {"13800000006", "12345", "验证码不能少于6位"}, {"13800000006", "000000", "验证码错误"}};
        for (String[] c : cases) {
            ((TextView) add.findViewById(R.id.phone_edit)).setText(c[0]);
            ((TextView) add.findViewById(R.id.verify_code_edit)).setText(c[1]);
            // An empty code with a phone tip is a phone check made before sending, so the send
            // button is pressed; otherwise the add button is. For example, the too-short phone
            // case presses send, while the empty code case, whose tip does not start with 手机号,
            // presses add.
            add.findViewById(c[1].isEmpty() && c[2].startsWith("手机号") ? R.id.get_verify_code_btn : R.id.add_btn).performClick();
            // The expected tip is also the failure message, so a failing case names itself.
            assertTrue(c[2], TestServer.waitUntil(() -> c[2].equals(tip()), 5000));
            TestServer.dialogView(R.id.sure_text).performClick();
        }
        // The phone field still holds the last case's phone, so the real code is sent for that
        // number.
        add.findViewById(R.id.get_verify_code_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> TestServer.get().verifyCode("13800000006") != null, 5000));
        ((TextView) add.findViewById(R.id.verify_code_edit)).setText(TestServer.get().verifyCode("13800000006"));
        add.findViewById(R.id.add_btn).performClick();
        // This phone belongs to a parent already bound to the student, so the server refuses even
        // after the code passes.
        assertTrue(TestServer.waitUntil(() -> "该家长已绑定此学生".equals(tip()), 5000));
    }

    private static Activity open(String account) {
        Activity profile = PersonalInfoActivityTest.profile(account)[1];
        profile.findViewById(R.id.relative_account_layout).performClick();
        Activity list = TestServer.follow(profile);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> recycler.getChildCount() > 0, 5000));
        return list;
    }

    /** The rows' names, each manager marked. */
    private static String rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // A space goes only between names, and the manager mark right after its name; two rows
            // with the first managing give "A(管理员) B".
            names.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.name_text)).getText())
                    .append(row.findViewById(R.id.manager_text).getVisibility() == View.VISIBLE ? "(管理员)" : "");
        }
        return names.toString();
    }

    private static View row(Activity list, int position) {
        // getChildAt counts laid-out rows only, so a position refers to a row on screen.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static void popup(int action) {
        // Clicks inside the newest popup window of the whole application, so a long press must
        // have opened it just before.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
    }
}
