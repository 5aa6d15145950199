/*
 * Reaches the face test screen through the face tile's forward action and feeds it frames through
 * the test server's camera helpers. The screen must already have opened camera 1 and be previewing
 * before any frame is pushed. After each pushed frame the adapter count is checked at once, while
 * the row view is awaited, since it needs a layout pass.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class TestFaceActivityTest {

    /** The test screen behind the face screen's forward action previews the front camera: a flat frame lists no face,
     * a frame with a face lists it, cropped, with the time its feature took. */
    @Test
    public void listsTheFaceInAFrame() {
        Activity face = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "人脸信息");
        face.findViewById(R.id.title_bar_forward_text).performClick();
        Activity test = TestServer.follow(face);
        assertEquals(TestFaceActivity.class, test.getClass());
        Camera camera = TestServer.camera(test);
        // The screen must open camera id 1; Robolectric records the last id passed to Camera.open.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        RecyclerView list = test.findViewById(R.id.face_recycler_view);
        TestServer.frame(camera);
        assertEquals(0, list.getAdapter().getItemCount());

        // face(camera, 0, 0) pushes a frame that holds a face; the adapter count goes up at once,
        // but the row's view holder appears only after layout, which is why the test waits for it.
        TestServer.face(camera, 0, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestServer.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.face_img)).getDrawable()).getBitmap());
        // The time text must be digits only: one or more, and nothing else.
        assertTrue(((TextView) row.findViewById(R.id.extract_face_time_text)).getText().toString().matches("\\d+"));
    }
}
