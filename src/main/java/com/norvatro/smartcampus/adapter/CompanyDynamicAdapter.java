/*
 * Lists company news items with a picture, title and formatted import date, built on BaseAdapter
 * with a no-data layout. Each row stores its position as the view tag and the adapter itself is
 * the row click listener, so a click reaches an optional OnItemClickListener as view plus
 * position.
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

public class CompanyDynamicAdapter extends BaseAdapter<DynamicResult.ListBean>
        implements View.OnClickListener {

    private Context context;
    private List<DynamicResult.ListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public CompanyDynamicAdapter(Context context, List<DynamicResult.ListBean> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
        String pictureUrl = datas.get(position).getPic();
        // A null or empty picture URL shows the local placeholder; any other value is loaded with
        // rounded corners.
        if(pictureUrl == null || pictureUrl.isEmpty()){
            viewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }else{
            PictureLoader.commonRoundCornerLoad(context, pictureUrl, viewHolder.pictureImg);
        }
        viewHolder.titleText.setText(datas.get(position).getTitle());
        // The import time in milliseconds is formatted through DateUtil with its style code 3.
        viewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));

        // The position is stored at bind time so onClick can report which row was tapped.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag is always an Integer set in onBindViewHolder, because only rows created here
            // get this listener; with no listener set, clicks are ignored.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_school_dynamic, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // One shared listener serves all rows, and the row is told apart by its tag.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * 设置item的监听事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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

    /**
     * 定义接口
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int position);
    }
}
