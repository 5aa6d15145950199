/*
 * Gives out MySyntherizer instances through one eagerly created shared manager. Each initTts call
 * builds a new, separate speech engine tied to the given Handler, so each caller has to release
 * its own engine.
 */
package com.norvatro.baidu_tts;

import android.content.Context;
import android.os.Handler;

import com.norvatro.baidu_tts.control.MySyntherizer;

/**
 * 语音播报入口
 */
public class BaiduTtsManager {
    private static final BaiduTtsManager INSTANCE = new BaiduTtsManager();

    private BaiduTtsManager() {
    }

    public static BaiduTtsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化完成后handler收到INIT_SUCCESS
     */
    public MySyntherizer initTts(Context context, Handler handler) {
        return new MySyntherizer(context, handler);
    }
}
