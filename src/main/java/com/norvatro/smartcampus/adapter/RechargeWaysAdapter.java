/*
 * Shows a list of recharge methods in a RecyclerView, each row with an icon, a name and a selected
 * marker. Rows are built in onCreateViewHolder with the adapter itself as their shared click
 * listener. onBindViewHolder stores each row's position in its tag, and onClick hands that
 * position to the registered OnItemClickListener. selectItem rewrites the selected flags on the
 * shared list and redraws, and getSelectedRechargeWay reads the choice back from those same flags.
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
import com.norvatro.smartcampus.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.List;

public class RechargeWaysAdapter extends RecyclerView.Adapter<RechargeWaysAdapter.ItemViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<RechargeWaysResult> datas;

    private OnItemClickListener onItemClickListener = null;

    public RechargeWaysAdapter(Context context, List<RechargeWaysResult> datas) {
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

    /**
     * Returns the name of the first entry whose selected flag is set; with an empty list or no
     * selected entry it falls back to the fixed name "微信".
     */
    public String getSelectedRechargeWay() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                return datas.get(i).getName();
            }
        }
        return "微信";
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");

        holder.payWaySelectedImg.setSelected(datas.get(position).isSelected());
        holder.payTypeName.setText(datas.get(position).getName());
        holder.payWayImg.setImageResource(datas.get(position).getPic());

        // The bound position travels in the tag so the shared onClick can tell which row was
        // tapped; onClick unboxes it with an int cast.
        holder.itemView.setTag(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_ways, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    /**
     * 选择充值方式
     */
    public void selectItem(int pos) {
        // Choosing the row that is already selected changes nothing, so the full redraw is
        // skipped; a pos outside the list makes datas.get throw.
        if (datas.get(pos).isSelected()) {
            return;
        }

        // Example: with three entries and selectItem(2), entries 0 and 1 are cleared and entry 2
        // is set, so exactly one flag is true afterwards whatever was set before.
        for (int i = 0; i < datas.size(); i++) {
            RechargeWaysResult waysResult = datas.get(i);
            if (i == pos) {
                waysResult.setSelected(true);
            } else {
                waysResult.setSelected(false);
            }
        }
        // Redraws every row because up to two rows changed: the old selection and the new one.
        RechargeWaysAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //定义点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView payWayImg;
        ImageView payWaySelectedImg;
        TextView payTypeName;

        public ItemViewHolder(View itemView) {
            super(itemView);

            payWayImg = itemView.findViewById(R.id.pay_way_img);
            payWaySelectedImg = itemView.findViewById(R.id.pay_way_selected_img);
            payTypeName = itemView.findViewById(R.id.pay_way_type);
        }
    }
}
