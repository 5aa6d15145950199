/*
 * Opens the exam tile as the parent and expects three first-grade exams. The second row is a
 * published school exam whose ranking lists three students. The second student's row is checked
 * field by field, then opened for per-subject scores and a teacher comment shown in a dialog. The
 * first row has no published ranking and opens ExamGradeDetailActivity with the student's own
 * total and the rank area hidden.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamListActivityTest {

    @Test
    public void examResultsRankingAndOneStudentsScores() {
        Activity exams = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "考试成绩");
        RecyclerView list = exams.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 3, 10000));
        String screen = TestServer.describe(exams);
        assertTrue(screen, screen.contains("一年级期末考试") && screen.contains("一年级1班月考") && !screen.contains("二年级"));

        // a published school exam: the class ranked by total score, with each rank's change since the month exam
        Activity ranking = TestServer.row(exams, 1);
        RecyclerView rows = ranking.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> rows.getChildCount() == 3, 10000));
        assertEquals("李华", text(rows.getChildAt(0), R.id.name_text));
        TextView secondName = rows.getChildAt(1).findViewById(R.id.name_text);
        // The six values are joined with single spaces and compared as one string, so a failure
        // shows every field at once: name, class rank 2, total 182.5, class rank change 1, grade
        // rank 3, grade rank change 2.
        assertEquals("张小明 2 182.5 1 3 2", secondName.getText() + " " + text(rows.getChildAt(1), R.id.class_rank_text) + " "
                + text(rows.getChildAt(1), R.id.total_score_text) + " " + text(rows.getChildAt(1), R.id.class_rank_change_text) + " "
                + text(rows.getChildAt(1), R.id.grade_rank_text) + " " + text(rows.getChildAt(1), R.id.grade_rank_change_text));

        // one student's scores; a subject opens its teacher's comment
        Activity detail = TestServer.row(ranking, 1);
        RecyclerView scores = detail.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> scores.getChildCount() == 3, 10000));
        screen = TestServer.describe(detail);
        assertTrue(screen, screen.contains("张小明的成绩") && screen.contains("182.5") && screen.contains("92.5"));
        assertEquals("3", text(scores.getChildAt(0), R.id.rank_text));
        // isShown also requires every ancestor to be visible, so this checks the rank is really on
        // screen, not just set.
        assertTrue(scores.getChildAt(0).findViewById(R.id.rank_text).isShown());
        // Row 1 is the second subject; its click opens a dialog whose teacher name and comment are
        // read through dialogView.
        scores.getChildAt(1).performClick();
        assertEquals("王芳", ((TextView) TestServer.dialogView(R.id.teacher_name_text)).getText().toString());
        assertEquals("阅读理解进步明显", ((TextView) TestServer.dialogView(R.id.comment_text)).getText().toString());

        // an unpublished ranking opens the logged-in student's own total, without a rank
        Activity own = TestServer.row(exams, 0);
        RecyclerView ownScores = own.findViewById(R.id.recycler_view);
        assertTrue(TestServer.waitUntil(() -> ownScores.getChildCount() == 3, 10000));
        screen = TestServer.describe(own);
        assertTrue(screen, own instanceof ExamGradeDetailActivity && screen.contains("张小明的成绩") && screen.contains("192"));
        assertEquals("192", text(ownScores.getChildAt(0), R.id.total_score_text2));
        // INVISIBLE rather than GONE: the rank area keeps its space but is not drawn.
        assertEquals(View.INVISIBLE, ownScores.getChildAt(0).findViewById(R.id.top_layout1).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
