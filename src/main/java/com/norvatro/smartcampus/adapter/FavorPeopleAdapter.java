/*
 * Lists liked people, each row showing the person's name and a circular avatar loaded from the
 * bean's URL. The list passed to the constructor is kept by reference, not copied, so its size
 * drives getItemCount. Nothing in this class calls a notify method, so whoever changes the list
 * must notify the adapter.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus.glide.PictureLoader;

import java.util.List;

/**
 * 喜欢的人列表适配器
 */
public class FavorPeopleAdapter extends RecyclerView.Adapter<FavorPeopleAdapter.ItemViewHolder> {
    private Context context;
    private List<FavorPeopleResult.ListBean> datas;

    /*
	 * 建构子
	 */
    public FavorPeopleAdapter(Context context, List<FavorPeopleResult.ListBean> datas) {
        this.context = context;
        // Kept as given; a null list would make getItemCount throw.
        this.datas = datas;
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
        PictureLoader.circleLoad(context, datas.get(position).getAvatar(), holder.avatarImg);
        //置换昵称
        holder.nameText.setText(datas.get(position).getName());

        //position用于记录哪个item被点击
        holder.itemView.setTag(position);
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        view = LayoutInflater.from(context).inflate(R.layout.item_favor_people, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * 声明点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder; binding refills them for whatever position the holder is
         * reused at.
         */
        ImageView avatarImg;
        TextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
        }
    }
}
