/*
 * Shows group members from the JPush IM library as a grid of circular avatars with names, choosing
 * which nickname to display from the shape of each member's user name. onCreateViewHolder inflates
 * rows with the adapter as their click listener. onBindViewHolder fills each row and stores its
 * position as the view tag, which onClick passes to the listener registered through
 * setOnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 群组成员列表适配器
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GridViewHolder> implements View.OnClickListener {
    private Context context;
    private List<GroupMemberInfo> datas;

    public GroupMemberAdapter(Context context, List<GroupMemberInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * This returns true only when the user name has at least seven characters and the seventh
     * character from the end is 'p'. For example, a ten-character name with 'p' at index 3 (10 -
     * 7) returns true, while any name shorter than seven returns false.
     */
    private boolean isParent(String userName) {
        if (userName.length() >= 7) {
            if (userName.charAt(userName.length()-7) == 'p') {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");

        // Members without user info get no name or avatar set here; only the position tag is
        // stored.
        if (datas.get(position).getUserInfo() != null) {
            // Names that pass isParent show the member's nickname from GroupMemberInfo, and all
            // others show the nickname from their UserInfo.
            if (isParent(datas.get(position).getUserInfo().getUserName())) {
                LogUtil.i("name: "+ datas.get(position).getNickName());
                holder.gridNameText.setText(datas.get(position).getNickName());
            } else {
                LogUtil.i("name: "+ datas.get(position).getUserInfo().getNickname());
                holder.gridNameText.setText(datas.get(position).getUserInfo().getNickname());
            }

            // The avatar is loaded from the absolute path of the local avatar file, and members
            // with no file get the placeholder image.
            if (datas.get(position).getUserInfo().getAvatarFile() != null) {
                LogUtil.i("avatar: "+ datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath());
                PictureLoader.circleLoad(context, datas.get(position).getUserInfo().getAvatarFile().getAbsolutePath(), holder.gridPicImg);
            } else {
                holder.gridPicImg.setImageResource(R.drawable.img_avatar_place_holder);
            }
        }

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
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_list, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        // The same listener serves every row, and the clicked position comes from the tag set in
        // onBindViewHolder.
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

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView gridPicImg;
        TextView gridNameText;

        public GridViewHolder(View view) {
            super(view);
            gridPicImg = view.findViewById(R.id.grid_pic_img);
            gridNameText = view.findViewById(R.id.grid_name_text);
        }
    }

}
