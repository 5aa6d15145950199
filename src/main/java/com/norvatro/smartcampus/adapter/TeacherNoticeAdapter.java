/*
 * Binds teacher notices to RecyclerView rows showing the publisher's avatar, name and date,
 * optional text, an optional voice clip, a four-column picture grid, a horizontal strip of favor
 * avatars with a favor button, and a look-flag image. Tapping the voice area plays a cached file
 * whose name matches the URL's last path segment, or downloads the clip, saves it through
 * DownloadFileAsync and plays the saved path; playback status messages reach playVoiceHandler and
 * become toasts. A favor tap sends the notice id to the server and copies the reply into both the
 * bound item and the visible views. Row clicks reach the registered listener through the position
 * tag set at bind time, and updateItemState sets a notice's newsType to 1 by id and rebinds all
 * rows.
 */
package com.norvatro.smartcampus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FavorResult;
import com.norvatro.smartcampus.bean.response.TeacherNoticeResult;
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
 * The adapter is the click listener of every row view it inflates; each row's position is carried
 * in that view's tag.
 */
public class TeacherNoticeAdapter extends BaseAdapter<TeacherNoticeResult.ListBean> implements View.OnClickListener {

    /**
     * Same list reference passed to the base constructor, so updateItemState edits the data every
     * row is bound from.
     */
    List<TeacherNoticeResult.ListBean> datas;
    Context context;

    public TeacherNoticeAdapter(Context context, List<TeacherNoticeResult.ListBean> datas, LinearLayout rootLayout) {
        super(datas, rootLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_notice, parent, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");
        final OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;

        // Avatar, name and date are set on every bind, so a recycled holder never keeps the
        // previous notice's header; the date is built from the import time in milliseconds with
        // DateUtil style 3.
        PictureLoader.circleLoad(context, datas.get(position).getPublisherAvatar(), viewHolder.avatarImg);
        viewHolder.publisherNameText.setText(datas.get(position).getPublisherName());
        viewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));

        // Null or empty content uses GONE rather than INVISIBLE, so the row closes up around the
        // missing text.
        if (datas.get(position).getContent() != null && !datas.get(position).getContent().isEmpty()) {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(datas.get(position).getContent());
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }

        // A null or empty audio URL hides the whole voice area; only when a URL exists are the
        // duration and the click listener set.
        if (datas.get(position).getNoticeAudio() == null || datas.get(position).getNoticeAudio().isEmpty()) {
            viewHolder.voiceLayout.setVisibility(View.GONE);
        } else {
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            // A non-empty duration must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException. An empty duration clears durationText.
            if (!TextUtils.isEmpty(datas.get(position).getNoticeAudioDuration())) {
                viewHolder.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(position).getNoticeAudioDuration())));
            } else {
                viewHolder.durationText.setText("");
            }
            // The listener captures this bind's position and holder, and reads the item at that
            // index when the tap happens.
            viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anything already playing is stopped first; a clip starts only when the
                    // tapped row's play image is not the one isSelfPlayImg matches, so tapping the
                    // row that is playing just stops it.
                    if (AudioManager.getInstance().isPlaying()) {
                        // 105: stop current playback
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        if (!AudioManager.getInstance().isSelfPlayImg(viewHolder.voicePlayImg)) {
                            final String audioUrl = datas.get(position).getNoticeAudio();
                            LogUtil.i("audioUrl: " + audioUrl);
                            // The cache file name is the text after the last slash, so
                            // a/b/notice.amr gives notice.amr; with no slash lastIndexOf returns
                            // -1, the substring starts at 0 and the whole URL becomes the name.
                            String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                            // The external cache directory is scanned linearly, comparing names
                            // exactly; the first match is played and the return skips the
                            // download.
                            File[] sdCacheFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                            for (int i = 0; i < sdCacheFiles.length; i++) {
                                if (audioFileName.equals(sdCacheFiles[i].getName())) {
                                    LogUtil.i("磁盘已缓存此文件");
                                    File audioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                    AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                    return;
                                }
                            }
                            LogUtil.i("磁盘无此文件，需要下载");
                            // On a cache miss the response body goes to DownloadFileAsync, which
                            // runs with the file name, and its completion callback plays the file
                            // at the path it reports.
                            ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String filePath) {
                                            AudioManager.getInstance().startPlay(new File(filePath), viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                        }
                                    });
                                    downloadFileAsync.execute(audioFileName);
                                }
                            };
                            // ProgressObserver delivers the downloaded body to the listener's
                            // onNext; nothing plays until that body arrives and the save finishes.
                            ProgressObserver<ResponseBody> observer = new ProgressObserver<>(context, listener);
                            ApiMethods.downloadFile(observer, audioUrl);
                        }

                    } else {
                        // Nothing is playing, so the same cache lookup and download path runs
                        // without stopping playback first.
                        final String audioUrl = datas.get(position).getNoticeAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                        File[] sdCacheFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        for (int i = 0; i < sdCacheFiles.length; i++) {
                            if (audioFileName.equals(sdCacheFiles[i].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                File audioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                return;
                            }
                        }
                        LogUtil.i("磁盘无此文件，需要下载");
                        ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody result) {
                                LogUtil.i("result: " + result);
                                DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                    @Override
                                    public void callback(String filePath) {
                                        AudioManager.getInstance().startPlay(new File(filePath), viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                    }
                                });
                                downloadFileAsync.execute(audioFileName);
                            }
                        };
                        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(context, listener);
                        ApiMethods.downloadFile(observer, audioUrl);
                    }
                }
            });
        }

        // getPic must be non-null, since size() is called on it; an empty list hides the grid.
        if (datas.get(position).getPic().size() == 0) {
            viewHolder.picRecyclerView.setVisibility(View.GONE);
        } else {
            viewHolder.picRecyclerView.setVisibility(View.VISIBLE);
            // Four columns, so six pictures fill one row of four and a second row of two; a new
            // layout manager and adapter are made on every bind.
            viewHolder.picRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem> tempList = new ArrayList<>();
            // Each picture URL becomes an ImageItem with only path set, which is what the picker
            // adapter and the preview screen read.
            for (String picUrl : datas.get(position).getPic()) {
                ImageItem tempImageItem = new ImageItem();
                tempImageItem.path = picUrl;
                tempList.add(tempImageItem);
            }
            imagePickAdapter.setData(tempList);
            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the tapped picture's index in the grid, shadowing the row
                    // position; the preview opens at that index over the whole picture list,
                    // marked as coming from items and without a delete button, and is started for
                    // result with request code 6, which needs context to be an Activity for the
                    // cast to succeed.
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_is_show_delete_btn", false);
                    ((Activity) context).startActivityForResult(intent, 6);
                }
            });
            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
        }

        // Returning false leaves the event unconsumed, so the horizontal avatar list can still
        // scroll. Lifting the finger after a tap, not a scroll, opens the favor-people screen for this notice.
        viewHolder.favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && ((RecyclerView) view).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    Intents.launchFavorPeople(context, 0, datas.get(position).getId());
                }
                return false;
            }
        });

        // The strip gets a fresh list copied from the favor people, left empty when that is null;
        // getFavor itself must be non-null.
        List<Object> favorPeopleList = new ArrayList<>();
        if (datas.get(position).getFavor().getFavorPeople() != null) {
            favorPeopleList.addAll(datas.get(position).getFavor().getFavorPeople());
        }
        // A new horizontal avatar adapter is made per bind, and the favor click listener keeps
        // this instance to refresh the strip after a server reply.
        final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(context);
        viewHolder.favorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.favorRecyclerView.setAdapter(favorAvatarAdapter);
        favorAvatarAdapter.updateData(favorPeopleList);

        // A favorFlag of 1 selects the favor icon; any other value unselects it.
        viewHolder.favorImg.setSelected(datas.get(position).getFavor().getFavorFlag() == 1);
        viewHolder.favorAmountText.setText(datas.get(position).getFavor().getFavorAmount());
        // This is the item's own favor object, so its setters write the server reply straight into
        // the list data.
        final TeacherNoticeResult.ListBean.FavorBean favorBean = datas.get(position).getFavor();
        viewHolder.favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is updated from the status, total and people the server returns instead
                // of being toggled locally, so it shows the server's state after each tap. The bound
                // item keeps it too, so a later rebind shows it.
                ObserverOnNextListener<BaseResult<FavorResult>> listener = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                    @Override
                    public void onNext(BaseResult<FavorResult> result) {
                        // A failed request changes nothing, so the previous favor state stays on
                        // screen.
                        if (result.isRequestSuccess()) {
                            favorBean.setFavorFlag(result.getData().getFavorStatus());
                            favorBean.setFavorAmount(result.getData().getFavorTotal());
                            favorBean.setFavorPeople(result.getData().getFavorPeople());
                            viewHolder.favorImg.setSelected(result.getData().getFavorStatus() == 1);
                            viewHolder.favorAmountText.setText(result.getData().getFavorTotal());
                            List<Object> updateList = new ArrayList<>();
                            if (result.getData().getFavorPeople() != null) {
                                updateList.addAll(result.getData().getFavorPeople());
                            }
                            favorAvatarAdapter.updateData(updateList);
                        }
                    }
                };
                ProgressObserver<BaseResult<FavorResult>> observer = new ProgressObserver<>(context, listener);
                // Only the notice id is sent; no local favor state goes with the request.
                ApiMethods.favorTeacherNotice(observer, datas.get(position).getId());
            }
        });
        // newsType 0 unselects the look-flag image and 1 selects it; other values leave what a
        // recycled holder last showed.
        if (datas.get(position).getNewsType() == 0) {
            viewHolder.lookFlagImg.setSelected(false);
        } else if (datas.get(position).getNewsType() == 1) {
            viewHolder.lookFlagImg.setSelected(true);
        }
        // Stored on every bind so onClick can map a recycled row view back to its current
        // position.
        viewHolder.itemView.setTag(position);
    }

    // Shows a toast for playback state messages: 103 over, 104 error, 105 stopped
    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what carries the status code; any code other than 103, 104 or 105 shows nothing.
            switch (msg.what) {
                case 105:
                    Toast.makeText(context, context.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    Toast.makeText(context, context.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    Toast.makeText(context, context.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Row taps before a listener is registered are dropped; the tag is unboxed from the
        // Integer set in onBindViewHolder.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Finds every row view once, when the holder is created, so each bind only sets values.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView publisherNameText;
        TextView contentText;
        TextView dateText;
        RelativeLayout voiceLayout;
        TextView durationText;
        ImageView voicePlayImg;
        RecyclerView picRecyclerView;
        ImageView favorImg;
        LinearLayout favorLayout;
        TextView favorAmountText;
        RecyclerView favorRecyclerView;
        ImageView lookFlagImg;

        public OtherItemViewHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.avatar_img);
            publisherNameText = view.findViewById(R.id.publisher_name_text);
            contentText = view.findViewById(R.id.content_text);
            dateText = view.findViewById(R.id.date_text);
            voiceLayout = view.findViewById(R.id.voice_layout);
            durationText = view.findViewById(R.id.duration_text);
            voicePlayImg = view.findViewById(R.id.voice_play_img);
            picRecyclerView = view.findViewById(R.id.pic_recycler_view);
            favorImg = view.findViewById(R.id.favor_img);
            favorLayout = view.findViewById(R.id.favor_layout);
            favorAmountText = view.findViewById(R.id.favor_amount_text);
            favorRecyclerView = view.findViewById(R.id.favor_recycler_view);
            lookFlagImg = view.findViewById(R.id.look_flag_img);
        }
    }

    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View preview, int i);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * id must be non-null because equals is called on it; only the first notice with that id gets
     * newsType 1, and when none matches the list is unchanged but every row is still rebound.
     */
    public void updateItemState(String id) {
        for (TeacherNoticeResult.ListBean item : datas) {
            if (id.equals(item.getId())) {
                item.setNewsType(1);
                break;
            }
        }
        this.notifyDataSetChanged();
    }
}
