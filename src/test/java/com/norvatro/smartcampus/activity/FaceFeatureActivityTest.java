/*
 * Resets the test server before each test so every test starts from the same data. With the parent
 * logged in, the test clears the face data and checks that the two layouts swap. It then adds the
 * data again: the camera permission is requested, and granting it opens FaceCollectActivity with
 * the front camera and a spoken prompt. A flat frame is ignored, a frontal face shows the submit
 * controls, and confirming the upload closes the collector and returns the face screen to its
 * recorded state.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceFeatureActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** The student's face data is there; clear it, then register it again: the collect screen (front camera, spoken
     * guide) takes the frontal face, 提交 sends it, and the face screen shows it recorded. */
    @Test
    public void clearAndRegisterFaceData() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity face = TestServer.openTile(home, "人脸信息");
        View have = face.findViewById(R.id.already_have_face_feature_layout), none = face.findViewById(R.id.have_not_face_feature_layout);
        assertTrue(TestServer.waitUntil(() -> have.getVisibility() == View.VISIBLE, 5000));
        face.findViewById(R.id.clear_face_data_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> none.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.INVISIBLE, have.getVisibility());

        face.findViewById(R.id.add_face_feature_text).performClick();
        // Element 0 of the last permission request must be CAMERA before the request is allowed.
        assertEquals(Manifest.permission.CAMERA, shadowOf(face).getLastRequestedPermission().requestedPermissions[0]);
        Activity collect = TestServer.allow(face);
        assertEquals(FaceCollectActivity.class, collect.getClass());
        Camera camera = TestServer.camera(collect);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        ShadowTextToSpeech speech = TestServer.speech();
        assertEquals("正面采集，请将脸放入采集框中", speech.getLastSpokenText());
        // replaceFirst strips the first line and the following "返回" line from the description,
        // leaving the title, step and hint lines to be compared exactly.
        assertEquals("录入人脸\n正脸采集\n请正脸对准屏幕", TestServer.describe(collect).replaceFirst("^[^\n]*\n返回\n", ""));

        // frames reach the engine after 4 s; a flat frame holds no face, the frontal face is collected
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.frame(camera);
        assertEquals(View.GONE, collect.findViewById(R.id.collect_operate_layout).getVisibility());
        TestServer.face(camera, 0, 0);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_operate_layout).getVisibility());
        assertEquals("采集完成，请检查是否清晰", speech.getLastSpokenText());

        collect.findViewById(R.id.submit_text).performClick();
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.sure_text) != null, 5000));
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(collect.isFinishing());
        // The face screen is given back from the finished collector before it is polled for the
        // recorded layout.
        TestServer.returnTo(face, collect);
        assertTrue(TestServer.waitUntil(() -> have.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.INVISIBLE, none.getVisibility());
    }
}
