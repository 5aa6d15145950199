/*
 * Shows class committee members, each with a name and a position title, as RecyclerView items and
 * reports taps through OnItemClickListener. onCreateViewHolder registers this adapter as each
 * item's click handler. onBindViewHolder stores the position in the item's tag, and onClick reads
 * it back for the listener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 班级-班委展示Adapter
 */
public class ClassCommitteeAdapter extends RecyclerView.Adapter<ClassCommitteeAdapter.GridViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The list is held by reference, so callers that change it must notify the adapter for the
     * displayed list to update.
     */
    private List<ClassInfoResult.ClassCommitteeListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public ClassCommitteeAdapter(Context context, List<ClassInfoResult.ClassCommitteeListBean> datas) {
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
        holder.studentNameText.setText(datas.get(position).getClassCommitteeName());
        holder.classPositionText.setText(datas.get(position).getPositionName());
        // Set on every bind because recycled views move between positions; onClick casts it to
        // int.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Without a listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_committee, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // One listener instance serves all items; the tag, not the holder, identifies the row.
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView studentNameText, classPositionText;

        public GridViewHolder(View itemView) {
            super(itemView);
            studentNameText = itemView.findViewById(R.id.student_name_text);
            classPositionText = itemView.findViewById(R.id.class_position_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
