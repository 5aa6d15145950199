/*
 * Shows SimpleItemBean entries as either a banner row (type 0) or an icon-and-name row (type 1),
 * with the type read from each bean. Both row kinds register this adapter as their click listener
 * and store their position as the view tag, so the listener also receives taps on the banner, with
 * its position.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.adapter.SimpleItemBean;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class SimpleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<SimpleItemBean> datas;

    /**
     * These values must match what SimpleItemBean.getType returns for each entry.
     */
    private static final int TYPE_BANNER        = 0;
    private static final int TYPE_OTHER         = 1;

    private OnItemClickListener onItemClickListener = null;

    public SimpleItemAdapter(Context context, List<SimpleItemBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        LogUtil.i("datas.size(): "+datas.size());
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Each row kind inflates its own layout; the click listener is attached after the
        // branches, so it covers both.
        if (viewType == TYPE_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_banner, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == TYPE_OTHER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common, parent, false);
            holder = new OtherItemViewHolder(view);
        } else {
            return null;
        }
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The banner's content comes from its layout; binding only makes sure the image is
            // visible.
            bannerViewHolder.bannerImg.setVisibility(View.VISIBLE);
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            // getResId is passed to setImageResource, so it must be a drawable resource ID.
            otherItemViewHolder.pictureImg.setImageResource(datas.get(position).getResId());
            otherItemViewHolder.itemNameText.setText(datas.get(position).getItemName());
        } else {
            return;
        }
        // Set after either branch, so banner taps also report a position; the early return above
        // skips it for any other holder.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is cast to int; onBindViewHolder sets it for every holder it binds.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImg;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImg = itemView.findViewById(R.id.banner_img);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView itemNameText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureImg       = itemView.findViewById(R.id.picture_img);
            itemNameText     = itemView.findViewById(R.id.item_name_text);
        }
    }
}
