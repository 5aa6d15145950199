/*
 * Checks the parent's own QR code page opened from the profile: the name and relation texts, a
 * square code image and the text the code decodes to. A student's profile hides the row that leads
 * there. The profile helper reaches the profile through the fourth page of the home pager.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    @Test
    public void parentOpensTheirCodeFromTheProfile() throws Exception {
        Activity profile = profile("13800000002");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.my_qrcode_layout).getVisibility());
        profile.findViewById(R.id.my_qrcode_layout).performClick();
        Activity code = TestServer.follow(profile);
        assertEquals("李娜", ((TextView) code.findViewById(R.id.name_text)).getText().toString());
        assertEquals("李华的亲属", ((TextView) code.findViewById(R.id.relative_student_text)).getText().toString());
        // a square code around the parent's avatar, carrying the parent's id
        ImageView qr = code.findViewById(R.id.qrcode_img);
        // The code image is set later than the texts, so the test waits for a bitmap drawable
        // before measuring or decoding it.
        assertTrue(TestServer.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        assertEquals(qr.getWidth(), qr.getHeight());
        // In the expected Java literal the two characters are a backslash followed by n, not a
        // line break.
        assertEquals("gzgykj_2\\n", TestServer.readQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void studentProfileHasNoParentCode() {
        assertEquals(View.GONE, profile(TestServer.STUDENT).findViewById(R.id.my_qrcode_layout).getVisibility());
    }

    /** Logs in and opens the profile from the me tab. */
    private static Activity profile(String account) {
        Activity home = TestServer.login(account, TestServer.PASSWORD);
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(3);
        TestServer.waitUntil(() -> home.findViewById(R.id.my_resource_layout) != null, 3000);
        home.findViewById(R.id.my_resource_layout).performClick();
        return TestServer.follow(home);
    }
}
