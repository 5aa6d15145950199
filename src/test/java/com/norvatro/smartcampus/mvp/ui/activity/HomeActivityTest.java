/*
 * Checks the home activity's bottom tabs and the badges driven by unread counts. The first test
 * taps through every tab and checks the tab label, the pager page, the toolbar title and whether
 * the toolbar's right button is shown. It also checks the label colours and that showMessage
 * throws NullPointerException when given null. The second test checks that the chat unread count
 * lands on the chat tab and not the first. It then posts a MessageEvent on the default EventBus to
 * check the 99+ cap and the system-message icon. Server data is reset before each test.
 */
package com.norvatro.smartcampus.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.mvp.model.entity.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    @Test
    public void tabsShowTheirTitlesAndTheMessageButtonOnTheFirstTwo() {
        HomeActivity home = (HomeActivity) TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        CommonTabLayout tabs = home.findViewById(R.id.ctl_home);
        TextView title = home.findViewById(R.id.tv_toolbar_title);
        // Labels and titles are parallel arrays indexed by tab position; the school name is the
        // first tab's title.
        String[] labels = {"首页", "消息", "联系人", "更多"}, titles = {"实验第一小学", "聊天", "通讯录", "我的"};
        assertEquals(titles[0], title.getText().toString());
        // Tab 0 is visited last, so the screen ends on the first tab when the colours are checked.
        for (int i : new int[]{1, 2, 3, 0}) {
            assertEquals(labels[i], tabs.getTitleView(i).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            assertEquals(i, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
            // The toolbar's right button is visible on tabs 0 and 1 only.
            assertEquals(i < 2, home.findViewById(R.id.rl_toolbar_right).getVisibility() == View.VISIBLE);
        }
        // the labels read on the white bar, the current tab in another colour
        assertEquals(home.getColor(R.color.colorPrimaryDark), tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(home.getColor(R.color.primaryTextColor), tabs.getTitleView(3).getCurrentTextColor());
        // The test pins showMessage's current behaviour when given null.
        assertThrows(NullPointerException.class, () -> home.showMessage(null));
    }

    /** The chat unread count goes on the chat tab, 99+ above 99; the toolbar icon tells of unread system messages. */
    @Test
    public void chatUnreadCountGoesOnTheChatTab() {
        HomeActivity home = (HomeActivity) TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        CommonTabLayout tabs = home.findViewById(R.id.ctl_home);
        ImageView icon = home.findViewById(R.id.iv_toolbar_right);
        // The count comes in after login, so the test waits up to five seconds for the chat tab's
        // badge.
        assertTrue(TestServer.waitUntil(() -> tabs.getMsgView(1).getVisibility() == View.VISIBLE, 5000));
        assertTrue(IntelliApplication.chatMsgUnreadAmount > 0);
        // The badge shows IntelliApplication.chatMsgUnreadAmount as it is.
        assertEquals(String.valueOf(IntelliApplication.chatMsgUnreadAmount), tabs.getMsgView(1).getText().toString());
        assertNotEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertEquals(R.drawable.icon_msg_have, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A MessageEvent carrying 120 chat messages and 0 system messages: 120 is above 99, so the
        // badge reads "99+", and with no system messages the toolbar icon changes back to the
        // plain one.
        EventBus.getDefault().post(new MessageEvent(120, 0));
        assertEquals("99+", tabs.getMsgView(1).getText().toString());
        assertNotEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertEquals(R.drawable.icon_msg, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
