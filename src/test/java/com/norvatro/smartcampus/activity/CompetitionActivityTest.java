/*
 * Walks from the home screen through the toolbar menu to the competitions list, expects two
 * entries, and checks that a third named one is absent. The second entry has no picture, so
 * tapping its image view must leave the same activity in front. The first entry has a picture,
 * which must be written as competition1.png in the app's external cache directory before a tap
 * starts ImageScanActivity.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CompetitionActivityTest {

    @Test
    public void competitionsListAndOneWithItsPicture() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        // Two hops: the toolbar's right button opens a menu, and the competition entry is reached
        // from its school message layout.
        Activity menu = TestServer.open(TestServer.open(home, R.id.rl_toolbar_right), R.id.school_message_layout);
        Activity competitions = TestServer.open(menu, R.id.competition_layout);
        RecyclerView list = competitions.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 2, 10000));
        String screen = TestServer.describe(competitions);
        assertTrue(screen, screen.contains("小学生绘画比赛") && screen.contains("口算竞赛") && !screen.contains("物理竞赛"));

        // without a picture, tapping the picture opens nothing
        Activity plain = TestServer.row(competitions, 1);
        assertTrue(TestServer.describe(plain).contains("一年级口算竞赛将于下周三举行"));
        // assertSame holds only if TestServer.open hands back the plain screen itself rather than
        // a newly started one.
        assertSame(plain, TestServer.open(plain, R.id.competition_img));

        // with one, the tap opens it full-screen once it has been loaded and kept
        Activity detail = TestServer.row(competitions, 0);
        screen = TestServer.describe(detail);
        assertTrue(screen, screen.contains("小学生绘画比赛") && screen.contains("2024-05-16") && screen.contains("获一等奖"));
        File kept = new File(FileUtil.getExternalCacheAppDir(detail), "competition1.png");
        // Waiting for the file to exist before clicking keeps the tap from racing the download.
        assertTrue(TestServer.waitUntil(kept::exists, 10000));
        detail.findViewById(R.id.competition_img).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageScanActivity.class.getName(), viewer.getComponent().getClassName());
    }
}
