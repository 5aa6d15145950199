package com.norvatro.smartcampus.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音视图：录到 .m4a 文件，录音时每 100ms 取一次音量画成波形；stopRecord 把录好的文件交给 OnRecordStopListener。
 */
public class WaveRecordView extends View {
    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MediaRecorder mediaRecorder;
    private File file;
    private OnRecordStopListener onRecordStopListener;

    private final Runnable sampleRunnable = new Runnable() {
        @Override
        public void run() {
            amplitudes.add(mediaRecorder.getMaxAmplitude());
            invalidate();
            postDelayed(this, 100);
        }
    };

    public WaveRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2C8DF4);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnRecordStopListener(OnRecordStopListener onRecordStopListener) {
        this.onRecordStopListener = onRecordStopListener;
    }

    public void startRecord() {
        file = new File(FileUtil.getExternalCacheAppDir(getContext()), System.currentTimeMillis() + ".m4a");
        amplitudes.clear();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            post(sampleRunnable);
        } catch (IOException e) {
            LogUtil.e("startRecord fail: " + e.getMessage());
        }
    }

    public void stopRecord() {
        removeCallbacks(sampleRunnable);
        try {
            mediaRecorder.stop();
            if (onRecordStopListener != null) {
                onRecordStopListener.onStopRecord(file);
            }
        } catch (RuntimeException e) { // 没录到声音就停止时抛出
            LogUtil.e("stopRecord fail: " + e.getMessage());
            file.delete();
        }
    }

    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * 高度为 wrap_content 时取 80dp。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (80 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    /**
     * 从左往右画最近的音量竖线，画满后向左滚动。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = 3 * paint.getStrokeWidth();
        float centerY = getHeight() / 2f;
        int start = Math.max(0, amplitudes.size() - (int) (getWidth() / step));
        for (int i = start; i < amplitudes.size(); i++) {
            float x = (i - start) * step + step / 2;
            float half = Math.max(1, amplitudes.get(i) / 32767f * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }

    public interface OnRecordStopListener {
        void onStopRecord(File file);
    }
}
