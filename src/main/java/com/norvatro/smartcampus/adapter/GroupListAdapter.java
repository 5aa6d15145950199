/*
 * Binds a list of JPush IM group info objects to RecyclerView rows showing a circular avatar, the
 * group name and a creation time read from the group description. onCreateViewHolder inflates each
 * row and makes the adapter its click listener. onBindViewHolder fills the row and stores its
 * position as the view tag, which onClick reads back to report the clicked position to the
 * listener given to setOnItemClickListener.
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

import cn.jpush.im.android.api.model.GroupInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.common.GroupInfoBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 群组列表适配器
 */
public class GroupListAdapter extends BaseAdapter<GroupInfo> implements View.OnClickListener {
    private Context context;
    /**
     * This is the same list reference handed to the base class, so changes the caller makes to it
     * show up in getItemCount and onBindViewHolder.
     */
    private List<GroupInfo> datas;

    public GroupListAdapter(Context context, List<GroupInfo> datas, LinearLayout noRecord) {
        super(datas,noRecord);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        LogUtil.i("datas.size(): " + datas.size());
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");

        ItemViewHolder itemHolder = (ItemViewHolder)holder;

        // A null or empty avatar string falls back to the bundled group-chat image; any other
        // value is loaded as a circle.
        if (datas.get(position).getAvatar() != null && !datas.get(position).getAvatar().isEmpty()) {
            PictureLoader.circleLoad(context, datas.get(position).getAvatar(), itemHolder.pictureImg);
        } else {
            itemHolder.pictureImg.setImageResource(R.drawable.img_group_chat_avatar);
        }

        itemHolder.itemNameText.setText(datas.get(position).getGroupName());

        LogUtil.i("groupDescription: " + datas.get(position).getGroupDescription());
        // The text is cleared first because view holders are reused. If the description is not
        // valid JSON or parses to null, the row would otherwise keep a previous group's time.
        itemHolder.createTimeText.setText("");
        try {
            // The description is parsed as a JSON GroupInfoBean, and its createTime string is read
            // as a long millisecond value for DateUtil to format.
            GroupInfoBean groupInfoBean = new Gson().fromJson(datas.get(position).getGroupDescription(), GroupInfoBean.class);
            LogUtil.i("groupInfoBean: " + groupInfoBean);
            if (groupInfoBean != null) {
                itemHolder.createTimeText.setText(DateUtil.millisToDateString(Long.valueOf(groupInfoBean.getCreateTime()), 3));
            }
        } catch (JsonSyntaxException e) {
            LogUtil.i("JsonSyntaxException e: " + e.getMessage());
        }

        // This tag is the only link between a clicked row and its position; onClick casts it back
        // to int.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // One adapter instance listens for every row, so it tells rows apart only by the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this); //为ItemView设置监听器
        return holder;
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg;
        TextView itemNameText;
        TextView createTimeText;

        public ItemViewHolder(View view) {
            super(view);
            pictureImg = view.findViewById(R.id.picture_img);
            itemNameText = view.findViewById(R.id.item_name_text);
            createTimeText = view.findViewById(R.id.create_time_text);
        }
    }

}
