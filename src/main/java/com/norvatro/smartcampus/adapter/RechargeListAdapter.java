/*
 * Fills each row of the recharge history list from a RechargeListResult.ListBean. BaseQuickAdapter
 * inflates item_recharge_list and calls convert once per item.
 */
package com.norvatro.smartcampus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.RechargeListResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.StringUtil;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeListResult.ListBean, BaseViewHolder> {

    public RechargeListAdapter() {
        super(R.layout.item_recharge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListResult.ListBean item) {
        helper.setText(R.id.recharge_way_text, item.getRechargeType());
        // Both amounts pass through StringUtil.formatMoney, and the time goes through
        // DateUtil.millisToDateString with format code 3.
        helper.setText(R.id.recharge_money_text, StringUtil.formatMoney(item.getRechargeBalance()));
        helper.setText(R.id.time_text, DateUtil.millisToDateString(item.getRechargeTime(), 3));
        helper.setText(R.id.balance_text, StringUtil.formatMoney(item.getRechargeBalanceAfter()));
    }
}
