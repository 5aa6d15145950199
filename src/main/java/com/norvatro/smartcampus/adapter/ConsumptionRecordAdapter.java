/*
 * Binds consumption records to a one-layout list through BaseQuickAdapter, which inflates the
 * layout given to the constructor and calls convert once per item. Each row shows the consumption
 * number, merchant, formatted time and formatted amount.
 */
package com.norvatro.smartcampus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.StringUtil;

public class ConsumptionRecordAdapter extends BaseQuickAdapter<ConsumptionRecordResult.ListBean, BaseViewHolder> {

    public ConsumptionRecordAdapter() {
        super(R.layout.item_consumption_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordResult.ListBean bean) {
        helper.setText(R.id.consumption_code_text, bean.getConsumeNum());
        helper.setText(R.id.shop_name_text, bean.getMerchantName());
        // The raw consume time goes through DateUtil.formatCompleteTime and the balance through
        // StringUtil.formatMoney before display.
        helper.setText(R.id.consumption_time_text, DateUtil.formatCompleteTime(bean.getConsumeTime()));
        helper.setText(R.id.consumption_money_text, StringUtil.formatMoney(bean.getConsumeBalance()));
    }
}
