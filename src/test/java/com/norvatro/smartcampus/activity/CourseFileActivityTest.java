/*
 * Covers the course-file screen's three tabs and its shared-file search. Each tab is a
 * CourseFileFragment told apart by its "CourseFileFlag" argument; page finds a tab's list by that
 * flag, and row finds a list entry by its name text. The first test opens a document (download,
 * then view), a video, an audio file and a picture, then pages the third tab forward and back. The
 * second test requires a school before a subject and clears the subject when the school changes.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.bean.adapter.OptionBean;
import com.norvatro.smartcampus.fragment.CourseFileFragment;
import com.norvatro.smartcampus.utils.FileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseFileActivityTest {

    @Test
    public void browseTheThreeScopesAndOpenTheirFiles() {
        // Any media source is reported as 60000 ms long with no preparation delay, so the video
        // screen has something to load without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity files = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "课程文件");
        RecyclerView classFiles = page(files, 0);
        assertTrue(TestServer.waitUntil(() -> row(classFiles, "第三单元课件") != null, 5000));
        // The class tab holds exactly two files: the document and the video tapped below.
        assertEquals(2, classFiles.getAdapter().getItemCount());

        // a document is downloaded on the first tap and opened on the next
        row(classFiles, "第三单元课件").performClick();
        // The cached name is the file's title, an underscore and unit3.txt. The wait is for a
        // non-empty file, not merely an existing one.
        File cached = new File(FileUtil.getExternalCacheAppDir(files), "第三单元课件_unit3.txt");
        assertTrue(TestServer.waitUntil(() -> cached.length() > 0, 5000));
        row(classFiles, "第三单元课件").performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Viewing the .txt file must produce an ACTION_VIEW intent typed text/plain.
        assertEquals("text/plain", open.getType());
        // a video plays in the video screen
        row(classFiles, "分数的认识").performClick();
        Activity video = TestServer.follow(files);
        assertEquals("分数的认识", ((TextView) video.findViewById(R.id.video_title_text)).getText().toString());

        // school files: audio cannot be opened, a picture is downloaded and shown
        ((TabLayout) files.findViewById(R.id.course_file_tab_layout)).getTabAt(1).select();
        RecyclerView schoolFiles = page(files, 1);
        assertTrue(TestServer.waitUntil(() -> row(schoolFiles, "古诗朗读") != null, 5000));
        row(schoolFiles, "古诗朗读").performClick();
        assertTrue(TestServer.toastShows("音频文件暂时无法打开"));
        row(schoolFiles, "水彩画技法").performClick();
        assertTrue(TestServer.follow(files) instanceof ImageScanActivity);

        // outside files: ten a page, more when pulled up, the first page again when pulled down
        ((TabLayout) files.findViewById(R.id.course_file_tab_layout)).getTabAt(2).select();
        RecyclerView outside = page(files, 2);
        assertTrue(TestServer.waitUntil(() -> outside.getAdapter().getItemCount() == 10, 5000));
        SmartRefreshLayout refresh = ((View) outside.getParent()).findViewById(R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        // The main looper is advanced one second around each pull, so delayed work posted on it
        // runs before the next check or gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds one item, giving 11.
        assertTrue(TestServer.waitUntil(() -> outside.getAdapter().getItemCount() == 11, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refreshing reloads only the first page, so the count drops from 11 back to 10.
        assertTrue(TestServer.waitUntil(() -> outside.getAdapter().getItemCount() == 10, 5000));
        row(outside, "数学思维训练").performClick();
        // This file has no resource address, so the tap shows a toast instead of opening anything.
        assertTrue(TestServer.toastShows("无法打开，课件资源地址为空"));
    }

    @Test
    public void searchSharedFilesBySchoolSubjectAndName() {
        Activity files = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "课程文件");
        files.findViewById(R.id.title_bar_forward_img).performClick();
        Activity search = TestServer.follow(files);
        search.findViewById(R.id.subject_edit).performClick();
        // Tapping the subject field before any school is chosen only shows a toast.
        assertTrue(TestServer.toastShows("请先选择学校"));
        search.findViewById(R.id.school_edit).performClick();
        pick("实验第一小学");
        search.findViewById(R.id.subject_edit).performClick();
        pick("美术");
        ((TextView) search.findViewById(R.id.key_word_edit)).setText("水彩");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> row(found, "水彩画技法") != null, 5000));
        assertEquals(1, found.getAdapter().getItemCount());
        // a class's own files are not shared beyond it
        ((TextView) search.findViewById(R.id.key_word_edit)).setText("色彩");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE, 5000));
        // The no-data layout is awaited first; then the adapter is checked to hold no rows left
        // over from the earlier search.
        assertEquals(0, found.getAdapter().getItemCount());
        // another school's subjects are its own: the chosen subject goes
        search.findViewById(R.id.school_edit).performClick();
        pick("城南中学");
        assertEquals("", ((TextView) search.findViewById(R.id.subject_edit)).getText().toString());
    }

    /**
     * Scans the activity's attached fragments for the CourseFileFragment whose arguments carry the
     * given flag (0, 1 or 2 here) and returns the RecyclerView in its view, or null if none
     * matches. The waitUntil result is discarded: its condition is never true and its timeout is
     * zero.
     */
    private static RecyclerView page(Activity files, int flag) {
        TestServer.waitUntil(() -> false, 0);
        for (Fragment page : ((FragmentActivity) files).getSupportFragmentManager().getFragments()) {
            if (page instanceof CourseFileFragment && page.getArguments().getInt("CourseFileFlag") == flag) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Returns the list child whose course_file_name_text matches the name, as TestServer.child
     * finds it. The tests poll this until it is non-null to know the row has loaded.
     */
    private static View row(RecyclerView list, String name) {
        return TestServer.child(list, R.id.course_file_name_text, name);
    }

    /** Picks an option in the wheel dialog and confirms it. */
    private static void pick(String name) {
        // Every option whose name equals the given one is clicked by position. If none matches,
        // nothing is chosen, but the dialog is still confirmed.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.option_wheel_view) != null, 5000);
        ListView wheel = (ListView) TestServer.dialogView(R.id.option_wheel_view);
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (name.equals(((OptionBean) wheel.getAdapter().getItem(i)).getName())) {
                wheel.performItemClick(null, i, i);
            }
        }
        TestServer.dialogView(R.id.sure_text).performClick();
    }
}
