/*
 * Pairs IndexModel with IndexContract.Model and supplies two fragment-scoped objects for a list: a
 * grid layout manager built from the view's activity and a new IndexBasisFunctionsAdapter.
 */
package com.norvatro.smartcampus.di.module;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.model.IndexModel;
import com.norvatro.smartcampus.mvp.ui.adapter.IndexBasisFunctionsAdapter;
import com.jess.arms.di.scope.FragmentScope;

public abstract class IndexModule {


    abstract IndexContract.Model bindIndexModel(IndexModel model);

    /**
     * Span count 4 with the default vertical orientation gives four columns, so items 0 to 3 fill
     * the first row and item 4 starts the second.
     */
    @FragmentScope
    static RecyclerView.LayoutManager provideLayoutManager(IndexContract.View view) {
        return new GridLayoutManager(view.getActivity(), 4);
    }

    @FragmentScope
    static IndexBasisFunctionsAdapter provideUserAdapter() {
        return new IndexBasisFunctionsAdapter();
    }
}
