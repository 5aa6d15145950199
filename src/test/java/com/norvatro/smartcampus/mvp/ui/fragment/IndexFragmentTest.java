/*
 * Checks the home tab's school header, its two tile grids and their unread badges for a parent and
 * for a student. Tiles are found by their label through the tile helper, which scrolls the grid so
 * that each item has a bound view holder. The badge helper reads a tile's count, or "-" when the
 * count is hidden. Started screens are checked through the application's queue of started intents.
 * Server data is reset before each test, so the counts do not depend on other tests.
 */
package com.norvatro.smartcampus.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.activity.HomeworkActivity;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    @Test
    public void homeTabShowsSchoolTilesAndUnreadBadges() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        assertEquals("实验第一小学", text(home.findViewById(R.id.school_name_text)));
        assertEquals("实验第一小学创办于1952年，是一所全日制公办小学。", text(home.findViewById(R.id.school_intro_text)));
        RecyclerView grid = home.findViewById(R.id.base_function_recycler_view);
        // Twenty base tiles, the same count as the label and module pairs checked in the next
        // test.
        assertEquals(20, grid.getAdapter().getItemCount());
        // The other-functions grid holds two entries.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.other_function_recycler_view)).getAdapter().getItemCount());
        // the parent's two students: unread notices and homework of both classes
        assertEquals("2 2 3 -", badge(grid, "老师通知") + " " + badge(grid, "校园通知") + " " + badge(grid, "我的作业")
                + " " + badge(grid, "班级圈"));
        tile(grid, "我的作业").performClick();
        assertTrue(TestServer.follow(home) instanceof HomeworkActivity);
    }

    /** Each base tile opens the screen of its module id; the other functions open their introduction. */
    @Test
    public void eachTileOpensTheScreenOfItsModule() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        RecyclerView grid = home.findViewById(R.id.base_function_recycler_view);
        // Pairs of tile label and module name, where the module name is placed between the
        // activity package and "Activity"; for example "老师通知" must start
        // com.norvatro.smartcampus.activity.TeacherNoticeActivity. Both attendance tiles map to
        // the same Sign screen.
        String[] tiles = {"老师通知", "TeacherNotice", "校园通知", "SchoolNotice", "班级圈", "ClassCircle", "课程表", "ClassSchedule",
                "考试成绩", "ExamList", "体温检测", "BodyTempCheck", "请假申请", "TimeOff", "访客预约", "Visitor", "课程文件", "CourseFile",
                "我的作业", "Homework", "校园卡", "MyConsumption", "人脸信息", "FaceFeature", "视频指导", "VideoGuide", "扫一扫", "QRCodeScan",
                "公司动态", "CompanyDynamic", "上传课件", "UploadCourseFile", "人脸比对", "FaceCompare", "人脸检测", "FaceDetect",
                "考勤记录", "Sign", "宿舍考勤", "Sign"};
        for (int i = 0; i < tiles.length; i += 2) {
            tile(grid, tiles[i]).performClick();
            // The label is the assertion message, so a failure names the tile whose screen was
            // wrong.
            assertEquals(tiles[i], "com.norvatro.smartcampus.activity." + tiles[i + 1] + "Activity", next().getComponent().getClassName());
        }
        // Other functions do not open a module screen; they open the introduction screen and pass
        // their bean as the "NewFunction" serializable extra.
        tile(home.findViewById(R.id.other_function_recycler_view), "校服定制").performClick();
        Intent intent = next();
        assertEquals("com.norvatro.smartcampus.activity.NewFunctionKnowActivity", intent.getComponent().getClassName());
        assertEquals("校服定制", ((ResponseParentHomePageBean.OtherApplicationBean) intent.getSerializableExtra("NewFunction")).getModuleName());
    }

    /** A student sees the counts of their own class and account. */
    @Test
    public void studentSeesTheUnreadCountsOfOwnClass() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        RecyclerView grid = home.findViewById(R.id.base_function_recycler_view);
        // The student's counts differ from the parent's "2 2 3", because they cover only one class
        // and account.
        assertEquals("2 1 2", badge(grid, "老师通知") + " " + badge(grid, "校园通知") + " " + badge(grid, "我的作业"));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** A tile's unread badge, or "-" when it shows none. */
    private static String badge(RecyclerView grid, String name) {
        TextView badge = tile(grid, name).findViewById(R.id.unread_msg_amount_text);
        // A hidden badge gives "-", so a tile with no count still yields a token in the joined
        // string.
        return badge.getVisibility() == View.VISIBLE ? text(badge) : "-";
    }

    private static View tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to before its holder is looked up, because
            // findViewHolderForAdapterPosition returns null for items that are not laid out.
            grid.scrollToPosition(i);
            TestServer.waitUntil(() -> true, 0);
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(text(item.findViewById(R.id.grid_name_text)))) {
                return item;
            }
        }
        // Reaching the end of the adapter without a match fails the test and names the missing
        // label.
        throw new AssertionError("no tile " + name);
    }
}
