/*
 * Books a teacher visit as a parent and follows it through to the visit history. The visit screen
 * lists the teachers of the child's class as labels, refuses to make a code with no teacher
 * picked, and asks for confirmation before making one. The code screen shows the parent's name and
 * phone, and its QR bitmap is decoded to check the payload. The records screen, opened from the
 * visit screen's forward button, must list the new visit above the two that were already there.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {

    @Test
    public void parentBooksAVisitShowsItsCodeAndSeesItFirstAmongPastVisits() throws Exception {
        Activity visitor = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "访客预约");
        ViewGroup labels = visitor.findViewById(R.id.visitor_label_flow);
        // the teachers of 张小明's class
        assertTrue(TestServer.waitUntil(() -> labels.getChildCount() == 2, 5000));
        assertEquals("语文：王芳", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("数学：刘强", ((TextView) labels.getChildAt(1)).getText().toString());

        // nothing picked yet
        visitor.findViewById(R.id.visitor_create_qrcode).performClick();
        // The toast is polled for up to three seconds rather than checked once.
        assertTrue(TestServer.waitUntil(() -> "请先选择需要拜访的老师".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // Label 1 is the maths teacher, which makes the confirm message and the QR payload refer
        // to teacher id 2.
        labels.getChildAt(1).performClick();
        visitor.findViewById(R.id.visitor_create_qrcode).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确认要拜访刘强老师吗", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is drained after the positive button so that the code screen has been
        // started before it is followed.
        shadowOf(Looper.getMainLooper()).idle();
        Activity code = TestServer.follow(visitor);
        assertEquals("张伟", ((TextView) code.findViewById(R.id.create_qrcode_parent_name)).getText().toString());
        assertEquals("13800000001", ((TextView) code.findViewById(R.id.create_qrcode_parent_phone)).getText().toString());
        // the code a gate reads: the parent's phone and the teacher's id
        assertEquals("13800000001+2", TestServer.readQRCode(
                ((BitmapDrawable) ((ImageView) code.findViewById(R.id.create_qrcode_content)).getDrawable()).getBitmap()));

        // The records screen is opened from the visit screen, not from the code screen.
        visitor.findViewById(R.id.title_bar_forward_text).performClick();
        Activity records = TestServer.follow(visitor);
        ListView list = records.findViewById(R.id.visit_record_list);
        // the visit just booked, then the two earlier ones, newest first
        assertTrue(TestServer.waitUntil(() -> list.getAdapter().getCount() == 3 && list.getChildCount() == 3, 5000));
        assertEquals("受访老师：刘强", ((TextView) list.getChildAt(0).findViewById(R.id.visit_record_teacher_name)).getText().toString());
        assertEquals("受访老师：王芳", ((TextView) list.getChildAt(2).findViewById(R.id.visit_record_teacher_name)).getText().toString());
    }
}
