/*
 * Exercises the feedback list, the detail screen and the submission form, using the data
 * TestServer holds for a parent. The first test reads the one existing item and its reply. It then
 * fills a new form and answers the image picker's request with a real PNG file. After submitting,
 * it finds the new item in the reloaded list with its type and one picture. The second test builds
 * the form alone and checks that an empty submit is refused and that text over 140 characters is
 * cut.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void readFeedbackAndSubmitOneWithPicture() throws Exception {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        home.findViewById(R.id.feedback_layout).performClick();
        Activity list = TestServer.follow(home);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestServer.row(rows, R.id.advice_content_text, "希望增加成绩趋势图。").performClick();
        // Exactly one item exists before the new submission, and the later count of 2 relies on
        // this.
        assertEquals(1, rows.getAdapter().getItemCount());
        Activity detail = TestServer.follow(list);
        RecyclerView replies = detail.findViewById(R.id.reply_recycler_view);
        assertTrue(TestServer.row(replies, R.id.reply_content_text, "感谢您的建议，我们会在后续版本中考虑。") != null);
        assertEquals("功能建议", ((TextView) detail.findViewById(R.id.advice_type_text)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_recycler_view)).getAdapter().getItemCount());
        detail.finish();

        // a new one: type, text, a picture from the album, phone
        list.findViewById(R.id.title_bar_forward_text).performClick();
        Activity form = TestServer.follow(list);
        // This choice sets the type that the new item's detail screen is later expected to show.
        form.findViewById(R.id.question3_text).performClick();
        ((TextView) form.findViewById(R.id.content_edit)).setText("首页图标太小");
        ((RecyclerView) form.findViewById(R.id.image_recycler_view)).getChildAt(0).performClick();
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TestServer.row(sheet, R.id.content_text, "从相册选择").performClick();
        // The picker intent is captured, not run, and the test answers it itself with request code
        // 1004 and an extra_result_items list.
        Intent picker = shadowOf(form).getNextStartedActivity();
        File picture = new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 PNG gives the form a decodable file to attach and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(form).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        assertEquals("1", ((TextView) form.findViewById(R.id.selected_picture_amount_text)).getText().toString());
        ((TextView) form.findViewById(R.id.contact_telephone_edit)).setText("13800000001");
        form.findViewById(R.id.submit_btn).performClick();
        // The submit carries the picture and is given up to 10000 ms to show its success dialog.
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.sure_text) != null, 10000));
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(form.isFinishing());

        // Control goes back to the list, which is then expected to hold two items.
        TestServer.returnTo(list, form);
        TestServer.row(rows, R.id.advice_content_text, "首页图标太小").performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        detail = TestServer.follow(list);
        TextView type = detail.findViewById(R.id.advice_type_text);
        // The detail fields load asynchronously, so the type text is polled rather than read once.
        assertTrue(TestServer.waitUntil(() -> "操作建议".contentEquals(type.getText()), 5000));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void formRefusesEmptyFeedbackAndCutsLongText() {
        // Built directly, with no login, so only the form's own checks run.
        Activity form = Robolectric.buildActivity(IWantFeedbackActivity.class).setup().get();
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> "内容跟图片不能同时为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Neither a started screen nor a dialog appears, so the empty form never gets as far as a
        // submit.
        assertTrue(shadowOf(form).getNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null);

        TextView content = form.findViewById(R.id.content_edit);
        // 150 copies of one character are entered. The edit keeps 140, the remaining-count label
        // falls to 0 and a toast reports the limit.
        content.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, content.getText().length());
        assertEquals("0", ((TextView) form.findViewById(R.id.limit_character_amount_text)).getText().toString());
        assertTrue(TestServer.waitUntil(() -> "已超过140个字符的长度限制".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
