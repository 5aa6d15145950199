/*
 * Checks the body temperature screen of a logged-in parent. It waits for the total, checks the
 * normal and abnormal counts and the abnormal list shown first, and switches to the normal tab. A
 * pull to refresh must then leave the list and total unchanged.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyTempCheckActivityTest {

    @Test
    public void readingsSplitIntoNormalAndAbnormalAcrossTabsAndRefresh() {
        Activity screen = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "体温检测");
        TextView total = screen.findViewById(R.id.body_temp_check_count_text);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // getText returns a CharSequence, so contentEquals compares it with "3" directly; the wait
        // covers the asynchronous load.
        TestServer.waitUntil(() -> "3".contentEquals(total.getText()), 5000);
        // 张小明's readings: 36.5 and 36.7 are normal, 37.6 is not; the abnormal tab shows first
        assertEquals("2", ((TextView) screen.findViewById(R.id.body_temp_normal_count_text)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.body_temp_abnormal_count_text)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestServer.describe(screen).contains("37.6℃"));

        screen.findViewById(R.id.body_temp_normal_layout).performClick();
        // The count is asserted right after the click, so the tab switch must update the adapter
        // without a further load.
        assertEquals(2, list.getAdapter().getItemCount());
        // a refresh keeps the tab and replaces the readings rather than adding to them
        assertTrue(TestServer.pull(screen.findViewById(R.id.smart_refresh_layout), true));
        // Appending instead of replacing would give 2 + 2 = 4 rows here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("3", total.getText().toString());
    }
}
