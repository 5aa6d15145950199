/*
 * Logs in as the parent, opens the company news tile and checks that three rows load with two
 * known headlines. Tapping the second row must open a screen whose WebView loads that item's page
 * URL. Each wait allows up to ten seconds, and the screen description is passed as the failure
 * message, so a miss shows what was on screen.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyDynamicActivityTest {

    @Test
    public void companyNewsListOpensItsWebPage() {
        Activity news = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "公司动态");
        RecyclerView list = news.findViewById(R.id.recycler_view);
        assertTrue(TestServer.describe(news), TestServer.waitUntil(() -> list.getChildCount() == 3, 10000));
        String screen = TestServer.describe(news);
        assertTrue(screen, screen.contains("智慧校园平台完成升级") && screen.contains("家校互动功能上线"));

        // Row index 1 is the second item, whose page address ends in 2.html.
        Activity detail = TestServer.row(news, 1);
        WebView page = detail.findViewById(R.id.web_view);
        assertTrue(TestServer.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        assertEquals("https://news.example.com/company/2.html", shadowOf(page).getLastLoadedUrl());
    }
}
