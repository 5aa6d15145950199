/*
 * Lets a parent choose a teacher to visit and go on to a QR code screen for that visit. The class
 * data from the server supplies subject–teacher pairs, and each pair is shown as one
 * "subject：teacher" label. Tapping a label finds the matching pair by rebuilding the same text and
 * stores its index in beansIndex. The QR code button needs that index, then asks for confirmation
 * and passes the chosen bean to CreateQRCodeActivity. The title bar's forward button opens
 * VisitRecordActivity.
 */
package com.norvatro.smartcampus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ClassInfoResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends TitleActivity {
    /**
     * Replaced by the server's list on success, and both the label click and the QR code handlers
     * index into it.
     */
    private List<ClassInfoResult.SubjectTeacherListBean> subjectTeacherListBeans = new ArrayList<>();
    /**
     * Index of the selected teacher in subjectTeacherListBeans, where -1 means nothing is
     * selected.
     */
    private int beansIndex = -1;

    @BindView(R.id.visitor_label_flow)
    LabelsView labelFlow;

    private void getTeacherList() {
        ObserverOnNextListener<BaseResult<ClassInfoResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<ClassInfoResult>>() {
            @Override
            public void onNext(BaseResult<ClassInfoResult> classInfoResult) {
                LogUtil.logLong("result: " + classInfoResult.toString());
                if (classInfoResult.isRequestSuccess()) {
                    // A reply that does not succeed leaves the old list and labels unchanged.
                    subjectTeacherListBeans = classInfoResult.getData().getSubjectTeacherList();

                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < subjectTeacherListBeans.size(); i++) {
                        ClassInfoResult.SubjectTeacherListBean teacherListBean = subjectTeacherListBeans.get(i);
                        // The full-width colon here must match the one used in the click listener,
                        // or no label would ever match.
                        labels.add(teacherListBean.getSubjectName() + "：" + teacherListBean.getTeacherName());
                    }
                    labelFlow.setLabels(labels);
                }
            }
        };
        ApiMethods.getClassCircleData(new ProgressObserver<>(this, observerOnNextListener));
    }

    private void initView() {
        setTitle(getResources().getString(R.string.activity_title_visitor));
        showForwardBtn(getString(R.string.activity_title_forward_visitor));

        getTeacherList();
    }

    private void setListener() {
        labelFlow.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Takes the first bean whose rebuilt text equals the label data. If two pairs have
                // the same subject and teacher, the first one is always chosen.
                boolean hasBean = false;
                for (int beanIndex = 0; beanIndex < subjectTeacherListBeans.size(); beanIndex++) {
                    ClassInfoResult.SubjectTeacherListBean bean = subjectTeacherListBeans.get(beanIndex);
                    if ((bean.getSubjectName() + "：" + bean.getTeacherName()).equals(data)) {
                        beansIndex = beanIndex;
                        hasBean = true;
                        break;
                    }
                }
                // A label with no matching bean resets the selection, so the button shows the
                // "select first" toast.
                if (!hasBean) {
                    beansIndex = -1;
                }
            }
        });

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到访客记录页
                Intent intent = new Intent(VisitorActivity.this, VisitRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.visitor_create_qrcode)
    public void createQRCode() {
        // -1 covers both cases: no label tapped yet, and a tapped label that matched no bean.
        if (beansIndex == -1) {
            ToastUtil.shortToast(this, "请先选择需要拜访的老师");
        } else {
            String teacherName = subjectTeacherListBeans.get(beansIndex).getTeacherName();
            // Adds the "老师" suffix only when it is missing, so "王老师" stays as it is, while "王"
            // becomes "王老师".
            if (!teacherName.endsWith("老师")) {
                teacherName += "老师";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示")
                    .setMessage("您确认要拜访" + teacherName + "吗")
                    .setPositiveButton("确认拜访", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VisitorActivity.this, CreateQRCodeActivity.class);
                            Bundle bundle = new Bundle();
                            // Reads beansIndex when the confirm button is pressed, not when the
                            // dialog is built. The bean goes under the "TeacherBean" key.
                            bundle.putSerializable("TeacherBean", (Serializable) subjectTeacherListBeans.get(beansIndex));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        // Must come before initView and setListener, which use labelFlow.
        ButterKnife.bind(this);
        initView();
        setListener();
    }
}
