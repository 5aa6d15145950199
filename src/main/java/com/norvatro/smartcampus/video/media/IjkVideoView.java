/*
 * Video view that plays one URL with IjkMediaPlayer on a TextureView and keeps two states:
 * currentState, what the player is doing, and targetState, what the caller last asked for.
 * Requests made before preparation are stored, a start as targetState and a seek as
 * seekWhenPrepared, and the prepared callback replays them. Each state change updates the attached
 * AndroidMediaController and MediaControlListener, and only the playing state runs a once-a-second
 * progress update. onMeasure shrinks the texture to the chosen aspect ratio, and the texture is
 * centred in the frame.
 */
package com.norvatro.smartcampus.video.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.norvatro.smartcampus.utils.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用IjkMediaPlayer播放一个地址的视频控件，画面按所选比例居中显示
 */
public class IjkVideoView extends FrameLayout {
    /**
     * These values are ordered: isInPlaybackState treats every value from STATE_PREPARED upward as
     * usable, so any new state must keep that order.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * 画面比例：0 按视频比例，1 拉伸铺满，2 16:9，3 4:3
     */
    private static final String[] ASPECT_RATIO_TEXTS = {"适应屏幕", "拉伸全屏", "16:9", "4:3"};
    /**
     * The period, in milliseconds, of progressRunnable while playing.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    private final TextureView textureView;
    /**
     * Created when the texture becomes available and released when it is destroyed, and null in
     * between; openVideo then leaves the player without a surface until one appears.
     */
    private Surface surface;
    private IjkMediaPlayer mediaPlayer;
    private String url;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared; 0 means none, so a pending seek to 0 is simply
     * dropped.
     */
    private int seekWhenPrepared;
    /**
     * Index into ASPECT_RATIO_TEXTS; onMeasure uses it.
     */
    private int aspectRatio;

    private FrameLayout playLayout;
    private AndroidMediaController mediaController;
    private MediaControlListener mediaControlListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only in STATE_PLAYING, because setState removes it on every other state, so
            // mediaPlayer is not null here.
            long position = mediaPlayer.getCurrentPosition();
            if (mediaController != null) {
                mediaController.setProgress(position, mediaPlayer.getDuration());
            }
            if (mediaControlListener != null) {
                mediaControlListener.callbackProgress(position);
            }
            // Reposts itself every second until setState or detachment removes it.
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // If the player already exists it gets the surface now; otherwise openVideo sets
                // it.
                surface = new Surface(surfaceTexture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                // Returning true lets TextureView release the texture itself; the player is
                // detached from it first.
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // 点击画面显示或隐藏控制条
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.toggle();
                }
            }
        });
    }

    /**
     * 控制条加在这个播放布局的底部
     */
    public void setPlayLayout(FrameLayout playLayout) {
        this.playLayout = playLayout;
    }

    public void setMediaController(AndroidMediaController controller) {
        mediaController = controller;
        // The controller goes to the bottom of playLayout when one was set, so setPlayLayout must
        // be called first to take effect.
        controller.setVideoView(this);
        (playLayout != null ? playLayout : this).addView(controller,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 先设置控制条，再设置监听，监听会收到控制条的播放键、全屏键和进度条
     */
    public void setMediaControlListener(MediaControlListener listener) {
        mediaControlListener = listener;
        // With no controller yet, the listener gets no widgets, and setting a controller later
        // does not give them to it.
        if (mediaController != null) {
            listener.getPlayPauseBtn(mediaController.playPauseBox);
            listener.getFullScreenCheckBox(mediaController.fullScreenBox);
            listener.getSeekBar(mediaController.seekBar);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoURI(String url) {
        this.url = url;
        // A pending seek from an earlier video does not carry over to the new one.
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        // release(false) drops the old player but keeps targetState, so a start() requested
        // earlier still starts the new video once it is prepared.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setState(STATE_PREPARED);
                requestLayout();
                // Replays the seek and the start requested before preparation; seekTo now runs
                // directly because the state is already prepared.
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(STATE_PLAYBACK_COMPLETED);
                targetState = STATE_PLAYBACK_COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Player errors and failures to open the URL both end in onPlayError, which sets
                // STATE_ERROR and tells the outside listener.
                onPlayError(what, extra);
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Relays out when the first frame renders, so onMeasure can use the now-known
                // video size for ratio 0.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requestLayout();
                }
                // With no outside listener, the info is reported as not handled.
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            // The state becomes PREPARING only after prepareAsync returns without throwing.
            setState(STATE_PREPARING);
        } catch (Exception e) {
            LogUtil.e("无法打开视频: " + url + ", " + e);
            onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void onPlayError(int what, int extra) {
        setState(STATE_ERROR);
        targetState = STATE_ERROR;
        if (onErrorListener != null) {
            onErrorListener.onError(mediaPlayer, what, extra);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState >= STATE_PREPARED;
    }

    private void setState(int state) {
        currentState = state;
        // Every state change cancels the progress updates; only PLAYING posts them again, and it
        // does so immediately.
        removeCallbacks(progressRunnable);
        if (state == STATE_PLAYING) {
            post(progressRunnable);
        }
        if (mediaController != null) {
            mediaController.setPlaying(state == STATE_PLAYING);
        }
        if (mediaControlListener != null) {
            mediaControlListener.callbackPlayState(state);
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
        // Recorded even when the player is not yet prepared, so onPrepared starts playback later;
        // if called before setVideoURI, it applies to the next video.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Pause acts only from PLAYING; from any other state it just records the target, which
        // keeps a pending start from firing on prepare.
        if (isInPlaybackState() && currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        targetState = STATE_PAUSED;
    }

    /**
     * 准备好之前的跳转在准备好后执行
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // While the player is not prepared, only the last requested position is kept: seeking
            // to 5000 and then 8000 before onPrepared seeks once, to 8000.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (isInPlaybackState()) {
            mediaPlayer.stop();
        }
        // release(true) also clears targetState, so a later setVideoURI does not start playback on
        // its own.
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // STATE_IDLE is set only when a player existed, so releasing twice notifies the
            // listeners once.
            setState(STATE_IDLE);
        }
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    /**
     * 没有后台播放，无需停止
     */
    public void stopBackgroundPlay() {
    }

    public int getCurrentPlayState() {
        return currentState;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 把当前画面画进bitmap，画面还没有时返回false
     */
    public boolean getCurrentFrame(Bitmap bitmap) {
        if (!textureView.isAvailable()) {
            return false;
        }
        textureView.getBitmap(bitmap);
        return true;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void toggleAspectRatio() {
        // Cycles from 0 to 3 and back: from 3, (3 + 1) % 4 is 0.
        setAspectRatio((aspectRatio + 1) % ASPECT_RATIO_TEXTS.length);
    }

    public String getAspectRatioString() {
        return ASPECT_RATIO_TEXTS[aspectRatio];
    }

    void onPlayPauseCheckedChanged(boolean isChecked) {
        if (mediaControlListener != null) {
            mediaControlListener.onPlayPauseCheckedChanged(isChecked);
        }
    }

    void onFullScreenChecked(boolean isChecked) {
        if (mediaControlListener != null) {
            mediaControlListener.onFullScreenChecked(isChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // A ratio of 0, as in stretch mode 1 or while the video size is not yet known, leaves the
        // texture at the full measured size.
        float ratio = 0;
        if (aspectRatio == 2) {
            ratio = 16f / 9;
        } else if (aspectRatio == 3) {
            ratio = 4f / 3;
        } else if (aspectRatio == 0 && mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            ratio = 1f * mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        }
        if (ratio > 0 && height > 0) {
            // Fits the texture inside the frame. At 1920x1080 with 4:3, the width 1920 exceeds
            // 1080 x 4/3 = 1440, so the width becomes 1440. At 1080x1920 with 16:9, the height
            // becomes 1080 / (16/9) = 607.
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        // 画面居中，四周留黑
        textureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress updates so the runnable does not keep reposting after the view leaves
        // the window.
        removeCallbacks(progressRunnable);
    }
}
