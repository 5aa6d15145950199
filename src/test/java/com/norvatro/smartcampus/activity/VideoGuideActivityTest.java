/*
 * Covers the two ways a guide video is watched. The first test feeds every media player a stubbed
 * video, lists the guides, and checks that a guide without an address fails with a toast while one
 * with an address opens the player. Once the first frame renders and time advances, that player
 * hides its title bar. The second test opens the web-page variant directly through its launcher.
 * It then drives the page's WebChromeClient by hand to check the loading dialog against progress,
 * and the screen orientation against entering and leaving a custom full-screen view.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ServiceGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideActivityTest {

    @Test
    public void watchAGuideVideo() {
        // An 80000 ms (80 s) video with no preparation delay.
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(80000, 0);
        // The rendering-start info fires 1 ms into playback, which is the point from which the
        // player's delay to full screen counts.
        video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The provider returns the same info for any data source, so whatever address the player
        // is given plays this stub.
        ShadowMediaPlayer.setMediaInfoProvider(source -> video);
        Activity guides = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "视频指导");
        RecyclerView grid = guides.findViewById(R.id.recycler_view);
        // Waiting for a named title, rather than for any child, means the list has been bound with
        // server data before it is counted.
        assertTrue(TestServer.waitUntil(() -> TestServer.child(grid, R.id.video_title_text, "如何查看作业") != null, 5000));
        assertEquals(3, grid.getAdapter().getItemCount());
        // The size text is checked somewhere on the screen through TestServer.describe, without
        // tying it to a particular view.
        assertTrue(TestServer.describe(guides).contains("8.6MB"));

        // a guide without an address cannot play
        TestServer.child(grid, R.id.video_title_text, "如何绑定学生").performClick();
        // The player screen is still started for the guide without an address; the failure appears
        // only as a toast.
        TestServer.follow(guides);
        assertTrue(TestServer.toastShows("播放失败：视频地址为空"));

        TestServer.child(grid, R.id.video_title_text, "如何查看作业").performClick();
        Activity player = TestServer.follow(guides);
        assertEquals("如何查看作业", ((TextView) player.findViewById(R.id.video_title_text)).getText().toString());
        // once the picture shows, the guide fills the screen two seconds later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, ((TitleActivity) player).getTitleLayout().getVisibility());
    }

    @Test
    public void watchAGuideInItsWebPage() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        // no screen links to the page: opened by its launcher
        String page = ServiceGenerator.getDomain() + "/files/guide1.html";
        // The page address is built from the service domain so that the loaded URL can be compared
        // exactly.
        Intents.launchVideoGuideDetail(home, page);
        Activity detail = TestServer.follow(home);
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Progress below 100 keeps the loading dialog up, and 100 closes it; both callbacks are
        // called directly because the shadow WebView loads nothing.
        chrome.onProgressChanged(web, 40);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        chrome.onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the page's full-screen video turns the screen to landscape, and back
        chrome.onShowCustomView(new View(detail), () -> { });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // Leaving full screen shows the WebView again and hands orientation back to the system
        // with UNSPECIFIED.
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, detail.getRequestedOrientation());
    }
}
