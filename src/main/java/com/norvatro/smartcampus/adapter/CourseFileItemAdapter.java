/*
 * Binds a list of course file entries to RecyclerView rows and passes row clicks to one optional
 * listener. Each row is inflated from item_course_file, and OtherItemViewHolder looks up its views
 * once. onBindViewHolder fills those views from the entry at the same index and stores that index
 * as the row's tag. The adapter itself is the click listener of every row, and onClick reads the
 * tag back to report which position was tapped. The same list goes to BaseAdapter together with
 * the empty-data layout.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class CourseFileItemAdapter extends BaseAdapter<CourseFileResult.ListBean> implements View.OnClickListener {

    private Context context = null;

    /**
     * Holds the same list reference given to the constructor, so getItemCount and binding follow
     * changes the caller makes to that list.
     */
    private List<CourseFileResult.ListBean> datas = null;

    /**
     * Null until setOnItemClickListener is called, and clicks before that are ignored.
     */
    private CourseFileItemAdapter.OnItemClickListener onItemClickListener = null;

    public CourseFileItemAdapter(Context context, List<CourseFileResult.ListBean> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_file, parent, false);
        RecyclerView.ViewHolder viewHolder = new CourseFileItemAdapter.OtherItemViewHolder(itemView);
        // The listener is registered once per created row, not per bind, so recycled rows keep it.
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        CourseFileItemAdapter.OtherItemViewHolder itemViewHolder = (CourseFileItemAdapter.OtherItemViewHolder) holder;

        PictureLoader.simpleLoad(context, datas.get(position).getSubjectPic(), itemViewHolder.subjectImg);
        itemViewHolder.subjectText.setText(datas.get(position).getSubjectName());
        itemViewHolder.courseFileNameText.setText(datas.get(position).getName());
        itemViewHolder.publisherNameText.setText(datas.get(position).getPublisherName());
        itemViewHolder.createTimeText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));
        // Type codes 1 to 4 pick the document, video, audio and picture labels in that order; for
        // example, type 2 shows the video label.
        switch (datas.get(position).getType()) {
            case 1:
                itemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.document_course_file));
                break;
            case 2:
                itemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.video_course_file));
                break;
            case 3:
                itemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.audio_course_file));
                break;
            case 4:
                itemViewHolder.courseFileTypeText.setText(context.getResources().getString(R.string.picture_course_file));
                break;
        }
        // onClick reads this position back, so it has to be reset on every bind as rows are
        // recycled to new positions.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        // 展示课程资料所属科目对应的图标
        ImageView subjectImg;

        // 展示课程资料所属的科目名称
        TextView subjectText;

        // 展示课程资料文件名称
        TextView courseFileNameText;

        // 展示课程资料发布者姓名
        TextView publisherNameText;

        // 展示课程资料创建时间
        TextView createTimeText;

        // 展示课程资料所属的类型
        TextView courseFileTypeText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            subjectImg = itemView.findViewById(R.id.subject_img);
            subjectText = itemView.findViewById(R.id.subject_text);
            courseFileNameText = itemView.findViewById(R.id.course_file_name_text);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            createTimeText = itemView.findViewById(R.id.create_time_text);
            courseFileTypeText = itemView.findViewById(R.id.course_file_type_text);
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

    public void setOnItemClickListener(CourseFileItemAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
