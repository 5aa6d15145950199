/*
 * Plays a single video in an IjkVideoView. The intent extra SkipVideoFlag selects where the
 * address and title come from and how the full-screen box behaves: for flag 1 (video guide) the
 * screen stays portrait and the player is resized to fill the display, while for every other flag
 * the activity is rotated to landscape and back. onCreate reads the extras, builds the views,
 * registers the player and control listeners and then starts playback. The orientation field
 * follows onConfigurationChanged and drives the player size and the window's full-screen flag. A
 * player error tears the player down, and tapping the error view sets the address again and
 * restarts playback.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.video.media.AndroidMediaController;
import com.norvatro.smartcampus.video.media.IjkVideoView;
import com.norvatro.smartcampus.video.media.LoadingView;
import com.norvatro.smartcampus.video.media.MediaControlListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoActivity extends TitleActivity {

    /**
     * The title bar from the base class; it is hidden whenever the video fills the screen.
     */
    private RelativeLayout titleLayout;
    /**
     * Tapping this layout leaves full screen. It is only visible while playing full screen.
     */
    private FrameLayout videoBackwardLayout;
    private LinearLayout  videoScaleLayout;
    private TextView videoScaleText;
    private TextView videoScaleShowText;
    /**
     * The full-screen box from the media controls. It stays null until the view reports it through
     * getFullScreenCheckBox, so code that reads it must allow for that.
     */
    private CheckBox stretchBox;
    private Button replayBtn;

    private FrameLayout playLayout;
    private IjkVideoView videoView;
    private RelativeLayout videoTitleLayout;
    private AndroidMediaController mMediaController;

    private LoadingView loadingView;
    private LinearLayout playErrorLayout;
    private TextView errorText;
    private TextView videoTitleText;

    private String videoTitle;
    private String videoUrl;

    private GuideResourceResult videoGuideData;
    private CourseFileResult.ListBean courseFileResult;

    // 0: none, 1: video guide, 2: course file, 99: test url
    private int skipFlag = 0;
    /**
     * Updated only in onConfigurationChanged; requesting a rotation does not change it by itself.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        init();
        initView();
        setListener();

        play();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 4: paused
        if (videoView.getCurrentPlayState() == 4) {
            mMediaController.show();
        }
    }

    private void init() {
        Intent intent = getIntent();
        // An absent extra gives 0, and so does any value not listed below; in those cases videoUrl
        // stays null and initPlayer refuses to play.
        skipFlag = intent.getIntExtra("SkipVideoFlag", 0);
        LogUtil.i("skipFlag: " + skipFlag);

        if (skipFlag != 0) {
            if (skipFlag == 1) {
                // The serializable extra must be the type matching the flag, otherwise this cast
                // throws.
                videoGuideData = (GuideResourceResult) intent.getSerializableExtra("VideoData");
                videoUrl = videoGuideData.getResourceUrl();
                videoTitle = videoGuideData.getResourceTitle();
            } else if (skipFlag == 2) {
                courseFileResult = (CourseFileResult.ListBean) intent.getSerializableExtra("VideoData");
                videoUrl = courseFileResult.getFilepath();
                videoTitle = courseFileResult.getName();
            } else if (skipFlag == 99) {
                videoUrl = intent.getStringExtra("VideoUrl");
                // The test address path uses a fixed title.
                videoTitle = "进击的巨人";
            }
        }

        LogUtil.i("videoUrl: " + videoUrl);
    }

    private void initView() {
        if (skipFlag == 1) {
            setTitle(getResources().getString(R.string.video_guide_detail));
        } else if(skipFlag == 2) {
            setTitle(getResources().getString(R.string.video_course_file));
        } else if (skipFlag == 99) {
            setTitle("进击的巨人");
        }

        titleLayout = getTitleLayout();

        playLayout = findViewById(R.id.play_layout);
        videoView = findViewById(R.id.video_view);
        videoView.setPlayLayout(playLayout);
        // Guide videos use aspect ratio setting 0 and all other sources use 1. The label below
        // shows the view's own text for the current setting.
        if (skipFlag == 1) {
            videoView.setAspectRatio(0);
        } else {
            videoView.setAspectRatio(1);
        }

        loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);

        replayBtn = findViewById(R.id.replay_btn);

        videoTitleLayout = findViewById(R.id.video_title_layout);
        videoScaleText = findViewById(R.id.video_scale_text);
        videoScaleShowText = findViewById(R.id.video_scale_show_text);
        videoScaleShowText.setText(videoView.getAspectRatioString());
        videoScaleLayout = findViewById(R.id.video_scale_layout);

        videoBackwardLayout = findViewById(R.id.video_backward_layout);
        // orientation starts as portrait, so this layout is hidden when the screen first opens.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoBackwardLayout.setVisibility(View.GONE);
        } else {
            videoBackwardLayout.setVisibility(View.VISIBLE);
        }

        playErrorLayout = findViewById(R.id.play_error_layout);
        errorText = findViewById(R.id.error_text);

        videoTitleText = findViewById(R.id.video_title_text);
        videoTitleText.setText(videoTitle);

        mMediaController = new AndroidMediaController(this);
        mMediaController.setTitleLayout(videoTitleLayout);
        videoView.setMediaController(mMediaController);

        // Sizes the player for the starting orientation; in portrait it is full width at a 4:3
        // ratio.
        setPlayLayoutMetrics();
    }

    private void setListener() {

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // The first code only hides the replay button. When rendering starts, the loading
                // view is hidden and the controls are shown.
                switch (i) {
                    case 10008:
                        LogUtil.e("拖动视频开始播放");
                        replayBtn.setVisibility(View.INVISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        LogUtil.e("正常视频开始播放");
                        loadingView.setVisibility(View.INVISIBLE);
                        mMediaController.show();
                        if (skipFlag == 1) {
                            // For guide videos the full-screen box is checked 2 seconds after
                            // rendering starts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stretchBox.setChecked(true);
                                }
                            }, 2000);

                        }
                        break;
                }

                // Returning false leaves the info event unconsumed.
                return false;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogUtil.e("视频结束");
                // The replay button is offered only when no error is on screen, so a failed play
                // ends on the error view instead.
                if (playErrorLayout.getVisibility() == View.INVISIBLE) {
                    replayBtn.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.INVISIBLE);
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
                LogUtil.e("onError: , framework error: " + framework_err + ", impl_err: " + impl_err);
                loadingView.setVisibility(View.INVISIBLE);
                playErrorLayout.setVisibility(View.VISIBLE);
                // Shows both error codes, then releases the player. The error view's click handler
                // starts again from play().
                errorText.setText("Play Error: " + framework_err + ", " + impl_err);
                destroyPlayer();
                return false;
            }
        });

        videoView.setMediaControlListener(new MediaControlListener() {
            @Override
            public void getPlayPauseBtn(CheckBox checkBox) {}

            @Override
            public void getFullScreenCheckBox(CheckBox checkBox) {
                // Keeps the box so that the back key, the backward layout and the delayed
                // auto-check can change it.
                stretchBox = checkBox;
            }

            @Override
            public void getSeekBar(SeekBar seekBar) {}

            @Override
            public void onPlayPauseCheckedChanged(boolean isChecked) {}

            @Override
            public void callbackProgress(long mDuration) {}

            @Override
            public void onFullScreenChecked(boolean isChecked) {
                // Guide videos resize in portrait according to the box state. Other sources ignore
                // isChecked and switch orientation based on the current one.
                if (skipFlag == 1) {
                    adjustPortraitScreen(isChecked);
                } else {
                    adjustScreen();
                }

            }

            @Override
            public void callbackPlayState(int playerStateFlag) {
                LogUtil.i("playState: " + playerStateFlag);

                // 3: playing
                if (playerStateFlag == 3) {
                    replayBtn.setVisibility(View.INVISIBLE);
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        });

        videoScaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.toggleAspectRatio();
                // Refreshes the label after each toggle so it always names the ratio now in use.
                videoScaleShowText.setText(videoView.getAspectRatioString());
            }
        });

        videoBackwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stretchBox.setChecked(false);
            }
        });

        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayBtn.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                // Seeks back to the start before restarting, so a finished video plays again from
                // 0.
                videoView.seekTo(0);
                videoView.start();
            }
        });

        playErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playErrorLayout.setVisibility(View.INVISIBLE);
                // play() goes through initPlayer again, so the address is set on the view once
                // more before start.
                play();
            }
        });
    }

    private boolean initPlayer() {
        // A null or empty address shows a toast and returns false, so play() never calls start.
        if(videoUrl == null || videoUrl.isEmpty()) {
            ToastUtil.shortToast(this, "播放失败：视频地址为空");
            return false;
        } else {
            // The native libraries are loaded and profiling is begun before the address is set.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            videoView.setVideoURI(videoUrl);
            return true;
        }
    }

    private void destroyPlayer() {
        videoView.stopPlayback();
        videoView.release(true);
        videoView.stopBackgroundPlay();
        // Ends profiling only when an address exists, the same condition under which initPlayer
        // began it.
        if(videoUrl != null && !videoUrl.isEmpty()) {
            IjkMediaPlayer.native_profileEnd();
        }
    }

    private void play() {
        if(initPlayer()) {
            videoView.start();
        }
    }

    /**
     * Used only for guide videos. true sets the window full screen, hides the title bar, shows the
     * backward layout and stretches the player over the whole display; false undoes each of these.
     */
    private void adjustPortraitScreen(boolean activation) {
        Window window = getWindow();

        if (activation == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            titleLayout.setVisibility(View.GONE);
            videoBackwardLayout.setVisibility(View.VISIBLE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            titleLayout.setVisibility(View.VISIBLE);
            videoBackwardLayout.setVisibility(View.GONE);
        }

        setPortraitPlayLayoutMetrics(activation);
    }

    /**
     * Requests a rotation opposite to the current orientation. The full-screen flag is set before
     * going landscape and cleared after going portrait, and the player is resized later in
     * onOrientationChanged.
     */
    private void adjustScreen() {
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Resizes the player for the new orientation, then sets window and title state to match:
     * portrait shows the title bar, landscape goes full screen and shows the backward layout.
     */
    private void onOrientationChanged() {
        LogUtil.i("onOrientationChanged()");
        setPlayLayoutMetrics();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            videoBackwardLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            videoBackwardLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example: a 1080-pixel-wide portrait display gives 1080 x 1080*3/4 = 810 pixels. In landscape
     * the player takes the full display size. The same LayoutParams object is applied to both the
     * video view and its container.
     */
    private void setPlayLayoutMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            lp.width = dm.widthPixels;
            lp.height = lp.width * 3 / 4;
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
        }

        videoView.setLayoutParams(lp);
        playLayout.setLayoutParams(lp);
    }

    /**
     * true fills the display; false returns to full width at 4:3, the same size
     * setPlayLayoutMetrics uses in portrait.
     */
    private void setPortraitPlayLayoutMetrics(boolean fullScreenFlag) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();

        if (fullScreenFlag == true) {
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
        } else {
            lp.width= dm.widthPixels;
            lp.height = lp.width * 3 / 4;
        }

        videoView.setLayoutParams(lp);
        playLayout.setLayoutParams(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop()");
        // Only pauses; onResume shows the controls again when the view reports the paused state.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
        // Stops and releases the player when the screen is destroyed.
        destroyPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("onConfigurationChanged()");

        // Storing the new orientation first is required, because onOrientationChanged and the size
        // methods read this field.
        orientation = newConfig.orientation;

        onOrientationChanged();
    }

    @Override
    public void onBackPressed() {
        // Since && binds tighter than ||, the test is (guide video with the box checked) or
        // landscape. In either case back only clears the box; otherwise, or when the box was never
        // reported, the activity closes.
        if (stretchBox != null) {
            if (skipFlag == 1 &&
                    stretchBox.isChecked() == true ||
                    orientation == Configuration.ORIENTATION_LANDSCAPE) {
                stretchBox.setChecked(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
