/*
 * Lists comments on a school news item in a RecyclerView, each row showing the commenter's round
 * avatar, name, text and comment time, and reports row taps by position. It follows the same
 * pattern as the news list adapter. The list and empty-state layout are handed to the BaseAdapter
 * constructor, onBindViewHolder stores the position in the row tag, and the adapter itself is the
 * one click listener that forwards that tag to OnItemClickListener.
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
import com.norvatro.smartcampus.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class SchoolDynamicCommentAdapter extends BaseAdapter<SchoolDynamicCommentResult.ListBean>
        implements View.OnClickListener {
    private Context context;
    private List<SchoolDynamicCommentResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    public SchoolDynamicCommentAdapter(Context context, List<SchoolDynamicCommentResult.ListBean> datas, LinearLayout llEmpty) {
        super(datas, llEmpty);
        this.context = context;
        this.datas = datas;
    }

    //点击事件（接口回调）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Every field is rebound on each call, so a recycled row never keeps the avatar or text of
        // the comment it showed before.
        PictureLoader.circleLoad(context, datas.get(position).getUserAvatar(), holder.avatarImg);
        holder.publisherNameText.setText(datas.get(position).getUserName());
        holder.contentText.setText(datas.get(position).getContent());
        // Format code 3 is passed to DateUtil here, where the news list passes 2 for its dates.
        holder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getCommentTime(), 3));

        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_dynamic_comment, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag holds the position from the most recent binding of this row; the int cast
            // unboxes it.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //定义点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView publisherNameText;
        TextView contentText;
        TextView dateText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            avatarImg = itemView.findViewById(R.id.avatar_img);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            contentText = itemView.findViewById(R.id.content_text);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
