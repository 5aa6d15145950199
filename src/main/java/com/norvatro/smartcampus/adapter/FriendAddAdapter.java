/*
 * Lists incoming friend requests, each row with an avatar, a nickname, and either agree/refuse
 * buttons or a status label chosen by the item's addFlag. Two listeners are kept apart. Row taps
 * go through the adapter's own onClick to OnItemClickListener. Taps on the agree and refuse
 * buttons go to OnActionBtnClickListener, which receives the tapped button. The row and both
 * buttons carry the position in their tags, set on each bind. updateData writes a new flag into a
 * bean and rebinds, so the row switches from buttons to a label.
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
import com.norvatro.smartcampus.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

/**
 * 好友添加列表适配器
 */
public class FriendAddAdapter extends RecyclerView.Adapter<FriendAddAdapter.ItemViewHolder> implements View.OnClickListener {
    private Context context;
    private List<FriendAddBean> datas;

    /*
     * 建构子
     */
    public FriendAddAdapter(Context context, List<FriendAddBean> datas) {
        this.context = context;
        // Kept by reference; addData and updateData both change this same list.
        this.datas = datas;
    }

    /**
     * 替换数据
     */
    public void addData(List<FriendAddBean> datas) {
        // Replaces the contents rather than appending. The argument must be a different list
        // object, since clear runs first and would empty it before the copy.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    //RecyclerView使用getItemCount得知长度
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //在此绑定item 布局
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        //加载头像
        PictureLoader.simpleLoad(context, datas.get(position).getAvatarUrl(),
                holder.avatarImg);
        //置换昵称
        holder.nicknameText.setText(datas.get(position).getNickname());
        //判定是否已经处理过添加好友，置换显示
        if (datas.get(position).getAddFlag() == 0) {
            // Flag 0 is an open request: buttons shown and status hidden. INVISIBLE rather than
            // GONE keeps each view's space, so the row keeps its size in every state.
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setVisibility(View.INVISIBLE);
        } else if (datas.get(position).getAddFlag() == 1) {
            // Flag 1 shows the refused label in red; flag 2 below shows the agreed label in the
            // primary color.
            holder.actionLayout.setVisibility(View.INVISIBLE);
            holder.addFriendFlagText.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setText(context.getResources().getString(R.string.refused));
            holder.addFriendFlagText.setTextColor(context.getResources().getColor(R.color.red));
        } else if (datas.get(position).getAddFlag() == 2) {
            holder.actionLayout.setVisibility(View.INVISIBLE);
            holder.addFriendFlagText.setVisibility(View.VISIBLE);
            holder.addFriendFlagText.setText(context.getResources().getString(R.string.agreed));
            holder.addFriendFlagText.setTextColor(context.getResources().getColor(R.color.primaryColor));
        }

        //position用于记录哪个item被点击
        holder.agreeText.setTag(position);
        //同意添加
        holder.agreeText.setOnClickListener(new View.OnClickListener() {
            // A new listener object is set on every bind; it reads the position from the tag at
            // tap time rather than capturing it.
            @Override
            public void onClick(View view) {
                // Agree and refuse share one callback. The view passed on is the tapped button, so
                // the caller must tell the two apart by that view.
                if (onActionBtnClickListener != null) {
                    //注意这里使用getTag方法获取position
                    onActionBtnClickListener.onClick(view, (int) view.getTag());
                }
            }
        });

        //position用于记录哪个item被点击
        holder.refuseText.setTag(position);
        //拒绝添加
        holder.refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionBtnClickListener != null) {
                    //注意这里使用getTag方法获取position
                    onActionBtnClickListener.onClick(view, (int) view.getTag());
                }
            }
        });

        //position用于记录哪个item被点击
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Row taps before a listener is set are dropped. The tag holds the Integer position from
        // the last bind.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //建構RecyclerView的每個 item 的view
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_friend_add, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Row taps go to the adapter's onClick; the agree and refuse buttons get their own
        // listeners in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * 声明动作按钮点击事件接口
     */
    public interface OnActionBtnClickListener {
        void onClick(View view, int position);
    }

    /**
     * Null until set; both button callbacks check it first.
     */
    private OnActionBtnClickListener onActionBtnClickListener = null;

    /**
     * 声明设置动作按钮点击事件方法
     */
    public void setOnActionBtnClickListener(OnActionBtnClickListener onActionBtnClickListener) {
        this.onActionBtnClickListener = onActionBtnClickListener;
    }

    /**
     * 声明点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener = null;

    /**
     * 声明设置点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新单个item的添加状态
     */
    public void updateData(int position, int addFlag) {
        // Writes straight into the held bean, so the caller's list sees the new flag too. For
        // example, updateData(2, 1) rebinds item 2 with its buttons hidden and the red refused
        // label. A position outside the list makes get throw. notifyDataSetChanged rebinds every
        // row, not only this one.
        datas.get(position).setAddFlag(addFlag);
        notifyDataSetChanged();
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nicknameText;
        LinearLayout actionLayout;
        TextView refuseText;
        TextView agreeText;
        TextView addFriendFlagText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nicknameText = itemView.findViewById(R.id.nickname_text);
            actionLayout = itemView.findViewById(R.id.action_layout);
            refuseText = itemView.findViewById(R.id.refuse_text);
            agreeText = itemView.findViewById(R.id.agree_text);
            addFriendFlagText = itemView.findViewById(R.id.add_friend_flag_text);
        }
    }
}
