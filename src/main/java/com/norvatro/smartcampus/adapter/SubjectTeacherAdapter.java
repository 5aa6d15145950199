/*
 * Shows a list of subject-teacher entries as rows, each filled with the entry's teacher name and
 * subject name. The adapter is the click listener for every row it creates. On a tap it reads back
 * the position stored in the row's tag during binding and passes it to the optional item listener.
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
 * 学科老师
 */

public class SubjectTeacherAdapter extends RecyclerView.Adapter<SubjectTeacherAdapter.GridViewHolder>
        implements View.OnClickListener {

    /**
     * The backing list is kept by reference. Count and bind read it directly, so changes to it
     * show only after a notify call.
     */
    private List<ClassInfoResult.SubjectTeacherListBean> datas;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;
    private Context context;

    public SubjectTeacherAdapter(Context context, List<ClassInfoResult.SubjectTeacherListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        LogUtil.i("onBindViewHolder()");
        gridViewHolder.teacherNameText.setText(datas.get(i).getTeacherName());
        gridViewHolder.subjectText.setText(datas.get(i).getSubjectName());
        //将position保存在itemView的Tag中，以便点击时进行获取
        gridViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (onItemClickListener != null) {
            // The cast to int works because onBindViewHolder always stores the position as an
            // Integer tag.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false takes the row's layout params from the
        // RecyclerView and leaves attaching the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject_teacher, viewGroup, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return gridViewHolder;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView teacherNameText;
        TextView subjectText;

        public GridViewHolder(View itemView) {
            super(itemView);
            teacherNameText = itemView.findViewById(R.id.teacher_name_text);
            subjectText = itemView.findViewById(R.id.subject_text);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
