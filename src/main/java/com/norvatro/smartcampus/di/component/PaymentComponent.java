package com.norvatro.smartcampus.di.component;

import com.norvatro.smartcampus.mvp.contract.PaymentContract;
import com.norvatro.smartcampus.mvp.ui.activity.PaymentActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Activity-scoped graph for PaymentActivity. The view and the
 * AppComponent must be supplied before build().
 */
@ActivityScope
public interface PaymentComponent {
    void inject(PaymentActivity activity);

    interface Builder {
        Builder view(PaymentContract.View view);

        Builder appComponent(AppComponent appComponent);

        PaymentComponent build();
    }
}
