/*
 * Drives the face-photo screen, reached from the profile, end to end against TestServer. The first
 * test logs in as a parent, grants the camera and feeds a face frame to the capture screen. It
 * then uploads the photo and checks that the URL it gets back serves exactly the captured file.
 * The second test opens the same screen as a visitor and expects a refusal toast before any
 * permission request. Both tests reach the screen through facePicture.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertArrayEquals;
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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FacePictureActivityTest {

    /**
     * Reset runs before each test so that an upload from one test cannot leave a photo on the
     * record. The first test depends on this because it expects no photo yet.
     */
    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** From the profile: no photo yet ("上传人脸照片"), so take one of the frontal face on the front camera (spoken
     * guide) and upload it; the server serves it, and the student's record now has a photo ("更换人脸照片"). */
    @Test
    public void takeAndUploadAFacePhoto() throws Exception {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity picture = facePicture(home);
        TextView upload = picture.findViewById(R.id.upload_face_picture_text);
        assertEquals("上传人脸照片", upload.getText().toString());
        upload.performClick();
        // The click must ask for the camera permission first, and the capture screen opens only
        // after TestServer.allow grants it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(picture).getLastRequestedPermission().requestedPermissions[0]);
        Activity take = TestServer.allow(picture);
        assertEquals(UploadFacePictureActivity.class, take.getClass());
        Camera camera = TestServer.camera(take);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        ShadowTextToSpeech speech = TestServer.speech();
        assertEquals("正面采集，请将脸放入采集框中", speech.getLastSpokenText());
        // The regex drops the first described line and the back label after it, so only the title
        // and the guide lines are compared.
        assertEquals("上传学生人脸照片\n正脸采集\n请正脸对准屏幕", TestServer.describe(take).replaceFirst("^[^\n]*\n返回\n", ""));
        // Four seconds of main-looper time pass before a face frame at 0,0 is fed to the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.face(camera, 0, 0);
        assertEquals("采集完成，请查看是否清晰", speech.getLastSpokenText());
        assertEquals(View.VISIBLE, take.findViewById(R.id.collect_operate_layout).getVisibility());

        take.findViewById(R.id.submit_text).performClick();
        // The result dialog appears asynchronously, so the test polls up to 5000 ms for its
        // confirm button.
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.sure_text) != null, 5000));
        assertEquals("上传成功", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(take.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        // The result intent carries the URL the server now serves the photo from.
        String url = shadowOf(take).getResultIntent().getStringExtra("UploadedFacePic");
        try (InputStream served = new URL(url).openStream()) {
            // The served bytes are compared with the private file the activity captured into,
            // which proves the upload stored that file unchanged.
            assertArrayEquals(Files.readAllBytes(Paths.get(ReflectionHelpers.<String>getField(take, "facePictureFilePath"))), served.readAllBytes());
        }
        // The picture screen is finished and a fresh one opened, so the label reflects the record
        // reloaded from the server rather than the returned result.
        TestServer.returnTo(picture, take);
        picture.finish();
        assertEquals("更换人脸照片", ((TextView) facePicture(home).findViewById(R.id.upload_face_picture_text)).getText().toString());
    }

    /** A visitor sees the sample student's photo but may not upload one. */
    @Test
    public void visitorsCannotUploadAFacePhoto() {
        Activity picture = facePicture(TestServer.visitor());
        TextView upload = picture.findViewById(R.id.upload_face_picture_text);
        assertEquals("更换人脸照片", upload.getText().toString());
        upload.performClick();
        assertTrue(TestServer.waitUntil(() -> ShadowToast.showedToast("游客身份无法上传学生人脸图片"), 5000));
        // No permission was ever requested, so the visitor check runs before the camera is asked
        // for.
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
