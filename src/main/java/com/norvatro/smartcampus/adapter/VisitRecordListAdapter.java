/*
 * Feeds visit records to an AdapterView such as a ListView. Each row shows the teacher name, the
 * arranged time and the visit time through formatted string resources. getView reuses convertView
 * when it is given and keeps the ViewHolder in the view's tag, so the three views are bound only
 * when a row is inflated. The item id is the position.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.request.VisitBean;
import com.norvatro.smartcampus.utils.DateUtil;

import java.util.ArrayList;

public class VisitRecordListAdapter extends android.widget.BaseAdapter {
    private Context context;
    private ArrayList<VisitBean> visitInfoBeans;

    public VisitRecordListAdapter(Context context, ArrayList<VisitBean> visitInfoBeans) {
        this.context = context;
        this.visitInfoBeans = visitInfoBeans;
    }

    @Override
    public int getCount() {
        return visitInfoBeans.size();
    }

    @Override
    public VisitBean getItem(int i) {
        return visitInfoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Because the id is the position, an item's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the root layout_ attributes from the XML are not applied when
            // inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_visit_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder set in its tag at inflation.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VisitBean visitBean = visitInfoBeans.get(position);
        // Each value fills the format argument of its string resource; both times go through
        // DateUtil.millisToDateString with format argument 3.
        viewHolder.teacherName.setText(context.getString(R.string.string_visitor_teacher, visitBean.getTeacherName()));
        viewHolder.arrangeTime.setText(context.getString(R.string.string_arrange_time, DateUtil.millisToDateString(visitBean.getImportTime(), 3)));
        viewHolder.visitTime.setText(context.getString(R.string.string_visit_time, DateUtil.millisToDateString(visitBean.getVisitTime(), 3)));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.visit_record_teacher_name)
        TextView teacherName;
        @BindView(R.id.visit_record_time_update)
        TextView arrangeTime;
        @BindView(R.id.visit_record_time_visit)
        TextView visitTime;

        ViewHolder(View itemView) {
            // ButterKnife.bind fills the three annotated fields from itemView using the matching
            // view-binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
