/*
 * Callbacks between a player controller and its host: the controller hands over its play/pause,
 * full-screen and seek widgets, then reports user toggles, progress ticks and play-state changes.
 */
package com.norvatro.smartcampus.video.media;

import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * 播放控制器的控件与播放状态回调
 */
public interface MediaControlListener {
    /**
     * 播放/暂停键，选中为暂停
     */
    void getPlayPauseBtn(CheckBox checkBox);

    /**
     * 全屏键，选中为全屏
     */
    void getFullScreenCheckBox(CheckBox checkBox);

    void getSeekBar(SeekBar seekBar);

    /**
     * 用户点了播放/暂停键
     */
    void onPlayPauseCheckedChanged(boolean isChecked);

    /**
     * 播放中每秒回调当前进度(ms)
     */
    void callbackProgress(long curTime);

    void onFullScreenChecked(boolean isChecked);

    /**
     * 播放状态，见IjkVideoView.STATE_*
     */
    void callbackPlayState(int playState);
}
