/*
 * Drives the parent binding flow through the real screens. A parent with no bound student logs in
 * and accepts the offer to bind, then fills school, grade, class and name. An unknown name is
 * tried before a known one, and binding is refused once for lacking a relationship. After binding,
 * the parent logs in again and finds the student listed; each waitUntil gives an asynchronous step
 * up to the stated milliseconds.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.LoginActivityTest.text;
import static com.norvatro.smartcampus.activity.LoginActivityTest.type;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForTip;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindStudentActivityTest {
    /**
     * Parent account used for both logins; it must start with no bound student, or the first tip
     * never appears.
     */
    private static final String PARENT = "13800000005";

    /** A parent without students binds one from the login dialog: school, grade, class, name, match, relationship. */
    @Test
    public void bindStudentThenLogInWithIt() {
        Activity login = TestServer.start();
        type(login, PARENT, TestServer.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        waitForTip("该家长账号没有绑定学生账号，您可以选择绑定学生或游客登录");
        TestServer.dialogView(R.id.sure_text).performClick();
        Activity bind = TestServer.follow(login);

        // Searching before any school is chosen checks the first validation toast.
        bind.findViewById(R.id.find_student_btn).performClick();
        waitForToast("请选择学校");
        AutoCompleteTextView school = bind.findViewById(R.id.search_school_edit);
        school.setText("实验");
        // Typing part of the school name filters the suggestions; the wait holds until exactly one
        // school matches.
        TestServer.waitUntil(() -> school.getAdapter().getCount() == 1, 10000);
        school.showDropDown();
        // The drop-down must be open and the main looper idle before the commit, since
        // onCommitCompletion only acts on a showing popup; position 0 then takes the single
        // suggestion.
        shadowOf(Looper.getMainLooper()).idle();
        school.onCommitCompletion(new CompletionInfo(0, 0, null));
        assertEquals("实验第一小学", text(school));
        pick(bind, R.id.select_grade_edit, "一年级");
        pick(bind, R.id.select_class_edit, "一年级1班");

        // A name not in the chosen class must give the not-found tip, which is dismissed before
        // searching again.
        find(bind, "王小明");
        waitForTip("查找不到该学生，请确认学校 -> 姓名等信息填写正确");
        TestServer.dialogView(R.id.sure_text).performClick();
        find(bind, "李华");
        // A match opens a dialog listing found students; exactly one is expected, and its confirm
        // button is pressed before binding.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.recycler_view) != null, 10000);
        assertEquals(1, ((RecyclerView) TestServer.dialogView(R.id.recycler_view)).getAdapter().getItemCount());
        TestServer.dialogView(R.id.sure_text).performClick();
        // Binding without a relationship must be refused with a toast, so the relationship is
        // picked only afterwards.
        bind.findViewById(R.id.bind_btn).performClick();
        waitForToast("请选择关系");
        pick(bind, R.id.select_relationship_edit, "爸爸");
        bind.findViewById(R.id.bind_btn).performClick();
        waitForTip("绑定成功，请返回登录查看");
        TestServer.dialogView(R.id.sure_text).performClick();

        // Confirming the success tip leads back to a login screen, where the same account now gets
        // a student list instead of the bind offer.
        Activity again = TestServer.follow(bind);
        assertTrue(again instanceof LoginActivity);
        type(again, PARENT, TestServer.PASSWORD);
        again.findViewById(R.id.login_btn).performClick();
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.recycler_view) != null, 10000);
        RecyclerView students = (RecyclerView) TestServer.dialogView(R.id.recycler_view);
        assertEquals(1, students.getAdapter().getItemCount());
        assertEquals("李华", text(students.getChildAt(0).findViewById(R.id.name_text)));
    }

    /** Taps the field and confirms the first choice of the wheel that opens. */
    private static void pick(Activity bind, int field, String expected) {
        // The wheel dialog appears asynchronously, so the confirm button is only pressed once it
        // exists.
        bind.findViewById(field).performClick();
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.option_wheel_view) != null, 10000);
        TestServer.dialogView(R.id.sure_text).performClick();
        assertEquals(expected, text(bind.findViewById(field)));
    }

    private static void find(Activity bind, String name) {
        ((TextView) bind.findViewById(R.id.student_name_edit)).setText(name);
        bind.findViewById(R.id.find_student_btn).performClick();
    }
}
