/*
 * Covers the settings and about screens. The first test logs in as a student and walks through
 * focus us, clearing the cache, the update check, about app and log out, then sends a raw request
 * showing that the old token is refused. The second test reaches about app and focus us from the
 * login screen before anyone logs in. ABOUT holds the expected about text for both tests.
 */
package com.norvatro.smartcampus.activity;

import static com.norvatro.smartcampus.activity.LoginActivityTest.text;
import static com.norvatro.smartcampus.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String ABOUT = "智慧校园家长端：通知、作业、成绩、消费、请假等校园服务。";

    /** Me tab: focus us; settings: clear the cache, check for an update, about app, log out. */
    @Test
    public void settingsFromMeTab() throws Exception {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        home.findViewById(R.id.focus_us_layout).performClick();
        // The focus us screen's description must end with its title and the prompt line.
        assertTrue(TestServer.describe(TestServer.follow(home)).endsWith("关注我们\n微信扫一扫，关注智慧校园公众号"));
        Activity setting = SwitchStudentAccountActivityTest.openSetting(home);
        // The switch-student row is hidden for a student account.
        assertEquals(View.GONE, setting.findViewById(R.id.switch_student_account_layout).getVisibility());

        File cache = new File(FileUtil.getExternalCacheAppDir(setting), "old.tmp");
        // createNewFile returns false when the file already exists, so the assert ensures that
        // clearing the cache is what removes a freshly made file.
        assertTrue(cache.createNewFile());
        setting.findViewById(R.id.clear_cache_layout).performClick();
        waitForToast("清除完成");
        assertFalse(cache.exists());

        setting.findViewById(R.id.version_update_layout).performClick();
        // The installed version is not behind the served one, so the check reports that it is up
        // to date.
        waitForToast("已经是最新版");
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the installed versionCode to 0 in the shadow package manager makes the app older
        // than the served version, so the next check opens the update dialog.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(name).versionCode = 0;
        setting.findViewById(R.id.version_update_layout).performClick();
        // The wait is not asserted. The assertEquals below fails if the dialog never appears.
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.version_code_text) != null, 10000);
        assertEquals("1.0.0", text(TestServer.dialogView(R.id.version_code_text)));
        TestServer.dialogView(R.id.cancel_text).performClick();

        setting.findViewById(R.id.about_app_layout).performClick();
        Activity about = TestServer.follow(setting);
        // Version 0 comes from the versionCode changed above, so this check depends on running
        // after the update steps.
        assertEquals("版本号：0", text(about.findViewById(R.id.version_text)));
        TestServer.waitUntil(() -> ABOUT.equals(text(about.findViewById(R.id.content_text))), 10000);
        assertEquals(ABOUT, text(about.findViewById(R.id.content_text)));

        // The token is read before logout because logout clears it.
        String token = PreferenceUtil.getToken();
        setting.findViewById(R.id.logout_btn).performClick();
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(TestServer.follow(setting) instanceof LoginActivity);
        assertTrue(PreferenceUtil.isLogout());
        assertEquals("", PreferenceUtil.getToken());
        // Polls for up to ten seconds until the server's reply to the old token carries code 2002.
        assertTrue(TestServer.waitUntil(() -> post("smart-campus-teach/app/api/parent/parentStudentList", "token=" + token)
                .contains("\"code\":2002"), 10000));
    }

    /** About us from the login screen, before logging in: about app and focus us. */
    @Test
    public void aboutUsFromLogin() {
        Activity login = TestServer.start();
        login.findViewById(R.id.about_us_text).performClick();
        Activity aboutUs = TestServer.follow(login);
        RecyclerView grid = aboutUs.findViewById(R.id.recycler_view);
        // The about-us grid holds about app at position 0 and focus us at position 1.
        assertEquals("关于应用", text(grid.getChildAt(0).findViewById(R.id.grid_name_text)));
        grid.getChildAt(0).performClick();
        Activity about = TestServer.follow(aboutUs);
        TestServer.waitUntil(() -> ABOUT.equals(text(about.findViewById(R.id.content_text))), 10000);
        assertEquals(ABOUT, text(about.findViewById(R.id.content_text)));
        assertEquals("关注我们", text(grid.getChildAt(1).findViewById(R.id.grid_name_text)));
        grid.getChildAt(1).performClick();
        assertTrue(TestServer.follow(aboutUs) instanceof FocusUsActivity);
    }

    private static String post(String path, String form) {
        try {
            // setDoOutput makes HttpURLConnection send a POST, with the form as a UTF-8 body.
            HttpURLConnection http = (HttpURLConnection) new URL(ServiceGenerator.getDomain() + "/" + path).openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so post can be called inside the waitUntil
            // lambda.
            throw new IllegalStateException(e);
        }
    }
}
