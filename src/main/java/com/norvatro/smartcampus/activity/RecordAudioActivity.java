/*
 * Records audio of up to 180 seconds from a single toggle button, after the RECORD_AUDIO
 * permission is granted. While recording, recordHandler counts one second per tick and updates the
 * circular progress and the duration text. The stop listener on WaveRecordView returns the file
 * path and the counted seconds to the calling activity and closes the screen. Leaving
 * mid-recording through onPause ends the recording, and back or outside taps are ignored while it
 * runs.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.audio.WaveRecordView;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;

public class RecordAudioActivity extends BaseActivity{
    private ImageView recordImg;
    private WaveRecordView waveRecordView;
    private TextView recordTipText;
    private TextView recordLengthText;
    private CircleProgressBar circleProgressBar;

    /**
     * Seconds recorded so far. recordHandler advances it, and it is returned to the caller as the
     * duration.
     */
    private int recordSecond = 0;
    /**
     * Recording limit in seconds. It is also the progress bar's max, so the circle fills exactly
     * when recording is cut off.
     */
    private static int MAX_RECORD_LENGTH = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        initView();
        setListener();
    }

    private void initView() {
        recordImg = findViewById(R.id.record_img);
        waveRecordView = findViewById(R.id.wave_record_view);
        recordTipText = findViewById(R.id.record_tip_text);
        recordLengthText = findViewById(R.id.record_length_text);
        circleProgressBar = findViewById(R.id.circle_progress_bar);
        circleProgressBar.setMax(MAX_RECORD_LENGTH);
    }

    private void setListener() {
        waveRecordView.setOnRecordStopListener(new WaveRecordView.OnRecordStopListener() {
            @Override
            public void onStopRecord(File file) {
                // Hands the absolute file path and the elapsed seconds, as a string, back to the
                // starting activity, then closes.
                Intent intent = new Intent();
                intent.putExtra("RecordAudioFilePath", file.getAbsolutePath());
                intent.putExtra("RecordAudioDuration", String.valueOf(recordSecond));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        recordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle runs only after RECORD_AUDIO is granted. recordImg's selected state
                // is the one flag for a recording in progress, and the outside tap, onPause and
                // the back key read it too.
                checkPermission(Manifest.permission.RECORD_AUDIO, 3, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean granted) {
                        LogUtil.i("onGranted(): " + granted);
                        if (granted) {
                            if (recordImg.isSelected()) {
                                recordImg.setSelected(false);
                                recordTipText.setText("点击开始录音");
                                finishRecord();
                            } else {
                                recordImg.setSelected(true);
                                recordTipText.setText("点击完成录音");
                                circleProgressBar.setVisibility(View.VISIBLE);
                                // The timer is given recordHandler and a 1000 ms step, and each
                                // message the handler gets counts as one second.
                                startTimer(recordHandler, 1000);
                                waveRecordView.startRecord();
                            }
                        }
                    }
                });
            }
        });

        findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An outside tap dismisses the screen only when no recording is running.
                if (!recordImg.isSelected()) finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private final Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts up to the limit. The message after the 180th second stops the recording
            // instead of counting on, so recordSecond never goes past 180.
            if (recordSecond < MAX_RECORD_LENGTH) {
                recordSecond += 1;
                circleProgressBar.setProgress(recordSecond);
                recordLengthText.setText(DateUtil.getDurationTimeString(recordSecond));
            } else {
                finishRecord();
            }
        }
    };

    private void finishRecord() {
        // Stopping the timer first freezes recordSecond, which is the value the stop listener
        // reports as the duration.
        stopTimer();
        waveRecordView.stopRecord();
        waveRecordView.release();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath, and this one leaves with from_bottom_out.
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        waveRecordView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording ends the recording; nothing is done when idle.
        if (recordImg.isSelected()) {
            finishRecord();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recordImg.isSelected()) {
                // While recording, back skips both finish and super.onKeyDown, so the screen stays
                // open until the button is tapped again.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
