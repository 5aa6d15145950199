/*
 * Shows submitted homework entries. Each row has the submitter's avatar, name, formatted time,
 * optional text, an optional voice clip and an optional grid of images. Tapping a voice clip plays
 * it through the shared AudioManager singleton, first stopping any playback in progress. The clip
 * is played from the app's external cache directory when a file of the same name is there;
 * otherwise it is downloaded through ApiMethods, written by DownloadFileAsync and then played.
 * Playback results reach playVoiceHandler as message codes, which it turns into toasts, and image
 * taps open a preview over all of the row's images.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.audio.AudioManager;
import com.norvatro.smartcampus.bean.response.HomeworkDetailResult;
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

public class SubmitHomeworkAdapter extends RecyclerView.Adapter<SubmitHomeworkAdapter.OtherItemViewHolder>
        implements View.OnClickListener {

    Context context;
    /**
     * Kept by reference, and every bind and every later voice tap reads entry i straight from this
     * list. Replacing entries without a notify call makes rows and taps disagree.
     */
    List<HomeworkDetailResult.SubmitHomeworkBean> datas;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;

    public SubmitHomeworkAdapter(Context context, List<HomeworkDetailResult.SubmitHomeworkBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final OtherItemViewHolder otherItemViewHolder, final int i) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.circleLoad(context, datas.get(i).getSubmitUserAvatar(), otherItemViewHolder.avatarImg);
        otherItemViewHolder.submitUsernameText.setText(datas.get(i).getSubmitUserName());
        otherItemViewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(i).getImportTime(), 3));
        // Setting visibility in both branches matters because holders are recycled and would
        // otherwise keep the previous row's state. GONE also removes the text view's space.
        if (datas.get(i).getContent().isEmpty()) {
            otherItemViewHolder.contentText.setVisibility(View.GONE);
        } else {
            otherItemViewHolder.contentText.setVisibility(View.VISIBLE);
            otherItemViewHolder.contentText.setText(datas.get(i).getContent());
        }
        //设置语音播放
        if (datas.get(i).getHomeworkAudio() == null || datas.get(i).getHomeworkAudio().isEmpty()) {
            otherItemViewHolder.voiceLayout.setVisibility(View.GONE);
        } else {
            otherItemViewHolder.voiceLayout.setVisibility(View.VISIBLE);
            // The duration string is parsed with Integer.valueOf, which throws
            // NumberFormatException on non-numeric text. An empty value blanks the label, which
            // also clears text left over from a recycled row.
            if (!TextUtils.isEmpty(datas.get(i).getHomeworkAudioDuration()))
                otherItemViewHolder.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(i).getHomeworkAudioDuration())));
            else
                otherItemViewHolder.durationText.setText("");
            // A new listener is attached on each bind. It captures this holder and the bound index
            // i, so a tap plays the entry that was at i when the row was last bound.
            otherItemViewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final File playAudioFile;
                    // With a clip already playing, that clip is stopped first. If it was this
                    // row's clip, the tap only stops it; if it was another row's clip, this row's
                    // clip is then looked up and played.
                    if (AudioManager.getInstance().isPlaying()) {
                        // 105: stop playing
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        // When AudioManager reports this row's play image as the playing one, the
                        // tap ends here after stopping. A second tap on a playing clip therefore
                        // acts as stop.
                        if (AudioManager.getInstance().isSelfPlayImg(otherItemViewHolder.voicePlayImg)) {
                            return;
                        }
                        String audioUrl = datas.get(i).getHomeworkAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        // The cache file name is the URL's last path segment, so a URL ending in
                        // /voice/rec01.amr looks for rec01.amr. With no slash, lastIndexOf gives
                        // -1, so the whole string is used.
                        String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/")+1);
                        File[] cachedFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isExist = false;
                        // Exact-name scan of the cache directory. The first match is played and
                        // the loop breaks, so at most one cached playback starts per tap.
                        for (int j=0; j<cachedFiles.length; j++) {
                            if (audioFileName.equals(cachedFiles[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                isExist = true;
                                playAudioFile = new File(
                                        FileUtil.getExternalCacheAppDir(context).getAbsolutePath(),
                                        audioFileName
                                );
                                AudioManager.getInstance().startPlay(playAudioFile,
                                        otherItemViewHolder.voicePlayImg,
                                        otherItemViewHolder.durationText,
                                        playVoiceHandler);
                                break;
                            }
                        }
                        // Cache miss only: download the URL, then play the file at the path
                        // DownloadFileAsync reports, using the same holder views and handler.
                        if (!isExist) {
                            LogUtil.i("磁盘无此文件，需要下载");
                            // A final copy so the anonymous observer below can capture it.
                            final String finalAudioFileName = audioFileName;
                            ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context,
                                            result,
                                            new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String result) {
                                            File file = new File(result);
                                            AudioManager.getInstance().startPlay(file,
                                                    otherItemViewHolder.voicePlayImg,
                                                    otherItemViewHolder.durationText,
                                                    playVoiceHandler);
                                        }
                                    });
                                    downloadFileAsync.execute(finalAudioFileName);
                                }
                            };
                            // ProgressObserver wraps the listener, and onNext above runs with the
                            // response body that ApiMethods.downloadFile delivers.
                            ProgressObserver<ResponseBody> progressObserver = new ProgressObserver<ResponseBody>(context, observerOnNextListener);
                            ApiMethods.downloadFile(progressObserver, audioUrl);
                        }
                    } else {
                        // Nothing is playing, so there is no stop step. The URL-to-name mapping,
                        // cache scan and download-then-play below repeat the playing branch's, so
                        // keep the two in step when editing.
                        String audioUrl = datas.get(i).getHomeworkAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/")+1);
                        File[] cachedFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isExist = false;
                        for (int j=0; j<cachedFiles.length; j++) {
                            if (audioFileName.equals(cachedFiles[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                isExist = true;
                                playAudioFile = new File(
                                        FileUtil.getExternalCacheAppDir(context).getAbsolutePath(),
                                        audioFileName
                                );
                                AudioManager.getInstance().startPlay(playAudioFile,
                                        otherItemViewHolder.voicePlayImg,
                                        otherItemViewHolder.durationText,
                                        playVoiceHandler);
                                break;
                            }
                        }
                        if (!isExist) {
                            LogUtil.i("磁盘无此文件，需要下载");
                            final String finalAudioFileName = audioFileName;
                            ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context,
                                            result,
                                            new DownloadFileAsync.DownloadCompleteCallback() {
                                                @Override
                                                public void callback(String result) {
                                                    File file = new File(result);
                                                    AudioManager.getInstance().startPlay(file, otherItemViewHolder.voicePlayImg, otherItemViewHolder.durationText, playVoiceHandler);
                                                }
                                            });
                                    downloadFileAsync.execute(finalAudioFileName);
                                }
                            };
                            ProgressObserver<ResponseBody> progressObserver = new ProgressObserver<>(context, observerOnNextListener);
                            ApiMethods.downloadFile(progressObserver, audioUrl);
                        }
                    }
                }
            });
        }

        //设置图片
        if (datas.get(i).getHomeworkImage().size() == 0) {
            otherItemViewHolder.picRecyclerView.setVisibility(View.GONE);
        } else {
            otherItemViewHolder.picRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            otherItemViewHolder.picRecyclerView.setLayoutManager(gridLayoutManager);
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem> imageItems = new ArrayList<>();
            // Each URL becomes an ImageItem whose path is the URL, the form that both
            // ImagePickAdapter and the preview take.
            for (String imageUrl : datas.get(i).getHomeworkImage()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageUrl;
                imageItems.add(imageItem);
            }
            imagePickAdapter.setData(imageItems);
            otherItemViewHolder.picRecyclerView.setAdapter(imagePickAdapter);
            //点击图片事件监听
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    // The cast to ArrayList selects putExtra's Serializable overload, since List
                    // itself is not Serializable. The preview gets all the row's images, with the
                    // tapped position preselected and the delete-button extra set to false.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    intent.putExtra("extra_is_show_delete_btn", false);
                    ((Activity) context).startActivityForResult(intent, 6);
                }
            });
            otherItemViewHolder.picRecyclerView.setAdapter(imagePickAdapter);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        otherItemViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (onItemClickListener != null) {
            // The voice block has its own click listener and consumes its taps, so voice taps are
            // handled there and do not reach this listener.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public OtherItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false takes the row's layout params from the
        // RecyclerView without attaching the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_submit_homework, viewGroup, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView submitUsernameText;
        TextView contentText;
        TextView dateText;
        RelativeLayout voiceLayout;
        TextView durationText;
        ImageView voicePlayImg;
        RecyclerView picRecyclerView;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            submitUsernameText = itemView.findViewById(R.id.submit_username_text);
            contentText = itemView.findViewById(R.id.content_text);
            dateText = itemView.findViewById(R.id.date_text);
            voiceLayout = itemView.findViewById(R.id.voice_layout);
            durationText = itemView.findViewById(R.id.duration_text);
            voicePlayImg = itemView.findViewById(R.id.voice_play_img);
            picRecyclerView = itemView.findViewById(R.id.pic_recycler_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Created with the no-argument constructor, the Handler binds to the looper of the thread that
     * builds the adapter, where the toasts are then shown. The annotation silences lint's warning
     * about a non-static inner Handler.
     */
    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 105, 104 and 103 map to the stop_play, play_error and play_over strings. Any
            // other code is ignored.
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
                default:
                    break;
            }
        }
    };
}
