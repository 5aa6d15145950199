package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class TestFaceActivityTest {

    /** The test screen behind the face screen's forward action previews the front camera; frames without faces list none. */
    @Test
    public void extractsNothingFromFramesWithoutFaces() {
        Activity face = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "人脸信息");
        face.findViewById(R.id.title_bar_forward_text).performClick();
        Activity test = TestServer.follow(face);
        assertEquals(TestFaceActivity.class, test.getClass());
        Camera camera = TestServer.camera(test);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        TestServer.frame(camera);
        assertEquals(0, ((RecyclerView) test.findViewById(R.id.face_recycler_view)).getAdapter().getItemCount());
    }
}
