/*
 * Declares activity-scoped injection for FactoryDetailActivity: its Builder takes the contract
 * view and the AppComponent, build returns the component, and inject fills the activity.
 */
package com.norvatro.smartcampus.di.component.common;

import com.norvatro.smartcampus.mvp.contract.common.FactoryDetailContract;
import com.norvatro.smartcampus.mvp.ui.activity.common.FactoryDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public interface FactoryDetailComponent {
    void inject(FactoryDetailActivity activity);

    interface Builder {
        Builder view(FactoryDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        FactoryDetailComponent build();
    }
}
