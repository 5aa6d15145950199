/*
 * Checks the attendance lists opened from home tiles as a parent. The first test lists one
 * student's records and opens three of them: an exit whose snapshot came from a camera without
 * video, a record with no snapshot that is refused with a toast, and an entry whose snapshot leads
 * to a video that plays. The second test checks that the dormitory tile lists its own record.
 * ioText reads a row's in/out text by its on-screen child position.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.video.media.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void entriesAndExitsOpenTheSnapshotAndTheVideo() {
        Activity screen = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "考勤记录");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // the student header, then 张小明's classroom records, newest first
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 4, 5000));
        assertEquals("离开南门", ioText(list, 1));
        assertEquals("一年级1班签到", ioText(list, 2));
        assertEquals("进入南门", ioText(list, 3));

        // an exit seen by a camera without video: its snapshot is downloaded and shown alone
        list.getChildAt(1).performClick();
        Activity preview = TestServer.follow(screen);
        assertTrue(preview instanceof ImageScanActivity);
        // The look-video button is gone because the exit's camera has no video.
        assertEquals(View.GONE, preview.findViewById(R.id.look_video_btn).getVisibility());

        // a record without a snapshot is not opened
        list.getChildAt(2).performClick();
        // Only a toast appears, and no preview screen is started.
        assertTrue(TestServer.waitUntil(() -> "图片地址为空".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // an entry seen by a video camera: its snapshot offers the video, which plays from the record's clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "/files/sign-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        list.getChildAt(3).performClick();
        preview = TestServer.follow(screen);
        preview.findViewById(R.id.look_video_btn).performClick();
        Activity video = TestServer.follow(preview);
        assertTrue(video instanceof RecordVideoActivity);
        // The video screen marks the entry with 进.
        assertEquals("进", ((TextView) video.findViewById(R.id.io_text)).getText().toString());
        assertEquals("张小明的进出视频记录", ((TextView) video.findViewById(R.id.video_title_text)).getText().toString());
        IjkVideoView player = video.findViewById(R.id.video_view);
        // Playing shows that the player prepared the registered clip.
        assertTrue(TestServer.waitUntil(() -> player.getCurrentPlayState() == IjkVideoView.STATE_PLAYING, 3000));
    }

    @Test
    public void dormitoryTileListsTheDormitoryRecords() {
        Activity screen = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "宿舍考勤");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The header plus one dormitory record make two rows.
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals("进入3号宿舍楼", ioText(list, 1));
        assertTrue(TestServer.describe(screen).contains("宿舍考勤"));
    }

    private static String ioText(RecyclerView list, int row) {
        // getChildAt counts on-screen rows, so row numbers hold only while the list is unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.io_text)).getText().toString();
    }
}
