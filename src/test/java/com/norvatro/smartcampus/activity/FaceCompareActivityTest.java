package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceCompareActivityTest {

    /** The five-angle screens open on the front camera at the first pose and speak its guide; no face, no next step. */
    @Test
    public void compareAndDetectStartAtTheFrontPose() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        Activity compare = TestServer.openTile(home, "人脸比对");
        assertEquals(FaceCompareActivity.class, compare.getClass());
        Camera camera = TestServer.camera(compare);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals("正面采集，请将脸放入采集框中", TestServer.speech().getLastSpokenText());
        assertEquals("人脸提取与比对\n正脸采集\n请正脸对准屏幕", TestServer.describe(compare).replaceFirst("^[^\n]*\n返回\n", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.frame(camera);
        assertEquals(View.INVISIBLE, compare.findViewById(R.id.face_compare_complete_flag_img).getVisibility());
        compare.finish();

        Activity detect = TestServer.openTile(home, "人脸检测");
        assertEquals(FaceDetectActivity.class, detect.getClass());
        camera = TestServer.camera(detect);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(TestServer.speech().getLastSpokenText());
        assertEquals("录入人脸\n正脸采集\n请正脸对准屏幕", TestServer.describe(detect).replaceFirst("^[^\n]*\n返回\n", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.frame(camera);
        assertEquals(View.INVISIBLE, detect.findViewById(R.id.face_collect_complete_flag_img).getVisibility());
    }
}
