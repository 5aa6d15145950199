/*
 * Plays the recorded video clip attached to one entry, exit or sign-in record, limited to the
 * begin and end times parsed from the record's JSON extra info. onCreate reads the record, builds
 * the views, registers the listeners and only then starts the player, so every callback is in
 * place before the first event. The first rendered frame seeks to the clip start, and progress
 * callbacks stop the clip at its end unless the user chose to keep watching. The isContinuePlay
 * flag and playProgress are shared by the progress callback, both play/pause handlers and the
 * replay button. Full-screen switching asks for a rotation, and onConfigurationChanged then
 * resizes the player and shows or hides the chrome.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.SignExtraResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.utils.AudioPlayUtil;
import com.norvatro.smartcampus.utils.BitmapUtil;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.MediaScanner;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.video.media.AndroidMediaController;
import com.norvatro.smartcampus.video.media.IjkVideoView;
import com.norvatro.smartcampus.video.media.LoadingView;
import com.norvatro.smartcampus.video.media.MediaControlListener;

import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 进出用户进出记录视频
 * 包括全屏与非全屏
 */
public class RecordVideoActivity extends TitleActivity {

    /**
     * Starts as portrait and changes only in onConfigurationChanged; layout sizing, the back key
     * and full-screen toggling all branch on it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;   //方向
    private FrameLayout playLayout;   //播放布局
    private LinearLayout videoScaleLayout;  //视频缩放布局
    private IjkVideoView videoView;
    private AndroidMediaController mMediaController;
    private LoadingView loadingView;    //载入动画
    private String videoUrl;    //视频地址
    /**
     * False means playback is halted when progress reaches endTime; it becomes true when the user
     * resumes past the end, and replay resets it.
     */
    private boolean isContinuePlay = false;  //是否继续播放
    /**
     * Last position reported by callbackProgress, read by onPlayPauseCheckedChanged to tell
     * whether a resume happens past the clip end.
     */
    private long playProgress;  //返回播放的进度
    /**
     * Clip bounds in the same units that seekTo takes and that callbackProgress reports.
     */
    private int startTime = 0;      //视频片段开始时间
    private int endTime = 0;        //视频片段结束时间
    private Button replayBtn;   //重播按钮
    private CheckBox playCheckBox;  //视频暂停、播放
    /**
     * Handed over by the controller through getPlayPauseBtn, so it is null until that callback has
     * run.
     */
    private CheckBox playBtn;   //小窗口播放按钮
    /**
     * Handed over through getFullScreenCheckBox; back-key and backward-layout handling uncheck it
     * to leave landscape.
     */
    private CheckBox stretchBox;    //选择是否全屏
    private RelativeLayout videoTitleLayout;    //视频标题布局
    private TextView videoScaleText;    //改变视频窗口比例
    private TextView videoScaleShowText;    //显示视频真实比例
    private TextView videoTitleText;    //视频标题文本
    private String videoTitle;  //视频标题
    private TextView ioText;    //进出标志
    private TextView weekdayText;   //星期
    private TextView dateText;   //时间
    private RelativeLayout titleLayout; //标题布局
    private FrameLayout videoBackwardLayout;    //视频退后一步布局
    private SeekBar seekBar;    //进度条
    private ImageView screenShotImg;    //屏幕截图
    private AudioPlayUtil audioPlayUtil;     //控制音频播放
    /**
     * The record passed in the intent; its extra info and io fields feed both the player and the
     * header texts.
     */
    private SignResult.ListBean signData;       //签到记录
    private SignExtraResult signExtraResult;    //Extra信息
    private LinearLayout playErrorLayout;   //播放失败布局
    private TextView errorText;     //错误信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        // Order matters: initView reads signData and videoTitle set by init, and setListener needs
        // the views found by initView.
        init();
        initView();
        setListener();
        play();
    }

    private void init() {
        Intent intent = getIntent();
        // The caller must put a SignResult.ListBean under "VideoData"; this method dereferences it
        // and its extra info without checks.
        signData = (SignResult.ListBean) intent.getSerializableExtra("VideoData");
        Gson gson = new Gson();
        String extraInfo = signData.getExtraInfo();
        // Gson maps the JSON extra info onto SignExtraResult, which supplies the video path and
        // the clip begin and end times.
        signExtraResult = gson.fromJson(extraInfo, SignExtraResult.class);
        videoUrl = signExtraResult.getVideoPath();
        //视频的开始结束时间
        startTime = signExtraResult.getVideoBeginTime();
        endTime = signExtraResult.getVideoEndTime();
        LogUtil.i("startTime: " + startTime + ", endTime: " + endTime);
        //视频标题
        videoTitle = PreferenceUtil.getStudentName() + "的进出视频记录";
        LogUtil.i("videoUrl: " + videoUrl);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.video_record));
        titleLayout = getTitleLayout();
        playLayout = findViewById(R.id.play_layout);
        videoView = findViewById(R.id.video_view);
        videoView.setPlayLayout(playLayout);    //设置视频播放窗口布局
        //设置显示比例
        videoView.setAspectRatio(1);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        replayBtn = findViewById(R.id.replay_btn);
        playCheckBox = findViewById(R.id.play_check_box);
        videoTitleLayout = findViewById(R.id.video_title_layout);
        videoScaleText = findViewById(R.id.video_scale_text);
        videoScaleShowText = findViewById(R.id.video_scale_show_text);
        videoScaleShowText.setText(videoView.getAspectRatioString());
        videoScaleLayout = findViewById(R.id.video_scale_layout);
        videoBackwardLayout = findViewById(R.id.video_backward_layout);
        // orientation still holds its initial portrait value here, so the backward layout starts
        // hidden; onOrientationChanged switches it later.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoBackwardLayout.setVisibility(View.GONE);
        } else {
            videoBackwardLayout.setVisibility(View.VISIBLE);
        }
        //播放失败布局
        playErrorLayout = findViewById(R.id.play_error_layout);
        errorText = findViewById(R.id.error_text);
        videoTitleText = findViewById(R.id.video_title_text);
        videoTitleText.setText(videoTitle);
        mMediaController = new AndroidMediaController(this);
        mMediaController.setTitleLayout(videoTitleLayout);
        videoView.setMediaController(mMediaController);
        //设置播放布局尺寸
        setPlayLayoutMetrics();
        ioText = findViewById(R.id.io_text);
        weekdayText = findViewById(R.id.weekday_text);
        dateText = findViewById(R.id.date_text);
        screenShotImg = findViewById(R.id.screen_shot_img);
        // Stays disabled until the info listener sees rendering resume after the seek to the clip
        // start.
        screenShotImg.setEnabled(false); //不可点击

        // Any ioDirection other than 1, 2 or 3 leaves ioText with its layout defaults.
        int ioDir = signData.getIoDirection();   //1：进；2：出；3：签到
        switch (ioDir) {
            case 1:
                ioText.setBackground(getResources().getDrawable(R.drawable.shape_sign_green_item));
                ioText.setText("进");
                break;
            case 2:
                ioText.setBackground(getResources().getDrawable(R.drawable.shape_sign_blue_item));
                ioText.setText("出");
                break;
            case 3:
                ioText.setBackground(getResources().getDrawable(R.drawable.shape_sign_light_blue_item));
                ioText.setText("签到");
                break;
        }

        // The weekday is derived from the same ioTime string that dateText shows verbatim.
        weekdayText.setText(DateUtil.dateStringToWeekday(signData.getIoTime()));
        dateText.setText(signData.getIoTime());
    }

    //播放
    private void play() {
        // initPlayer returns false when there is no URL; start is then skipped and only a toast
        // appears.
        boolean isSuccess = initPlayer();
        if (isSuccess) {
            videoView.start();
        }
    }

    //设置监听
    private void setListener() {
        //视频开始播放
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
                // Two events chain here: the first rendered frame triggers the seek to startTime,
                // and the rendering event after that seek (case 10008) ends the loading state and
                // enables the controls.
                switch (what) {
                    case 10008: //拖动后视频开始渲染
                        LogUtil.e("拖动视频开始播放");
                        loadingView.setVisibility(View.INVISIBLE);
                        mMediaController.show();
                        screenShotImg.setEnabled(true); //可以点击
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        LogUtil.e("正常视频开始播放");
                        //设置起始时点
                        videoView.seekTo(startTime);
                        break;
                }
                return false;
            }
        });
        //视频结束播放
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogUtil.e("视频结束");
                // The replay button and the locked small play button appear only while the error
                // layout is INVISIBLE, so a clip that ended in an error keeps the error layout
                // instead.
                if (playErrorLayout.getVisibility() == View.INVISIBLE) {
                    replayBtn.setVisibility(View.VISIBLE);  //显示重播按钮
                    //设置播放键为不可用
                    if (playBtn != null) {
                        playBtn.setEnabled(false);
                        playBtn.setChecked(true);
                    }
                }
                loadingView.setVisibility(View.INVISIBLE);
                seekBar.setEnabled(false);
            }
        });
        //视频播放错误回调
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                //播放失败
                LogUtil.e("onError: " + ", framework error: " + what + ", impl_err: " + extra);
                // Every error code gets the same toast text, while the raw what and extra values
                // go to errorText.
                String errorMsg = "视频暂未上传完成，请稍后再试";
                Toast.makeText(RecordVideoActivity.this, errorMsg,
                        Toast.LENGTH_LONG).show();
                loadingView.setVisibility(View.INVISIBLE);
                playErrorLayout.setVisibility(View.VISIBLE);
                errorText.setText("Play Error: " + what + ", " + extra);
                //释放资源
                destroyPlayer();
                return false;
            }
        });
        //设置视频播放控制器监听
        videoView.setMediaControlListener(new MediaControlListener() {
            @Override
            public void getSeekBar(SeekBar seekBar) {
                // The controller passes its widgets to the activity through these get callbacks,
                // and seekBar, stretchBox and playBtn stay null until they run.
                RecordVideoActivity.this.seekBar = seekBar;
            }

            @Override
            public void callbackPlayState(int playState) {
                LogUtil.i("playState: " + playState);
            }

            @Override
            public void callbackProgress(long curTime) {
                LogUtil.i("progress: " + curTime);
                playProgress = curTime;
                //判断是否播放到片段结束时间
                if (curTime >= endTime && !isContinuePlay) {
                    playCheckBox.setVisibility(View.VISIBLE);
                    replayBtn.setVisibility(View.VISIBLE);
                    //清除上次点击重播的视频控制器
                    mMediaController.clearReplayBtn();
                    //设置为选中状态
                    playCheckBox.setChecked(true);
                    //小窗口播放键也选中
                    playBtn.setChecked(true);
                    //设置进度条不可用
                    seekBar.setEnabled(false);
                } else {
                    if (curTime >= endTime) {
                        mMediaController.addReplayBtn(replayBtn);
                    } else {
                        mMediaController.clearReplayBtn();
                    }
                }
            }

            @Override
            public void getFullScreenCheckBox(CheckBox checkBox) {
                stretchBox = checkBox;
            }

            @Override
            public void getPlayPauseBtn(CheckBox checkBox) {
                playBtn = checkBox;
            }

            @Override
            public void onPlayPauseCheckedChanged(boolean isChecked) {
                // Unchecked means the small controller button resumed playback; past endTime this
                // unlocks further playback and the seek bar, and in every case the overlay
                // controls are hidden.
                if (!isChecked) {
                    //播放超过片段结束时间后继续播放
                    if (playProgress >= endTime) {
                        isContinuePlay = true;
                        seekBar.setEnabled(true);
                    }
                    playCheckBox.setVisibility(View.GONE);
                    replayBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFullScreenChecked(boolean isChecked) {
                //全屏切换
                adjustScreen();
            }
        });
        //比例调整显示
        videoScaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the view's aspect-ratio mode, then shows the label of the mode now in
                // effect.
                videoView.toggleAspectRatio();
                String aspectRatioText = videoView.getAspectRatioString();
                videoScaleShowText.setText(aspectRatioText);
            }
        });
        //退出全屏
        videoBackwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full screen through the controller's full-screen box rather than rotating
                // directly, so the box and the orientation stay in step.
                stretchBox.setChecked(false);
            }
        });
        //重播
        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayBtn.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                // Seeks to the begin time taken again from signExtraResult, the same value as
                // startTime.
                videoView.seekTo(signExtraResult.getVideoBeginTime());
                videoView.start();
                //修改小窗口播放键为可用状态
                if (playBtn != null) {
                    playBtn.setEnabled(true);
                    playBtn.setChecked(false);
                }
                // Resetting the flag makes callbackProgress halt playback again at endTime.
                isContinuePlay = false;
                seekBar.setEnabled(true);   //可用
            }
        });
        //停止播放
        playCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking pauses; the progress callback also reaches this branch when it checks
                // the box at the clip end.
                if (isChecked) {
                    videoView.pause();
                } else {
                    // Resuming through the overlay checkbox always allows playing past endTime,
                    // with no check of the progress.
                    isContinuePlay = true;
                    videoView.start();
                    playCheckBox.setVisibility(View.GONE);
                    replayBtn.setVisibility(View.INVISIBLE);
                    //更改小窗口播放状态
                    playBtn.setChecked(false);
                }
            }
        });

        //播放失败
        playErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error and calls play(), which sets the URI again on the view released
                // by destroyPlayer.
                playErrorLayout.setVisibility(View.INVISIBLE);
                play();
            }
        });

        //屏幕截图
        screenShotImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("screenShotImg clicked");
                capturePicture();
            }
        });

    }

    //设置视频播放布局尺寸
    private void setPlayLayoutMetrics() {
        //视频区域大小
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the current display size, so width and height swap between portrait and landscape.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = dm.widthPixels;
            // Portrait uses a 4:3 box across the full width, so a 1080-pixel-wide display gives a
            // height of 810.
            params.height = params.width * 3 / 4;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = dm.widthPixels;
            // Landscape fills the whole display.
            params.height = dm.heightPixels;
        }
        videoView.setLayoutParams(params);
        // The same params object is applied to both the video view and its surrounding play
        // layout.
        playLayout.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //暂停状态时显示控制器
        if (videoView.getCurrentPlayState() == 4) {
            mMediaController.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop()");
        // Pauses when the screen leaves the foreground; onResume does not restart playback and
        // only shows the controller.
        videoView.pause();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back exits full screen instead of closing the screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //退出全屏
            stretchBox.setChecked(false);
            return;
        }
        super.onBackPressed();
    }

    private void capturePicture() {
        // Grabbing the frame and writing the file run off the UI thread, and only the toast is
        // posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                IMediaPlayer mp = videoView.getMediaPlayer();
                if (mp != null) {
                    LogUtil.i("width: " + mp.getVideoWidth() + ", height: " + mp.getVideoHeight());
                    // The bitmap has the video's own dimensions, not the view's; getCurrentFrame
                    // fills it and reports whether that worked.
                    Bitmap bitmap = Bitmap.createBitmap(mp.getVideoWidth(),
                            mp.getVideoHeight(),
                            Bitmap.Config.ARGB_8888);
                    boolean flag = videoView.getCurrentFrame(bitmap);

                    LogUtil.i("capture bitmap: " + bitmap + ", flag: " + flag);
                    if (bitmap != null && flag) {
                        //播放拍照声音
                        audioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
                        //保存到公共位置
                        Date date = new Date();
                        // The file name joins the year, month, day, hour, minute, second and
                        // millisecond digits, so names differ for captures taken at least a
                        // millisecond apart.
                        String fileName = Environment.getExternalStorageDirectory().getPath() + "/云上智慧校园家长版/" +
                                String.format("%tY", date) + String.format("%tm", date) + String.format("%td", date) +
                                String.format("%tH", date) + String.format("%tM", date) + String.format("%tS", date) +
                                String.format("%tL", date) + ".jpg";
                        if (TextUtils.isEmpty(fileName)) {
                            bitmap.recycle();
                            return;
                        }
                        //保存图片
                        BitmapUtil.saveCapturePicture(fileName, bitmap);

                        // Scanning registers the new JPEG with the media store so gallery apps can
                        // list it.
                        MediaScanner scanner = new MediaScanner(RecordVideoActivity.this);
                        scanner.scanFile(fileName, "image/jpeg");

                        //给出提示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RecordVideoActivity.this,
                                        getResources().getString(R.string.already_saved_to_album),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Recycled after saving; the toast posted above does not use the bitmap.
                        bitmap.recycle();
                    }
                }
            }
        }.start();
    }

    private void adjustScreen() {
        // Entering full screen sets the fullscreen flag before asking for landscape, and leaving
        // asks for portrait before clearing it; onOrientationChanged applies the same flags again.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //初始化播放器
    private boolean initPlayer() {
        // A null or empty URL returns before the native libraries are loaded or profiling begins.
        if (videoUrl == null || videoUrl.isEmpty()) {
            ToastUtil.shortToast(this, "播放失败：视频地址为空");
            return false;
        }
        audioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        //解码器
        IjkMediaPlayer.loadLibrariesOnce(null);
        // Paired with native_profileEnd in destroyPlayer, which checks the same non-empty URL
        // condition that leads here.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        //播放地址
        videoView.setVideoURI(videoUrl);
        return true;
    }

    /**
     * Called from the error listener and from onDestroy; it stops playback, releases the player
     * and stops background play, in that order.
     */
    private void destroyPlayer() {
        videoView.stopPlayback();
        videoView.release(true);
        videoView.stopBackgroundPlay();
        if (videoUrl != null && !videoUrl.isEmpty()) {
            IjkMediaPlayer.native_profileEnd();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("onConfigurationChanged()");
        // Stored before onOrientationChanged so that setPlayLayoutMetrics takes the branch for the
        // new orientation.
        orientation = newConfig.orientation;
        onOrientationChanged();
    }

    private void onOrientationChanged() {
        LogUtil.i("onOrientationChanged()");
        // Display width and height swap on rotation, so the player size is computed again.
        setPlayLayoutMetrics(); //布局大小不同，设置明确的大小

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoBackwardLayout.setVisibility(View.GONE);
            // The title bar shows only in portrait, and the backward layout takes its place in
            // landscape.
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoBackwardLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
        // Releases the player whenever the activity is destroyed, including after a normal back
        // press.
        destroyPlayer();
    }
}
