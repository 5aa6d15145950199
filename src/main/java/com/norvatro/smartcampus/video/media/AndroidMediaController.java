/*
 * Builds the bottom control bar in code: a play/pause check box, a weighted seek bar, a time label
 * and a full-screen check box. It drives the IjkVideoView set through setVideoView, and that view
 * drives it back through setPlaying and setProgress. show() makes the bar, the optional title
 * layout and the replay button visible, then schedules hide() after three seconds. The bar starts
 * hidden.
 */
package com.norvatro.smartcampus.video.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 视频底部的播放控制条：播放/暂停、进度、时间、全屏。显示几秒后和标题栏一起隐藏
 */
public class AndroidMediaController extends LinearLayout {
    private static final int SHOW_TIMEOUT = 3000;

    /**
     * Package-private so that IjkVideoView can hand these widgets to its MediaControlListener.
     */
    final CheckBox playPauseBox;
    final SeekBar seekBar;
    final CheckBox fullScreenBox;
    private final TextView timeText;
    private View titleLayout;
    private Button replayBtn;
    private IjkVideoView videoView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public AndroidMediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#80000000"));
        playPauseBox = new CheckBox(context);
        playPauseBox.setText("暂停");
        playPauseBox.setTextColor(Color.WHITE);
        // This is a click listener rather than a checked-change listener, so setPlaying can set
        // the box without pausing or starting the video.
        playPauseBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means paused: the click has already toggled the box, so a checked box
                // pauses and an unchecked one resumes, and then show() restarts the hide timer.
                if (playPauseBox.isChecked()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                videoView.onPlayPauseCheckedChanged(playPauseBox.isChecked());
                show();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the bar stays up while the thumb is dragged.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, to a progress in milliseconds, because
                // setProgress set the scale in milliseconds; then it restarts the hide timer.
                videoView.seekTo(seekBar.getProgress());
                show();
            }
        });
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        fullScreenBox = new CheckBox(context);
        fullScreenBox.setText("全屏");
        fullScreenBox.setTextColor(Color.WHITE);
        // Unlike the play box, this listener also fires on a programmatic setChecked.
        fullScreenBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoView.onFullScreenChecked(isChecked);
            }
        });
        addView(playPauseBox);
        // Zero width with weight 1 gives the seek bar all the space the other three views leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeText);
        addView(fullScreenBox);
        setVisibility(GONE);
    }

    void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * 与控制条一起显示、隐藏的标题栏
     */
    public void setTitleLayout(View titleLayout) {
        this.titleLayout = titleLayout;
    }

    /**
     * 与控制条一起显示、隐藏的重播键
     */
    public void addReplayBtn(Button replayBtn) {
        this.replayBtn = replayBtn;
    }

    public void clearReplayBtn() {
        replayBtn = null;
    }

    public void show() {
        setShown(VISIBLE);
        removeCallbacks(hideRunnable);
        // Removing before posting keeps only one pending hide, so each show() restarts the full
        // three seconds.
        postDelayed(hideRunnable, SHOW_TIMEOUT);
    }

    void hide() {
        removeCallbacks(hideRunnable);
        setShown(GONE);
    }

    void toggle() {
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    private void setShown(int visibility) {
        setVisibility(visibility);
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility);
        }
        if (replayBtn != null) {
            // INVISIBLE rather than GONE keeps the replay button's space in its layout while it is
            // hidden.
            replayBtn.setVisibility(visibility == VISIBLE ? VISIBLE : INVISIBLE);
        }
    }

    void setPlaying(boolean playing) {
        // A paused video shows as a checked box, matching the click handling above.
        playPauseBox.setChecked(!playing);
    }

    void setProgress(long position, long duration) {
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        timeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not capped at 59: 3725000 ms is 3725 s, which shows as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
