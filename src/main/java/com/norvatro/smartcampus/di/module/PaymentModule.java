/*
 * Pairs PaymentModel with PaymentContract.Model and supplies two activity-scoped list objects: a
 * vertical linear layout manager built from the view's activity and a PaymentAdapter.
 */
package com.norvatro.smartcampus.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.model.PaymentModel;
import com.norvatro.smartcampus.mvp.ui.adapter.PaymentAdapter;
import com.jess.arms.di.scope.ActivityScope;

public abstract class PaymentModule {

    abstract PaymentContract.Model bindPaymentModel(PaymentModel model);


    @ActivityScope
    static RecyclerView.LayoutManager provideLayoutManager(PaymentContract.View view){
        return new LinearLayoutManager(view.getActivity());
    }

    /**
     * The adapter is built with the adapter_payment_layout resource and exposed only as a raw
     * RecyclerView.Adapter, so injection sites must ask for that type, not PaymentAdapter.
     */
    @ActivityScope
    static RecyclerView.Adapter provideUserAdapter(){
        return new PaymentAdapter(R.layout.adapter_payment_layout);
    }

}
