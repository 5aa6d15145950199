/*
 * Lists every student's result for one exam and opens the detail screen for the row that is
 * tapped. ExamId, ExamType and ExamShowType are read from the Intent in init(), and initModel()
 * then sends the grade-list request. A successful response is appended to examGradeResults, the
 * same list the adapter renders. A tap passes the exam id, the tapped row, examType and showType
 * to Intents.launchExamGradeDetail.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ExamGradeListAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamGradeListActivity extends TitleActivity {
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private ExamGradeListAdapter examGradeListAdapter;
    private String examId;
    /**
     * Defaults to 1 when the extra is absent; it is passed on unchanged to both the adapter and
     * the detail screen.
     */
    private int examType;
    private int showType;
    private List<ExamGradeResult> examGradeResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_grade_list);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(examGradeListAdapter);
    }

    private void init(){
        Intent intent = getIntent();
        examId = intent.getStringExtra("ExamId");
        examType = intent.getIntExtra("ExamType", 1);
        showType = intent.getIntExtra("ExamShowType",1);
    }

    private void initCtrl(){
        // The adapter shares examGradeResults, so appending and then notifying is enough to
        // refresh the list.
        examGradeListAdapter = new ExamGradeListAdapter(this, examGradeResults, noDataLayout, examType);
    }

    private void initModel(){
        examGradeResults = new ArrayList<ExamGradeResult>();
        loadData();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.exam_grade));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void loadData(){
        ObserverOnNextListener<BaseResults<ExamGradeResult>> gradeListObserverOnNextListener = new ObserverOnNextListener<BaseResults<ExamGradeResult>>() {
            @Override
            public void onNext(BaseResults<ExamGradeResult> result) {
                LogUtil.logLong("result: " + result.toString());
                // An unsuccessful response leaves both the list and the empty-state view
                // unchanged.
                if (result.isRequestSuccess()) {
                    examGradeResults.addAll(result.getData());
                    examGradeListAdapter.notifyDataSetChanged();
                    // The empty check runs after the data change, so the adapter, which holds
                    // noDataLayout, sees the final item count.
                    examGradeListAdapter.checkIsEmptyData();
                }
            }
        };
        ApiMethods.getExamGradeListData(new ProgressObserver<BaseResults<ExamGradeResult>>(this, gradeListObserverOnNextListener), examId);
    }

    private void setListener(){
        examGradeListAdapter.setOnItemClickListener(new ExamGradeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes examGradeResults directly, so the list and the adapter rows
                // must stay in the same order.
                ExamGradeResult data = examGradeResults.get(position);
                Intents.launchExamGradeDetail(ExamGradeListActivity.this, examId, data, examType, showType);
            }
        });
    }
}
