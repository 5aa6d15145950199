/*
 * Lists question entries in a RecyclerView with a publish date, title and content, and forwards
 * row taps to an optional listener with the row position. onCreateViewHolder inflates a row and
 * sets the adapter as its click handler. onBindViewHolder fills the three texts and tags the row
 * with its position, which onClick passes on. Count and content come from the list reference kept
 * at construction.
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
import com.norvatro.smartcampus.bean.response.CommonProblemResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class UsualQuestionAdapter extends BaseAdapter<CommonProblemResult.ListBean> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    private List<CommonProblemResult.ListBean> datas;

    public UsualQuestionAdapter(Context context, List<CommonProblemResult.ListBean> datas, LinearLayout linearLayout) {
        super(datas, linearLayout);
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
        OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
        // The import time goes through DateUtil.millisToDateString with format argument 2, and the
        // resulting string is shown as the publish date.
        otherItemViewHolder.publishDateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 2));
        otherItemViewHolder.titleText.setText(datas.get(position).getTitle());
        otherItemViewHolder.contentText.setText(datas.get(position).getContent());
        // The position tag is what onClick hands to the listener.
        otherItemViewHolder.itemView.setTag(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // No listener means the tap has no effect.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the item_psychology layout, so the three ids looked up in OtherItemViewHolder
        // must exist in it; otherwise findViewById returns null and the first bind throws.
        View view = LayoutInflater.from(context).inflate(R.layout.item_psychology, parent, false);
        OtherItemViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return otherItemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the date, title and content views of one row for reuse across binds.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView publishDateText, titleText, contentText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            publishDateText = itemView.findViewById(R.id.publish_date_text);
            titleText = itemView.findViewById(R.id.title_text);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }
}
