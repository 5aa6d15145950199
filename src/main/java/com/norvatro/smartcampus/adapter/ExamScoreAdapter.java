/*
 * Binds a list of ExamGradeDetailBean items to a RecyclerView as two kinds of row. One is a header
 * showing the total score and, optionally, a rank; the others are grid cells, each with a
 * subject's picture, name and score. Each bean's getType picks its row kind, so getItemViewType
 * and onCreateViewHolder must agree on the values 0 and 1. The examType and showType given to the
 * constructor stay fixed for the adapter's life and only steer how the header is filled. Grid
 * cells use the adapter itself as click listener: onBindViewHolder stores the position in the
 * cell's tag, and onClick reads it back for the listener set through setOnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.adapter.ExamGradeDetailBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 列表适配器
 */
public class ExamScoreAdapter extends BaseAdapter<ExamGradeDetailBean> implements View.OnClickListener {
    private Context context;
    private List<ExamGradeDetailBean> datas;
    private int examType; //考试类型 1、2:显示年级排名 3:显示班级排名
    private int showType; //显示类型 1: 显示总分和排名 2: 只显示总分

    /**
     * View type codes compared against each bean's getType value: a bean typed 0 gets the header
     * layout and one typed 1 gets a grid cell.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_GRID = 1;

    /*
     * 建构子
     */
    public ExamScoreAdapter(Context context, List<ExamGradeDetailBean> datas, LinearLayout emptyDataLayout,
                            int examType, int showType) {
        // The list reference is shared with the base class and also kept here, not copied, so
        // changes the caller makes to it show in getItemCount and binding on the next refresh.
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
        this.examType = examType;
        this.showType = showType;
    }

    //RecyclerView使用getItemCount得知长度
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //自定义布局进行返回
    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data rather than from the position, so the header sits
        // wherever the list places its top-typed bean.
        return datas.get(position).getType();
    }

    //在此绑定item 布局
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // The holder's class, fixed when onCreateViewHolder built it from the view type, decides
        // which branch fills it.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            //置换数据
            if (showType == 1) {
                topViewHolder.topLayout1.setVisibility(View.VISIBLE);
                topViewHolder.topLayout2.setVisibility(View.INVISIBLE);
                topViewHolder.totalScoreText1.setText(datas.get(position).getFractionTotal());
                // The rank label reads class rank for examType 3 and grade rank for 1 or 2; any
                // other value sets no label text here.
                if (examType == 3) {
                    topViewHolder.rankNameText.setText(context.getResources().getString(R.string.class_rank));
                } else if (examType == 1 || examType == 2) {
                    topViewHolder.rankNameText.setText(context.getResources().getString(R.string.grade_rank));
                }
                // The rank is turned into text first, because TextView.setText given an int looks
                // up a string resource with that id.
                topViewHolder.rankText.setText(String.valueOf(datas.get(position).getRanking()));
            } else if (showType == 2) {
                topViewHolder.topLayout1.setVisibility(View.INVISIBLE);
                topViewHolder.topLayout2.setVisibility(View.VISIBLE);
                topViewHolder.totalScoreText2.setText(datas.get(position).getFractionTotal());
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;

            //加载图片
            PictureLoader.simpleLoad(context, datas.get(position).getSubjectPic(), gridViewHolder.subjectImg);
            //置换数据
            gridViewHolder.subjectText.setText(datas.get(position).getSubjectName());
            // The position stored in the cell's tag right after this is what onClick reports, so
            // it is the position from the cell's most recent bind.
            gridViewHolder.scoreText.setText(datas.get(position).getSubjectPoint());

            //position用于记录哪个item被点击
            gridViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are dropped. The cast to int holds because every grid
        // cell, the only rows using this listener, gets an Integer position tag when bound.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The header row gets no click listener, so only grid cells reach onClick.
        if (viewType == TYPE_TOP) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_score_top, parent, false);
            TopViewHolder holder = new TopViewHolder(view);
            return holder;
        } else if (viewType == TYPE_GRID) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_score_grid, parent, false);
            GridViewHolder holder = new GridViewHolder(view);
            // Registered once when the view is created; rebinding a recycled cell only updates the
            // tag that onClick reads.
            view.setOnClickListener(this);
            return holder;
        } else {
            return null;
        }

    }

    /**
     * 声明点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called; onClick checks it before use.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * 声明设置点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 自定义View holder显示上方的item布局
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        /**
         * The two alternative header layouts and their texts; onBindViewHolder shows exactly one
         * of them according to showType.
         */
        FrameLayout topLayout1;
        TextView totalScoreText1;
        LinearLayout topLayout2;
        TextView totalScoreText2;
        TextView rankNameText;
        TextView rankText;

        public TopViewHolder(View itemView) {
            super(itemView);
            topLayout1 = itemView.findViewById(R.id.top_layout1);
            totalScoreText1 = itemView.findViewById(R.id.total_score_text1);
            topLayout2 = itemView.findViewById(R.id.top_layout2);
            totalScoreText2 = itemView.findViewById(R.id.total_score_text2);
            rankNameText = itemView.findViewById(R.id.rank_name_text);
            rankText = itemView.findViewById(R.id.rank_text);
        }
    }

    /**
     * 自定义View holder显示grid item布局
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is built, so binding only sets their content for
         * whichever position the holder is reused at.
         */
        ImageView subjectImg;
        TextView subjectText;
        TextView scoreText;

        public GridViewHolder(View itemView) {
            super(itemView);
            subjectImg = itemView.findViewById(R.id.subject_img);
            subjectText = itemView.findViewById(R.id.subject_text);
            scoreText = itemView.findViewById(R.id.score_text);
        }
    }
}
