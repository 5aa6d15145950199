/*
 * Tests the leave-request tile. A student applies and finds the new request at the top of the
 * reloaded list and in its detail. The apply form refuses bad input one check at a time, in a
 * fixed order. A parent pages the list to its end. Dates are set through the picker dialog each
 * field opens, and the list gets the apply screen's result by hand through receiveResult.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeOffActivityTest {

    @Test
    public void studentAppliesAndFollowsTheRequest() {
        Activity list = TestServer.openTile(TestServer.login(TestServer.STUDENT, TestServer.PASSWORD), "请假申请");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 10 requests before anything is applied.
        assertTrue(TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 10, 5000));

        list.findViewById(R.id.title_bar_forward_text).performClick();
        Activity apply = TestServer.follow(list);
        // A picker confirmed without change yields today's date, which is later compared with the
        // detail's start date.
        String today = DateUtil.dateToDateString(new Date());
        pickDate(apply, R.id.choose_time_off_start_time_text, 0);
        pickDate(apply, R.id.choose_time_off_end_time_text, 0);
        ((TextView) apply.findViewById(R.id.time_off_reason_edit)).setText("参加学校合唱比赛");
        apply.findViewById(R.id.title_bar_forward_text).performClick();
        // The submit answer comes back from the server, so the test polls for its dialog.
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.message_text) != null, 5000));
        assertEquals("提交完成", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(apply.isFinishing());
        // The apply screen finished with a result code; passing it to the list starts the reload
        // that the next check waits for.
        shadowOf(list).receiveResult(new Intent(list, TimeOffApplyActivity.class), shadowOf(apply).getResultCode(), null);

        // the list reloads with the new request on top, still being checked
        assertTrue(TestServer.waitUntil(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0), R.id.time_off_reason_text)
                .equals("请假事由：参加学校合唱比赛"), 5000));
        assertEquals("审核中", text(rows.getChildAt(0), R.id.state_text));
        rows.getChildAt(0).performClick();
        Activity detail = TestServer.follow(list);
        // The detail's fields are read from the window's decor view, because text takes a root
        // View.
        assertTrue(TestServer.waitUntil(() -> "参加学校合唱比赛".equals(text(detail.getWindow().getDecorView(), R.id.time_off_reason_text)), 5000));
        assertEquals(today, text(detail.getWindow().getDecorView(), R.id.start_date_text));
        assertEquals("审核中", text(detail.getWindow().getDecorView(), R.id.state_text));
    }

    @Test
    public void applyRefusesMissingFieldsAndAnEndBeforeTheStart() {
        Activity list = TestServer.openTile(TestServer.login(TestServer.STUDENT, TestServer.PASSWORD), "请假申请");
        list.findViewById(R.id.title_bar_forward_text).performClick();
        Activity apply = TestServer.follow(list);
        View submit = apply.findViewById(R.id.title_bar_forward_text);
        submit.performClick();
        // Each submit stops at the first rule that fails; tip reads the message and dismisses it,
        // so the next submit shows a new dialog.
        assertEquals("请选择请假开始时间", tip());
        pickDate(apply, R.id.choose_time_off_start_time_text, 0);
        submit.performClick();
        assertEquals("请选择请假结束时间", tip());
        // The end date goes one year back, so once a reason is also given, only the
        // start-before-end rule fails.
        pickDate(apply, R.id.choose_time_off_end_time_text, -1);
        submit.performClick();
        assertEquals("请假原因不能为空", tip());
        ((TextView) apply.findViewById(R.id.time_off_reason_edit)).setText("生病");
        submit.performClick();
        assertEquals("请假开始时间不能晚于结束时间", tip());
        // Every submit was refused, so the form is still open.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void parentPagesThroughTheRequestsToTheLast() {
        Activity list = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "请假申请");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 10, 5000));
        // A parent gets no apply action: the forward text is gone.
        assertEquals(View.GONE, list.findViewById(R.id.title_bar_forward_text).getVisibility());
        // 张小明 has 11 requests (or more once applied): the second page is the last, and a further pull loads nothing
        assertTrue(TestServer.pull(list.findViewById(R.id.smart_refresh_layout), false));
        assertTrue(rows.getAdapter().getItemCount() > 10);
        assertFalse(TestServer.pull(list.findViewById(R.id.smart_refresh_layout), false));
    }

    /** Opens the date picker of a field and confirms it, a year before today when yearsBack is -1. */
    private static void pickDate(Activity apply, int field, int yearsBack) {
        // Only a yearsBack other than 0 changes the year; the year picker's value v becomes v +
        // yearsBack, so -1 gives v - 1.
        apply.findViewById(field).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (yearsBack != 0) {
            NumberPicker year = findPicker(picker.getWindow().getDecorView());
            // The change is passed to the picker's own listener, because setting the value
            // directly would not call it and the dialog would keep the old year.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + yearsBack);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the confirm callback fill the field before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first NumberPicker under the view, or null if there is
     * none; pickDate takes that first picker as the year picker.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the message dialog's text, then dismisses it with the sure button, so each call
     * consumes one dialog; it fails if no dialog is showing.
     */
    private static String tip() {
        String message = ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString();
        TestServer.dialogView(R.id.sure_text).performClick();
        return message;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
