/*
 * Declares activity-scoped injection for MallActivity, built from a MallContract view plus the
 * AppComponent and applied through inject.
 */
package com.norvatro.smartcampus.di.component.common;

import com.norvatro.smartcampus.mvp.contract.common.MallContract;
import com.norvatro.smartcampus.mvp.ui.activity.common.MallActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface MallComponent {
    void inject(MallActivity activity);

    interface Builder {
        Builder view(MallContract.View view);

        Builder appComponent(AppComponent appComponent);

        MallComponent build();
    }
}
