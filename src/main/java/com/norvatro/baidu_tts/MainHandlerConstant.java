/*
 * Message codes that MySyntherizer sends to the caller's Handler through sendEmptyMessage.
 */
package com.norvatro.baidu_tts;

/**
 * 语音合成发给界面Handler的消息(msg.what)
 */
public interface MainHandlerConstant {
    int PLAY_START = 3;
    int PLAY_END = 4;
    int INIT_SUCCESS = 7;
}
