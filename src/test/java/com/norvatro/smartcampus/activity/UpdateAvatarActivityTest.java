/*
 * Exercises the avatar screen reached from the parent's profile. A picture from the album or the
 * camera is sent to the crop screen. The crop result goes back to the avatar screen, which uploads
 * it, and the avatar screen's result goes on to the profile. Robolectric starts no outside apps,
 * so each outside pick is taken from the app's next started intent and answered with
 * receiveResult. The album's reply is a content URI backed by a one-row cursor, and the server is
 * reset before each test.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class UpdateAvatarActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    @Test
    public void albumPictureIsCroppedUploadedAndShown() throws Exception {
        // screens[1] is the profile; screens[0] is the screen behind it, whose avatar is checked
        // at the end.
        Activity[] screens = PersonalInfoActivityTest.profile(TestServer.PARENT);
        Activity avatar = source(screens[1], "从相册选择");
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answers with a JPEG written to the cache, exposed through album.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album(avatar, jpeg(new File(avatar.getCacheDir(), "a.jpg")))));
        Activity crop = TestServer.follow(avatar);
        crop.findViewById(R.id.complete_text).performClick();
        // Passing the crop's result back by hand makes the avatar screen upload the picture; the
        // stored avatar URL then lies under the server's campus-tool path.
        shadowOf(avatar).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(TestServer.waitUntil(() -> PreferenceUtil.getParentAvatar().startsWith(TestServer.get().url() + "/campus-tool/"), 5000));
        // the chat account takes the cropped file
        assertEquals(shadowOf(crop).getResultIntent().getStringExtra("AvatarCachePath"), JMessageClient.getMyInfo().getAvatar());
        // back hands the new avatar to the profile, which shows it like the me tab
        avatar.findViewById(R.id.backward_btn).performClick();
        // The avatar screen's result goes to the profile by hand; its AvatarUrl extra must equal
        // the stored avatar URL.
        shadowOf(screens[1]).receiveResult(avatar.getIntent(), shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());
        assertEquals(PreferenceUtil.getParentAvatar(), shadowOf(avatar).getResultIntent().getStringExtra("AvatarUrl"));
        ImageView profileAvatar = screens[1].findViewById(R.id.avatar_img), meAvatar = screens[0].findViewById(R.id.avatar_img);
        // both load the uploaded picture from the server (the placeholders are no bitmaps)
        assertTrue(TestServer.waitUntil(() -> profileAvatar.getDrawable() instanceof BitmapDrawable
                && meAvatar.getDrawable() instanceof BitmapDrawable, 10000));
    }

    /**
     * The camera writes its photo where the app's file provider points and the crop opens on it; an album file that is
     * not png/jpg/jpeg is refused with its tip.
     */
    @Test
    public void cameraPhotoIsCroppedAndOtherAlbumFormatsAreRefused() throws Exception {
        // Camera permission is granted first, so the camera intent is started without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity avatar = source(PersonalInfoActivityTest.profile(TestServer.PARENT)[1], "拍照");
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping the last path segment must leave the file provider's camera prefix.
        assertEquals("content://com.norvatro.smartcampus.fileprovider/camera/", output.toString().replace(output.getLastPathSegment(), ""));
        // The JPEG is written into the cache dir's camera folder under the URI's last segment,
        // where the crop screen reads it.
        jpeg(new File(avatar.getCacheDir(), "camera/" + output.getLastPathSegment()));
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        Activity crop = TestServer.follow(avatar);
        assertTrue(crop instanceof AvatarCropActivity);
        // The crop gets the photo's file path as an extra; the file must not be empty.
        assertTrue(new File(crop.getIntent().getStringExtra("AlbumAvatarCropAvatarPath")).length() > 0);

        avatar.findViewById(R.id.forward_btn).performClick();
        sheet("从相册选择");
        // The file holds valid JPEG data, so the refusal comes from its .gif name alone.
        shadowOf(avatar).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(album(avatar, jpeg(new File(avatar.getCacheDir(), "a.gif")))));
        assertEquals("选择的图片文件格式不正确", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        // After the refusal, no crop screen or other activity was started.
        assertNull(next());
    }

    /** Opens the avatar screen from the profile and picks a picture source in its sheet. */
    private static Activity source(Activity profile, String source) {
        profile.findViewById(R.id.avatar_layout).performClick();
        Activity avatar = TestServer.follow(profile);
        avatar.findViewById(R.id.forward_btn).performClick();
        sheet(source);
        return avatar;
    }

    /**
     * Polls for up to 2 seconds until the latest dialog has a row with that text whose click is
     * handled.
     */
    private static void sheet(String row) {
        assertTrue(TestServer.waitUntil(() -> click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row), 2000));
    }

    /**
     * Depth-first search for a TextView with exactly the text; from it the method climbs to the
     * first ancestor with a click listener, clicks it and returns performClick's result, or false
     * if no match is found.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Writes a blank 600 by 400 ARGB bitmap as a JPEG at quality 90 and returns the same file.
     */
    private static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The album's answer: a media URI whose DATA column holds the file's path. */
    private static Uri album(Activity activity, File file) {
        // The last segment is the hash of the file name, so each name gets its own URI.
        Uri uri = Uri.parse("content://album.example/images/" + file.getName().hashCode());
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            // Every column name maps to index 0, and getString returns the path for any index, so
            // the app's lookup of the data column gets the file path.
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            // close is overridden to do nothing, so the app's close call after reading succeeds.
            @Override
            public void close() {
            }
        });
        return uri;
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue and returns null when the
     * queue is empty, which the refused-format case relies on.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
