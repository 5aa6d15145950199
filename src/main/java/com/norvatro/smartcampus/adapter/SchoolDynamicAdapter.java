/*
 * Lists school news items in a RecyclerView, each row with a picture, a title and a formatted
 * import time, and reports row taps by position. The list and the empty-state layout go to the
 * BaseAdapter constructor, and this class also keeps its own reference for counting and binding.
 * onBindViewHolder writes the position into the row's tag, and the shared onClick passes that tag
 * on to the registered OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.DynamicResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class SchoolDynamicAdapter extends BaseAdapter<DynamicResult.ListBean>
        implements View.OnClickListener {
    private Context context;
    private List<DynamicResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public SchoolDynamicAdapter(Context context, List<DynamicResult.ListBean> datas, LinearLayout llEmpty) {
        super(datas, llEmpty);
        this.context = context;
        this.datas = datas;
    }

    //点击事件（接口回调）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder holder = (OtherItemViewHolder) viewHolder;

        String url = datas.get(position).getPic();
        // A null or empty URL falls back to the placeholder drawable; setting it explicitly also
        // replaces any picture a recycled row still shows from an earlier item.
        if (url != null && !url.isEmpty()) {
            PictureLoader.commonRoundCornerLoad(context, url, holder.pictureImg);
        } else {
            holder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }
        holder.titleText.setText(datas.get(position).getTitle());
        // The second argument picks the format code passed to DateUtil; the comment list passes 3
        // here instead of 2.
        holder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));

        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_dynamic, parent, false);
        final OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // One listener, this adapter, serves every row; the row is identified only through the tag
        // set during binding.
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
        TextView titleText;
        TextView dateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
