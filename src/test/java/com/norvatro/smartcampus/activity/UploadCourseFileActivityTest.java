/*
 * Drives the course-file upload screen end to end: it opens the screen from its home tile, picks
 * from the album through the bottom sheet, tries to pick two pictures against a limit of one, and
 * sends the picked picture back to the upload screen. The upload screen and the picker share one
 * RecyclerView reference, which is read again after the picker's result comes back. The last part
 * checks that the picked picture replaced the add tile and that tapping it opens the
 * delete-capable preview.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadCourseFileActivityTest {

    @Test
    public void pickOnePictureFromTheAlbum() throws Exception {
        // The image-read permission is granted in the shadow application before the upload screen
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Two pictures give the picker a second item to click past the one-picture limit.
        TestServer.pictures("a.png", "b.png");
        Activity upload = TestServer.openTile(TestServer.login(TestServer.PARENT, TestServer.PASSWORD), "上传课件");
        RecyclerView picked = upload.findViewById(R.id.recycler_view);
        // The condition never holds and the result is ignored, so the call is used only for its
        // wait.
        TestServer.waitUntil(() -> false, 0);
        // Before anything is picked, the list holds only the add tile.
        assertEquals(1, picked.getChildCount());
        picked.getChildAt(0).performClick();
        // The option sheet is the first child of the latest dialog's content view, so it is
        // reached by position rather than by id.
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TestServer.child(sheet, R.id.content_text, "从相册选择").performClick();

        // one picture at most
        Activity picker = TestServer.follow(upload);
        GridView grid = picker.findViewById(R.id.grid_view);
        // Positions 0 and 1 are clicked with ids equal to their positions; the second click is the
        // one that goes past the limit.
        for (int i = 0; i < 2; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        assertTrue(TestServer.toastShows("最多选择1张图片"));
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.ok_btn)).getText().toString());
        picker.findViewById(R.id.ok_btn).performClick();
        // The picker's result only reaches the upload screen when it is handed back explicitly.
        TestServer.returnResult(upload, picker);

        // the picture replaces the add tile and opens in the preview
        assertEquals(1, picked.getAdapter().getItemCount());
        // The list is waited on again so that its rebound child is in place before it is clicked.
        TestServer.waitUntil(() -> false, 0);
        picked.getChildAt(0).performClick();
        assertTrue(TestServer.follow(upload) instanceof ImagePreviewDelActivity);
    }
}
