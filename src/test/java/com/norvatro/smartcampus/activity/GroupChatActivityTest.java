/*
 * Tests the class group chat through JMessageClient. It covers sending text, messages from other
 * members, unread counts on leaving, voice clips and pictures. Microphone replaces the
 * MediaRecorder shadow so that a started recording leaves a real file and publishes its path in a
 * static field the tests poll. openClassGroup logs in as the parent, opens a conversation row and
 * rebuilds the chat from the captured intent, so each test drives the lifecycle through the
 * controller. click finds a view by its text and climbs to the nearest ancestor that has a click
 * listener.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.chatinput.ChatInputView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GroupChatActivityTest.Microphone.class)
public class GroupChatActivityTest {

    /** The microphone: a recording started writes a few bytes to its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * volatile so that the path set in start is seen by the polling lambda whichever thread
         * start ran on. A test resets it to null before a second recording.
         */
        static volatile String recording;

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                // 64 zero bytes make the clip file exist and be non-empty when the activity sends
                // it.
                Files.write(new File(getOutputPath()).toPath(), new byte[64]);
            } catch (IOException e) {
                // start cannot declare IOException, so a failed write is rethrown unchecked and
                // fails the test.
                throw new IllegalStateException(e);
            }
            // Set only after the write, so a test that sees the path can rely on the file being
            // there.
            recording = getOutputPath();
        }
    }

    @Test
    public void sendsTextAndShowsWhatOthersSendHere() {
        ActivityController<GroupChatActivity> controller = openClassGroup();
        GroupChatActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.msg_list);
        // Group 10001 already holds three messages when the chat opens.
        assertEquals(3, list.getAdapter().getItemCount());

        EditText input = ((ChatInputView) chat.findViewById(R.id.chat_input)).getInputView();
        // Sending with an empty input adds nothing, so the count stays at 3.
        click(chat, "发送");
        assertEquals(3, list.getAdapter().getItemCount());
        input.setText("王老师好，收到通知了");
        click(chat, "发送");
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
        // The client's own conversation is read, which shows the message reached the messaging
        // layer and not just the list.
        assertEquals("王老师好，收到通知了", latestText(10001));

        // a teacher writes here, another to the other class group: only the first shows
        sendAs("jimt000001", 10001, "明天带好雨具");
        // Group 10002 is the other class group, so its message must not show here and the count
        // goes only from 4 to 5.
        sendAs("jimt000002", 10002, "二班明天考试");
        TestServer.waitUntil(() -> false, 100);
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 0 holds the newest message, the teacher's, with the sender's display name.
        assertEquals("明天带好雨具", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.content_text)).getText());
        assertEquals("王芳老师", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.name_text)).getText());

        // leaving the chat reads it
        assertEquals(4, JMessageClient.getGroupConversation(10001).getUnReadMsgCnt());
        // Destroying the chat through the controller marks group 10001 read, while the other
        // group's three messages stay unread.
        controller.pause().stop().destroy();
        assertEquals(0, JMessageClient.getGroupConversation(10001).getUnReadMsgCnt());
        assertEquals(3, JMessageClient.getGroupConversation(10002).getUnReadMsgCnt());
    }

    @Test
    public void recordsSendsAndPlaysAVoiceClip() throws Exception {
        // Granted up front so that pressing to speak records at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source reports a 2000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Each MediaPlayer created is kept, so the test can find the one that plays the clip.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        GroupChatActivity chat = openClassGroup().get();
        RecyclerView list = chat.findViewById(R.id.msg_list);
        click(chat, "语音");
        TextView speak = ((ChatInputView) chat.findViewById(R.id.chat_input)).getPressSpeakText();

        // too short
        touch(speak, MotionEvent.ACTION_DOWN);
        // Waits until Microphone.start has run and the file exists.
        assertTrue(TestServer.waitUntil(() -> Microphone.recording != null, 3000));
        touch(speak, MotionEvent.ACTION_UP);
        TestServer.waitUntil(() -> false, 100);
        // Released at once, the clip is rejected with a toast and nothing is sent, so the count
        // stays at 3.
        assertTrue(ShadowToast.showedToast("录音时间太短"));
        assertEquals(3, list.getAdapter().getItemCount());

        // Cleared so that the next poll waits for the second recording rather than seeing the
        // first path.
        Microphone.recording = null;
        touch(speak, MotionEvent.ACTION_DOWN);
        assertTrue(TestServer.waitUntil(() -> Microphone.recording != null, 3000));
        String clip = Microphone.recording;
        // Held about 2.1 s, long enough that this clip is not rejected as too short.
        TestServer.waitUntil(() -> false, 2100);
        touch(speak, MotionEvent.ACTION_UP);
        TestServer.waitUntil(() -> false, 100);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView voice = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.content_text);
        assertEquals("语音 2\"", voice.getText().toString());

        voice.performClick();
        assertEquals(1, players.size());
        // The player's source is the recorded file, so playback uses the local clip.
        assertEquals(DataSource.toDataSource(clip), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void sendsAPicture() throws Exception {
        GroupChatActivity chat = openClassGroup().get();
        RecyclerView list = chat.findViewById(R.id.msg_list);
        click(chat, "+");
        // A short wait lets the extra-actions panel show before its album button is looked up.
        TestServer.waitUntil(() -> false, 100);
        click(chat, "相册");
        File picture = File.createTempFile("picture", ".png");
        // The content is arbitrary because the assertions check only the row state and the local
        // path.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent request = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        // Answers the grid picker as it would answer itself: request code 1004 with an
        // extra_result_items list.
        shadowOf(chat).receiveResult(request, 1004, new Intent().putExtra("extra_result_items", items));
        TestServer.waitUntil(() -> false, 100);
        assertEquals(4, list.getAdapter().getItemCount());
        // The new row's progress text is hidden once sending has finished.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.progress_text).getVisibility());
        ImageContent sent = (ImageContent) JMessageClient.getGroupConversation(10001).getLatestMessage().getContent();
        assertEquals(picture.getAbsolutePath(), sent.getLocalPath());
    }

    private static ActivityController<GroupChatActivity> openClassGroup() {
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        RecyclerView conversations = TestServer.openTab(home, 1).findViewById(R.id.recycler_view);
        // Row 1 is expected to open group 10001, the group the assertions use.
        conversations.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is taken from the application's queue and rebuilt with buildActivity, so the
        // test owns the controller and can pause, stop and destroy it.
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // views.get(0) throws if none does.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View view = views.get(0);
        // Labels often carry no listener themselves, so the search climbs the parents until it
        // reaches one that does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void touch(View view, int action) {
        // The times and coordinates are zero, and only the action matters to the press-to-speak
        // handler.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String latestText(long groupId) {
        Conversation conversation = JMessageClient.getGroupConversation(groupId);
        return ((TextContent) conversation.getLatestMessage().getContent()).getText();
    }

    /** Another member writes to a group: logs in as that member, sends, and logs the parent back in. */
    static void sendAs(String member, long groupId, String text) {
        // The results of both logins are discarded.
        BasicCallback ignore = new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        };
        JMessageClient.login(member, "123456", ignore);
        JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId, text));
        // sendAs changes the client's logged-in user, so it has to end by switching back before
        // the caller asserts anything.
        JMessageClient.login("jimp000001", "123456", ignore);
    }
}
