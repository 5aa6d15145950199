/*
 * Declares activity-scoped injection for PayWayActivity; DaggerPayWayComponent implements it, and
 * its Builder rejects a missing view or AppComponent at build.
 */
package com.norvatro.smartcampus.di.component.common;

import com.norvatro.smartcampus.mvp.contract.common.PayWayContract;
import com.norvatro.smartcampus.mvp.ui.activity.common.PayWayActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface PayWayComponent {
    void inject(PayWayActivity activity);

    interface Builder {
        Builder view(PayWayContract.View view);

        Builder appComponent(AppComponent appComponent);

        PayWayComponent build();
    }
}
