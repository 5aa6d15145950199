/*
 * Shows StudentDirectResult entries as rows, each with a picture, a title and its content, on top
 * of BaseAdapter, which gets the list and a LinearLayout. A null or empty picture shows a
 * placeholder drawable; otherwise PictureLoader loads the picture with rounded corners. There is
 * one view type, and a row tap reports its position, stored as the view tag, to an optional
 * listener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.StudentDirectResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class StudentDirectAdapter extends BaseAdapter<StudentDirectResult> implements View.OnClickListener {

    private Context context;
    private List<StudentDirectResult> datas;

    private OnItemClickListener onItemClickListener = null;

    /**
     * datas keeps the same list object passed to the base class.
     */
    public StudentDirectAdapter(Context context, List<StudentDirectResult> data, LinearLayout linearLayout) {
        super(data, linearLayout);
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        // One layout serves every row, so viewType is not used.
        view = LayoutInflater.from(context).inflate(R.layout.item_student_direction, parent, false);
        holder = new StudentDirectAdapter.OtherItemViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // This cast holds because onCreateViewHolder only creates OtherItemViewHolder.
        StudentDirectAdapter.OtherItemViewHolder otherItemViewHolder = (StudentDirectAdapter.OtherItemViewHolder) holder;
        // 加载图片
        String picture = datas.get(position).getPic();

        // Null is checked before isEmpty to avoid a NullPointerException. The placeholder is set
        // explicitly so a recycled holder does not keep the previous row's image.
        if(picture == null || picture.isEmpty()){
            otherItemViewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
        }else{
            PictureLoader.commonRoundCornerLoad(context, datas.get(position).getPic(), otherItemViewHolder.pictureImg);
        }
        // 设置标题和信息
        otherItemViewHolder.titleText.setText(datas.get(position).getTitle());
        // The message line shows the entry's content field.
        otherItemViewHolder.messageText.setText(datas.get(position).getContent());
        // The position is stored for onClick to read back.
        otherItemViewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(StudentDirectAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Holds the picture, title and message views for one row.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView titleText;
        TextView messageText;

        public OtherItemViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureImg = itemView.findViewById(R.id.picture_img);
            titleText = itemView.findViewById(R.id.title_text);
            messageText = itemView.findViewById(R.id.message_text);
        }
    }
}
