/*
 * Loads one class's information in a single request and displays it: the class name, student and
 * teacher counts, the class message, the class leader, and two-column grids of subject teachers
 * and class committee members. initModel creates the two lists and starts the request, initView
 * binds the views, and initCtrl builds the adapters over those lists. The response listener then
 * fills the texts, appends to the lists and notifies each adapter.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ClassCommitteeAdapter;
import com.norvatro.smartcampus.adapter.SubjectTeacherAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：班级圈Activity
 */
public class ClassCircleActivity extends TitleActivity {
    private TextView classNameText;
    private TextView classPeopleAmountText; //班级人数
    private TextView teacherPeopleAmountText; //老师人数
    private TextView classSendWordText;
    private TextView classLeaderText;
    private RecyclerView subjectTeacherRecyclerView;
    private RecyclerView classCommitteeRecyclerView;
    private SubjectTeacherAdapter subjectTeacherAdapter;
    private ClassCommitteeAdapter classCommitteeAdapter;
    /**
     * Lists given to the adapters in initCtrl; the response appends to them rather than replacing
     * them.
     */
    private List<ClassInfoResult.SubjectTeacherListBean> subjectTeacherList;
    private List<ClassInfoResult.ClassCommitteeListBean> classCommitteeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_circle);
        // The request starts before the views and adapters exist. The listener writes to both, so
        // initView and initCtrl must have run by the time it fires.
        initModel();
        initView();
        // initCtrl needs the lists created in initModel, and the adapters are attached only after
        // initCtrl has built them.
        initCtrl();
        subjectTeacherRecyclerView.setAdapter(subjectTeacherAdapter);
        classCommitteeRecyclerView.setAdapter(classCommitteeAdapter);
    }

    /**
     * 功能描述：初始化控制层
     */
    private void initCtrl() {
        subjectTeacherAdapter = new SubjectTeacherAdapter(this, subjectTeacherList);
        classCommitteeAdapter = new ClassCommitteeAdapter(this, classCommitteeList);
    }

    /**
     * 功能描述：初始化数据层
     */
    private void initModel() {
        subjectTeacherList = new ArrayList<>();
        classCommitteeList = new ArrayList<>();
        loadData();
    }

    /**
     * 功能描述：初始化视图层
     */
    private void initView() {
        setTitle(getResources().getString(R.string.class_circle));
        classNameText = findViewById(R.id.class_name_text);
        classPeopleAmountText = findViewById(R.id.class_people_amount_text);
        teacherPeopleAmountText = findViewById(R.id.teacher_people_amount_text);
        classSendWordText = findViewById(R.id.class_send_word_text);
        classLeaderText = findViewById(R.id.class_leader_text);
        subjectTeacherRecyclerView = findViewById(R.id.subject_teacher_recycler_view);
        // Two-column grid; with nested scrolling off, this list does not pass its scroll events on
        // to a scrolling parent. The committee grid below is set up the same way.
        subjectTeacherRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        subjectTeacherRecyclerView.setNestedScrollingEnabled(false);
        classCommitteeRecyclerView = findViewById(R.id.class_committee_recycler_view);
        classCommitteeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        classCommitteeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 功能描述：加载数据
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<ClassInfoResult>> listener = new ObserverOnNextListener<BaseResult<ClassInfoResult>>() {
            @Override
            public void onNext(BaseResult<ClassInfoResult> baseResult) {
                LogUtil.x("result: " + baseResult.toString());
                // Only a response marked successful is shown; otherwise the texts and grids stay
                // as the layout defines them.
                if (baseResult.isRequestSuccess()) {
                    classNameText.setText(baseResult.getData().getCommonInfo().getClassName());
                    // The counts go through String.valueOf because setText with an int would look
                    // up a string resource id.
                    classPeopleAmountText.setText(String.valueOf(baseResult.getData().getCommonInfo().getStudentTotal()));
                    teacherPeopleAmountText.setText(String.valueOf(baseResult.getData().getCommonInfo().getTeacherTotal()));
                    classSendWordText.setText(baseResult.getData().getCommonInfo().getClassSendWord());
                    classLeaderText.setText(baseResult.getData().getCommonInfo().getClassLeaderName());
                    // addAll appends to the lists. loadData runs only once, from initModel, so the
                    // lists are still empty at this point.
                    subjectTeacherList.addAll(baseResult.getData().getSubjectTeacherList());
                    subjectTeacherAdapter.notifyDataSetChanged();
                    classCommitteeList.addAll(baseResult.getData().getClassCommitteeList());
                    classCommitteeAdapter.notifyDataSetChanged();
                }
            }
        };
        ApiMethods.getClassCircleData(new ProgressObserver<>(this, listener));
    }
}
