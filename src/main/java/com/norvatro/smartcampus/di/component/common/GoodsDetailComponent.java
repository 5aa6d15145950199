/*
 * Declares activity-scoped injection for GoodsDetailActivity; the Builder needs a
 * GoodsDetailContract view and an AppComponent before build yields a component whose inject fills
 * the activity.
 */
package com.norvatro.smartcampus.di.component.common;

import com.norvatro.smartcampus.mvp.contract.common.GoodsDetailContract;
import com.norvatro.smartcampus.mvp.ui.activity.common.GoodsDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity activity);

    interface Builder {
        Builder view(GoodsDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        GoodsDetailComponent build();
    }
}
