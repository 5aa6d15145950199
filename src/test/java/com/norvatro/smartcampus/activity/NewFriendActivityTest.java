/*
 * Exercises a parent's new friend list. Accepting while the chat session is logged out fails and
 * leaves the request open. After the chat client logs back in, one request is accepted and one
 * refused, and both outcomes are still shown after another login. Rows are found by nickname
 * rather than position, so the checks do not depend on row order.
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
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    @Test
    public void acceptsAndDeclinesFriendRequests() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        TestServer.openTab(home, 1).findViewById(R.id.new_friend_text).performClick();
        Activity newFriend = TestServer.follow(home);
        RecyclerView list = newFriend.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());

        // refused while the chat session is gone; the request stays open
        JMessageClient.logout();
        row(list, "刘强老师").findViewById(R.id.agree_text).performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("Error code 871300"), 2000));
        // The action buttons still show, so the failed accept left the request open.
        assertEquals(View.VISIBLE, row(list, "刘强老师").findViewById(R.id.action_layout).getVisibility());
        // the open requests come again at the next login and are kept once
        relogin();
        // Still two rows after the requests come again, so a repeated request does not add a row.
        assertEquals(2, list.getChildCount());

        row(list, "刘强老师").findViewById(R.id.agree_text).performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("已同意"), 2000));
        row(list, "陈静老师").findViewById(R.id.refuse_text).performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("已拒绝"), 2000));
        relogin();
        assertEquals(2, list.getChildCount());
        // After the next login, each row keeps its outcome label, and the refused row's buttons
        // are hidden.
        assertEquals("已同意", ((TextView) row(list, "刘强老师").findViewById(R.id.add_friend_flag_text)).getText().toString());
        assertEquals("已拒绝", ((TextView) row(list, "陈静老师").findViewById(R.id.add_friend_flag_text)).getText().toString());
        assertEquals(View.INVISIBLE, row(list, "陈静老师").findViewById(R.id.action_layout).getVisibility());
    }

    private static void relogin() {
        // The callback ignores the result; the test judges the login only by the list state
        // afterwards.
        JMessageClient.login("jimp000001", "123456", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        // The condition never holds, so this only runs out its 200 limit, giving the chat login
        // time to deliver its events.
        TestServer.waitUntil(() -> false, 200);
    }

    private static View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (nickname.equals(((TextView) list.getChildAt(i).findViewById(R.id.nickname_text)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing nickname instead of returning null.
        throw new AssertionError("no request from " + nickname);
    }
}
