/*
 * Shows one homework item, loaded by the id in the launching Intent, and lets the user play its
 * audio, preview its pictures, toggle a favor and open the submit screen. onCreate runs init,
 * initModel, initView and setListener in that order, so the first request is sent before the views
 * are looked up. loadData is the single path that fetches the detail and rebinds every section; it
 * runs with mode 0 on first show and mode 1 on pull-to-refresh. Audio goes through the shared
 * AudioManager singleton, which reports back through playVoiceHandler. The back button, the back
 * key and onPause each stop playback if it is running.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.FavorAvatarAdapter;
import com.norvatro.smartcampus.adapter.ImagePickAdapter;
import com.norvatro.smartcampus.adapter.SubmitHomeworkAdapter;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FavorResult;
import com.norvatro.smartcampus.bean.response.HomeworkDetailResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 作业详情页
 */

public class HomeworkDetailActivity extends TitleActivity {
    /**
     * Pull-to-refresh container: a successful load finishes its refresh, and onActivityResult
     * starts one with autoRefresh.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView avatarImg;
    private TextView publisherNameText;
    private TextView titleText;
    private TextView contentText;
    private TextView dateText;
    private RelativeLayout voiceLayout;
    private ImageView voicePlayImg;
    private TextView durationText;
    private RecyclerView picRecyclerView;
    private RecyclerView submitRecyclerView;
    private TextView alreadySubmitSituationText;
    private LinearLayout alreadySubmitSituationLayout;
    /**
     * Read once from the "HomeworkId" extra, then sent to the detail, favor and submit requests
     * and echoed back as "MessageId" in the result Intent.
     */
    private String homeworkId;
    private TextView favorAmountText;
    private LinearLayout favorLayout;
    private LinearLayout deadlineLayout;
    private TextView deadlineText;
    private RelativeLayout submitLayout;
    private TextView submitHomeworkText;
    private RecyclerView favorRecyclerView;
    /**
     * Its selected state mirrors the favor flag, set from the detail response and again from each
     * favor toggle response.
     */
    private ImageView favorImg;

    /**
     * initModel runs before initView, so loadData is entered before findViewById has assigned any
     * view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        init();
        initModel();
        initView();
        setListener();
    }

    /**
     * getStringExtra returns null when the extra is absent, and that null is passed on unchanged
     * to every request that uses homeworkId.
     */
    private void init() {
        homeworkId = getIntent().getStringExtra("HomeworkId");
    }

    /**
     * Mode 0 marks the first load; loadData passes loadMode == 0 to ProgressObserver, so this call
     * passes true and the refresh path passes false.
     */
    private void initModel() {
        loadData(0);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.homework_detail));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        avatarImg = findViewById(R.id.avatar_img);
        publisherNameText = findViewById(R.id.publisher_name_text);
        contentText = findViewById(R.id.content_text);
        titleText = findViewById(R.id.homework_title_text);
        dateText = findViewById(R.id.date_text);
        voiceLayout = findViewById(R.id.voice_layout);
        durationText = findViewById(R.id.duration_text);
        voicePlayImg = findViewById(R.id.voice_play_img);
        picRecyclerView = findViewById(R.id.pic_recycler_view);
        submitRecyclerView = findViewById(R.id.submit_recycler_view);
        alreadySubmitSituationText = findViewById(R.id.already_submit_situation_text);
        alreadySubmitSituationLayout = findViewById(R.id.already_submit_situation_layout);
        favorImg = findViewById(R.id.favor_img);
        favorLayout = findViewById(R.id.favor_layout);
        favorAmountText = findViewById(R.id.favor_amount_text);
        favorRecyclerView = findViewById(R.id.favor_recycler_view);
        deadlineLayout = findViewById(R.id.deadline_layout);
        deadlineText = findViewById(R.id.deadline_text);
        submitLayout = findViewById(R.id.submit_layout);
        submitHomeworkText = findViewById(R.id.submit_homework_text);
    }

    /**
     * Builds a callback that rebinds the whole screen from one detail response, then sends the
     * request. All click and touch listeners are recreated on each successful load, so after a
     * refresh they use the latest response.
     */
    private void loadData(int loadMode) {
        ObserverOnNextListener<BaseResult<HomeworkDetailResult>> observer = new ObserverOnNextListener<BaseResult<HomeworkDetailResult>>() {
            @Override
            public void onNext(final BaseResult<HomeworkDetailResult> result) {
                // A failed response changes no view and does not call finishRefresh here.
                if (result.isRequestSuccess()) {
                    smartRefreshLayout.finishRefresh(true);
                    // The result Intent is set on every successful load, so the caller gets this
                    // homework id back as "MessageId" with RESULT_OK whenever the activity closes
                    // afterwards.
                    Intent intent = new Intent();
                    intent.putExtra("MessageId",homeworkId);
                    setResult(RESULT_OK,intent);
                    // Stores the server's unread count in the application-wide field before
                    // broadcasting, so receivers of the broadcast read the new value.
                    IntelliApplication.homeworkUnreadAmount=result.getData().getUnreadAmount();
                    IntelliApplication.getInstance().sendUpdateUnreadBroadcast(7);
                    if (result.getData().getNeedSubmitFlag() == 1) {
                        deadlineLayout.setVisibility(View.VISIBLE);
                        // The deadline arrives as a string of seconds and is parsed to long before
                        // being scaled to milliseconds, e.g. "1700000000" becomes 1700000000000.
                        deadlineText.setText(DateUtil.millisToDateString(Long.valueOf(result.getData().getDeadLine()) * 1000L, 4));
                        submitLayout.setVisibility(View.VISIBLE);
                        // When the flag is 1 the submit button is greyed out and disabled;
                        // otherwise a tap opens the submit screen for this homework.
                        if (result.getData().getConfirmSubmitFlag() == 1) {
                            submitHomeworkText.setBackgroundResource(R.color.grey);
                            submitHomeworkText.setEnabled(false);
                        } else {
                            submitHomeworkText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intents.launchSubmitHomework(HomeworkDetailActivity.this, homeworkId);
                                }
                            });
                        }
                    } else {
                        submitLayout.setVisibility(View.GONE);
                        deadlineLayout.setVisibility(View.GONE);
                    }
                    PictureLoader.circleLoad(HomeworkDetailActivity.this, result.getData().getPublisherAvatar(), avatarImg);
                    publisherNameText.setText(result.getData().getPublisherName());
                    dateText.setText(DateUtil.millisToDateString(result.getData().getImportTime(), 4));
                    titleText.setText(result.getData().getTitle());
                    // Empty or null content hides the text view completely, so it takes up no
                    // space.
                    if (TextUtils.isEmpty(result.getData().getContent())) {
                        contentText.setVisibility(View.GONE);
                    } else {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(result.getData().getContent());
                    }
                    // A null or empty audio URL hides the whole voice row, and no click listener
                    // is attached to it.
                    if (result.getData().getHomeworkAudio() == null ||
                            result.getData().getHomeworkAudio().isEmpty()) {
                        voiceLayout.setVisibility(View.GONE);
                    } else {
                        voiceLayout.setVisibility(View.VISIBLE);
                        // The duration string is parsed with Integer.valueOf, e.g. "65" becomes
                        // 65, which is then formatted by getDurationTimeString.
                        durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(result.getData().getHomeworkAudioDuration())));
                        voiceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap during playback stops it instead of starting it again, so
                                // the row works as a play/stop toggle.
                                if (AudioManager.getInstance().isPlaying()) {
                                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);

                                } else {
                                    String audioUrl = result.getData().getHomeworkAudio();
                                    LogUtil.i("audioUrl: " + audioUrl);
                                    // The cache file name is everything after the last "/", e.g.
                                    // "x/y/z.mp3" gives "z.mp3"; a URL without "/" gives
                                    // lastIndexOf -1, so the whole string is used.
                                    final String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                                    boolean isCached = false;
                                    File dirs = FileUtil.getExternalCacheAppDir(HomeworkDetailActivity.this);
                                    // Scans the app's external cache directory for a file with the
                                    // same name; the first match is played from disk, and the loop
                                    // stops there.
                                    File files[] = dirs.listFiles();
                                    for (int i = 0; i < files.length; i++) {
                                        String cacheFileName = files[i].getName();
                                        if (fileName.equals(cacheFileName)) {
                                            LogUtil.i("磁盘已缓存此文件");
                                            isCached = true;
                                            File file = new File(FileUtil.getExternalCacheAppDir(HomeworkDetailActivity.this).getAbsolutePath(), fileName);
                                            AudioManager.getInstance()
                                                    .startPlay(file, voicePlayImg, durationText, playVoiceHandler);
                                            break;
                                        }
                                    }
                                    // With no cached copy, the file is downloaded first.
                                    // DownloadFileAsync receives the response body and fileName,
                                    // and its callback plays the file at the path it reports, so
                                    // playback starts only after the task completes.
                                    if (!isCached) {
                                        LogUtil.i("磁盘无此文件，需要下载");
                                        ObserverOnNextListener<ResponseBody> downLoadObserver = new ObserverOnNextListener<ResponseBody>() {
                                            @Override
                                            public void onNext(ResponseBody result) {
                                                LogUtil.i("result: " + result);
                                                DownloadFileAsync asyncTask = new DownloadFileAsync(HomeworkDetailActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                                    @Override
                                                    public void callback(String filePath) {
                                                        AudioManager.getInstance()
                                                                .startPlay(new File(filePath), voicePlayImg, durationText, playVoiceHandler);
                                                    }
                                                });
                                                asyncTask.execute(fileName);
                                            }
                                        };
                                        ApiMethods.downloadFile(new ProgressObserver<>(HomeworkDetailActivity.this, downLoadObserver), audioUrl);
                                    }
                                }
                            }
                        });
                    }
                    // Pictures are shown only when the response lists at least one URL.
                    if (result.getData().getPic().size() == 0) {
                        picRecyclerView.setVisibility(View.GONE);
                    } else {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        // Pictures are laid out as a grid of four columns.
                        picRecyclerView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 4));
                        final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(HomeworkDetailActivity.this);
                        List<ImageItem> imageItems = new ArrayList<>();
                        // Each URL string becomes an ImageItem whose path is the URL, which is the
                        // form ImagePickAdapter and the preview screen take.
                        for (String image : result.getData().getPic()) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = image;
                            imageItems.add(imageItem);
                        }
                        imagePickAdapter.setData(imageItems);
                        picRecyclerView.setAdapter(imagePickAdapter);
                        imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Opens the preview with every picture, starting at the tapped
                                // position, with its delete button turned off. onActivityResult
                                // only acts on request code 30, so coming back from this preview
                                // does not reload the page.
                                Intent intent = new Intent(HomeworkDetailActivity.this, ImagePreviewDelActivity.class);
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_items", true);
                                intent.putExtra("extra_is_show_delete_btn", false);
                                startActivityForResult(intent, 6);
                            }
                        });
                    }
                    // A tap, not a scroll, that ends in ACTION_UP opens the favor people list for this
                    // homework.
                    favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        // Returning false leaves the event to the RecyclerView, so horizontal
                        // scrolling still works. The idle-state check means a drag that ends a
                        // scroll does not also open the list.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP
                                    && favorRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                Intents.launchFavorPeople(HomeworkDetailActivity.this, 1, result.getData().getId());
                            }
                            return false;
                        }
                    });
                    // A null favor people list becomes an empty list, so the adapter always gets a
                    // list.
                    List<Object> favorPeopleList = new ArrayList<>();
                    if (result.getData().getFavor().getFavorPeople()!=null){
                        favorPeopleList.addAll(result.getData().getFavor().getFavorPeople());
                    }
                    // Kept in a final local so the favor toggle callback below can update this
                    // same adapter instance.
                    final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(HomeworkDetailActivity.this);
                    favorRecyclerView.setLayoutManager(new LinearLayoutManager(HomeworkDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    favorRecyclerView.setAdapter(favorAvatarAdapter);
                    favorAvatarAdapter.updateData(favorPeopleList);
                    // The icon is selected only when the favor flag equals 1; any other value
                    // shows it unselected.
                    favorImg.setSelected(result.getData().getFavor().getFavorFlag() == 1);
                    favorAmountText.setText(result.getData().getFavor().getFavorAmount());
                    favorLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap sends one toggle request. On success, the server's new
                            // status, total and people list replace what is shown; on failure, the
                            // current state stays.
                            ObserverOnNextListener<BaseResult<FavorResult>> observer = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                                @Override
                                public void onNext(BaseResult<FavorResult> result) {
                                    if (result.isRequestSuccess()) {
                                        favorImg.setSelected(result.getData().getFavorStatus() == 1);
                                        favorAmountText.setText(result.getData().getFavorTotal());
                                        List<Object> favorPeopleList = new ArrayList<>();
                                        if (result.getData().getFavorPeople() != null) {
                                            favorPeopleList.addAll(result.getData().getFavorPeople());
                                        }
                                        favorAvatarAdapter.updateData(favorPeopleList);
                                    }
                                }
                            };
                            // The id comes from the detail response held by this listener, not
                            // from the favor response.
                            ApiMethods.favorHomework(new ProgressObserver<>(HomeworkDetailActivity.this, observer), result.getData().getId());
                        }
                    });
                    // For one submitter the text is that name with the count 1. For two or more it
                    // joins the first two names with "丶" and adds the total, e.g. three names A,
                    // B, C give "A丶B等3人已经提交了作业".
                    int submitAmount = result.getData().getAlreadySubmitPeopleName().size();
                    List<String> namesList = result.getData().getAlreadySubmitPeopleName();
                    if (submitAmount == 0) {
                        alreadySubmitSituationLayout.setVisibility(View.GONE);
                    } else {
                        alreadySubmitSituationLayout.setVisibility(View.VISIBLE);
                        if (submitAmount != 1) {
                            alreadySubmitSituationText.setText(namesList.get(0) + "丶" + namesList.get(1) + "等" + submitAmount + "人已经提交了作业");
                        } else {
                            alreadySubmitSituationText.setText(namesList.get(0) + "等" + submitAmount + "人已经提交了作业");
                        }
                    }
                    // Submissions are listed vertically, with a new adapter built on each load
                    // from the response list.
                    if (result.getData().getSubmitHomework().size() != 0) {
                        submitRecyclerView.setVisibility(View.VISIBLE);
                        submitRecyclerView.setLayoutManager(new LinearLayoutManager(HomeworkDetailActivity.this));
                        SubmitHomeworkAdapter submitAdapter = new SubmitHomeworkAdapter(HomeworkDetailActivity.this, result.getData().getSubmitHomework());
                        submitRecyclerView.setAdapter(submitAdapter);
                    } else {
                        submitRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        };
        ApiMethods.homeworkDetail(new ProgressObserver<>(this, observer, loadMode == 0, smartRefreshLayout), homeworkId);
    }

    /**
     * Pull-to-refresh reloads in mode 1. The title bar's back button stops any playback before
     * finish so the audio does not outlive the page.
     */
    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }
                finish();
            }
        });
    }


    /**
     * Receives playback status from AudioManager, which gets this handler through startPlay and
     * finishPlayOrPlayFail. Each manual stop in this class passes 105, so it shows the stop toast.
     * The lint warning about a non-static Handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than 103, 104 and 105 are ignored.
            switch (msg.what) {
                case 103:
                    //语音播放结束
                    Toast.makeText(HomeworkDetailActivity.this, getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    //语音播放失败
                    Toast.makeText(HomeworkDetailActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 105:
                    //停止播放
                    Toast.makeText(HomeworkDetailActivity.this, getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Only RESULT_OK for request code 30 reloads the page; autoRefresh starts the refresh
     * animation and ends up in loadData(1) through the refresh listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 30) {
            smartRefreshLayout.autoRefresh();
        }
    }
    /**
     * Stops playback when the activity leaves the foreground, e.g. when the submit or preview
     * screen opens. The isPlaying check keeps it from stopping twice after the back key or back
     * button already did.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
    }

    /**
     * The back key only stops playback here; returning the super result lets normal back handling
     * still close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AudioManager.getInstance().isPlaying()) {
                AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
