/*
 * Lists exams as RecyclerView rows, each showing a level badge, the exam name, its test time and
 * whether results are published. Rows come from item_exam_list, and ItemViewHolder caches their
 * views. onBindViewHolder fills those views from the entry at the same index and tags the row with
 * that index. The adapter is every row's click listener, so onClick turns the tag back into a
 * position for the optional listener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.ExamListResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class ExamListAdapter extends BaseAdapter<ExamListResult.ListBean> implements View.OnClickListener {

    private Context context = null;

    private List<ExamListResult.ListBean> datas = null;

    private OnItemClickListener onItemClickListener = null;

    /**
     * Keeps the caller's list reference and passes it, with the empty-data layout, to BaseAdapter.
     */
    public ExamListAdapter(Context context, List<ExamListResult.ListBean> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exam_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new ExamListAdapter.ItemViewHolder(itemView);
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        ExamListAdapter.ItemViewHolder itemViewHolder = (ExamListAdapter.ItemViewHolder) holder;
        // 学校级
        if (datas.get(position).getLevel() == 1) {
            // Levels 1, 2 and 3 set the 校, 年 and 班 badges on blue, orange and green rounded
            // backgrounds; for example, level 2 shows 年 on orange.
            itemViewHolder.examTypeText.setText("校");
            itemViewHolder.examTypeText.setBackgroundResource(R.drawable.shape_blue_round_corner_50dp);
        } else if (datas.get(position).getLevel() == 2) {
            // 班级组
            itemViewHolder.examTypeText.setText("年");
            itemViewHolder.examTypeText.setBackgroundResource(R.drawable.shape_orange_round_corner_50dp);
        } else if (datas.get(position).getLevel() == 3) {
            // 班级
            itemViewHolder.examTypeText.setText("班");
            itemViewHolder.examTypeText.setBackgroundResource(R.drawable.shape_green_round_corner_50dp);
        }
        itemViewHolder.examNameText.setText(datas.get(position).getName());
        // The test time is formatted by DateUtil with style argument 2, while the course file rows
        // pass 3.
        itemViewHolder.examTimeText.setText(DateUtil.millisToDateString(datas.get(position).getTestTime(), 2));
        // 成绩发布状态
        if (datas.get(position).getIsPublic() == 1) {
            // An isPublic value of 1 shows the opened text in blue and 2 shows the unopened text
            // in primary grey; the colour is set on each bind because a recycled row may carry the
            // other one.
            itemViewHolder.openFlagText.setText(context.getResources().getString(R.string.opened));
            itemViewHolder.openFlagText.setTextColor(context.getResources().getColor(R.color.blue));
        } else if (datas.get(position).getIsPublic() == 2) {
            itemViewHolder.openFlagText.setText(context.getResources().getString(R.string.un_open));
            itemViewHolder.openFlagText.setTextColor(context.getResources().getColor(R.color.primaryTextGrey));
        }
        // onClick depends on this tag, so it is rewritten on every bind.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Logs the current list size each time the count is requested.
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        // 显示考试类型
        TextView examTypeText;
        // 显示考试名称
        TextView examNameText;
        // 展示考试时间
        TextView examTimeText;
        // 展示考试状态
        TextView openFlagText;

        /**
         * Caches the four views once per row so binding does not search the layout again.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            examTypeText = itemView.findViewById(R.id.exam_type_text);
            examNameText = itemView.findViewById(R.id.exam_name_text);
            examTimeText = itemView.findViewById(R.id.exam_time_text);
            openFlagText = itemView.findViewById(R.id.open_flag_text);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
