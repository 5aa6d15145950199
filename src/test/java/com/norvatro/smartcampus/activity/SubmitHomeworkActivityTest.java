/*
 * Submits homework as a parent with text, one voice clip and two pictures, then checks that the
 * homework detail shows the submission and blocks a second one. The submit screen hands off to the
 * recorder and the picture picker and takes their results back through TestServer.returnResult, so
 * each child screen finishes before its result is returned. Later checks reuse the detail and
 * submit views kept from earlier steps.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubmitHomeworkActivityTest {

    @Test
    public void submitTextVoiceAndPictures() throws Exception {
        // Granting the microphone and image permissions up front keeps permission prompts from
        // blocking the recorder and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        TestServer.pictures("p1.png", "p2.png");
        Activity list = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "我的作业");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The wait is not asserted. If the row never arrives, the click below fails with a null
        // pointer.
        TestServer.waitUntil(() -> TestServer.child(rows, R.id.title_text, "美术作业") != null, 5000);
        TestServer.child(rows, R.id.title_text, "美术作业").performClick();
        Activity detail = TestServer.follow(list);
        TextView submitted = detail.findViewById(R.id.already_submit_situation_text);
        // The submission summary must load before the submit screen opens, so its later change can
        // be seen.
        TestServer.waitUntil(() -> submitted.getText().length() > 0, 5000);
        detail.findViewById(R.id.submit_homework_text).performClick();
        Activity submit = TestServer.follow(detail);

        // nothing typed, recorded or picked: refused
        submit.findViewById(R.id.title_bar_forward_text).performClick();
        // With no text, voice or picture, pressing submit only shows a toast.
        assertTrue(TestServer.toastShows("请填写消息内容"));
        ((TextView) submit.findViewById(R.id.content_edit)).setText("画好了，请老师检查。");
        // The counter shows 10 because the typed sentence has ten characters, punctuation
        // included.
        assertEquals("10", ((TextView) submit.findViewById(R.id.already_input_content_character_amount_text)).getText().toString());

        // record a voice clip: tap to start, tap to finish
        submit.findViewById(R.id.record_voice_img).performClick();
        Activity record = TestServer.follow(submit);
        record.findViewById(R.id.record_img).performClick();
        assertEquals("点击完成录音", ((TextView) record.findViewById(R.id.record_tip_text)).getText().toString());
        record.findViewById(R.id.record_img).performClick();
        // The second tap ends the recording and finishes the recorder with its file path as the
        // result.
        assertTrue(record.isFinishing());
        // the shadowed microphone writes no bytes: the clip gets some here
        Files.write(new File(shadowOf(record).getResultIntent().getStringExtra("RecordAudioFilePath")).toPath(), new byte[]{1, 2, 3});
        // The result is returned only after bytes are written, so the submit screen gets a clip
        // that is not empty.
        TestServer.returnResult(submit, record);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.voice_layout).getVisibility());
        // one clip at most
        submit.findViewById(R.id.record_voice_img).performClick();
        // A second recording is refused by a dialog, because one clip is the maximum.
        assertTrue(((TextView) TestServer.dialogView(R.id.message_text)).getText().toString().startsWith("最多可添加1条音频"));
        TestServer.dialogView(R.id.sure_text).performClick();

        // pick two pictures
        submit.findViewById(R.id.add_picture_img).performClick();
        Activity picker = TestServer.follow(submit);
        GridView grid = picker.findViewById(R.id.grid_view);
        // Each click uses a freshly built view for positions 0 and 1, passing the position as the
        // item id as well.
        for (int i = 0; i < 2; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // The button shows 2 pictures picked out of a limit of 9.
        assertEquals("完成(2/9)", ((TextView) picker.findViewById(R.id.ok_btn)).getText().toString());
        picker.findViewById(R.id.ok_btn).performClick();
        TestServer.returnResult(submit, picker);
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        submit.findViewById(R.id.title_bar_forward_text).performClick();
        // The dialog is checked for null before its text is read, because it appears only after
        // the server replies.
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.message_text) != null
                && "提交成功".contentEquals(((TextView) TestServer.dialogView(R.id.message_text)).getText()), 10000));
        TestServer.dialogView(R.id.sure_text).performClick();
        // Returning the submit screen's result to the detail makes the detail refresh.
        TestServer.returnResult(detail, submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-down animation of the refresh

        // the homework shows the submission, and it cannot be submitted twice
        assertTrue(TestServer.waitUntil(() -> submitted.getText().toString().equals("张伟等1人已经提交了作业"), 5000));
        RecyclerView submissions = detail.findViewById(R.id.submit_recycler_view);
        View mine = TestServer.child(submissions, R.id.content_text, "画好了，请老师检查。");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.voice_layout).getVisibility());
        // The new submission is found by its text and carries the voice clip and both pictures.
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.pic_recycler_view)).getAdapter().getItemCount());
        // The submit button is disabled, so the homework cannot be submitted a second time.
        assertFalse(detail.findViewById(R.id.submit_homework_text).isEnabled());
    }
}
