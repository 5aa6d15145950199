/*
 * Lists related accounts in a RecyclerView, showing each one's round avatar, name and a manager
 * label, and reports taps and long presses back by row position. The list passed in is held here
 * and also given, with the empty-state layout, to the BaseAdapter constructor. updateList replaces
 * that list's contents in place rather than swapping in a new list. onBindViewHolder puts each
 * row's position into its view tag, and the shared onClick and onLongClick handlers read that tag
 * and pass it to whichever listener is registered.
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
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class RelativeAccountAdapter extends BaseAdapter<RelativeAccountResult.ListBean>
        implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private List<RelativeAccountResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;
    private OnItemLongClickListener onItemLongClickListener = null;

    public RelativeAccountAdapter(Context context, List<RelativeAccountResult.ListBean> datas, LinearLayout llEmpty) {
        super(datas, llEmpty);
        this.context = context;
        this.datas = datas;
    }

    //点击事件（接口回调）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //长按事件（接口回调）
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Clears and refills the existing list object, so the same list the base class received stays
     * current; checkIsEmptyData is called only after the new contents are in place and the rows
     * are told to redraw.
     */
    public void updateList(List<RelativeAccountResult.ListBean> newDatas) {
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.i("onBindViewHolder()");
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        PictureLoader.circleLoad(context, datas.get(position).getParentAvatar(), holder.avatarImg);
        holder.nameText.setText(datas.get(position).getParentName());
        //0表示管理员
        if (datas.get(position).getIsParentManager() == 0) {
            holder.managerText.setVisibility(View.VISIBLE);
            holder.managerText.setText(context.getResources().getString(R.string.manager));
        } else {
            holder.managerText.setVisibility(View.GONE);
        }
        // Saved so the click and long-click handlers know which position was touched.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_relative_account, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press; with no listener set it returns false, so the
        // press is left unconsumed.
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(v, (int) v.getTag());
            return true;
        }
        return false;
    }

    //定义点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //定义长按接口
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText;
        TextView managerText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            managerText = itemView.findViewById(R.id.manager_text);
        }
    }
}
