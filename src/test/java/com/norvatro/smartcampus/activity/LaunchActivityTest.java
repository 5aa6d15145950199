/*
 * Checks start-up. The launch flow ends on the login screen, and an installed version older than
 * the server's brings up an update dialog. installedVersion rewrites the package's versionCode in
 * Robolectric's package manager before start, so the update check sees that value. The normal
 * update asks for the install-unknown-apps permission, then writes the downloaded package and
 * starts an install. The forced update offers no cancel and stays open when back is pressed.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.common.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startReachesLoginScreen() {
        Activity screen = TestServer.start();
        assertTrue(TestServer.describe(screen), screen instanceof LoginActivity);
    }

    /** An older installed version gets the update dialog on the login screen; the update downloads and installs. */
    @Test
    public void updateOfferedAtStartDownloadsAndInstalls() throws Exception {
        // Version 0 is older than the version served, so an optional update is offered.
        installedVersion(0);
        Activity login = TestServer.start();
        assertEquals("1.0.0", ((TextView) TestServer.dialogView(R.id.version_code_text)).getText().toString());
        assertEquals("12.5M", ((TextView) TestServer.dialogView(R.id.version_size_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();

        // Confirming first sends the user to the unknown-sources settings screen under the
        // permission request code.
        ShadowActivity.IntentForResult asked = started(login, Intents.REQUEST_GET_INSTALL_APK_PERMISSION);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.getAction());
        // Granted before the result is delivered, so the activity's check on return passes and the
        // download goes ahead.
        shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult install = started(login, Intents.REQUEST_INSTALL_APK);
        // The package is saved in external storage under the app-name label followed by
        // "smartcampus.apk".
        File apk = new File(Environment.getExternalStorageDirectory(), login.getString(R.string.app_name) + "smartcampus.apk");
        assertEquals(apk.getName(), install.intent.getData().getLastPathSegment());
        // The file begins with the server's update payload, which proves the download wrote it
        // there.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Update package 1.0.0"));
    }

    /** Older than the oldest version served: the forced dialog has no "later" and ignores back. */
    @Test
    public void forcedUpdateCannotBeSkipped() {
        // -1 is below the oldest version served, which makes the update forced.
        installedVersion(-1);
        TestServer.start();
        assertNull(TestServer.dialogView(R.id.cancel_text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** The next screen the activity started for this request code, skipping others. */
    private static ShadowActivity.IntentForResult started(Activity activity, int requestCode) {
        // A one-slot array lets the lambda hand back the entry it matched, since a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll removes the entry it returns, so entries for other request codes are dropped,
        // and the wait fails after 10000 ms.
        assertTrue(TestServer.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && next[0].requestCode == requestCode, 10000));
        return next[0];
    }

    private static void installedVersion(int versionCode) {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // The int versionCode field of the package info is set in place, so the update check reads
        // this value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = versionCode;
    }
}
