/*
 * Shows one row per student exam result, with a layout chosen by the exam type given at
 * construction. Types 1 and 2 use item_exam_grade_list1 and fill the class rank, the grade rank
 * and both rank changes. Type 3 uses item_exam_grade_list2 and fills only the class rank and its
 * change. OtherItemViewHolder looks up all ten views for either layout, onBindViewHolder writes
 * the row position into the view tag, and onClick reads it back for the optional listener. The
 * data list and the empty-data layout are also passed to BaseAdapter.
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
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class ExamGradeListAdapter extends BaseAdapter<ExamGradeResult> implements View.OnClickListener {

    private Context context = null;

    /**
     * The same list object the caller passed in, also given to BaseAdapter; the item count and
     * binding read it directly.
     */
    private List<ExamGradeResult> datas = null;

    private ExamGradeListAdapter.OnItemClickListener onItemClickListener = null;

    /**
     * Set only in the constructor, and both view creation and binding switch on it, so one adapter
     * instance always uses one layout.
     */
    private int examType = 1;

    public ExamGradeListAdapter(Context context, List<ExamGradeResult> datas, LinearLayout emptyDataLayout, int examType) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
        this.examType = examType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (examType) {
            case 1:
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_exam_grade_list1, parent, false);
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_exam_grade_list2, parent, false);
                break;
        }
        RecyclerView.ViewHolder viewHolder = new ExamGradeListAdapter.OtherItemViewHolder(itemView);
        // The adapter listens for clicks on each created row, so a recycled row keeps the
        // listener.
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // Only holders created by this adapter are bound; the instanceof check skips anything
        // else.
        if (holder instanceof ExamGradeListAdapter.OtherItemViewHolder) {
            ExamGradeListAdapter.OtherItemViewHolder itemViewHolder = (ExamGradeListAdapter.OtherItemViewHolder) holder;
            int classRank;
            int classRankChange;
            int gradeRankChange;
            switch (examType) {
                case 3:
                    // A class rank of 1 to 3 gets the red flower icon and any higher number gets
                    // the green one; for example, rank 3 is red and rank 4 is green.
                    classRank = Integer.valueOf(datas.get(position).getClassRank());
                    itemViewHolder.classRankText.setText(String.valueOf(classRank));
                    if (classRank <= 3) {
                        itemViewHolder.classRankImg.setImageResource(R.drawable.icon_red_flower);
                    } else {
                        itemViewHolder.classRankImg.setImageResource(R.drawable.icon_green_flower);
                    }
                    PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.avatarImg);
                    itemViewHolder.nameText.setText(datas.get(position).getStudentName());
                    // A positive change is drawn with the down icon and shown as it is. Zero uses
                    // the no-change icon. A negative change uses the up icon and is shown without
                    // its sign, so -2 displays as 2 beside the up icon.
                    classRankChange = datas.get(position).getClassRankChange();
                    if (classRankChange > 0) {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(classRankChange));
                    } else if (classRankChange == 0) {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(classRankChange));
                    } else {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(Math.abs(classRankChange)));
                    }
                    // Type 3 ends with the total score and never touches the grade-rank views.
                    itemViewHolder.totalScoreText.setText(datas.get(position).getTotalScore());
                    break;
                // Types 1 and 2 repeat the class-rank steps of type 3, then add the grade rank and
                // its change.
                case 1:
                case 2:
                    classRank = Integer.valueOf(datas.get(position).getClassRank());
                    itemViewHolder.classRankText.setText(String.valueOf(classRank));
                    if (classRank <= 3) {
                        itemViewHolder.classRankImg.setImageResource(R.drawable.icon_red_flower);
                    } else {
                        itemViewHolder.classRankImg.setImageResource(R.drawable.icon_green_flower);
                    }
                    PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.avatarImg);
                    itemViewHolder.nameText.setText(datas.get(position).getStudentName());
                    classRankChange = datas.get(position).getClassRankChange();
                    if (classRankChange > 0) {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(classRankChange));
                    } else if (classRankChange == 0) {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(classRankChange));
                    } else {
                        itemViewHolder.classRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                        itemViewHolder.classRankChangeText.setText(String.valueOf(Math.abs(classRankChange)));
                    }
                    itemViewHolder.gradeRankText.setText(datas.get(position).getGradeRank());
                    // The grade rank change follows the same sign rule as the class rank change;
                    // for example, 5 shows the down icon with 5, and -3 shows the up icon with 3.
                    gradeRankChange = datas.get(position).getGradeRankChange();
                    if (gradeRankChange > 0) {
                        itemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_down);
                        itemViewHolder.gradeRankChangeText.setText(String.valueOf(gradeRankChange));
                    } else if (gradeRankChange == 0) {
                        itemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_no_change);
                        itemViewHolder.gradeRankChangeText.setText(String.valueOf(gradeRankChange));
                    } else {
                        itemViewHolder.gradeRankChangeImg.setImageResource(R.drawable.icon_grade_up);
                        itemViewHolder.gradeRankChangeText.setText(String.valueOf(Math.abs(gradeRankChange)));
                    }
                    itemViewHolder.totalScoreText.setText(datas.get(position).getTotalScore());
                    break;
            }
            // Stored after the switch so the position tag is refreshed on every bind, which keeps
            // onClick in step with recycled rows.
            itemViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up all ten views when the row is created so binding never searches the tree; type 3
     * binding reads only the class-rank, avatar, name and score views.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView classRankImg;

        TextView classRankText;

        ImageView avatarImg;

        TextView nameText;

        ImageView classRankChangeImg;

        TextView classRankChangeText;

        TextView gradeRankText;

        ImageView gradeRankChangeImg;

        TextView gradeRankChangeText;

        TextView totalScoreText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            classRankImg = itemView.findViewById(R.id.class_rank_img);
            classRankText = itemView.findViewById(R.id.class_rank_text);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            classRankChangeImg = itemView.findViewById(R.id.class_rank_change_img);
            classRankChangeText = itemView.findViewById(R.id.class_rank_change_text);
            gradeRankText = itemView.findViewById(R.id.grade_rank_text);
            gradeRankChangeImg = itemView.findViewById(R.id.grade_rank_change_img);
            gradeRankChangeText = itemView.findViewById(R.id.grade_rank_change_text);
            totalScoreText = itemView.findViewById(R.id.total_score_text);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Callers receive the clicked row view and its adapter position as recorded at the last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(ExamGradeListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
