/*
 * Binds each homework item into a list row showing the publisher avatar and name, date, title,
 * optional text, an optional voice clip, an image grid, likes, a looked-at flag and a deadline. A
 * tap on the voice area stops any clip that is playing through the AudioManager singleton. It then
 * plays this item's clip from the external cache directory, downloading it there first when
 * absent, and playVoiceHandler turns playback results into toasts. Image taps open a preview
 * activity, like taps call the favor API and write the reply into the item's favor bean and the
 * row, and row taps reach the registered listener through the position tag.
 */
package com.norvatro.smartcampus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.norvatro.smartcampus.bean.response.HomeworkResult;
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

public class HomeworkAdapter extends BaseAdapter<HomeworkResult.ListBean> implements View.OnClickListener {
    /**
     * Same list reference handed to the superclass, so changes the caller makes to it show up in
     * getItemCount and in later binds.
     */
    List<HomeworkResult.ListBean> datas;
    Context context;
    private HomeworkAdapter.OnItemClickListener onItemClickListener = null;

    public HomeworkAdapter(Context context, List<HomeworkResult.ListBean> datas, LinearLayout footerView) {
        super(datas, footerView);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // Counts only the homework items, with nothing added for the footer view passed to the
        // superclass.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LogUtil.i("onBindViewHolder()");
        // Copy of the position captured by the voice click listener; every listener set here is
        // replaced on the next bind of a recycled row, so each one refers to the item bound last.
        final int pos = position;

        // onCreateViewHolder always builds an OtherItemViewHolder, so this cast holds for every
        // row.
        final OtherItemViewHolder viewHolder1 = (OtherItemViewHolder) viewHolder;
        PictureLoader.circleLoad(context, datas.get(position).getPublisherAvatar(), viewHolder1.avatarImg);
        viewHolder1.publisherNameText.setText(datas.get(position).getPublisherName());
        viewHolder1.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 4));
        viewHolder1.titleText.setText(datas.get(position).getTitle());
        // A null or empty content hides the text view entirely rather than showing an empty line.
        if (datas.get(position).getContent() == null || datas.get(position).getContent().isEmpty()) {
            viewHolder1.contentText.setVisibility(View.GONE);
        } else {
            viewHolder1.contentText.setVisibility(View.VISIBLE);
            viewHolder1.contentText.setText(datas.get(position).getContent());
        }

        //语音
        if (datas.get(position).getHomeworkAudio() != null && !datas.get(position).getHomeworkAudio().isEmpty()) {
            viewHolder1.voiceLayout.setVisibility(View.VISIBLE);
            // The duration arrives as a string and is parsed with Integer.valueOf, so a
            // non-numeric value throws NumberFormatException during binding.
            viewHolder1.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(position).getHomeworkAudioDuration())));
            viewHolder1.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When a clip is already playing it is stopped first with code 105, which
                    // playVoiceHandler shows as the stop toast; only when isSelfPlayImg returns
                    // false for this row's play image does the tap go on to start this item's
                    // clip.
                    if (AudioManager.getInstance().isPlaying()) {
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        if (!AudioManager.getInstance().isSelfPlayImg(viewHolder1.voicePlayImg)) {
                            String audioUrl = datas.get(pos).getHomeworkAudio();
                            LogUtil.i("audioUrl: " + audioUrl);
                            // The file name is everything after the last slash, for example
                            // "a/b/c.mp3" gives "c.mp3"; with no slash lastIndexOf returns -1, so
                            // the whole URL string is used.
                            String audioName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                            boolean existed = false;
                            // Cached clips are matched by file name alone; the first match is
                            // played and the loop stops.
                            for (File file : FileUtil.getExternalCacheAppDir(context).listFiles()) {
                                if (audioName.equals(file.getName())) {
                                    LogUtil.i("磁盘已缓存此文件");
                                    existed = true;
                                    File voiceFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioName);
                                    AudioManager.getInstance().startPlay(voiceFile, viewHolder1.voicePlayImg, viewHolder1.durationText, playVoiceHandler);
                                    break;
                                }
                            }
                            // No cached copy: the response body is written to disk by
                            // DownloadFileAsync under audioName, and playback starts in its
                            // callback with the path it reports.
                            if (!existed) {
                                LogUtil.i("磁盘无此文件，需要下载");
                                ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        LogUtil.i("result: " + responseBody);
                                        new DownloadFileAsync(context, responseBody, new DownloadFileAsync.DownloadCompleteCallback() {
                                            @Override
                                            public void callback(String downloadTarget) {
                                                LogUtil.i("callback(): " + downloadTarget);
                                                AudioManager.getInstance().startPlay(new File(downloadTarget), viewHolder1.voicePlayImg, viewHolder1.durationText, playVoiceHandler);
                                            }
                                        }).execute(audioName);
                                    }
                                };
                                ProgressObserver<ResponseBody> progressObserver = new ProgressObserver<>(context, observerOnNextListener);
                                ApiMethods.downloadFile(progressObserver, audioUrl);
                            }
                        }
                    } else {
                        // Nothing is playing, so the cache lookup and the download-then-play steps
                        // run directly, the same way as the branch above.
                        String audioUrl = datas.get(pos).getHomeworkAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        String audioName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                        boolean existed = false;
                        for (File file : FileUtil.getExternalCacheAppDir(context).listFiles()) {
                            if (audioName.equals(file.getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                existed = true;
                                File voiceFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioName);
                                AudioManager.getInstance().startPlay(voiceFile, viewHolder1.voicePlayImg, viewHolder1.durationText, playVoiceHandler);
                                break;
                            }
                        }
                        if (!existed) {
                            LogUtil.i("磁盘无此文件，需要下载");
                            ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    LogUtil.i("result: " + responseBody);
                                    new DownloadFileAsync(context, responseBody, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String downloadTarget) {
                                            LogUtil.i("callback(): " + downloadTarget);
                                            AudioManager.getInstance().startPlay(new File(downloadTarget), viewHolder1.voicePlayImg, viewHolder1.durationText, playVoiceHandler);
                                        }
                                    }).execute(audioName);
                                }
                            };
                            ProgressObserver<ResponseBody> progressObserver = new ProgressObserver<>(context, observerOnNextListener);
                            ApiMethods.downloadFile(progressObserver, audioUrl);
                        }
                    }
                }
            });
        } else {
            viewHolder1.voiceLayout.setVisibility(View.GONE);
        }

        //图片
        if (datas.get(position).getPic().size() == 0) {
            viewHolder1.picRecyclerView.setVisibility(View.GONE);
        } else {
            viewHolder1.picRecyclerView.setVisibility(View.VISIBLE);
            // Each bind builds a fresh four-column grid and a fresh ImagePickAdapter, so a
            // recycled row never keeps the previous item's images.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            viewHolder1.picRecyclerView.setLayoutManager(gridLayoutManager);
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem> imageItemList = new ArrayList<>();
            for (String img : datas.get(position).getPic()) {
                // Only the path of each ImageItem is set; the image loader in ImagePickAdapter
                // needs nothing else.
                ImageItem imageItem = new ImageItem();
                imageItem.path = img;
                imageItemList.add(imageItem);
            }
            imagePickAdapter.setData(imageItemList);
            viewHolder1.picRecyclerView.setAdapter(imagePickAdapter);
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position1) {
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    // getData returns the adapter's own list, which ImagePickAdapter creates as an
                    // ArrayList, so the cast holds.
                    intent.putExtra("extra_image_items", (ArrayList) imagePickAdapter.getData());
                    intent.putExtra("selected_image_position", position1);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_is_show_delete_btn", false);
                    ((Activity) context).startActivityForResult(intent, 6);
                }
            });
            viewHolder1.picRecyclerView.setAdapter(imagePickAdapter);
        }

        //点赞人头像
        viewHolder1.favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP after a tap, not a scroll, opens the list of people who liked the item.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && ((RecyclerView) view).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    Intents.launchFavorPeople(context, 1, datas.get(position).getId());
                }
                // Returning false leaves the event unconsumed, so the avatar strip still scrolls
                // normally.
                return false;
            }
        });
        // The liker list is copied into a List<Object> for updateData; a null list gives an empty
        // strip instead of an exception.
        List<Object> favorList = new ArrayList<>();
        if (this.datas.get(position).getFavor().getFavorPeople() != null) {
            favorList.addAll(this.datas.get(position).getFavor().getFavorPeople());
        }
        final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(context);
        viewHolder1.favorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder1.favorRecyclerView.setAdapter(favorAvatarAdapter);
        favorAvatarAdapter.updateData(favorList);
        //点赞
        viewHolder1.favorImg.setSelected(this.datas.get(position).getFavor().getFavorFlag() == 1 ? true : false);
        viewHolder1.favorAmountText.setText(this.datas.get(position).getFavor().getFavorAmount());
        // The like response updates this row's views and the bound item's favor values, so a
        // later rebind shows it.
        final HomeworkResult.ListBean.FavorBean favorBean = this.datas.get(position).getFavor();
        viewHolder1.favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverOnNextListener<BaseResult<FavorResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                    @Override
                    public void onNext(BaseResult<FavorResult> favorResultBaseResult) {
                        // A failed result leaves the bean and the row unchanged.
                        if (favorResultBaseResult.isRequestSuccess()) {
                            favorBean.setFavorFlag(favorResultBaseResult.getData().getFavorStatus());
                            favorBean.setFavorAmount(favorResultBaseResult.getData().getFavorTotal());
                            favorBean.setFavorPeople(favorResultBaseResult.getData().getFavorPeople());
                            viewHolder1.favorImg.setSelected(favorResultBaseResult.getData().getFavorStatus() == 1 ? true : false);
                            viewHolder1.favorAmountText.setText(favorResultBaseResult.getData().getFavorTotal());
                            // This local list shadows the adapter's datas field inside the
                            // callback.
                            List<Object> datas = new ArrayList<>();
                            if (favorResultBaseResult.getData().getFavorPeople() != null) {
                                datas.addAll(favorResultBaseResult.getData().getFavorPeople());
                            }
                            favorAvatarAdapter.updateData(datas);
                        }
                    }
                };
                ProgressObserver<BaseResult<FavorResult>> progressObserver = new ProgressObserver<>(context, observerOnNextListener);
                // The item id is read when the tap happens, through the outer datas field at the
                // bound position.
                ApiMethods.favorHomework(progressObserver, HomeworkAdapter.this.datas.get(position).getId());
            }
        });

        //已看
        if (datas.get(position).getNewsType() == 0) {
            viewHolder1.lookFlagImg.setSelected(false);
        } else if (datas.get(position).getNewsType() == 1) {
            viewHolder1.lookFlagImg.setSelected(true);
        }

        //提交截止日期
        if (datas.get(position).getNeedSubmitFlag() == 1) {
            viewHolder1.deadlineLayout.setVisibility(View.VISIBLE);
            // The deadline string is parsed as a long and multiplied by 1000 before formatting, so
            // "60" becomes 60000, while import time is passed unscaled.
            viewHolder1.deadlineText.setText(DateUtil.millisToDateString(Long.valueOf(datas.get(position).getDeadLine()) * 1000, 4));
        } else {
            // INVISIBLE rather than GONE keeps the deadline's space in the layout when no
            // submission is needed.
            viewHolder1.deadlineLayout.setVisibility(View.INVISIBLE);
        }

        // The position tag is what onClick reads back to report which row was tapped.
        viewHolder1.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is an Integer set in onBindViewHolder and unboxed here; with no listener
            // registered the tap is ignored.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
        // The adapter itself is the click listener for every row view.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 103, 104 and 105 each show a toast with the play_over, play_error or stop_play
            // string; any other code is ignored.
            switch (msg.what) {
                case 103:
                    Toast.makeText(context, context.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    Toast.makeText(context, context.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 105:
                    Toast.makeText(context, context.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public void setOnItemClickListener(HomeworkAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets values.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg, lookFlagImg, favorImg;
        TextView publisherNameText, contentText, dateText, titleText, durationText, favorAmountText, deadlineText;
        LinearLayout favorLayout, deadlineLayout;
        RecyclerView picRecyclerView, favorRecyclerView;
        RelativeLayout voiceLayout;
        ImageView voicePlayImg;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            contentText = itemView.findViewById(R.id.content_text);
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
            voiceLayout = itemView.findViewById(R.id.voice_layout);
            durationText = itemView.findViewById(R.id.duration_text);
            voicePlayImg = itemView.findViewById(R.id.voice_play_img);
            picRecyclerView = itemView.findViewById(R.id.pic_recycler_view);
            favorImg = itemView.findViewById(R.id.favor_img);
            favorLayout = itemView.findViewById(R.id.favor_layout);
            favorAmountText = itemView.findViewById(R.id.favor_amount_text);
            favorRecyclerView = itemView.findViewById(R.id.favor_recycler_view);
            lookFlagImg = itemView.findViewById(R.id.look_flag_img);
            deadlineText = itemView.findViewById(R.id.deadline_text);
            deadlineLayout = itemView.findViewById(R.id.deadline_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateItemState(String homeworkId) {
        // Only the first item with a matching id is marked; homeworkId must not be null because
        // equals is called on it.
        for (HomeworkResult.ListBean bean : datas) {
            if (homeworkId.equals(bean.getId())) {
                bean.setNewsType(1);
                break;
            }
        }
        // The whole list is refreshed even when no item matched.
        notifyDataSetChanged();
    }

}
