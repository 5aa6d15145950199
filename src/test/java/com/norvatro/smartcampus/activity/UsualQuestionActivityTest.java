/*
 * Walks a parent through two screens reached from the home page. First it opens an unreleased
 * function, which shows an introduction and dials a hotline through a confirm dialog. Then it goes
 * from the toolbar's right button to the centre, then to the school message page and the
 * common-questions list, and on to one question's detail. That page downloads a picture into the
 * app's external cache, and the picture opens in a viewer.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UsualQuestionActivityTest {

    @Test
    public void readQuestionsAndCallNewFunctionHotline() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        // a function not open yet: its page tells about it and dials the hotline
        TestServer.row(home.findViewById(R.id.other_function_recycler_view), R.id.grid_name_text, "心理咨询").performClick();
        Activity function = TestServer.follow(home);
        assertEquals("心理咨询功能即将开放，敬请期待。", ((TextView) function.findViewById(R.id.function_introduction_text)).getText().toString());
        // The phone permission is granted only after the page is open and just before the forward
        // button is tapped, so the confirm dialog can lead straight to a call.
        shadowOf(function.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        function.findViewById(R.id.title_bar_forward_text).performClick();
        TestServer.dialogView(R.id.sure_text).performClick();
        // The call is read as the next activity the function page started; the dialed number is
        // only compared as a string.
        Intent call = shadowOf(function).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000055501234", call.getDataString());

        // Each TestServer.follow takes the screen started by the one passed in, so the chain home,
        // centre, school message, list and detail must run in this order.
        home.findViewById(R.id.rl_toolbar_right).performClick();
        Activity centre = TestServer.follow(home);
        centre.findViewById(R.id.school_message_layout).performClick();
        Activity schoolMessage = TestServer.follow(centre);
        schoolMessage.findViewById(R.id.usual_question_layout).performClick();
        Activity list = TestServer.follow(schoolMessage);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The row is looked up by its title before the count is checked, so the list has been
        // filled by the time the count is read.
        View row = TestServer.row(rows, R.id.title_text, "孩子考试前紧张怎么办？");
        assertEquals(2, rows.getAdapter().getItemCount());
        row.performClick();

        Activity detail = TestServer.follow(list);
        assertEquals("家长应帮助孩子合理安排作息，多鼓励，少施压。", ((TextView) detail.findViewById(R.id.content_text)).getText().toString());
        // The detail page is expected to save its picture under this name in the app's external
        // cache; the test waits up to ten seconds for the file before tapping the image.
        File picture = new File(FileUtil.getExternalCacheAppDir(detail), "notice-2.png");
        assertTrue(TestServer.waitUntil(picture::exists, 10000));
        detail.findViewById(R.id.psychology_img).performClick();
        Activity viewer = TestServer.follow(detail);
        // A viewer label of "1/1" means the viewer was given exactly one picture.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_des)).getText().toString());
    }
}
