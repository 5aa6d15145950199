/*
 * Shows a class schedule in a RecyclerView, loaded from the network for the schedule flag given in
 * the fragment arguments. onCreateView first reads the argument. It then creates the backing list
 * and starts the request. After that it finds the views, builds the adapter and attaches it. The
 * adapter holds the shown data and the no-data layout, and the request's success callback only
 * appends the returned items to the adapter.
 */
package com.norvatro.smartcampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ClassScheduleAdapter;
import com.norvatro.smartcampus.base.BaseFragment;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleFragment extends BaseFragment {
    private List<ClassScheduleResult> classScheduleResults;
    /**
     * Read from the "ClassScheduleFlag" argument and passed unchanged as the request parameter.
     */
    private int classScheduleFlag;
    private RecyclerView recyclerView;
    private ClassScheduleAdapter classScheduleAdapter;
    private LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_class_schedule, container, false);
        // init must run before initModel, because loadData sends classScheduleFlag. initView must
        // run before initCtrl so that the adapter receives the no-data layout found there.
        init();
        initModel();
        initView(view);
        initCtrl();
        recyclerView.setAdapter(classScheduleAdapter);
        return view;
    }

    private void init() {
        // Expects the arguments to carry an int under "ClassScheduleFlag"; getInt yields 0 when
        // the key is absent.
        Bundle bundle = getArguments();
        classScheduleFlag = bundle.getInt("ClassScheduleFlag");
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for the list.
        recyclerView.setNestedScrollingEnabled(false);
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        classScheduleAdapter = new ClassScheduleAdapter(getActivity(), classScheduleResults, noDataLayout);
    }

    private void initModel() {
        classScheduleResults = new ArrayList<>();
        loadData();
    }

    public static Fragment newInstance() {
        return new ClassScheduleFragment();
    }
    
    private void loadData() {
        ObserverOnNextListener<BaseResults<ClassScheduleResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<ClassScheduleResult>>() {
            @Override
            public void onNext(BaseResults<ClassScheduleResult> response) {
                LogUtil.x("result: " + response.toString());
                // Items are added only on a successful response; on failure nothing changes and
                // the adapter keeps whatever it already showed.
                if (response.isRequestSuccess()) {
                    classScheduleAdapter.addAllData(response.getData());
                }
            }
        };
        // ProgressObserver wraps the listener, and the flag is sent as the request parameter.
        ApiMethods.getClassScheduleData(new ProgressObserver<>(getActivity(), observerOnNextListener), classScheduleFlag);
    }
    
}
