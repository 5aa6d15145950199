/*
 * Wraps the platform TextToSpeech engine and reports to a Handler. Once the engine has
 * initialised, it switches the language to Chinese and sends INIT_SUCCESS; after that, each
 * utterance's start and end are sent as PLAY_START and PLAY_END. speak queues text behind earlier
 * utterances, stop drops the queue, and release shuts the engine down.
 */
package com.norvatro.baidu_tts.control;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.norvatro.baidu_tts.MainHandlerConstant;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.Locale;

/**
 * 用系统的TextToSpeech播报提示语，播放开始、结束和初始化结果发给handler
 */
public class MySyntherizer implements MainHandlerConstant {
    private final TextToSpeech tts;

    public MySyntherizer(Context context, final Handler handler) {
        // The application context is used so the engine does not hold on to an Activity.
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On failure the status is only logged and no message is sent, so the handler
                // never gets INIT_SUCCESS.
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                    handler.sendEmptyMessage(INIT_SUCCESS);
                } else {
                    LogUtil.e("TTS初始化失败: " + status);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Sending messages moves the handling onto the handler's thread, whatever thread
                // the progress callbacks arrive on.
                handler.sendEmptyMessage(PLAY_START);
            }

            @Override
            public void onDone(String utteranceId) {
                handler.sendEmptyMessage(PLAY_END);
            }

            @Override
            public void onError(String utteranceId) {
                // Errors are only logged; no PLAY_END follows, so a receiver waiting for one keeps
                // waiting.
                LogUtil.e("TTS播报出错: " + utteranceId);
            }
        });
    }

    /**
     * 排在正在播报的语句之后
     */
    public void speak(String text) {
        // The utterance id comes from the text's hash code, so the same text queued twice gets the
        // same id; an id is needed for the progress listener to report the utterance.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    public void stop() {
        tts.stop();
    }

    public void release() {
        // After shutdown this engine cannot speak again; a new MySyntherizer has to be created.
        tts.shutdown();
    }
}
