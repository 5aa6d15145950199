package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.SchoolNoticeResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * Lists school notices. newsType drives the unread marker: 0 shows it and 1 hides it.
 */
public class SchoolNoticeAdapter extends BaseAdapter<SchoolNoticeResult.ListBean>
        implements View.OnClickListener {
    private Context context;
    private List<SchoolNoticeResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public SchoolNoticeAdapter(Context context, List<SchoolNoticeResult.ListBean> datas, LinearLayout llEmpty) {
        super(datas, llEmpty);
        this.context = context;
        this.datas = datas;
    }

    //点击事件（接口回调）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Marks every item with a matching id as read (newsType 1) and redraws all rows. id must not
     * be null because equals is called on it.
     */
    public void updateItemState(String id) {
        for (SchoolNoticeResult.ListBean bean : datas) {
            if (id.equals(bean.getId())) {
                bean.setNewsType(1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder holder = (OtherItemViewHolder) viewHolder;

        //学校公告上的图片数组以逗号隔开
        String url = datas.get(position).getPic();
        if (!TextUtils.isEmpty(url)) {
            // Only the first of the comma-separated URLs is shown, e.g. "a.jpg,b.jpg" gives
            // "a.jpg". A leading comma leaves an empty first part, which falls back to the
            // placeholder.
            url = url.split(",")[0];
        }
        // url is still null here when getPic returned null, because the split step above is
        // skipped.
        if (url != null && !url.isEmpty()) {
            PictureLoader.commonRoundCornerLoad(context, url, holder.pictureImg);
        } else {
            holder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }

        int newsType = datas.get(position).getNewsType();
        switch (newsType) {
            case 0:
                //0未读消息，1消息已读
                holder.msgTipView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // INVISIBLE rather than GONE keeps the marker's space, so text stays aligned
                // between read and unread rows.
                holder.msgTipView.setVisibility(View.INVISIBLE);
                break;
        }
        holder.titleText.setText(datas.get(position).getTitle());
        holder.contentText.setText(datas.get(position).getContent());
        holder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));

        // The position tag is read back in onClick, so it is reset on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_notice, parent, false);
        final OtherItemViewHolder holder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //定义点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView contentText;
        TextView dateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            msgTipView = itemView.findViewById(R.id.msg_tip_view);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.content_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
