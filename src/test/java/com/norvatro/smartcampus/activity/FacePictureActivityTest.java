package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FacePictureActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** From the profile: no photo yet ("上传人脸照片"), so take one on the front camera with the spoken guide; back returns RESULT_OK. */
    @Test
    public void takeANewFacePhoto() {
        Activity picture = facePicture(TestServer.login(TestServer.PARENT, TestServer.PASSWORD));
        TextView upload = picture.findViewById(R.id.upload_face_picture_text);
        assertEquals("上传人脸照片", upload.getText().toString());
        upload.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(picture).getLastRequestedPermission().requestedPermissions[0]);
        Activity take = TestServer.allow(picture);
        assertEquals(UploadFacePictureActivity.class, take.getClass());
        Camera camera = TestServer.camera(take);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals("正面采集，请将脸放入采集框中", TestServer.speech().getLastSpokenText());
        assertEquals("上传学生人脸照片\n正脸采集\n请正脸对准屏幕", TestServer.describe(take).replaceFirst("^[^\n]*\n返回\n", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.frame(camera);
        assertEquals(View.GONE, take.findViewById(R.id.collect_operate_layout).getVisibility());

        // back: the result is set before the screen finishes, so the caller gets it
        take.onBackPressed();
        assertTrue(take.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        TestServer.returnTo(picture, take);
        assertEquals("上传人脸照片", upload.getText().toString());
    }

    /** A visitor sees the sample student's photo but may not upload one. */
    @Test
    public void visitorsCannotUploadAFacePhoto() {
        Activity login = TestServer.start();
        ((TextView) login.findViewById(R.id.account_number_edit)).setText(TestServer.PARENT_WITHOUT_STUDENT);
        ((TextView) login.findViewById(R.id.password_edit)).setText(TestServer.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        TestServer.waitUntil(() -> TestServer.dialogView(R.id.cancel_text) != null, 10000);
        TestServer.dialogView(R.id.cancel_text).performClick();   // 游客登录
        Activity picture = facePicture(TestServer.follow(login));
        TextView upload = picture.findViewById(R.id.upload_face_picture_text);
        assertEquals("更换人脸照片", upload.getText().toString());
        upload.performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("游客身份无法上传学生人脸图片"), 5000));
        assertNull(shadowOf(picture).getLastRequestedPermission());
    }

    private static Activity facePicture(Activity home) {
        TestServer.openTab(home, 3).findViewById(R.id.my_resource_layout).performClick();
        Activity profile = TestServer.follow(home);
        profile.findViewById(R.id.upload_face_picture_layout).performClick();
        Activity picture = TestServer.follow(profile);
        TestServer.waitUntil(() -> false, 1000);   // the student's record arrives
        return picture;
    }
}
