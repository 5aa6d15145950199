/*
 * Binds user feedback records to rows showing the question type as localized text, the suggestion
 * content and a formatted import time. The list is handed to the base class together with an
 * empty-state layout, and it is also kept here for counting and binding. Every row uses one layout
 * and one holder class, so viewType is ignored. Row clicks go to the adapter, which reads the
 * position stored in the row's tag during binding and forwards it to the listener set through
 * setOnItemClickListener.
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
import com.norvatro.smartcampus.bean.response.FeedbackResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 列表适配器
 */
public class FeedbackAdapter extends BaseAdapter<FeedbackResult.ListBean> implements View.OnClickListener {
    private Context context;
    private List<FeedbackResult.ListBean> datas;

    /*
     * 建构子
     */
    public FeedbackAdapter(Context context, List<FeedbackResult.ListBean> datas, LinearLayout emptyDataLayout) {
        // The list reference is shared with the base class rather than copied.
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    //RecyclerView使用getItemCount得知长度
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //在此绑定item 布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The cast holds because onCreateViewHolder only ever builds OtherItemViewHolder.
        OtherItemViewHolder feedbackViewHolder = (OtherItemViewHolder) holder;

        //置换问题类型
        switch (datas.get(position).getQuestionType()) {
            case 1:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.function_advice));
                break;
            case 2:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.performance_question));
                break;
            case 3:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.operation_advice));
                break;
            case 4:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.ui_advice));
                break;
            case 5:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.new_function));
                break;
            case 6:
                feedbackViewHolder.adviceTypeText.setText(context.getResources().getString(R.string.other));
                break;

        }

        //置换反馈内容
        feedbackViewHolder.adviceContentText.setText(datas.get(position).getSuggestContent());
        //置换时间
        feedbackViewHolder.timeText.setText(DateUtil.millisToDateString(
                datas.get(position).getImportTime(), 3));

        //position用于记录哪个item被点击
        feedbackViewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // A click before a listener is set does nothing. The tag read here is the Integer position
        // written in onBindViewHolder.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // Registered once per created view, not on every bind, so rebinding a recycled row only
        // updates its tag.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * 声明点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * 声明设置点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView adviceTypeText;
        TextView adviceContentText;
        TextView timeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            adviceTypeText = itemView.findViewById(R.id.advice_type_text);
            adviceContentText = itemView.findViewById(R.id.advice_content_text);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }
}
