package com.norvatro.smartcampus.di.component;

import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.ui.fragment.IndexFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

/**
 * Fragment-scoped graph for IndexFragment. The view and the
 * AppComponent must be supplied before build().
 */
@FragmentScope
public interface IndexComponent {
    void inject(IndexFragment fragment);

    interface Builder {
        Builder view(IndexContract.View view);

        Builder appComponent(AppComponent appComponent);

        IndexComponent build();
    }
}
