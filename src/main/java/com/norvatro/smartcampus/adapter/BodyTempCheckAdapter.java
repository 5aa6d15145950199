/*
 * Lists body temperature checks with a round student avatar, name, check time and temperature,
 * coloring the temperature by the bean's type. Tapped items are reported through
 * OnItemClickListener using the position that onBindViewHolder stores in each item view's tag. It
 * extends BaseAdapter and shares the same list, so the empty-state and paging helpers work on
 * these rows.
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
import com.norvatro.smartcampus.bean.adapter.BodyTempCheckBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 体温检查Adapter
 */
public class BodyTempCheckAdapter extends BaseAdapter<BodyTempCheckBean> implements View.OnClickListener {
    private Context context;
    /**
     * This is the same list object as BaseAdapter's, so changes through either reference are seen
     * by both.
     */
    private List<BodyTempCheckBean> datas;
    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;

    public BodyTempCheckAdapter(Context context, List<BodyTempCheckBean> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // onCreateViewHolder only creates ItemViewHolder, so this cast always succeeds.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), itemViewHolder.studentAvatarImg);
        itemViewHolder.studentNameText.setText(datas.get(position).getStudentName());
        itemViewHolder.checkTimeText.setText(datas.get(position).getCheckTime());

        // Type 1 means abnormal (red) and type 0 means normal (green). Any other type leaves the
        // color last set on this recycled view.
        if (datas.get(position).getType() == 1) {
            //异常，字体变为红色
            itemViewHolder.bodyTempText.setTextColor(context.getResources().getColor(R.color.primaryRed));
        } else if (datas.get(position).getType() == 0) {
            //正常，字体颜色为绿色
            itemViewHolder.bodyTempText.setTextColor(context.getResources().getColor(R.color.green));
        }

        // The unit is appended to the value, so for example 36.5 becomes "36.5℃".
        itemViewHolder.bodyTempText.setText(datas.get(position).getTemp() + "℃");
        // onClick casts this tag to int to identify the tapped row.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_body_temp_check, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        // The adapter itself is the click handler for every row.
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView studentAvatarImg;
        TextView studentNameText, checkTimeText, bodyTempText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            studentAvatarImg = itemView.findViewById(R.id.student_avatar_img);
            studentNameText = itemView.findViewById(R.id.student_name_text);
            checkTimeText = itemView.findViewById(R.id.check_time_text);
            bodyTempText = itemView.findViewById(R.id.body_temp_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
