/*
 * Shows a class message list in a RecyclerView with three kinds of rows: a banner at index 0,
 * message rows, and a load-more footer after the last data item. The constructor seeds the list
 * with a type-0 placeholder bean, so data index and adapter position match and message rows start
 * at index 1. Callers add pages with addDataBehind, insert fresh messages with addDataFront, and
 * mark a row as read with updateItemState. The footer's progress bar and text are kept in fields
 * when the footer holder is created, so methods outside binding can change the footer. Row clicks
 * pass a map holding the news id and position to an OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.async.DownloadVoiceAsync;
import com.norvatro.smartcampus.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.AudioPlayUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ClassInnerMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType; 0 and 1 come from the bean's own type, while 2
     * is only ever given to the extra last position.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Values of a bean's newsType that decide whether the unread marker shows; any other value
     * leaves the marker as the recycled view had it.
     */
    private static final int MSG_UNREAD = 0;
    private static final int MSG_READED = 1;

    private Context context;
    private List<ClassInnerMsgBean> datas;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Views of the most recently created footer holder; they stay null until onCreateViewHolder
     * has built a footer.
     */
    private TextView loadMoreText;
    private ProgressBar progressBar;

    /**
     * The placeholder with type 0 fills data index 0, so position 0 binds as the banner and every
     * message sits at its own adapter position.
     */
    public ClassInnerMsgAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        ClassInnerMsgBean bean = new ClassInnerMsgBean();
        bean.setType(0);
        datas.add(bean);
    }

    /**
     * 底部添加数据
     */
    public void addDataBehind(List<ClassInnerMsgBean> newData) {
        // An empty page means the server has nothing more, so the footer switches from the spinner
        // to the "no more data" text; the footer must already have been created, or these fields
        // are null.
        if(newData.size() == 0){
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        }else{
            datas.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * 顶部添加数据
     */
    public void addDataFront(List<ClassInnerMsgBean> newData) {
        LogUtil.i("addDataFront()");
        // Collects only the new messages whose id is not already shown, keeping their order from
        // newData; ids repeated inside newData itself are not checked against each other.
        List<ClassInnerMsgBean> secondList = new ArrayList<>();
        boolean equal;
        for(int i = 0 ; i < newData.size() ; i++){
            equal = true;
            //当前消息记录不到一页
            if(datas.size() < 11){
                //比较新数据和datas里面所有数据的ID
                for(int j = 1 ; j < datas.size() ; j++){
                    //如果新数据id在datas找到相同的id，那就不需要添加了
                    if(newData.get(i).getId().equals(datas.get(j).getId())){
                        equal = false;
                        break;
                    }
                }
                //如果没有找到相同的id，那就将这条数据添加到列表中
                if(equal){
                    secondList.add(newData.get(i));
                }
            }else{//当前消息记录超过一页
                //比较新数据和datas里面当前页数据的ID
                for(int j = 1; j < 11; j++){
                    //如果新数据id在datas找到相同的id，那就不需要添加了
                    if(newData.get(i).getId().equals(datas.get(j).getId())){
                        equal = false;
                        break;
                    }
                }
                //如果没有找到相同的id，那就将这条数据添加到列表中
                if(equal){
                    secondList.add(newData.get(i));
                }
            }
        }
        // Inserting at index 1 keeps the banner first; in the example above the list becomes
        // banner, d, a, b, c.
        datas.addAll(1, secondList);
        notifyDataSetChanged();
    }

    /**
     * 获取适配器中的数据
     */
    public List<ClassInnerMsgBean> getAdapterData() {
        // Returns the live list itself, banner placeholder included, so changes made through it
        // show up at the next notify.
        return datas;
    }

    /**
     * 增加一个位置：底部，用来展示加载更多的动画
     */
    @Override
    public int getItemCount() {
        // One extra position beyond the data for the footer; with only the banner placeholder the
        // count is 2.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return datas.get(position).getType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof BannerViewHolder) {

            ((BannerViewHolder) holder).bannerImg.setVisibility(View.VISIBLE);

        } else if (holder instanceof OtherItemViewHolder) {

            OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
            // Message rows read the bean at the same index as the position, which holds because
            // the banner placeholder occupies index 0.
            String imgUrl = datas.get(position).getStudent().getPic();
            LogUtil.i("imgUrl: " + imgUrl);
            PictureLoader.simpleLoad(context, imgUrl, R.drawable.img_notice_place_holder, viewHolder.pictureImg);
            final String voiceUrl = datas.get(position).getVoice();
            // A non-empty voice URL replaces the text with a voice icon; otherwise the text view
            // is shown and the icon hidden, so both states are set for recycled views.
            if(voiceUrl != null && !voiceUrl.isEmpty()){
                viewHolder.messageText.setVisibility(View.INVISIBLE);
                viewHolder.voiceImg.setVisibility(View.VISIBLE);

                viewHolder.voiceImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache file name is the part after the last slash, e.g. "path/x.mp3"
                        // gives "x.mp3", and this name is used both for the lookup and for the
                        // download.
                        String voiceFileName = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);
                        boolean isExist = false;
                        // Scans the app's external cache directory by name to decide between
                        // playing the cached file and downloading it first.
                        File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                        for(int i = 0 ; i < files.length ; i++){
                            if(voiceFileName.equals(files[i].getName())){
                                isExist = true;
                                break;
                            }
                        }
                        if(isExist){
                            LogUtil.i("磁盘已缓存此文件");
                            File voiceFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), voiceFileName);
                            AudioPlayUtil.playVoice(voiceFile.getAbsolutePath(), viewHolder.voiceImg);
                        }else{
                            LogUtil.i("磁盘无此文件，需要下载");
                            ObserverOnNextListener listener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    // The downloaded body, the icon and the file name go to
                                    // DownloadVoiceAsync, which handles the body once the download
                                    // returns.
                                    DownloadVoiceAsync mDownloadVoiceAsync = new DownloadVoiceAsync(context, result, viewHolder.voiceImg);
                                    mDownloadVoiceAsync.execute(voiceFileName);
                                }
                            };
                            ApiMethods.downloadFile(new ProgressObserver<>(context, listener, false), voiceUrl);
                        }
                    }
                });
            }else{
                viewHolder.messageText.setVisibility(View.VISIBLE);
                viewHolder.voiceImg.setVisibility(View.INVISIBLE);
                viewHolder.messageText.setText(datas.get(position).getContent());
            }
            // Sets the unread marker on every bind, because a recycled view may still show the
            // previous row's state.
            int newsType = datas.get(position).getNewsType();
            switch (newsType){
                case MSG_UNREAD:
                    viewHolder.msgTipImg.setVisibility(View.VISIBLE);
                    break;
                case MSG_READED:
                    viewHolder.msgTipImg.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            viewHolder.titleText.setText(datas.get(position).getTitle());
            viewHolder.messageText.setText(datas.get(position).getContent());
            viewHolder.dateText.setText(datas.get(position).getGmtCreate());

            // The tag is rebuilt on each bind so a click reports the news id and position of the
            // row now shown.
            Map<String, Object> tagMap = new HashMap<>();
            tagMap.put("newsId", datas.get(position).getNewsId());
            tagMap.put("position", position);
            viewHolder.itemView.setTag(tagMap);

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // getItemCount below 11 means at most eight messages besides the banner; then the
            // footer shows neither spinner nor text. Nine messages give a count of 11 and the
            // "loading more" state.
            if(getItemCount() < 11){
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.INVISIBLE);
            }else{
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setText(context.getResources().getString(R.string.loading_more));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Only message rows get this adapter as click listener, so the tag here is always the
            // map set in onBindViewHolder.
            onItemClickListener.onItemClick(v, (Map<String, Object>) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER){
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_class_banner, parent, false);
            return new BannerViewHolder(view);
        }else if (viewType == TYPE_OTHER){
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_message, parent, false);
            OtherItemViewHolder holder = new OtherItemViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_recycler_load_more, parent, false);
            FooterViewHolder footerHolder = new FooterViewHolder(view);
            // Keeps the footer's views so addDataBehind and updateFooterState can change them
            // without a rebind.
            loadMoreText = footerHolder.loadMoreText;
            progressBar =  footerHolder.progressBar;
            return footerHolder;
        }
        return null;
    }

    /**
     * 设置item的监听事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Puts the footer back into the "loading more" state before the next page is requested; needs
     * a footer to have been created.
     */
    public void updateFooterState(){
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    public void updateItemState(int position){
        // Setting newsType to MSG_READED hides the unread marker once the row is bound again,
        // which notifyDataSetChanged triggers for every row.
        datas.get(position).setNewsType(1);
        notifyDataSetChanged();
    }

    /**
     * 各类型item的ViewHolder
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImg;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImg = itemView.findViewById(R.id.banner_img);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        ImageView msgTipImg;
        TextView titleText;
        TextView messageText;
        TextView dateText;
        ImageView voiceImg;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            msgTipImg = itemView.findViewById(R.id.msg_tip_img);
            titleText = itemView.findViewById(R.id.title_text);
            messageText = itemView.findViewById(R.id.message_text);
            dateText = itemView.findViewById(R.id.date_text);
            voiceImg = itemView.findViewById(R.id.voice_img);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar =itemView.findViewById(R.id.progress_bar);
            loadMoreText = itemView.findViewById(R.id.load_more_text);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, Map<String, Object> tagMap);
    }
}
