/*
 * Opens the class circle tile as a logged-in parent and checks the class name, member counts,
 * class text, and the teacher and committee lists against the seeded class.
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
public class ClassCircleActivityTest {

    @Test
    public void classCircleShowsClassTeachersAndCommittee() {
        Activity circle = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "班级圈");
        TextView className = circle.findViewById(R.id.class_name_text);
        // The class name stays empty until the data loads, so it serves as the signal before any
        // other field is read.
        assertTrue(TestServer.waitUntil(() -> className.getText().length() > 0, 10000));
        // The description is taken once, after loading, and reused by the contains checks and as
        // their failure message.
        String screen = TestServer.describe(circle);
        assertEquals("一年级1班", className.getText().toString());
        assertEquals("3", ((TextView) circle.findViewById(R.id.class_people_amount_text)).getText().toString());
        assertEquals("2", ((TextView) circle.findViewById(R.id.teacher_people_amount_text)).getText().toString());
        assertTrue(screen, screen.contains("勤学好问，团结友爱") && screen.contains("王芳"));
        RecyclerView teachers = circle.findViewById(R.id.subject_teacher_recycler_view);
        RecyclerView committee = circle.findViewById(R.id.class_committee_recycler_view);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals(2, committee.getAdapter().getItemCount());
        // Each pair is accepted in either order, so the check does not depend on which text comes
        // first in the description.
        assertTrue(screen, screen.contains("刘强\n数学") || screen.contains("数学\n刘强"));
        assertTrue(screen, screen.contains("张小明\n班长") || screen.contains("班长\n张小明"));
    }
}
