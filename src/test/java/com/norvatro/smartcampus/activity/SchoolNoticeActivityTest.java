/*
 * Follows a parent from the home tile for school notices through the notice list, one notice's
 * detail and its picture viewer. Along the way it checks that the unread counts drop as the notice
 * is read. The badge, the row and the list activity are kept across steps, so later checks see
 * views that the later screens updated.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeActivityTest {

    @Test
    public void readNoticeAndSwipeThroughItsPictures() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        View tile = TestServer.row(home.findViewById(R.id.base_function_recycler_view), R.id.grid_name_text, "校园通知");
        TextView badge = tile.findViewById(R.id.unread_msg_amount_text);
        // Two notices are unread when the test starts.
        assertEquals("2", badge.getText().toString());
        tile.performClick();
        // the list is started for a result in the caller's task, so its result can come back
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Masking the flags leaves zero only if FLAG_ACTIVITY_NEW_TASK is absent.
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity list = TestServer.follow(home);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View row = TestServer.row(rows, R.id.title_text, "端午节放假通知");
        // Both notices are listed, and the chosen one shows its unread dot.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_tip_view).getVisibility());
        row.performClick();

        Activity detail = TestServer.follow(list);
        TextView title = detail.findViewById(R.id.school_notice_name);
        assertTrue(TestServer.waitUntil(() -> "端午节放假通知".contentEquals(title.getText()), 5000));
        assertEquals("端午节放假三天，请注意安全。", ((TextView) detail.findViewById(R.id.content_text)).getText().toString());
        // Loading the detail lowers the home badge from 2 to 1, so opening a notice marks it read.
        assertEquals("1", badge.getText().toString());

        // the pictures are stored in the cache as they load; then a tap shows them in the viewer
        RecyclerView pictures = detail.findViewById(R.id.notice_rv);
        File cache = FileUtil.getExternalCacheAppDir(detail);
        // The two pictures are cached under the app's external cache directory as notice-1.png and
        // notice-2.png.
        assertTrue(TestServer.waitUntil(() -> new File(cache, "notice-1.png").exists() && new File(cache, "notice-2.png").exists(), 10000));
        pictures.getChildAt(0).performClick();
        Activity viewer = TestServer.follow(detail);
        TextView count = viewer.findViewById(R.id.tv_des);
        // The viewer's counter shows the 1-based position over the picture count, so opening the
        // first of two pictures reads 1/2.
        assertEquals("1/2", count.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(1);
        // setCurrentItem updates the counter at once, with no wait needed.
        assertEquals("2/2", count.getText().toString());
        viewer.findViewById(R.id.btn_back).performClick();
        assertTrue(viewer.isFinishing());

        detail.findViewById(R.id.title_bar_back_text).performClick();
        // Once the detail has closed and control is back on the list, the row's unread dot becomes
        // invisible.
        TestServer.returnTo(list, detail);
        assertTrue(TestServer.waitUntil(() -> row.findViewById(R.id.msg_tip_view).getVisibility() == View.INVISIBLE, 5000));
    }
}
