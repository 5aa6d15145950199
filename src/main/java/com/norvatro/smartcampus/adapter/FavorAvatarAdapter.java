/*
 * Shows a row of avatars whose entries are either drawable resource ids (Integer) or image URLs
 * (String): ids are set on the image directly, and URLs are loaded as circular pictures. The
 * adapter owns its list. updateData copies the given items in, appends an omit icon once there are
 * five or more, and redraws all rows.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.glide.PictureLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的人头像列表适配器
 */
public class FavorAvatarAdapter extends RecyclerView.Adapter<FavorAvatarAdapter.ItemViewHolder> {
    private Context context;
    /**
     * A mixed list in which an Integer entry is treated as a drawable id and a String as a URL;
     * entries of any other type leave the image as it was.
     */
    private List<Object> datas;

    /*
	 * 建构子
	 */
    public FavorAvatarAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    //RecyclerView使用getItemCount得知长度
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //在此绑定item 布局
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        //加载头像
        if (datas.get(position) instanceof Integer) {
            holder.avatarImg.setImageResource((int) datas.get(position));
        } else if (datas.get(position) instanceof String) {
            PictureLoader.circleLoad(context, (String) datas.get(position), holder.avatarImg);
        }

        //position用于记录哪个item被点击
        holder.itemView.setTag(position);
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_notice_favor_avatar, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
        }
    }

    /**
     * 更新数据
     */
    public void updateData(List<Object> datas) {
        // Clearing and then adding copies the items, so later changes to the caller's list do not
        // reach this adapter until updateData runs again.
        this.datas.clear();
        this.datas.addAll(datas);
        // The count is taken after the copy, so 5 avatars become 6 entries ending with the omit
        // icon, while 4 stay 4 with no icon.
        if (this.datas.size() >= 5) {
            this.datas.add(R.drawable.icon_omit);
        }

        notifyDataSetChanged();
    }
}
