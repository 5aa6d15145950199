/*
 * Binds the reply history of one feedback entry, each row showing who replied (automatic or
 * customer service), the reply text and a formatted reply time. It extends RecyclerView.Adapter
 * directly and has no empty-state layout. New replies arrive through addData, which grows the same
 * list the constructor received and redraws every row. Row clicks reach onClick through the
 * adapter and are passed on with the position read from the row's tag.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 列表适配器
 */
public class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<FeedbackDetailResult.CustomerReplyListBean> datas;

    /*
     * 建构子
     */
    public FeedbackDetailAdapter(Context context, List<FeedbackDetailResult.CustomerReplyListBean> datas) {
        this.context = context;
        // Held by reference, so addData also grows the caller's list.
        this.datas = datas;
    }

    /**
     * 批量增加item data
     */
    public void addData(List<FeedbackDetailResult.CustomerReplyListBean> datas) {
        // Appends rather than replaces, so calling it twice with the same page shows those replies
        // twice. notifyDataSetChanged then rebinds every row, not only the new ones.
        this.datas.addAll(datas);
        notifyDataSetChanged();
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

        //置换回复类型
        switch (datas.get(position).getReplyType()) {
            case 1:
                feedbackViewHolder.replyTypeText.setText(context.getResources().getString(R.string.auto_reply));
                break;
            case 2:
                feedbackViewHolder.replyTypeText.setText(context.getResources().getString(R.string.customer_service_reply));
                break;
            default:
                break;
        }

        //置换回复内容
        feedbackViewHolder.replyContentText.setText(datas.get(position).getReplyContent());
        //置换时间
        feedbackViewHolder.timeText.setText(DateUtil.millisToDateString(
                datas.get(position).getReplyTime(), 3));

        //position用于记录哪个item被点击
        feedbackViewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the click is dropped. The tag is the Integer position stored during
        // binding.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_feedback_detail, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        // One click listener per created view; binding only refreshes the tag it reads.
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
     * Null until setOnItemClickListener is called.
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
        TextView replyTypeText;
        TextView replyContentText;
        TextView timeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            replyTypeText = itemView.findViewById(R.id.reply_type_text);
            replyContentText = itemView.findViewById(R.id.reply_content_text);
            timeText = itemView.findViewById(R.id.time_text);
        }
    }
}
