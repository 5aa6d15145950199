package com.norvatro.smartcampus.mvp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 支付列表: PaymentContract gives it no rows yet, so each row is the bare item layout.
 */
public class PaymentAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public PaymentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
    }
}
