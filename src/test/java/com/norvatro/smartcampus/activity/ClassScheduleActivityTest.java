/*
 * Opens the timetable as a logged-in parent and checks seven tabs starting on Monday, that the
 * pager opens on today, and that each day lists the seeded number of lessons or shows its no-data
 * view.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ClassScheduleActivityTest {

    @Test
    public void timetableOpensOnTodayAndListsEachWeekdaysLessons() {
        Activity schedule = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "课程表");
        TabLayout tabs = schedule.findViewById(R.id.class_schedule_tab_layout);
        ViewPager pager = schedule.findViewById(R.id.view_pager);
        assertEquals(7, tabs.getTabCount());
        assertEquals("周一", tabs.getTabAt(0).getText().toString());
        // Monday is the first tab, Sunday the last
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, pager.getCurrentItem());
        int[] lessons = {3, 2, 2, 3, 1, 0, 0};  // the seed's lessons of class 1 from Monday to Sunday
        for (int day = 0; day < 7; day++) {
            tabs.getTabAt(day).select();
            // Pages are looked up by the tag FragmentPagerAdapter gives them,
            // android:switcher:<pager id>:<position>.
            Fragment page = ((FragmentActivity) schedule).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + day);
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            View noData = page.getView().findViewById(R.id.no_data_layout);
            int expected = lessons[day];
            // expected is a local copy so the lambda can capture it; a day with no lessons must
            // also show the no-data layout, not merely an empty list.
            assertTrue("day " + day, TestServer.waitUntil(() -> list.getAdapter().getItemCount() == expected
                    && (expected > 0 || noData.getVisibility() == View.VISIBLE), 10000));
        }
        // Monday is selected again so the description includes its lessons.
        tabs.getTabAt(0).select();
        String monday = TestServer.describe(schedule);
        assertTrue(monday, monday.contains("语文") && monday.contains("08:50") && monday.contains("美术"));
    }
}
