package com.norvatro.smartcampus.di.component;

import com.norvatro.smartcampus.mvp.contract.HomeContract;
import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Activity-scoped graph for HomeActivity. The view and the
 * AppComponent must be supplied before build().
 */
@ActivityScope
public interface HomeComponent {
    void inject(HomeActivity activity);

    interface Builder {
        Builder view(HomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomeComponent build();
    }
}
