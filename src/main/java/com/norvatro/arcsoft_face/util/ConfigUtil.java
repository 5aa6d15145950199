/*
 * Supplies the face-detection orientation setting for the face engine as a fixed value, the
 * 270-degree-only option.
 */
package com.norvatro.arcsoft_face.util;

import android.content.Context;

import com.arcsoft.face.FaceEngine;

/**
 * 人脸引擎配置
 */
public class ConfigUtil {

    /**
     * 人脸检测角度：竖屏前置相机的画面相对屏幕转了270度
     */
    public static int getFtOrient(Context context) {
        return FaceEngine.ASF_OP_270_ONLY;
    }
}
