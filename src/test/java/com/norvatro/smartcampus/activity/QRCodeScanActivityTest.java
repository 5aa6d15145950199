/*
 * Tests what the scanner does with scanned text, calling the scan callback directly instead of
 * running the camera. A uniform code closes the scanner and opens the uniform page. After a
 * confirm dialog that page binds the uniform to the parent's student, then shows the student card
 * and a call button. Other codes, including one whose last value is empty, only show their text in
 * a dialog and keep the scanner open. An unknown uniform id opens the page, but it shows a tip and
 * stays unbound.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @Test
    public void scannedUniformIsBoundToTheStudentWhoseParentCanThenCall() {
        Activity scan = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "扫一扫");
        // the camera reads a uniform's code: its id sits after another parameter
        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("http://uniform.example/erweima/main?school=1&id=1001&flag=gykj");
        assertTrue(scan.isFinishing());
        Activity result = TestServer.follow(scan);
        TextView detail = result.findViewById(R.id.uniform_detail_info_text);
        assertTrue(TestServer.waitUntil(() -> detail.getText().length() > 0, 5000));
        assertEquals("夏季校服(蓝白+130码)", detail.getText().toString());
        // Before binding, only the uniform detail shows; the student card is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.after_bind_layout).getVisibility());

        result.findViewById(R.id.bind_btn).performClick();
        assertEquals("请确认是否绑定？", text(TestServer.dialogView(R.id.message_text)));
        TestServer.dialogView(R.id.sure_text).performClick();
        // bound to 张小明: the page turns to the student card
        assertTrue(TestServer.waitUntil(() -> result.findViewById(R.id.after_bind_layout).getVisibility() == View.VISIBLE, 5000));
        assertEquals("张小明", text(result.findViewById(R.id.name_text)));
        assertEquals("一年级1班", text(result.findViewById(R.id.class_text)));
        assertEquals(View.GONE, result.findViewById(R.id.bind_btn).getVisibility());

        // the call waits for the call permission
        result.findViewById(R.id.one_key_dial_btn).performClick();
        // The click asks for the permission instead of calling; the shadow records both the
        // request and the system's permission request intent.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Grants the permission in the shadow application, then delivers the grant to the activity
        // by hand, as no system dialog answers here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        result.onRequestPermissionsResult(4, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The permission request intent was already taken by the earlier getNextStartedActivity,
        // so the next one is the call itself.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
    }

    @Test
    public void otherCodesShowTheirTextAndUnknownUniformsAreRefused() {
        Activity scan = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "扫一扫");
        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("https://example.org/?a=1&flag=other");
        assertEquals("https://example.org/?a=1&flag=other", text(TestServer.dialogView(R.id.message_text)));
        TestServer.dialogView(R.id.sure_text).performClick();
        // an empty last value is text too
        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("https://example.org/?a=1&flag=");
        assertEquals("https://example.org/?a=1&flag=", text(TestServer.dialogView(R.id.message_text)));
        TestServer.dialogView(R.id.sure_text).performClick();
        // Neither text code closed the scanner, unlike the uniform code.
        assertFalse(scan.isFinishing());

        ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("http://uniform.example/erweima/main?id=9999&flag=gykj");
        Activity result = TestServer.follow(scan);
        // The tip for the unknown id only comes after the server answers, so the test waits for
        // it.
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.message_text) != null, 5000));
        assertEquals("无效的校服二维码", text(TestServer.dialogView(R.id.message_text)));
        assertEquals(View.GONE, result.findViewById(R.id.after_bind_layout).getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
