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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceFeatureActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** The student's face data is there; clear it, then register it again on the collect screen (front camera, spoken guide). */
    @Test
    public void seeClearAndRegisterFaceData() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity face = TestServer.openTile(home, "人脸信息");
        View have = face.findViewById(R.id.already_have_face_feature_layout), none = face.findViewById(R.id.have_not_face_feature_layout);
        assertTrue(TestServer.waitUntil(() -> have.getVisibility() == View.VISIBLE, 5000));
        face.findViewById(R.id.clear_face_data_layout).performClick();
        assertTrue(TestServer.waitUntil(() -> none.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.INVISIBLE, have.getVisibility());

        face.findViewById(R.id.add_face_feature_text).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(face).getLastRequestedPermission().requestedPermissions[0]);
        Activity collect = TestServer.allow(face);
        assertEquals(FaceCollectActivity.class, collect.getClass());
        Camera camera = TestServer.camera(collect);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals("正面采集，请将脸放入采集框中", TestServer.speech().getLastSpokenText());
        assertEquals("录入人脸\n正脸采集\n请正脸对准屏幕", TestServer.describe(collect).replaceFirst("^[^\n]*\n返回\n", ""));

        // frames reach the engine after 4 s; the stand-in finds no face in them, so nothing is captured
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.frame(camera);
        assertEquals(View.GONE, collect.findViewById(R.id.collect_operate_layout).getVisibility());
    }
}
