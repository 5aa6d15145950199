/*
 * Lists competition notices with a publish date, title and content text, built on BaseAdapter with
 * a no-data layout. Rows are tagged with their position at bind time, and the adapter, as each
 * row's click listener, passes view and position to an optional OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.CompetitionResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class CompetitionAdapter extends BaseAdapter<CompetitionResult.ListBean>
        implements View.OnClickListener {

    private Context context;
    private List<CompetitionResult.ListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public CompetitionAdapter(Context context, List<CompetitionResult.ListBean> datas, LinearLayout noDataLayout) {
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
        // The import time in milliseconds is formatted through DateUtil with style code 2.
        viewHolder.publishDateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));
        viewHolder.titleText.setText(datas.get(position).getTitle());
        viewHolder.contentText.setText(datas.get(position).getContent());

        // The tag holds the bound position, which onClick turns back into an int for the listener.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until setOnItemClickListener has been called with a listener.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_competition, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // Each new row view gets the adapter as its click listener, so every row routes through
        // onClick.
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
        TextView publishDateText;
        TextView titleText;
        TextView contentText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            publishDateText = itemView.findViewById(R.id.publish_date_text);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int position);
    }
}
