/*
 * Supplies school entries to an ArrayAdapter-based list and narrows them by name as the user
 * types. Two lists are kept: the full list, which goes to the ArrayAdapter superclass and is kept
 * as allSchoolResults, and a separate display list that getCount, getItem and getView all read.
 * The Filter from getFilter scans the full list in performFiltering. publishResults then copies
 * the matches into the display list, so the caller's filter list is changed in place.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.SchoolResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends ArrayAdapter<SchoolResult> {
    private Context context;
    private int layoutResourceId;
    //需要显示的数据
    private List<SchoolResult> searchSchoolResults;
    //后台返回的全部数据
    private List<SchoolResult> allSchoolResults;

    //构造函数
    public SchoolAdapter(Context mContext, int resourceId, List<SchoolResult> val, List<SchoolResult> filter) {
        //要传给父类的数据
        super(mContext, resourceId, val);
        this.context = mContext;
        this.layoutResourceId = resourceId;
        // The display list starts as whatever the caller passes and is cleared and refilled by
        // each filter run.
        this.searchSchoolResults = filter;
        this.allSchoolResults = val;
    }

    @Override
    public int getCount() {
        //显示的是过滤后的数据
        return searchSchoolResults.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                //在这里是让它显示出学校的名字
                String strName = ((SchoolResult) resultValue).getSchoolName();
                return strName;
            }

            //按学校名称过滤
            @Override
            protected FilterResults performFiltering(CharSequence input) {
                FilterResults filterResults = new FilterResults();
                List<SchoolResult> allSearchResults = new ArrayList<>();

                LogUtil.i("performFiltering: " + input);
                // A null input leaves the results at their defaults (no values, count 0), which
                // publishResults treats as no match, so the display list ends up empty.
                if (input != null) {
                    for (SchoolResult result : allSchoolResults) {
                        String schoolName = result.getSchoolName();

                        // A plain case-sensitive substring test: input "Hill" matches "North Hill
                        // School" but not "north hill school", and an empty input matches every
                        // school.
                        if (schoolName.contains(input)) {
                            allSearchResults.add(result);
                            LogUtil.i("schoolName: " + schoolName);
                        }
                    }
                    // Finally set the filtered values and size/count
                    filterResults.values = allSearchResults;
                    filterResults.count = allSearchResults.size();
                    LogUtil.i("filterResults.count: " + filterResults.count);
                }
                return filterResults;
            }

            //结果返回
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                LogUtil.i("publishResults: " + contraint);
                // The display list is always cleared first, so an empty result leaves nothing
                // shown; notifyDataSetInvalidated then reports the data as no longer valid instead
                // of merely changed.
                searchSchoolResults.clear();
                if (results != null && results.count > 0) {
                    List<SchoolResult> valueList = (List<SchoolResult>) results.values;
                    searchSchoolResults.addAll(valueList);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }


    @Nullable
    @Override
    public SchoolResult getItem(int position) {
        //返回指定索引的数据
        return searchSchoolResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id refers to a different school after the next filter
        // run.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new row is inflated only when none is given, from the
        // constructor's layout, which must contain school_name_text.
        View row = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);
        }
        TextView txtName = row.findViewById(R.id.school_name_text);
        txtName.setText(searchSchoolResults.get(position).getSchoolName());
        return row;
    }
}
