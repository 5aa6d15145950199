/*
 * Shows a list of entries, each an image resource and a name, as RecyclerView items and reports
 * taps through OnItemClickListener. onCreateViewHolder registers this adapter as the click handler
 * on every inflated item. onBindViewHolder stores the bound position in the item's tag, and
 * onClick reads that tag back to tell the listener which entry was tapped.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.adapter.AboutUsBean;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 关于我们Adapter
 */
public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.GridViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AboutUsBean> datas;
    /**
     * Stays null until setOnItemClickListener is called; until then taps on items are ignored.
     */
    private OnItemClickListener onItemClickListener = null;

    public AboutUsAdapter(Context context, List<AboutUsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        holder.gridPicImg.setImageResource(datas.get(position).getImgResId());
        holder.gridNameText.setText(datas.get(position).getItemName());
        // onClick casts this tag back to int, so it must be set on every bind because recycled
        // views move to new positions.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_about_us_grid, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // One listener, this adapter, handles every item, and the tapped row is identified by the
        // tag rather than by the holder.
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(View itemView) {
            super(itemView);
            gridPicImg = itemView.findViewById(R.id.grid_pic_img);
            gridNameText = itemView.findViewById(R.id.grid_name_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
