/*
 * Binds class schedule entries, each showing period number, subject and start and end time, into
 * rows of one layout. It extends BaseAdapter, which also gets the list and a no-data layout, and
 * addAllData appends rows and then lets the base class re-check for empty data.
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
import com.norvatro.smartcampus.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class ClassScheduleAdapter extends BaseAdapter<ClassScheduleResult> {

    private Context context;
    /**
     * The same list object given to the base constructor, so appending here changes what both
     * classes see.
     */
    private List<ClassScheduleResult> datas;

    public ClassScheduleAdapter(Context context, List<ClassScheduleResult> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Appends, refreshes every row, and only then calls the base emptiness check so the no-data
     * layout follows the new size.
     */
    public void addAllData(List<ClassScheduleResult> newData) {
        datas.addAll(newData);
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The cast holds because onCreateViewHolder returns only OtherItemViewHolder.
        OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
        viewHolder.classNumberText.setText(datas.get(position).getOrderNumber());
        viewHolder.subjectText.setText(datas.get(position).getSubjectName());
        viewHolder.startTimeText.setText(datas.get(position).getStartTime());
        viewHolder.endTimeText.setText(datas.get(position).getEndTime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_class_schedule, parent, false);
        return new OtherItemViewHolder(view);
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        TextView classNumberText;
        TextView subjectText;
        TextView startTimeText;
        TextView endTimeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            classNumberText = itemView.findViewById(R.id.class_number_text);
            subjectText = itemView.findViewById(R.id.subject_text);
            startTimeText = itemView.findViewById(R.id.start_time_text);
            endTimeText = itemView.findViewById(R.id.end_time_text);
        }
    }
}
