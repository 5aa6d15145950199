package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceCompareActivityTest {
    /** The five poses as the steps name them, and how far each moves the drawn features (about 15° of yaw or pitch). */
    private static final String[] POSES = {"正脸", "左侧脸", "右侧脸", "抬头", "低头"};
    private static final int[][] MOVES = {{0, 0}, {-26, 0}, {26, 0}, {0, -31}, {0, 31}};

    @Before
    public void seed() throws Exception {
        TestServer.get().reset();
    }

    /** 人脸比对: each pose is taken, then compared with a second frame of it held a little differently, as the face
     * turns; the five features are uploaded, and the student (who had none) has face data. */
    @Test
    public void takeAndCompareFivePosesThenUpload() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        assertFalse(recorded(home));
        Activity compare = TestServer.openTile(home, "人脸比对");
        Camera camera = TestServer.camera(compare);
        ShadowTextToSpeech speech = TestServer.speech();
        TextView step = compare.findViewById(R.id.operation_direction_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < POSES.length; i++) {
            assertEquals(POSES[i] + "采集", step.getText().toString());
            TestServer.face(camera, MOVES[i][0], MOVES[i][1]);
            assertEquals("采集完成，下一步", speech.getLastSpokenText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(POSES[i] + "比对", step.getText().toString());
            TestServer.face(camera, MOVES[i][0] + 4, MOVES[i][1] + 4);
            assertEquals(i < 4 ? "对比通过，下一步" : "对比通过，面部特征采集完成", speech.getLastSpokenText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        upload(compare);
        assertTrue(recorded(home));
    }

    /** 人脸检测: the front face is taken, then each turned pose once it matches the front one (another face turned left
     * is refused); the five features are uploaded, and the student (who had none) has face data. */
    @Test
    public void collectFivePosesThenUpload() {
        Activity home = TestServer.login(TestServer.STUDENT, TestServer.PASSWORD);
        assertFalse(recorded(home));
        Activity detect = TestServer.openTile(home, "人脸检测");
        Camera camera = TestServer.camera(detect);
        ShadowTextToSpeech speech = TestServer.speech();
        TextView step = detect.findViewById(R.id.collect_direction_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < POSES.length; i++) {
            assertEquals(POSES[i] + "采集", step.getText().toString());
            if (i == 1) {
                TestServer.face(camera, MOVES[i][0], MOVES[i][1], 180);
                assertEquals("前后人脸不匹配", speech.getLastSpokenText());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            TestServer.face(camera, MOVES[i][0], MOVES[i][1]);
            assertEquals(i < 4 ? "采集完成，下一步" : "面部特征采集完成", speech.getLastSpokenText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        upload(detect);
        assertTrue(recorded(home));
    }

    /** Taps 下一步 (shown once every pose passed) and confirms the upload's tip, which closes the screen. */
    private static void upload(Activity screen) {
        screen.findViewById(R.id.next_step_text).performClick();
        assertTrue(TestServer.waitUntil(() -> TestServer.dialogView(R.id.sure_text) != null, 5000));
        assertEquals("人脸特征上传完成", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Whether the face screen (人脸信息) shows the face data recorded; it is closed again. */
    private static boolean recorded(Activity home) {
        Activity face = TestServer.openTile(home, "人脸信息");
        View have = face.findViewById(R.id.already_have_face_feature_layout), none = face.findViewById(R.id.have_not_face_feature_layout);
        assertTrue(TestServer.waitUntil(() -> have.getVisibility() == View.VISIBLE || none.getVisibility() == View.VISIBLE, 5000));
        face.finish();
        return have.getVisibility() == View.VISIBLE;
    }
}
