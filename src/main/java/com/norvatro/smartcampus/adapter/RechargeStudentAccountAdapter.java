/*
 * Lists student accounts with an avatar, a name and a selected marker, keeping a single selection
 * in each item's isSelected flag. selectItem moves the selection and refreshes the list, and
 * getSelectedItemPosition reads it back. Clicks report the adapter position through
 * OnItemClickListener.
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
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class RechargeStudentAccountAdapter extends RecyclerView.Adapter<RechargeStudentAccountAdapter.ItemViewHolder> implements View.OnClickListener {

    private Context context;
    private List<SwitchStudentAccountResult> datas;
    private OnItemClickListener onItemClickListener = null;

    public RechargeStudentAccountAdapter(Context context, List<SwitchStudentAccountResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the index of the first selected item. When nothing is selected, or the list is
     * empty, it returns 0, the same as when the first item is selected.
     */
    public int getSelectedItemPosition() {
        for (int i = 0; i < datas.size(); i++) {

            if (datas.get(i).isSelected()) {

                return i;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.circleLoad(context, datas.get(position).getStudentAvatar(), holder.avatarImg);
        holder.nameText.setText(datas.get(position).getStudentName());
        // The marker's selected state is set on every bind, so a recycled holder doesn't keep the
        // previous item's state.
        holder.accountSelectedImg.setSelected(datas.get(position).isSelected());
        // The tag is the adapter position, which onClick casts back to int for the listener.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {

        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_account, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView nameText;
        ImageView accountSelectedImg;

        public ItemViewHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.avatar_img);
            nameText = view.findViewById(R.id.name_text);
            accountSelectedImg = view.findViewById(R.id.account_selected_img);
        }
    }

    // 点击事件处理
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Example with three items and item 1 selected: selectItem(2) leaves the flags false, false,
     * true, and getSelectedItemPosition then returns 2. selectItem(1) would return at once without
     * a refresh. A position outside the list throws from datas.get.
     */
    public void selectItem(int position) {
        // 已选中则不再刷新
        if (datas.get(position).isSelected()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            SwitchStudentAccountResult item = datas.get(i);
            if (i == position) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
