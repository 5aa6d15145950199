/*
 * Builds a bottom action sheet as a RecyclerView whose rows are a title, rectangular content,
 * round content or an action, chosen per row by the bean's type. getItemViewType passes that type
 * straight to onCreateViewHolder. onCreateViewHolder inflates the matching layout and registers
 * this adapter as click handler for every kind except the title. onBindViewHolder fills the row
 * text and tags clickable rows with their position, which onClick hands to OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 底部弹出窗口Adapter
 */
public class ActionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ActionSheetBean> datas;
    /**
     * These values must match what ActionSheetBean.getType returns, since getItemViewType forwards
     * that type unchanged.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT_RECTANGLE = 1;
    private static final int TYPE_CONTENT_ROUND = 2;
    private static final int TYPE_ACTION = 3;

    /**
     * Null until setOnItemClickListener is called; onClick then does nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public ActionSheetAdapter(Context context, List<ActionSheetBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean whose type is 3 makes onCreateViewHolder inflate the action layout for
        // that row.
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The three content-bearing holders each expose a contentText, so each branch only picks
        // the view and the shared lines below set the text and the tag.
        TextView contentText = null;

        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleText.setText(datas.get(position).getContent());
            // Title rows return early with their text set but no tag, which matches the fact that
            // onCreateViewHolder attaches no click listener to them.
            return;
        } else if (holder instanceof RectangleContentViewHolder) {
            contentText = ((RectangleContentViewHolder) holder).contentText;
        } else if (holder instanceof RoundContentViewHolder) {
            contentText = ((RoundContentViewHolder) holder).contentText;
        } else if (holder instanceof ActionViewHolder) {
            contentText = ((ActionViewHolder) holder).contentText;
        } else {
            return;
        }

        contentText.setText(datas.get(position).getContent());
        // onClick casts this tag to int; only the content and action rows reach this line and
        // carry it.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_title, parent, false);
            // No setOnClickListener here, so title rows never reach onClick.
            return new TitleViewHolder(view);
        } else if (viewType == TYPE_CONTENT_RECTANGLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_content_rectangle, parent, false);
            RecyclerView.ViewHolder viewHolder = new RectangleContentViewHolder(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_CONTENT_ROUND) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_content_round, parent, false);
            RecyclerView.ViewHolder viewHolder = new RoundContentViewHolder(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_ACTION) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_action_sheet_action, parent, false);
            RecyclerView.ViewHolder viewHolder = new ActionViewHolder(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }

    class RectangleContentViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        /**
         * All three content holders look up the same content_text id, so each content layout must
         * define a view with that id.
         */
        public RectangleContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    class RoundContentViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public RoundContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public ActionViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
