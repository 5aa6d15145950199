/*
 * Lists the student accounts a user can switch between, filling each row with avatar, name and
 * account, and marks rows by accountFlag. Flag 1 shows underCurrentUsingLayout, flag 2 shows
 * underSwitchingLayout, and any other flag shows neither. updateItem rewrites the flags and
 * redraws, and getCurrentUsingPosition finds the row flagged 1. Row taps pass the bound position
 * to the optional item listener.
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
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class SwitchStudentAccountAdapter extends RecyclerView.Adapter<SwitchStudentAccountAdapter.ItemViewHolder>
        implements View.OnClickListener {

    /**
     * Held by reference, and updateItem mutates these entries in place, so the caller's list sees
     * the flag changes.
     */
    private List<SwitchStudentAccountResult> datas;
    private OnItemClickListener onItemClickListener = null;
    private Context context;

    public SwitchStudentAccountAdapter(Context context, List<SwitchStudentAccountResult> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Returns the last index whose flag is 1, or 0 when none is, including for an empty list. For
     * example, flags [0, 1, 1] give 2 and flags [0, 0] give 0.
     */
    public int getCurrentUsingPosition() {
        int position = 0;
        for (int i=0; i<datas.size(); i++) {
            if (datas.get(i).getAccountFlag() == 1)
                position = i;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        LogUtil.i("onBindViewHolder()");
        PictureLoader.circleLoad(context, datas.get(i).getStudentAvatar(), itemViewHolder.avatarImg);
        itemViewHolder.nameText.setText(datas.get(i).getStudentName());
        itemViewHolder.accountText.setText(datas.get(i).getStudentAccount());
        // Both layouts are set in every case because holders are recycled. INVISIBLE rather than
        // GONE keeps their space, so row height does not depend on the flag.
        switch (datas.get(i).getAccountFlag()) {
            default:
                itemViewHolder.underCurrentUsingLayout.setVisibility(View.INVISIBLE);
                itemViewHolder.underSwitchingLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                itemViewHolder.underCurrentUsingLayout.setVisibility(View.VISIBLE);
                itemViewHolder.underSwitchingLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                itemViewHolder.underCurrentUsingLayout.setVisibility(View.INVISIBLE);
                itemViewHolder.underSwitchingLayout.setVisibility(View.VISIBLE);
                break;
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        itemViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (onItemClickListener != null) {
            // The tag set in onBindViewHolder is an Integer position, which makes this cast work.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_student_account, viewGroup, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return itemViewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView nameText;
        TextView accountText;
        LinearLayout underCurrentUsingLayout;
        LinearLayout underSwitchingLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameText = itemView.findViewById(R.id.name_text);
            accountText = itemView.findViewById(R.id.account_text);
            underCurrentUsingLayout = itemView.findViewById(R.id.under_current_using_layout);
            underSwitchingLayout = itemView.findViewById(R.id.under_switching_layout);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The target row takes accountFlag only when it is 1 or 2, and otherwise keeps its old flag;
     * every other row is reset to 0. For example, flags [1, 0, 0] with updateItem(2, 2) become [0,
     * 0, 2]. A position outside the list resets all rows to 0.
     */
    public void updateItem(int position, int accountFlag) {
        for (int i=0; i<datas.size(); i++) {
            if (i == position) {
                if (accountFlag==1 || accountFlag==2)
                    datas.get(position).setAccountFlag(accountFlag);
            } else {
                datas.get(i).setAccountFlag(0);
            }
        }
        // A full rebind is used because any number of rows may have changed flag.
        notifyDataSetChanged();
    }

}
