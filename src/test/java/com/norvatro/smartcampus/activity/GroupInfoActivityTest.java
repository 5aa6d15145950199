/*
 * Checks the group list, the group info screen and the cases where a group cannot be shown. The
 * first test goes from the list into the first group's chat and then its info screen, and checks
 * the member grids. It toggles the block switch and counts unread messages sent through
 * GroupChatActivityTest.sendAs, then opens a teacher's profile. The second test launches group
 * info directly, first for a group the student is not in and then for an id with no group. Each
 * time it expects a dialog that finishes the screen when confirmed.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.common.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Test
    public void listsGroupsMembersBlocksAndShowsAProfile() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        TestServer.openTab(home, 1).findViewById(R.id.group_list_text).performClick();
        Activity groups = TestServer.follow(home);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        // getChildCount counts the rows laid out, which here equals the two groups.
        assertEquals(2, list.getChildCount());
        assertEquals("一年级1班", text(list.getChildAt(0), R.id.item_name_text));
        assertEquals("二年级2班", text(list.getChildAt(1), R.id.item_name_text));

        list.getChildAt(0).performClick();
        Activity chat = TestServer.follow(groups);
        chat.findViewById(R.id.title_bar_forward_img).performClick();
        Activity info = TestServer.follow(chat);
        assertEquals("一年级1班", text(info, R.id.group_chat_name_text));
        // Only the date prefix is checked, not the time that follows it.
        assertTrue(text(info, R.id.create_time_text).startsWith("2023-09-01"));
        RecyclerView teachers = info.findViewById(R.id.recycler_view1);
        RecyclerView parents = info.findViewById(R.id.recycler_view2);
        RecyclerView students = info.findViewById(R.id.recycler_view3);
        assertEquals(2, teachers.getChildCount());
        assertEquals("张小明家长", text(parents.getChildAt(0), R.id.grid_name_text));
        assertEquals(2, students.getChildCount());

        // blocked, the group's messages no longer arrive; unblocked, they do again
        Switch block = info.findViewById(R.id.mask_group_message_switch);
        block.performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("已屏蔽"), 2000));
        GroupChatActivityTest.sendAs("jimt000001", 10001, "周五停课");
        // While blocked, the count stays at the three unread already there, so the new message was
        // not received.
        assertEquals(3, JMessageClient.getGroupConversation(10001).getUnReadMsgCnt());
        block.performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("屏蔽已取消"), 2000));
        GroupChatActivityTest.sendAs("jimt000001", 10001, "周六补课");
        // Once unblocked, the next message raises the count to 4.
        assertEquals(4, JMessageClient.getGroupConversation(10001).getUnReadMsgCnt());

        // Index 1 is the second of the two teachers, whose profile opens next.
        teachers.getChildAt(1).performClick();
        Activity profile = TestServer.follow(info);
        assertEquals("刘强老师", text(profile, R.id.nickname_text));
        assertEquals("jimt000002", text(profile, R.id.username_text));
        assertEquals("老师", text(profile, R.id.user_type_text));
    }

    @Test
    public void closesForAGroupOneIsNotInOrThatIsGone() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        // Launched straight through Intents, skipping the list, for group 10002, which this
        // student account is not a member of.
        Intents.launchGroupInfo(home, 10002);
        Activity info = TestServer.follow(home);
        assertEquals("您已被移出该群", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(info.isFinishing());

        // 99999 is an id the server has no group for.
        Intents.launchGroupInfo(home, 99999);
        info = TestServer.follow(home);
        assertEquals("该群不存在或已解散", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(info.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
