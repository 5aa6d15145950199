/*
 * Tests the chat tab's list of group conversations and the rule that visitors get no chat. The tab
 * shows each group with its latest message, sender and unread count. Opening a group and leaving
 * it clears that row's badge and lowers the main screen's chat badge. Deleting a row through the
 * long-press popup removes it from both the list and JMessageClient, and after logout a delete
 * leaves the list as it is. The list, the home activity and JMessageClient's conversation state
 * are shared across these steps, so their order matters.
 */
package com.norvatro.smartcampus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.activity.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    @Test
    public void listsOpensAndDeletesGroupConversations() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        RecyclerView list = TestServer.openTab(home, 1).findViewById(R.id.recycler_view);
        // Row 0 is the group with the newest message, with 2 unread; row 1 has 3.
        assertEquals(2, list.getChildCount());
        // latest message first, with its sender, and the unread counts
        assertEquals("二年级2班", text(list, 0, R.id.title_text));
        assertEquals("陈静老师: 明天美术课请带好水彩笔和画纸。", text(list, 0, R.id.message_text));
        assertEquals("2", text(list, 0, R.id.unread_msg_amount_text));
        assertEquals("3", text(list, 1, R.id.unread_msg_amount_text));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the group id as a long extra, and 0 stands for a missing
        // extra.
        assertEquals(10002L, intent.getLongExtra("ChatGroupId", 0));
        // The chat screen is built from that intent and run through its whole lifecycle, so any
        // work it does on leaving happens before the list is checked.
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
        chat.pause().stop().destroy();
        TestServer.waitUntil(() -> false, 100);
        // After the visit the 2 unread of row 0 are gone, so the main badge falls from 5 to the 3
        // still left on row 1.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.unread_msg_amount_text).getVisibility());
        assertEquals("3", chatBadge(home));

        // Deleting row 1 drops those last 3 unread, so the badge ends up either hidden or showing
        // "0".
        list.getChildAt(1).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete_this_conversation).performClick();
        TestServer.waitUntil(() -> false, 100);
        assertEquals(1, list.getChildCount());
        assertEquals("二年级2班", text(list, 0, R.id.title_text));
        // The deletion reaches the JMessageClient store as well, not only the adapter.
        assertEquals(1, JMessageClient.getConversationList().size());
        assertTrue(chatBadge(home), chatBadge(home).isEmpty() || chatBadge(home).equals("0"));

        // with the chat session gone the delete keeps the list as it is
        JMessageClient.logout();
        // After JMessageClient.logout the same popup action is tried again, and the one remaining
        // row must survive it.
        list.getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete_this_conversation).performClick();
        TestServer.waitUntil(() -> false, 100);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void visitorsCannotChat() {
        TestServer.visitor();
        // Entering as a visitor is enough to raise this toast; no tab is opened.
        assertTrue(ShadowToast.showedToast("游客身份无法使用聊天功能"));
    }

    /**
     * Reads the text of one view inside a laid-out row; the row index is a child position, so it
     * only works for rows on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The unread badge the main screen shows for chat (on the chat tab; before that slip's mend, on the first). */
    private static String chatBadge(Activity home) {
        CommonTabLayout tabs = home.findViewById(R.id.ctl_home);
        // The chat tab's message view is used when it is visible, otherwise the first tab's; with
        // neither visible the result is an empty string.
        TextView badge = tabs.getMsgView(1).getVisibility() == View.VISIBLE ? tabs.getMsgView(1) : tabs.getMsgView(0);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
