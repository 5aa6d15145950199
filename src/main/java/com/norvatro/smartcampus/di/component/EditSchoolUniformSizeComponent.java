package com.norvatro.smartcampus.di.component;

import com.norvatro.smartcampus.mvp.contract.EditSchoolUniformSizeContract;
import com.norvatro.smartcampus.mvp.ui.activity.EditSchoolUniformSizeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Activity-scoped graph for EditSchoolUniformSizeActivity. The view and the
 * AppComponent must be supplied before build().
 */
@ActivityScope
public interface EditSchoolUniformSizeComponent {
    void inject(EditSchoolUniformSizeActivity activity);

    interface Builder {
        Builder view(EditSchoolUniformSizeContract.View view);

        Builder appComponent(AppComponent appComponent);

        EditSchoolUniformSizeComponent build();
    }
}
