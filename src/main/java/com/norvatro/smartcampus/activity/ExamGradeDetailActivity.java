/*
 * Shows one student's score sheet for an exam in a three-column grid. A summary item with the
 * total score and rank spans the full width, and one item per subject follows it. Tapping an item
 * opens a dialog with that subject's teacher comment. showType chooses the data source. With 1,
 * the grade row passed in the Intent supplies the summary and only the subject details are
 * fetched. With 2, the current student's rank is fetched first and then the details. Both paths
 * convert the responses through getRealData into datas, the list the adapter displays.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ExamScoreAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.ExamGradeDetailBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus.bean.response.ExamGradeResult;
import com.norvatro.smartcampus.bean.response.ExamRankResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamGradeDetailActivity extends TitleActivity {
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private ExamScoreAdapter examScoreAdapter;

    /**
     * This is the grade row handed over by the list screen; the showType 1 path reads the student
     * id, name and scores from it.
     */
    private ExamGradeResult data;
    /**
     * The exam type decides which rank is shown: 1 or 2 show the grade rank and 3 shows the class
     * rank. It defaults to 1.
     */
    private int examType;
    /**
     * The show type defaults to 1; values other than 1 or 2 load nothing.
     */
    private int showType;
    private String examId;

    /**
     * The adapter receives this same list instance, so later addAll calls followed by a notify are
     * enough to show new rows.
     */
    private List<ExamGradeDetailBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_grade_detail);
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(examScoreAdapter);
    }

    /**
     * Builds the adapter rows: first a type 0 summary, then one type 1 row per subject in response
     * order. For example, three subjects give four items, with the summary at index 0.
     */
    private List<ExamGradeDetailBean> getRealData(ExamGradeResult data, List<ExamGradeDetailResult> listBeans){
        List<ExamGradeDetailBean> realData = new ArrayList<ExamGradeDetailBean>();
        ExamGradeDetailBean examGradeDetailBean1 = new ExamGradeDetailBean();
        examGradeDetailBean1.setType(0);
        examGradeDetailBean1.setFractionTotal(data.getTotalScore());
        // For examType 3 the class rank is used; for any value other than 1, 2 or 3 the ranking is
        // left unset.
        switch (examType){
            case 1:
            case 2:
                examGradeDetailBean1.setRanking(data.getGradeRank());
                break;
            case 3:
                examGradeDetailBean1.setRanking(data.getClassRank());
                break;
            default:
                break;
        }
        realData.add(examGradeDetailBean1);
        for (ExamGradeDetailResult listBean : listBeans) {
            ExamGradeDetailBean examGradeDetailBean = new ExamGradeDetailBean();
            examGradeDetailBean.setType(1);
            examGradeDetailBean.setId(listBean.getId());
            examGradeDetailBean.setSubjectName(listBean.getSubjectName());
            examGradeDetailBean.setSubjectPoint(listBean.getSubjectScore());
            examGradeDetailBean.setSubjectPic(listBean.getSubjectPic());
            examGradeDetailBean.setTeacherName(listBean.getTeacherName());
            examGradeDetailBean.setTeacherPic(listBean.getTeacherAvatar());
            examGradeDetailBean.setTeacherComment(listBean.getTeacherComment());
            realData.add(examGradeDetailBean);
        }
        return realData;
    }

    /**
     * Builds the same row layout as the overload above, but takes the total and ranks from the
     * rank lookup used when showType is 2.
     */
    private List<ExamGradeDetailBean> getRealData(ExamRankResult data, List<ExamGradeDetailResult> listBeans){
        List<ExamGradeDetailBean> realData = new ArrayList<ExamGradeDetailBean>();
        ExamGradeDetailBean examGradeDetailBean1 = new ExamGradeDetailBean();
        examGradeDetailBean1.setType(0);
        examGradeDetailBean1.setFractionTotal(data.getTotalScore());
        switch (examType){
            case 1:
            case 2:
                examGradeDetailBean1.setRanking(data.getGradeRank());
                break;
            case 3:
                examGradeDetailBean1.setRanking(data.getClassRank());
                break;
            default:
                break;
        }
        realData.add(examGradeDetailBean1);
        for (ExamGradeDetailResult listBean : listBeans) {
            ExamGradeDetailBean examGradeDetailBean = new ExamGradeDetailBean();
            examGradeDetailBean.setType(1);
            examGradeDetailBean.setId(listBean.getId());
            examGradeDetailBean.setSubjectName(listBean.getSubjectName());
            examGradeDetailBean.setSubjectPoint(listBean.getSubjectScore());
            examGradeDetailBean.setSubjectPic(listBean.getSubjectPic());
            examGradeDetailBean.setTeacherName(listBean.getTeacherName());
            examGradeDetailBean.setTeacherPic(listBean.getTeacherAvatar());
            examGradeDetailBean.setTeacherComment(listBean.getTeacherComment());
            realData.add(examGradeDetailBean);
        }
        return realData;
    }

    private void init(){
        Intent intent = getIntent();
        data = (ExamGradeResult) intent.getSerializableExtra("ExamGradeDetail");
        examId = intent.getStringExtra("ExamId");
        examType = intent.getIntExtra("ExamType", 1);
        showType = intent.getIntExtra("ExamShowType",1);
    }

    private void initCtrl(){
        examScoreAdapter = new ExamScoreAdapter(this, datas, noDataLayout, examType, showType);
    }

    private void initModel(){
        datas = new ArrayList<ExamGradeDetailBean>();
        String studentId;
        // With showType 1 the student is taken from the passed grade row, and with 2 it is the
        // stored logged-in student. Any other value returns without a request and leaves datas
        // empty.
        if (showType == 1) {
            studentId = data.getStudentId();
        }else if (showType == 2) {
            studentId = PreferenceUtil.getStudentId();
        }else {
            return;
        }
        loadData(studentId, examId);

    }

    private void initView(){
        recyclerView = findViewById(R.id.recycler_view);
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the summary, spans all three columns; every subject cell takes one
                // column, so three subjects fit in a row.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void loadData(String studentId, String examId){
        if (showType == 1){
            ObserverOnNextListener<BaseResults<ExamGradeDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<ExamGradeDetailResult>>() {
                @Override
                public void onNext(BaseResults<ExamGradeDetailResult> result) {
                    LogUtil.logLong("result: " + result.toString());
                    setTitle(data.getStudentName() + "的成绩");
                    // For showType 1, the total score and rank in the summary come from the passed
                    // grade row rather than from this response.
                    datas.addAll(getRealData(data, result.getData()));
                    examScoreAdapter.notifyDataSetChanged();
                }
            };
            ApiMethods.getExamGradeDetailData(new ProgressObserver<BaseResults<ExamGradeDetailResult>>(this, observerOnNextListener), studentId, examId);
        }else if (showType == 2){
            ObserverOnNextListener<BaseResult<ExamRankResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<ExamRankResult>>() {
                @Override
                public void onNext(BaseResult<ExamRankResult> result) {
                    LogUtil.logLong("result: " + result.toString());
                    // When there is no rank data, the title falls back to the stored student name
                    // and the adapter checks for an empty list. The details are then never
                    // requested.
                    if (result.getData() == null){
                        setTitle(PreferenceUtil.getStudentName() + "的成绩");
                        examScoreAdapter.checkIsEmptyData();
                    }else {
                        setTitle(result.getData().getStudentName() + "的成绩");
                        ExamRankResult data = result.getData();
                        // The details request is nested inside the rank callback so that the rank
                        // result is in scope for getRealData and the summary can be built from it.
                        ObserverOnNextListener<BaseResults<ExamGradeDetailResult>> detailObserverOnNextListener = new ObserverOnNextListener<BaseResults<ExamGradeDetailResult>>() {
                            @Override
                            public void onNext(BaseResults<ExamGradeDetailResult> result) {
                                LogUtil.logLong("result: " + result.toString());
                                datas.addAll(getRealData(data, result.getData()));
                                examScoreAdapter.notifyDataSetChanged();
                            }
                        };
                        ApiMethods.getExamGradeDetailData(new ProgressObserver<BaseResults<ExamGradeDetailResult>>(ExamGradeDetailActivity.this, detailObserverOnNextListener), studentId, examId);
                    }
                }
            };
            ApiMethods.getExamGradeRankData(new ProgressObserver<BaseResult<ExamRankResult>>(this, observerOnNextListener), studentId, examId);
        }


    }

    private void setListener(){
        examScoreAdapter.setOnItemClickListener(new ExamScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly, so tapping position 0 passes the summary
                // item, whose subject and teacher fields were never set.
                ExamGradeDetailBean data = datas.get(position);
                DialogUtil.showTeacherCommentDialog(ExamGradeDetailActivity.this, data.getSubjectName(), data.getTeacherPic(), data.getTeacherName(), data.getTeacherComment());
            }
        });
    }
}
