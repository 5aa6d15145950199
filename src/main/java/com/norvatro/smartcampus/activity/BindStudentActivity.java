/*
 * Drives a form where a parent picks a school, grade, class, student and relationship, then binds
 * that student to the parent ID passed in the launching intent. School and relationship lists are
 * fetched once at start, while grades and classes are fetched on demand using the ID chosen one
 * level up. Each pick is held in a selected ID field. Text watchers chain downward, so changing a
 * higher level clears every lower selection and keeps the IDs in step with the visible text. The
 * find and bind buttons check those IDs from top to bottom, and the bind response leads to a
 * dialog whose button logs the user out.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SchoolAdapter;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.OptionBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.ClassResult;
import com.norvatro.smartcampus.bean.response.GradeResult;
import com.norvatro.smartcampus.bean.response.RelationshipResult;
import com.norvatro.smartcampus.bean.response.SchoolResult;
import com.norvatro.smartcampus.bean.response.StudentResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every network call below is wrapped in a ProgressObserver built with this activity, and its
 * result arrives through an ObserverOnNextListener callback.
 */
public class BindStudentActivity extends TitleActivity {

    private AutoCompleteTextView searchSchoolEdit;
    private EditText selectGradeEdit;
    private EditText selectClassEdit;
    private EditText studentNameEdit;
    private ImageView findStudentImg;
    private EditText selectRelationshipEdit;
    private Button findStudentBtn;
    private Button bindBtn;

    private SchoolAdapter schoolAdapter;    // 学校适配器
    /**
     * Read once from the "ParentId" intent extra and sent unchanged as the parent argument of the
     * bind request; it is null when the extra is absent.
     */
    private String parentId;     // 家长ID

    private List<OptionBean> relationshipList;  // 亲属关系
    /**
     * For these IDs, null and the empty string both mean "not chosen". Every check tests both, and
     * the watchers reset an ID to the empty string rather than null.
     */
    private String selectedSchoolId;     // 选择的学校ID
    private String selectedGradeId;     // 选择的年级ID
    private String selectedClassId;     // 选择的班级ID
    private String selectedStudentId;   // 选择的学生ID
    private String selectedRelationshipId;  // 选中的关系ID

    /**
     * Both lists are handed to SchoolAdapter. The item click handler reads searchSchoolResults by
     * position, so that list must line up with the dropdown rows.
     */
    private List<SchoolResult> allSchoolResults;    // 用于访问网络时的学校集合
    private List<SchoolResult> searchSchoolResults; // 搜索用的学校集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_student);

        // The order matters: the lists must exist before initCtrl builds the adapter, and the
        // views must be found before setListener and setAdapter use them, or those calls would hit
        // null fields.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        searchSchoolEdit.setAdapter(schoolAdapter);
    }

    // 获取默认配置
    private void init() {
        parentId = getIntent().getStringExtra("ParentId");
    }

    // 初始化参数
    private void initModel() {
        // Created before loadData starts, because its callbacks append to these lists, and before
        // initCtrl, which passes the same list objects to the adapter.
        allSchoolResults = new ArrayList<>();
        searchSchoolResults = new ArrayList<>();    // 实例化，更新时不用实例化，改变长度即可
        relationshipList = new ArrayList<>();       // 实例化，更新时不用实例化，改变长度即可

        // Requests start before the views are looked up. This is harmless here because the
        // callbacks touch only the lists, never a view.
        loadData();
    }

    // 加载初始化页面
    private void initView() {
        setTitle(getResources().getString(R.string.bind_student));
        searchSchoolEdit = findViewById(R.id.search_school_edit);
        selectGradeEdit = findViewById(R.id.select_grade_edit);
        selectClassEdit = findViewById(R.id.select_class_edit);
        studentNameEdit = findViewById(R.id.student_name_edit);
        findStudentImg = findViewById(R.id.find_student_img);
        selectRelationshipEdit = findViewById(R.id.select_relationship_edit);
        findStudentBtn = findViewById(R.id.find_student_btn);
        bindBtn = findViewById(R.id.bind_btn);
    }

    // 初始化组件
    private void initCtrl() {
        // The adapter is given the list objects themselves. The school callback fills
        // allSchoolResults in place, so the adapter needs no new list when the data arrives.
        schoolAdapter = new SchoolAdapter(this, R.layout.item_school, allSchoolResults, searchSchoolResults);
    }

    // 加载数据处理
    private void loadData() {
        ObserverOnNextListener<BaseResults<SchoolResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<SchoolResult>>() {
            @Override
            public void onNext(BaseResults<SchoolResult> result) {
                // Appends into the list object shared with the adapter rather than replacing it.
                allSchoolResults.addAll(result.getData());
            }
        };

        ProgressObserver<BaseResults<SchoolResult>> progressObserver = new ProgressObserver<>(this, observerOnNextListener);
        // No other school request is made anywhere in the activity, so the dropdown works only
        // from this one result.
        ApiMethods.getSchoolData(progressObserver, "");

        // 获取亲属关系
        ObserverOnNextListener relationshipObserver = new ObserverOnNextListener<BaseResults<RelationshipResult>>() {
            @Override
            public void onNext(BaseResults<RelationshipResult> results) {
                // Only a successful response fills relationshipList. Otherwise it stays empty, and
                // tapping the relationship field does nothing.
                if (results.isRequestSuccess()) {
                    for (RelationshipResult data : results.getData()) {
                        OptionBean optionBean = new OptionBean();
                        optionBean.setName(data.getRelationship());
                        optionBean.setId(data.getId());

                        // Each relationship becomes an OptionBean with a name and an ID, the shape
                        // the single option dialog takes.
                        relationshipList.add(optionBean);
                    }
                }
            }
        };
        ProgressObserver progressObserver1 = new ProgressObserver(this, relationshipObserver);
        ApiMethods.getRelationshipList(progressObserver1);
    }

    // 设置监听事件
    private void setListener() {
        // 监听学校名称的输入内容
        searchSchoolEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 每次改输入都需要清空之前选择的内容
                selectedSchoolId = "";
                selectedGradeId = "";

                selectGradeEdit.setText("");
            }
        });

        // 监听年级
        selectGradeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs on every grade text change, including the setText from the grade dialog, so
                // a newly chosen grade always requires a fresh class pick.
                selectedClassId = "";
                selectClassEdit.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 监听班级
        selectClassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name here fires the name watcher, which drops any student already
                // found.
                studentNameEdit.setText("");
            }
        });

        // 监听学生姓名
        studentNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A found student belongs to the exact name that was searched, so any edit drops
                // the ID and the photo and a new search is needed.
                selectedStudentId = "";

                findStudentImg.setVisibility(View.GONE);
            }
        });

        // 选择学校项目
        searchSchoolEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("onItemClick(): position " + position + ", name " + searchSchoolResults.get(position).getSchoolName());

                // This is the only place selectedSchoolId gets a non-empty value. Position indexes
                // searchSchoolResults, not allSchoolResults.
                selectedSchoolId = searchSchoolResults.get(position).getId();
            }
        });

        // 选择年级对话框
        selectGradeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grades are requested per school, so no request is sent until a school has been
                // picked from the dropdown.
                if (selectedSchoolId == null || selectedSchoolId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择学校");
                } else {
                    ObserverOnNextListener<BaseResult<GradeResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<GradeResult>>() {
                        @Override
                        public void onNext(BaseResult<GradeResult> result) {
                            if (result.isRequestSuccess()) {
                                final List<OptionBean> optionBeans = new ArrayList<>();

                                // The response's data and its inner list are read without null
                                // checks, so the request must succeed with a body for the dialog
                                // to open.
                                for (GradeResult.ListBean data : result.getData().getList()) {
                                    OptionBean optionBean = new OptionBean();
                                    optionBean.setName(data.getName());
                                    optionBean.setId(data.getId());

                                    optionBeans.add(optionBean);
                                }

                                DialogUtil.showSingleOptionDialog(BindStudentActivity.this, optionBeans, new DialogUtil.OnSureBtnClickListener() {
                                    @Override
                                    public void onClick(OptionBean optionBean) {
                                        // A null bean with an empty list means there is nothing to
                                        // choose, so the grade stays unset. Otherwise a null bean
                                        // is taken as the first option. For example, options [G1,
                                        // G2] confirmed without a choice set G1.
                                        if (optionBean == null && optionBeans.isEmpty()) {
                                            return;
                                        }
                                        if (optionBean == null) {
                                            selectedGradeId = optionBeans.get(0).getId();

                                            // This setText fires the grade watcher, which clears
                                            // any class chosen under the previous grade.
                                            selectGradeEdit.setText(optionBeans.get(0).getName());
                                        } else {
                                            selectedGradeId = optionBean.getId();

                                            selectGradeEdit.setText(optionBean.getName());
                                        }
                                    }
                                });
                            }
                        }
                    };

                    ProgressObserver<BaseResult<GradeResult>> baseResultProgressObserver = new ProgressObserver<>(BindStudentActivity.this, observerOnNextListener);
                    // Classes are not fetched here. Only the chosen school ID is sent, and the
                    // class list waits for a grade.
                    ApiMethods.getGradeList(baseResultProgressObserver, selectedSchoolId);
                }
            }
        });

        // 选择班级对话框
        selectClassEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the grade dialog one level down. Classes are fetched by grade ID, so a
                // grade must be picked first.
                if (selectedGradeId == null || selectedGradeId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择年级");
                } else {
                    ObserverOnNextListener<BaseResult<ClassResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<ClassResult>>() {
                        @Override
                        public void onNext(BaseResult<ClassResult> result) {
                            if (result.isRequestSuccess()) {
                                final List<OptionBean> optionBeans = new ArrayList<>();

                                for (ClassResult.ListBean data : result.getData().getList()) {
                                    OptionBean optionBean = new OptionBean();
                                    optionBean.setName(data.getName());
                                    optionBean.setId(data.getId());

                                    optionBeans.add(optionBean);
                                }

                                DialogUtil.showSingleOptionDialog(BindStudentActivity.this, optionBeans, new DialogUtil.OnSureBtnClickListener() {
                                    @Override
                                    public void onClick(OptionBean optionBean) {
                                        // Same rule as for grades: a null bean with no options
                                        // leaves the class unset, and a null bean with options
                                        // picks the first one.
                                        if (optionBean == null && optionBeans.isEmpty()) {
                                            return;
                                        }
                                        if (optionBean == null) {
                                            selectedClassId = optionBeans.get(0).getId();

                                            // Setting the class text fires the class watcher,
                                            // which empties the name box and so discards any
                                            // student found earlier.
                                            selectClassEdit.setText(optionBeans.get(0).getName());
                                        } else {
                                            selectedClassId = optionBean.getId();

                                            selectClassEdit.setText(optionBean.getName());
                                        }

                                        LogUtil.i("selectedClassId: " + selectedClassId);
                                    }
                                });
                            }
                        }
                    };

                    ProgressObserver<BaseResult<ClassResult>> baseResultProgressObserver = new ProgressObserver<>(BindStudentActivity.this, observerOnNextListener);
                    ApiMethods.getClassList(baseResultProgressObserver, selectedGradeId);
                }
            }
        });

        // 监听姓名EditText的焦点变化
        // 注意事项：一旦获取成功就不再需要进行姓名的更改，否则需要重新搜索
        studentNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is given up again at once while no class is picked. The name can therefore
                // be typed only after the school, grade and class are chosen.
                if (hasFocus) {
                    if (selectedClassId == null || selectedClassId.isEmpty()) {
                        studentNameEdit.clearFocus();

                        ToastUtil.shortToast(BindStudentActivity.this, "请选择班级");
                    }
                }
            }
        });

        // 选择与学生关系对话框
        selectRelationshipEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is loaded once at start. While it is empty, the tap does nothing, and
                // this check also ensures get(0) below has an element.
                if (relationshipList.size() != 0) {
                    DialogUtil.showSingleOptionDialog(BindStudentActivity.this, relationshipList, new DialogUtil.OnSureBtnClickListener() {
                        @Override
                        public void onClick(OptionBean optionBean) {
                            // A null bean means the dialog was confirmed without a choice, and it
                            // is taken as the first relationship.
                            if (optionBean == null) {
                                selectedRelationshipId = relationshipList.get(0).getId();

                                selectRelationshipEdit.setText(relationshipList.get(0).getName());
                            } else {
                                selectedRelationshipId = optionBean.getId();

                                selectRelationshipEdit.setText(optionBean.getName());
                            }
                        }
                    });
                }
            }
        });

        // 查找按钮点击事件
        findStudentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so input of only spaces counts as empty and shows the
                // "enter name" tip instead of searching.
                String name = studentNameEdit.getText().toString().trim();
                // The checks run in the form's order, so only the highest missing level is
                // reported. For example, with no school and no grade, only the school tip shows.
                if (selectedSchoolId == null || selectedSchoolId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择学校");
                } else if (selectedGradeId == null || selectedGradeId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择年级");
                } else if (selectedClassId == null || selectedClassId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择班级");
                } else if (name.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请输入学生姓名");
                } else {
                    ObserverOnNextListener<BaseResults<StudentResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<StudentResult>>() {
                        @Override
                        public void onNext(final BaseResults<StudentResult> result) {
                            // A null result, null data or zero matches all lead to the same
                            // not-found tip.
                            if (result != null && result.getData() != null && result.getData().size() != 0) {
                                DialogUtil.showStudentAccountDialog(BindStudentActivity.this, result.getData(), 1, new DialogUtil.OnStudentAccountSureListener() {
                                    @Override
                                    public void onSure(final int position) {

                                        findStudentImg.setVisibility(View.VISIBLE);
                                        // Shows the picked student's facial picture so the parent
                                        // can confirm the match before binding.
                                        PictureLoader.circleLoad(BindStudentActivity.this, result.getData().get(position).getFacialPicture(), findStudentImg);

                                        // The listener is replaced on each confirmed pick. It
                                        // captures result and position, so the preview always
                                        // shows the student chosen last.
                                        findStudentImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // No preview opens when the picked student has no
                                                // picture path.
                                                if (result.getData().get(position).getFacialPicture() != null) {
                                                    ArrayList<ImageItem> images = new ArrayList<>();
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.path = result.getData().get(position).getFacialPicture();

                                                    images.add(imageItem);
                                                    Intent intentScan = new Intent(BindStudentActivity.this, ImageScanActivity.class);
                                                    // The scan screen receives a one-item image list
                                                    // opened at index 0, with the picture path as the
                                                    // item's path.
                                                    intentScan.putExtra("extra_image_items", images);
                                                    intentScan.putExtra("selected_image_position", 0);
                                                    intentScan.putExtra("extra_from_items", true);
                                                    startActivityForResult(intentScan, 6);
                                                }
                                            }
                                        });

                                        // Set only through this dialog. A later edit to the name
                                        // clears it again through the name watcher.
                                        selectedStudentId = result.getData().get(position).getId();
                                    }
                                });
                            } else {
                                DialogUtil.showTipDialog(BindStudentActivity.this, "查找不到该学生，请确认学校 -> 姓名等信息填写正确");
                            }
                        }
                    };

                    ProgressObserver<BaseResults<StudentResult>> baseResultsProgressObserver = new ProgressObserver<>(BindStudentActivity.this, observerOnNextListener);
                    ApiMethods.getMatchNameStudentList(baseResultsProgressObserver, selectedSchoolId, selectedGradeId, selectedClassId, name);
                }
            }
        });

        // 绑定按钮点击事件
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bind repeats the top-down checks and adds two more. The student ID comes only
                // from the find dialog, and the relationship ID only from the relationship dialog.
                if (selectedSchoolId == null || selectedSchoolId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择学校");
                } else if (selectedGradeId == null || selectedGradeId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择年级");
                } else if (selectedClassId == null || selectedClassId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择班级");
                } else if (selectedStudentId == null || selectedStudentId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择学生");
                } else if (selectedRelationshipId == null || selectedRelationshipId.isEmpty()) {
                    ToastUtil.shortToast(BindStudentActivity.this, "请选择关系");
                } else {
                    ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            // The dialog button calls logout, so the new binding is seen only
                            // after signing in again, as the message tells the user.
                            DialogUtil.showTipDialog(BindStudentActivity.this, "绑定成功，请返回登录查看", "返回登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntelliApplication.getInstance().logout(BindStudentActivity.this);
                                }
                            });
                        }
                    };

                    ProgressObserver<BaseResult> baseResultProgressObserver = new ProgressObserver<>(BindStudentActivity.this, observerOnNextListener);
                    // The bind call sends the school, parent, student and relationship IDs. The
                    // grade and class IDs are checked above but not passed here.
                    ApiMethods.getBindStudent(baseResultProgressObserver, selectedSchoolId, parentId, selectedStudentId, selectedRelationshipId);
                }
            }
        });
    }
}
