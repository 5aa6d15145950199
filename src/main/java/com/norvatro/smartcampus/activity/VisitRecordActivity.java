/*
 * Lists the visits recorded for the parent phone number stored in preferences. onCreate binds the
 * views, shows the empty-state layout with an empty adapter, and then requests the list from the
 * server. A successful reply with a positive total count replaces the list, reverses it, and shows
 * it in a new adapter. A failed reply or a zero count leaves the empty-state layout visible, and a
 * failure also toasts the server message.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.VisitRecordListAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.request.VisitBean;
import com.norvatro.smartcampus.bean.response.VisitListResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.ServerCode;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class VisitRecordActivity extends TitleActivity {
    @BindView(R.id.visit_record_list)
    ListView visitRecordList;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Starts empty for the placeholder adapter and is replaced, not filled, when the reply
     * arrives.
     */
    private ArrayList<VisitBean> visitInfoBeans = new ArrayList<>();
    private VisitRecordListAdapter recordListAdapter;

    private void getVisitList() {
        ObserverOnNextListener<VisitListResult> observerOnNextListener = new ObserverOnNextListener<VisitListResult>() {
            @Override
            public void onNext(VisitListResult visitListResult) {
                if (visitListResult.getCode() == ServerCode.CODE_SUCCESS) {
                    // The field now points at the reply's list, so the adapter made in initView
                    // still holds the old empty list. That is why a new adapter is built below.
                    visitInfoBeans = visitListResult.getData().getList();
                    // Reverses the list in place, so the last item of the reply is shown first.
                    Collections.reverse(visitInfoBeans);
                    // Visibility depends on the server's total count, not on the size of the
                    // returned list.
                    if (visitListResult.getData().getTotalCount() > 0) {
                        visitRecordList.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        recordListAdapter = new VisitRecordListAdapter(VisitRecordActivity.this, visitInfoBeans);
                        visitRecordList.setAdapter(recordListAdapter);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        visitRecordList.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.shortToast(VisitRecordActivity.this, visitListResult.getMessage());
                    noDataLayout.setVisibility(View.VISIBLE);
                    visitRecordList.setVisibility(View.GONE);
                }
            }
        };
        // The ProgressObserver wraps the listener, and onNext runs only when the request delivers
        // a result.
        ApiMethods.getVisitList(new ProgressObserver<>(this, observerOnNextListener), PreferenceUtil.getParentPhone());
    }

    private void initView() {
        setTitle(getResources().getString(R.string.activity_title_forward_visitor));

        // The empty-state layout stays visible until a successful, non-empty reply arrives.
        visitRecordList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        recordListAdapter = new VisitRecordListAdapter(this, visitInfoBeans);
        visitRecordList.setAdapter(recordListAdapter);

        getVisitList();
    }

    /**
     * Currently registers nothing, but onCreate still calls it after initView.
     */
    private void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_record);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        setListener();
    }
}
