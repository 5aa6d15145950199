package com.norvatro.smartcampus.async;

import android.content.Context;
import android.widget.ImageView;

import com.norvatro.smartcampus.utils.AudioPlayUtil;

import okhttp3.ResponseBody;

/**
 * 下载语音AsyncTask类：语音存入缓存目录后即在给定的图标上播放
 */

public class DownloadVoiceAsync extends DownloadFileAsync {

    public DownloadVoiceAsync(Context context, ResponseBody body, final ImageView voiceImg) {
        super(context, body, new DownloadCompleteCallback() {
            @Override
            public void callback(String filePath) {
                if (filePath != null) {
                    AudioPlayUtil.playVoice(filePath, voiceImg);
                }
            }
        });
    }

}
