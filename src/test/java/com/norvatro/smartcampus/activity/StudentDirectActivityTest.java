package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.common.Intents;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudentDirectActivityTest {

    @Test
    public void studentDirectPagesToItsEndAndOpensOne() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity menu = TestServer.open(TestServer.open(home, R.id.rl_toolbar_right), R.id.school_message_layout);
        // its row on the school message menu is hidden, so the screen is opened the way that row would
        Intents.launchStudentDirect(menu);
        Activity direct = TestServer.follow(menu);
        RecyclerView list = direct.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = direct.findViewById(R.id.smart_refresh_layout);
        assertTrue(TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 10, 10000));

        // the second page holds the school's last row; being short, it ends the list. (The served refresh layout 2.x
        // has no default footer, unlike the 1.x the code was written for, so the test gives it one to pull.)
        refresh.setRefreshFooter(new ClassicsFooter(direct));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.getState().toString(), refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 11, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.autoLoadMore());

        Activity detail = TestServer.row(direct, 0);
        String screen = TestServer.describe(detail);
        assertTrue(screen, screen.contains("入学须知") && screen.contains("新生入学请携带户口本和疫苗接种证明。"));
    }
}
