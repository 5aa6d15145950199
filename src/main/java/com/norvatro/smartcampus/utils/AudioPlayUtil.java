/*
 * Plays the camera shutter sound through one MediaActionSound. Voice files play through a single
 * static MediaPlayer shared by all callers, so starting a voice stops the previous one and
 * unselects its icon.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.media.MediaActionSound;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 播放提示音（拍照声）与语音文件。播放语音时其图标处于选中状态，播完或失败后取消
 */
public class AudioPlayUtil {

    public static final int CAPTURE_SOUND = MediaActionSound.SHUTTER_CLICK;

    private static AudioPlayUtil instance;

    /**
     * Static together with playingImg, so only one voice plays at a time across the app.
     */
    private static MediaPlayer voicePlayer;

    private static ImageView playingImg;

    private final MediaActionSound mediaActionSound = new MediaActionSound();

    private AudioPlayUtil() {
    }

    public static synchronized AudioPlayUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    public void playAudioFile(int sound) {
        mediaActionSound.play(sound);
    }

    /**
     * 播放一个语音文件，先停掉正在播放的
     */
    public static void playVoice(String path, ImageView voiceImg) {
        // Releases any player still running and clears its icon before the new one takes both
        // slots.
        stopVoice();
        voicePlayer = new MediaPlayer();
        playingImg = voiceImg;
        try {
            voicePlayer.setDataSource(path);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            // prepare() loads synchronously on the calling thread. The icon is selected only after
            // start succeeds, and any exception releases this player and unselects the icon.
            voicePlayer.prepare();
            voicePlayer.start();
            voiceImg.setSelected(true);
        } catch (Exception e) {
            LogUtil.e("playVoice(): " + e.getMessage());
            stopVoice();
        }
    }

    private static void stopVoice() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        if (playingImg != null) {
            playingImg.setSelected(false);
            playingImg = null;
        }
    }
}
