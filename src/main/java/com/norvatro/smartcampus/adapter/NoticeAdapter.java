package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.NoticeResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice list with one trailing footer row for load-more state. Data positions run from 0 to
 * datas.size() - 1.
 */
public class NoticeAdapter extends BaseAdapter<NoticeResult> implements View.OnClickListener {

    public static final int MSG_UNREAD = 0; // 未读
    private static final int MSG_READED = 1; // 已读
    private static final int TYPE_OTHER = 0; // 其它Item
    private static final int TYPE_FOOTER = 1; // Footer

    private Context context;
    private List<NoticeResult> datas;
    private OnItemClickListener onItemClickListener = null;
    /**
     * The footer views, taken from the most recently created footer holder. addDataBehind and
     * updateFooterState use them, so a footer must have been created first.
     */
    private TextView loadMoreText;
    private ProgressBar progressBar;

    public NoticeAdapter(Context context, List<NoticeResult> list, LinearLayout listResultLayout) {
        super(list, listResultLayout);
        this.context = context;
        this.datas = list;
    }

    public List<NoticeResult> getAdapterData() {

        return datas;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            String urlStr = datas.get(position).getNoticepic();
            if (urlStr != null && !urlStr.isEmpty()) { // 设置图片
                PictureLoader.simpleLoad(context, datas.get(position).getNoticepic(), R.drawable.img_notice_place_holder, otherItemViewHolder.pictureImg);
            } else {
                otherItemViewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
            }

            // Values other than the two states leave the tip visibility as the recycled holder had
            // it.
            switch (datas.get(position).getNewsType()) {
                case MSG_UNREAD:
                    otherItemViewHolder.msgTipView.setVisibility(View.VISIBLE);
                    break;
                case MSG_READED:
                    otherItemViewHolder.msgTipView.setVisibility(View.INVISIBLE);
                    break;
            }
            otherItemViewHolder.titleText.setText(datas.get(position).getTitle());
            otherItemViewHolder.messageText.setText(datas.get(position).getContent());
            otherItemViewHolder.dateText.setText(datas.get(position).getCreatetime());
            otherItemViewHolder.itemView.setTag(position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // With fewer than 10 notices (item count below 11 including the footer), the loading
            // indicator is hidden. For example, 10 notices give a count of 11 and show it.
            if (getItemCount() < 11) {
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.INVISIBLE);
            } else {
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setText(context.getResources().getString(R.string.loading_more));
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 普通消息Item
        if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) { // 正常FooterView
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_load_more, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            loadMoreText = footerViewHolder.loadMoreText;
            progressBar = footerViewHolder.progressBar;
            return footerViewHolder;
        }
        // Reached only for view types other than the two produced by getItemViewType.
        return null;
    }

    // 普通Item消息
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView messageText;
        TextView dateText;

        public OtherItemViewHolder(View view) {
            super(view);
            pictureImg = view.findViewById(R.id.picture_img);
            msgTipView = view.findViewById(R.id.msg_tip_view);
            titleText = view.findViewById(R.id.title_text);
            messageText = view.findViewById(R.id.message_text);
            dateText = view.findViewById(R.id.date_text);
        }
    }

    // FooterView
    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            loadMoreText = view.findViewById(R.id.load_more_text);
        }
    }

    // 往后添加数据
    public void addDataBehind(List<NoticeResult> list) {
        // An empty page marks the end of the list. The footer switches to "no more data", and the
        // data stays unchanged without a refresh.
        if (list.size() == 0) {
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        } else {
            this.datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    // 往前添加数据
    public void addDataFront(List<NoticeResult> list) {
        LogUtil.i("addDataFront()");
        List<NoticeResult> tempList = new ArrayList<>();
        // Keeps only incoming notices whose id matches no existing item at indices 1 to 10, or
        // fewer if the list is shorter. Incoming ids must be non-null for equals.
        for (int i = 0; i < list.size(); i++) { // 将不重复的添加到临时 List 中去
            if (datas.size() < 11) {
                boolean sign = true;
                for (int j = 1; j < datas.size(); j++) {
                    if (list.get(i).getId().equals(datas.get(j).getId())) {
                        sign = false;
                        break;
                    }
                }
                if (sign) {
                    tempList.add(list.get(i));
                }
            } else {
                boolean sign = true;
                for (int j = 1; j < 11; j++) {
                    if (list.get(i).getId().equals(datas.get(j).getId())) {
                        sign = false;
                        break;
                    }
                }
                if (sign) {
                    tempList.add(list.get(i));
                }
            }
        }
        // New notices go in front of the existing ones, in their incoming order.
        datas.addAll(0, tempList);
        notifyDataSetChanged();
        // 判断是否需要添加Banner
        checkIsEmptyDataExistBanner();
    }

    // 点击事件处理
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 刚点击时的底部状态
    public void updateFooterState() {
        // Resets the footer to the loading state, which needs a footer holder to exist.
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    // 点击Item更新消息状态
    public void updateItemState(int position) {
        // 1 is MSG_READED, which hides the unread tip on the next bind.
        datas.get(position).setNewsType(1);
        notifyDataSetChanged();
    }
}
