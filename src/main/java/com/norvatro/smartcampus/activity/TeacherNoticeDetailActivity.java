/*
 * Shows one teacher notice fetched by id. The id arrives as an intent extra, and onCreate starts a
 * single detail request and binds the views. Every handler that needs the loaded notice (voice
 * playback, image preview, the favor toggle and the favor-people list) is wired inside that
 * response callback, so none of them exists until the request succeeds. A successful load also
 * sets RESULT_OK with the id and updates and broadcasts the shared teacher-notice unread count.
 * Audio runs through the AudioManager singleton; it is stopped on the title back button, on the
 * hardware back key and in onPause, and playVoiceHandler turns its message codes into toasts.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.FavorAvatarAdapter;
import com.norvatro.smartcampus.adapter.ImagePickAdapter;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FavorResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeDetailResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Extends TitleActivity, which supplies the setTitle and setOnBackwardBtnClickListener calls used
 * below for the title bar.
 */
public class TeacherNoticeDetailActivity extends TitleActivity {

    private ImageView avatarImg;
    private TextView publisherNameText;
    private TextView contentText;
    private RecyclerView picRecyclerView;
    private LinearLayout favorLayout;
    private TextView dateText;
    private RelativeLayout voiceLayout;
    private TextView durationText;
    private ImageView voicePlayImg;
    private ImageView favorImg;
    private TextView favorAmountText;
    private RecyclerView favorRecyclerView;
    private RelativeLayout readLayout;
    private TextView confirmReadText;

    /**
     * Read from the "NoticeId" extra, and null if the caller did not send it; sent with the detail
     * and confirm-read requests and echoed back as "MessageId" in the result intent.
     */
    private String noticeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_detail);

        init();
        // loadData starts here, before initView assigns the view fields; its callback reads those
        // fields, so it relies on the response being delivered after onCreate has returned.
        initModel();
        initView();
        setListener();
    }

    private void init() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("NoticeId");
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));

        avatarImg = findViewById(R.id.avatar_img);
        publisherNameText = findViewById(R.id.publisher_name_text);
        contentText = findViewById(R.id.content_text);
        dateText = findViewById(R.id.date_text);
        voiceLayout = findViewById(R.id.voice_layout);
        durationText = findViewById(R.id.duration_text);
        voicePlayImg = findViewById(R.id.voice_play_img);
        picRecyclerView = findViewById(R.id.pic_recycler_view);
        favorImg = findViewById(R.id.favor_img);
        favorLayout = findViewById(R.id.favor_layout);
        favorAmountText = findViewById(R.id.favor_amount_text);
        favorRecyclerView = findViewById(R.id.favor_recycler_view);
        readLayout = findViewById(R.id.read_layout);
        confirmReadText = findViewById(R.id.confirm_read_text);
    }


    /**
     * Sends one detail request through a ProgressObserver. The callback only acts when
     * isRequestSuccess is true, so a failed load leaves every view in its layout state with no
     * listeners attached.
     */
    private void loadData(){
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<TeacherNoticeDetailResult>>() {
            @Override
            public void onNext(final BaseResult<TeacherNoticeDetailResult> result) {
                if (result.isRequestSuccess()) {
                    // The result is set only on success, so the caller sees RESULT_OK only for a
                    // notice that actually loaded; note the outgoing key is "MessageId" while the
                    // incoming one is "NoticeId".
                    Intent intent = new Intent();
                    intent.putExtra("MessageId", noticeId);
                    setResult(RESULT_OK, intent);
                    // 通知未读数量更新
                    IntelliApplication.teacherNoticeUnreadAmount = result
                            .getData().getUnreadAmount();
                    // The static count is written first so that anything reacting to the broadcast
                    // reads the new value.
                    IntelliApplication.getInstance().sendUpdateUnreadBroadcast(2);

                    // Only a flag of exactly 1 shows the confirm-read row; any other value hides
                    // it.
                    readLayout.setVisibility(result.getData().getNeedConfirmFlag() == 1 ?
                            View.VISIBLE : View.GONE);
                    // An already-confirmed notice gets the same grey, disabled button that a
                    // successful confirm click produces; with no else branch, any other flag keeps
                    // the layout's default state.
                    if (result.getData().getConfirmReadFlag() == 1) {
                        confirmReadText.setBackgroundResource(R.color.grey);
                        confirmReadText.setEnabled(false);
                    }

                    PictureLoader.circleLoad(TeacherNoticeDetailActivity.this, result.getData().getPublisherAvatar(), avatarImg);
                    publisherNameText.setText(result.getData().getPublisherName());
                    dateText.setText(DateUtil.millisToDateString(result.getData().getImportTime(), 3));
                    // TextUtils.isEmpty treats null and "" alike, so either hides the content
                    // view.
                    if (TextUtils.isEmpty(result.getData().getContent())) {
                        contentText.setVisibility(View.GONE);
                    } else {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(result.getData().getContent());
                    }

                    // A null or empty audio URL hides the voice row, and the click listener below
                    // is attached only when there is audio.
                    if (result.getData().getNoticeAudio() == null || result.getData().getNoticeAudio().isEmpty()) {
                        voiceLayout.setVisibility(View.GONE);
                    } else {
                        voiceLayout.setVisibility(View.VISIBLE);
                        // The duration arrives as a string and is parsed to an int before DateUtil
                        // formats it.
                        durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(result.getData().getNoticeAudioDuration())));
                        voiceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click toggles playback. If the singleton is playing anything
                                // at all, it is stopped with code 105; otherwise this notice's
                                // audio is started.
                                if (AudioManager.getInstance().isPlaying()) {
                                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                                } else {
                                    final String audioUrl = result.getData().getNoticeAudio();
                                    LogUtil.i("audioUrl: " + audioUrl);
                                    // The cache file name is everything after the last '/', e.g.
                                    // "…/voice/a1.amr" gives "a1.amr". With no slash, lastIndexOf
                                    // returns -1 and the whole URL is used.
                                    final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                                    boolean isExist = false;
                                    // The cache is matched by file name alone in the app's
                                    // external cache directory, so any file there with the same
                                    // name is treated as this audio.
                                    File[] files = FileUtil.getExternalCacheAppDir(TeacherNoticeDetailActivity.this).listFiles();
                                    for (int i = 0; i < files.length; i++) {
                                        if (audioFileName.equals(files[i].getName())) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    if (!isExist) {
                                        LogUtil.i("磁盘无此文件，需要下载");
                                        // Cache miss: downloadFile fetches the body, and
                                        // DownloadFileAsync is given the body and audioFileName.
                                        // Its callback hands back the written path, and playback
                                        // starts from that file.
                                        ObserverOnNextListener onNextListener = new ObserverOnNextListener<ResponseBody>() {
                                            @Override
                                            public void onNext(ResponseBody result) {
                                                LogUtil.i("result: " + result);
                                                new DownloadFileAsync(TeacherNoticeDetailActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                                    @Override
                                                    public void callback(String filePath) {
                                                        AudioManager.getInstance().startPlay(new File(filePath),
                                                                voicePlayImg, durationText, playVoiceHandler);
                                                    }
                                                }).execute(audioFileName);
                                            }
                                        };
                                        ApiMethods.downloadFile(new ProgressObserver<>(TeacherNoticeDetailActivity.this, onNextListener), audioUrl);
                                    } else {
                                        LogUtil.i("磁盘已缓存此文件");
                                        // Rebuilds the path from the same directory and name that
                                        // matched in the loop above.
                                        File file = new File(FileUtil.getExternalCacheAppDir(TeacherNoticeDetailActivity.this).getAbsolutePath(), audioFileName);
                                        AudioManager.getInstance().startPlay(file, voicePlayImg, durationText, playVoiceHandler);
                                    }
                                }
                            }
                        });
                    }

                    // With no pictures the grid is hidden; otherwise the URLs are shown four per
                    // row.
                    if (result.getData().getPic().size() == 0) {
                        picRecyclerView.setVisibility(View.GONE);
                    } else {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        picRecyclerView.setLayoutManager(new GridLayoutManager(TeacherNoticeDetailActivity.this, 4));
                        final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(TeacherNoticeDetailActivity.this);
                        List<ImageItem> list = new ArrayList<>();
                        // Each URL becomes an ImageItem with only its path set; this list is both
                        // what the grid shows and what the preview receives.
                        for (String url : result.getData().getPic()) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = url;
                            list.add(imageItem);
                        }
                        imagePickAdapter.setData(list);

                        picRecyclerView.setAdapter(imagePickAdapter);
                        imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(TeacherNoticeDetailActivity.this,
                                        ImagePreviewDelActivity.class);
                                // The preview gets the whole list and opens at the tapped
                                // position. The delete button is hidden, so the preview can only
                                // be viewed.
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_items", true);
                                intent.putExtra("extra_is_show_delete_btn", false);
                                startActivityForResult(intent, 6);
                            }
                        });

                        picRecyclerView.setAdapter(imagePickAdapter);
                    }

                    // Fires on an ACTION_UP that ends a tap, not a horizontal scroll. It
                    // returns false so the list still receives the event and keeps scrolling.
                    favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP
                                    && favorRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                Intents.launchFavorPeople(TeacherNoticeDetailActivity.this,
                                        0, result.getData().getId());
                            }
                            return false;
                        }
                    });
                    // Copied into a List<Object> for updateData; a null list from the server
                    // becomes an empty list instead of being passed on.
                    List<Object> favorPeople = new ArrayList<>();
                    if (result.getData().getFavor().getFavorPeople() != null) {
                        favorPeople.addAll(result.getData().getFavor().getFavorPeople());
                    }
                    // Horizontal row of favor avatars. The same adapter instance is kept so the
                    // favor click below can refresh it in place.
                    favorRecyclerView.setLayoutManager(new LinearLayoutManager(TeacherNoticeDetailActivity.this, RecyclerView.HORIZONTAL, false));
                    final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(TeacherNoticeDetailActivity.this);
                    favorRecyclerView.setAdapter(favorAvatarAdapter);
                    favorAvatarAdapter.updateData(favorPeople);

                    // Only a favor flag of 1 shows the icon as selected.
                    favorImg.setSelected(result.getData().getFavor().getFavorFlag() == 1 ? true : false);
                    favorAmountText.setText(result.getData().getFavor().getFavorAmount());
                    // Each tap sends a favor request. The server response, not a local flip,
                    // decides the new selected state, total and avatar list, so repeated taps stay
                    // in step with the server.
                    favorLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                                @Override
                                public void onNext(BaseResult<FavorResult> result) {
                                    // On failure nothing changes, so the icon and count keep
                                    // showing their previous state.
                                    if (result.isRequestSuccess()) {
                                        favorImg.setSelected(result.getData().getFavorStatus() == 1 ? true : false);
                                        favorAmountText.setText(result.getData().getFavorTotal());

                                        List<Object> data = new ArrayList<>();
                                        if (result.getData().getFavorPeople() != null) {
                                            data.addAll(result.getData().getFavorPeople());
                                        }
                                        favorAvatarAdapter.updateData(data);
                                    }
                                }
                            };
                            // Uses the id from the loaded detail rather than noticeId.
                            ApiMethods.favorTeacherNotice(new ProgressObserver<>(TeacherNoticeDetailActivity.this, onNextListener), result.getData().getId());
                        }
                    });
                }
            }
        };
        ApiMethods.teacherNoticeDetail(new ProgressObserver<>(this, onNextListener), noticeId);
    }

    /**
     * Wires the title back button and the confirm-read button. Unlike the load-time handlers,
     * these exist even if the detail request fails.
     */
    private void setListener() {
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // AudioManager is a shared singleton, so playback is not bound to this activity;
                // stopping it here ends the audio before the screen closes.
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }

                finish();
            }
        });

        confirmReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a raw BaseResult because only the success flag matters. On success the
                // button turns grey and disabled, matching what a load with confirmReadFlag 1
                // shows; on failure it stays enabled so the user can retry.
                ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.x("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            confirmReadText.setBackgroundResource(R.color.grey);
                            confirmReadText.setEnabled(false);
                        }
                    }
                };
                ApiMethods.confirmTeacherNoticeRead(new ProgressObserver<>(TeacherNoticeDetailActivity.this, onNextListener), noticeId);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same stop as the title back button, and then super
        // handles the key as usual, so back still closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Covers leaving by any other route, such as the home button or the image preview launched
        // from this screen, which pauses this activity and so stops the audio.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 105:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
