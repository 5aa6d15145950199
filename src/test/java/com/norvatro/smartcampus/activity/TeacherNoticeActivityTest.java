/*
 * Follows one teacher notice from end to end as a parent: the home tile's badge, the notice list,
 * and the detail with its pictures, voice clip and like. It then checks the likers screen and the
 * read confirmation, which must still hold when the notice is opened again. The badge and row
 * views are captured at the start and reused after later screens, so the checks see those same
 * views change in place. Drags are checked to start nothing, while plain taps start the next
 * screen.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TeacherNoticeActivityTest {

    @Test
    public void readPlayLikeAndConfirmNotice() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        View tile = TestServer.row(home.findViewById(R.id.base_function_recycler_view), R.id.grid_name_text, "老师通知");
        TextView badge = tile.findViewById(R.id.unread_msg_amount_text);
        // The badge counts unread notices; opening the detail drops it from 2 to 1, which is
        // checked once the publisher's name has loaded.
        assertEquals("2", badge.getText().toString());
        tile.performClick();
        Activity list = TestServer.follow(home);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View row = TestServer.row(rows, R.id.content_text, "本周五下午三点在教室召开家长会，请准时参加。");
        assertEquals(3, rows.getAdapter().getItemCount());
        // The look flag stays unselected until the notice is confirmed as read, and becomes
        // selected after that.
        assertFalse(row.findViewById(R.id.look_flag_img).isSelected());
        // scrolling the avatar strip sideways opens nothing
        TestServer.drag(row.findViewById(R.id.favor_recycler_view));
        // The drag started no activity, so nothing is queued; the plain tap on the row below does
        // open the detail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        row.performClick();

        Activity detail = TestServer.follow(list);
        TextView name = detail.findViewById(R.id.publisher_name_text);
        TestServer.waitUntil(() -> "王芳".contentEquals(name.getText()), 5000);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.pic_recycler_view)).getAdapter().getItemCount());
        assertEquals("1", badge.getText().toString());

        // the voice clip downloads to the cache, then plays
        File clip = new File(FileUtil.getExternalCacheAppDir(detail), "notice-voice.wav");
        // Robolectric's media player can only prepare a path that has media info registered, here
        // a 1000 ms clip with no preparation delay, keyed on the exact cache path the app plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        detail.findViewById(R.id.voice_layout).performClick();
        // The play image turns selected once playback starts; by then the downloaded file must
        // hold 8044 bytes.
        assertTrue(TestServer.waitUntil(() -> detail.findViewById(R.id.voice_play_img).isSelected(), 5000));
        assertEquals(8044, clip.length());

        // like it, then see who liked it
        TextView favorAmount = detail.findViewById(R.id.favor_amount_text);
        assertEquals("0", favorAmount.getText().toString());
        detail.findViewById(R.id.favor_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> "1".contentEquals(favorAmount.getText()), 5000));
        View favors = detail.findViewById(R.id.favor_recycler_view);
        // A drag on the likers strip opens nothing, but a down then up at (1, 1) counts as a tap
        // and opens the likers screen.
        TestServer.drag(favors);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state.
        favors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        favors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Activity people = TestServer.follow(detail);
        RecyclerView likers = people.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> likers.getAdapter().getItemCount() == 1, 5000));
        // The likers screen is finished, so the later steps act on the detail again.
        people.finish();

        // confirm read
        TextView confirm = detail.findViewById(R.id.confirm_read_text);
        confirm.performClick();
        // Confirming disables the button once the server has answered.
        assertTrue(TestServer.waitUntil(() -> !confirm.isEnabled(), 5000));

        detail.findViewById(R.id.title_bar_back_text).performClick();
        TestServer.returnTo(list, detail);
        assertTrue(TestServer.waitUntil(() -> row.findViewById(R.id.look_flag_img).isSelected(), 5000));
        // read again: the server keeps the confirmation
        row.performClick();
        Activity again = TestServer.follow(list);
        assertTrue(TestServer.waitUntil(() -> !again.findViewById(R.id.confirm_read_text).isEnabled(), 5000));
    }
}
