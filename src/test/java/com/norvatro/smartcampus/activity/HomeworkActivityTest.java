/*
 * Follows a parent through homework: the home grid's unread badge, the list, a detail with voice
 * playback, liking, and the list of who liked it. It then checks how the list shows read state and
 * likes afterwards. homeworkBadge finds the homework tile in the home grid by its label and reads
 * its unread count. It returns null while the tile is not yet laid out, so callers poll it.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {

    @Test
    public void readHomeworkPlayItsVoiceLikeItAndSeeWhoLiked() {
        // Every media source reports 15000 ms, so the voice has a duration to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        RecyclerView grid = home.findViewById(R.id.base_function_recycler_view);
        // The badge fills in asynchronously, so the test waits until it is non-empty, or parseInt
        // would throw on an empty string.
        assertTrue(TestServer.waitUntil(() -> homeworkBadge(grid) != null && !homeworkBadge(grid).isEmpty(), 10000));
        // Kept so that the drop after reading one item can be checked against it, for example 2
        // becoming 1.
        int unread = Integer.parseInt(homeworkBadge(grid));

        Activity list = TestServer.openTile(home, "我的作业");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> TestServer.child(rows, R.id.title_text, "语文作业") != null, 5000));
        // The list holds three homework items.
        assertEquals(3, rows.getAdapter().getItemCount());
        TestServer.child(rows, R.id.title_text, "语文作业").performClick();

        Activity detail = TestServer.follow(list);
        TextView submitted = detail.findViewById(R.id.already_submit_situation_text);
        // Waiting for the submission summary means the detail has loaded before the whole screen
        // is described.
        assertTrue(TestServer.waitUntil(() -> submitted.getText().length() > 0, 5000));
        String screen = TestServer.describe(detail);
        // The description is passed as the failure message, so a failing run shows the full screen
        // text.
        assertTrue(screen, screen.contains("背诵课文第三段。") && screen.contains("李娜等1人已经提交了作业") && screen.contains("已背诵完成。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pic_recycler_view).getVisibility());
        // reading it marks it read on the server: the home badge falls
        assertEquals(String.valueOf(unread - 1), homeworkBadge(grid));

        detail.findViewById(R.id.voice_layout).performClick();
        // The play icon is selected while the voice plays.
        assertTrue(TestServer.waitUntil(() -> detail.findViewById(R.id.voice_play_img).isSelected(), 5000));

        TextView favorAmount = detail.findViewById(R.id.favor_amount_text);
        // The item starts unliked at 0, and one click raises it to 1 and selects the icon.
        assertEquals("0", favorAmount.getText().toString());
        detail.findViewById(R.id.favor_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> "1".contentEquals(favorAmount.getText()), 5000));
        assertTrue(detail.findViewById(R.id.favor_img).isSelected());

        // scrolling the avatar strip sideways opens nothing; a touch that only lifts opens who liked it
        TestServer.drag(detail.findViewById(R.id.favor_recycler_view));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        long now = SystemClock.uptimeMillis();
        detail.findViewById(R.id.favor_recycler_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Activity people = TestServer.follow(detail);
        RecyclerView names = people.findViewById(R.id.recycler_view);
        // The liker list holds exactly one person.
        assertTrue(TestServer.waitUntil(() -> names.getChildCount() == 1, 5000));
        assertTrue(TestServer.describe(people).contains("张伟"));

        // back in the list, the homework shows as read
        TestServer.returnResult(list, detail);
        // The detail's result reaches the list, which then marks this row read.
        assertTrue(TestServer.child(rows, R.id.title_text, "语文作业").findViewById(R.id.look_flag_img).isSelected());

        // a like made in the list stays when the list is shown again
        View art = TestServer.child(rows, R.id.title_text, "美术作业");
        art.findViewById(R.id.favor_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> "1".contentEquals(((TextView) art.findViewById(R.id.favor_amount_text)).getText()), 5000));
        // The same rule holds in the list: a sideways drag on a row's avatar strip opens nothing.
        TestServer.drag(art.findViewById(R.id.favor_recycler_view));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        art.performClick();
        // Opening the detail and returning at once makes the list show again, and the like made in
        // the list must still be there.
        TestServer.returnResult(list, TestServer.follow(list));
        View shown = TestServer.child(rows, R.id.title_text, "美术作业");
        assertEquals("1", ((TextView) shown.findViewById(R.id.favor_amount_text)).getText().toString());
        assertTrue(shown.findViewById(R.id.favor_img).isSelected());
    }

    private static String homeworkBadge(RecyclerView grid) {
        View tile = TestServer.child(grid, R.id.grid_name_text, "我的作业");
        return tile == null ? null : ((TextView) tile.findViewById(R.id.unread_msg_amount_text)).getText().toString();
    }
}
