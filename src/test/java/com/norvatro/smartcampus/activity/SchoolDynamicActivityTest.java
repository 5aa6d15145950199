/*
 * Drives the school news screens as a logged-in parent: the list, one item's detail with its like
 * counter and comment popup, a second reading of that item, and an item that opens a web page.
 * Each check waits with TestServer.waitUntil because the screens fill from network replies. Later
 * steps depend on what earlier ones left behind, so the second reading expects the like and the
 * comment added just before it.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SchoolDynamicActivityTest {

    @Test
    public void schoolNewsReadLikedAndCommented() throws Exception {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity menu = TestServer.open(TestServer.open(home, R.id.rl_toolbar_right), R.id.school_message_layout);
        // The news list is reached in three hops: the toolbar's right button, then the school
        // message layout, then the school dynamic layout.
        Activity news = TestServer.open(menu, R.id.school_dynamic_layout);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // The list must settle at three rows, and of the names checked next, two must appear and
        // 科技节 must not.
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 3, 10000));
        String screen = TestServer.describe(news);
        assertTrue(screen, screen.contains("校园开放日报道") && screen.contains("我校举行春季运动会") && !screen.contains("科技节"));

        // Row 2 is the sports meeting item, which starts with one like and two comments.
        Activity detail = TestServer.row(news, 2);
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        TextView favors = detail.findViewById(R.id.favor_amount_text);
        assertTrue(TestServer.waitUntil(() -> comments.getChildCount() == 2, 10000));
        assertTrue(TestServer.describe(detail).contains("春季运动会在操场隆重举行"));
        assertEquals("1", favors.getText().toString());
        assertFalse(detail.findViewById(R.id.favor_img).isSelected());
        detail.findViewById(R.id.favor_layout).performClick();
        // The count and the selected heart are checked in one wait, so the wait ends only once the
        // like reply has been applied to both.
        assertTrue(TestServer.waitUntil(() -> "2".contentEquals(favors.getText()) && detail.findViewById(R.id.favor_img).isSelected(), 10000));

        // the comment popup, shown as the keyboard listener shows it when the keyboard comes up
        Field field = SchoolDynamicDetailActivity.class.getDeclaredField("commentPopupWindow");
        // The popup field is private, so reflection reads it, and setAccessible is needed or
        // field.get throws IllegalAccessException.
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(detail);
        detail.findViewById(R.id.comment_layout).performClick();
        // No soft keyboard appears under Robolectric, so the test shows the popup itself at the
        // bottom of base_layout.
        popup.showAtLocation((View) detail.findViewById(R.id.base_layout), Gravity.BOTTOM, 0, 0);
        // This waits until the popup's content has been laid out so its views can be found. The
        // result is not asserted.
        TestServer.waitUntil(() -> popup.getContentView().getWidth() > 0, 2000);
        EditText edit = popup.getContentView().findViewById(R.id.comment_edit);
        // Six lines are one more than allowed, so a toast warns and the text is cut back to the
        // first five lines.
        edit.setText("1\n2\n3\n4\n5\n6");
        assertTrue(TestServer.waitUntil(() -> "已达到最大行数".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertEquals("1\n2\n3\n4\n5", edit.getText().toString());
        // Text made only of spaces counts as empty and is refused.
        edit.setText("  ");
        popup.getContentView().findViewById(R.id.publish_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 2000));
        edit.setText("运动会真精彩");
        popup.getContentView().findViewById(R.id.publish_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> comments.getChildCount() == 3, 10000));
        screen = TestServer.describe(detail);
        // The new comment must come before the older 孩子们都很开心, and it is shown under the parent's
        // name 张伟.
        assertTrue(screen, screen.indexOf("运动会真精彩") < screen.indexOf("孩子们都很开心") && screen.contains("张伟"));

        // read again: the like and the comment are kept; a second tap takes the like back
        Activity again = TestServer.row(news, 2);
        TextView favorsAgain = again.findViewById(R.id.favor_amount_text);
        RecyclerView commentsAgain = again.findViewById(R.id.recycler_view);
        // A fresh detail for the same row reads both values back from the server: three comments
        // and two likes.
        assertTrue(TestServer.waitUntil(() -> commentsAgain.getChildCount() == 3 && "2".contentEquals(favorsAgain.getText()), 10000));
        again.findViewById(R.id.favor_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> "1".contentEquals(favorsAgain.getText()) && !again.findViewById(R.id.favor_img).isSelected(), 10000));

        // a linked item shows its web page; its comments come once the page has loaded
        Activity linked = TestServer.row(news, 0);
        WebView page = linked.findViewById(R.id.web_view);
        // The linked item loads its URL into the WebView rather than showing stored text.
        assertTrue(TestServer.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        assertEquals("https://news.example.com/school/open-day.html", shadowOf(page).getLastLoadedUrl());
        // The comment area stays invisible until the page reports that it has finished loading.
        assertEquals(View.INVISIBLE, linked.findViewById(R.id.all_comment_layout).getVisibility());
        // A Robolectric WebView loads no page, so full progress is delivered by hand through the
        // page's chrome client.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // This item has no comments, so the empty layout shows once the comment area appears.
        assertTrue(TestServer.waitUntil(() -> linked.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, linked.findViewById(R.id.all_comment_layout).getVisibility());
    }
}
