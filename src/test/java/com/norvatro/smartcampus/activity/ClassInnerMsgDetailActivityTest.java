/*
 * Opens the class message detail screen directly with a bean built from JSON, then checks its text
 * and date, the two pictures cached on external storage, the viewer opened on the second picture,
 * and the voice clip cached and played.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;
import com.norvatro.smartcampus.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClassInnerMsgDetailActivityTest {

    @Test
    public void readClassMessageWithPicturesAndVoice() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        // no screen of the app lists class messages: open one the way its launcher does
        String files = TestServer.get().url() + "/campus-tool/";
        // Gson reads the string leniently, which is what lets it accept the unquoted field names
        // and single-quoted values.
        Intents.launchClassInnerMsgDetail(home, new Gson().fromJson("{id: '1', title: '春游通知', content: '明天春游，请带好午餐。',"
                + " gmtCreate: '2024-06-01 10:00', voice: '" + files + "notice-voice.wav', picList: [{name: '" + files
                + "notice-1.png'}, {name: '" + files + "notice-2.png'}]}", ClassInnerMsgBean.class));
        Activity message = TestServer.follow(home);
        assertEquals("明天春游，请带好午餐。", ((TextView) message.findViewById(R.id.content_text)).getText().toString());
        assertEquals("2024-06-01 10:00", ((TextView) message.findViewById(R.id.date_text)).getText().toString());

        // two pictures with a line between them; the second opens the viewer on itself
        ViewGroup pictures = message.findViewById(R.id.class_inner_msg_img_layout);
        // Three children: picture, dividing line, picture, so index 2 below is the second picture
        // and the viewer reads 2/2.
        assertEquals(3, pictures.getChildCount());
        File cache = FileUtil.getExternalCacheAppDir(message);
        assertTrue(TestServer.waitUntil(() -> new File(cache, "notice-1.png").exists() && new File(cache, "notice-2.png").exists(), 10000));
        pictures.getChildAt(2).performClick();
        Activity viewer = TestServer.follow(message);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_des)).getText().toString());
        viewer.finish();

        // the voice is downloaded to the cache, then played
        File clip = new File(cache, "notice-voice.wav");
        // ShadowMediaPlayer rejects a data source with no registered media info, so the cached
        // clip's path is registered first with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        message.findViewById(R.id.voice_img).performClick();
        // The voice icon turning selected is taken as the sign that playback started.
        assertTrue(TestServer.waitUntil(() -> message.findViewById(R.id.voice_img).isSelected(), 5000));
        assertEquals(8044, clip.length());
    }
}
