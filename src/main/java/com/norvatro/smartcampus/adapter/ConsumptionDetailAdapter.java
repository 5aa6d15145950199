/*
 * Shows the goods lines of one consumption record, each with name, unit price, amount and line
 * total. Unlike the BaseAdapter-based lists, it is a plain RecyclerView adapter with no empty-data
 * layout. Rows carry their position as the view tag, and the adapter forwards row clicks with that
 * position to an optional OnItemClickListener.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.StringUtil;

import java.util.List;

public class ConsumptionDetailAdapter extends RecyclerView.Adapter<ConsumptionDetailAdapter.ItemViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<ConsumptionDetailResult.InfoBean.GoodsListBean> datas;
    private OnItemClickListener onItemClickListener = null;

    public ConsumptionDetailAdapter(Context context, List<ConsumptionDetailResult.InfoBean.GoodsListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        holder.nameText.setText(datas.get(position).getGoodsName());
        // Unit price and line total are formatted by StringUtil.formatMoney and prefixed with the
        // yuan sign; the amount goes through formatTailZero with no prefix.
        holder.priceText.setText("￥" + StringUtil.formatMoney(datas.get(position).getGoodsPrice()));
        holder.amountText.setText(StringUtil.formatTailZero(datas.get(position).getGoodsAmount()));
        holder.moneyText.setText("￥" + StringUtil.formatMoney(datas.get(position).getGoodsTotalPrice()));

        // Stored so onClick can report the tapped row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The int cast relies on every row getting an Integer tag in onBindViewHolder.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_consumption_detail, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // All rows share this adapter as their click listener.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * 设置item的监听事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView amountText;
        TextView moneyText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name_text);
            priceText = itemView.findViewById(R.id.price_text);
            amountText = itemView.findViewById(R.id.amount_text);
            moneyText = itemView.findViewById(R.id.money_text);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int position);
    }
}
