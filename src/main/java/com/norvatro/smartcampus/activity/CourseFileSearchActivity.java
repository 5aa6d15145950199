/*
 * Lets a user search course files by school, subject and keyword, page through the results, and
 * open a chosen file. The school and subject pickers fetch their option lists from the server on
 * first use and keep them in fields. They store the chosen ids that searchData sends with every
 * request, and changing any filter clears the shown results. The result list is handed to the
 * adapter, which SmartRefreshLayout drives through pull-down refresh and pull-up load-more.
 * Tapping a result opens a copy from the app's external cache directory when one is there;
 * otherwise it downloads the file first. How the file is handled depends on the item's type code.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.CourseFileItemAdapter;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.OptionBean;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.bean.response.SchoolResult;
import com.norvatro.smartcampus.bean.response.SubjectResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.IntentUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 课件搜索
 */

public class CourseFileSearchActivity extends TitleActivity {

    /**
     * Handles the refresh and load-more gestures, and is also passed to the adapter's update
     * methods and to ProgressObserver on every search request.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * schoolEdit and subjectEdit act as click targets that open option dialogs and then show the
     * chosen name; keyWordEdit's trimmed text is read again on each search.
     */
    private EditText schoolEdit, subjectEdit, keyWordEdit;
    private Button searchBtn;
    private LinearLayout noDataLayout;

    //学校id，科目id
    private String selectedSchoolId = "", selectedSubjectId = "";
    //学校列表，科目列表
    private List<OptionBean> schoolList, subjectList;
    /**
     * Passed to the adapter's constructor; afterTextChanged checks its size to decide whether
     * results need clearing.
     */
    private List<CourseFileResult.ListBean> courseFileList;

    /**
     * Besides showing results, the adapter holds the paging counter used by load-more and is given
     * noDataLayout.
     */
    private CourseFileItemAdapter courseFileItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_file_search);
        // Order matters: the lists must exist before initCtrl hands courseFileList to the adapter,
        // and the views must be found before noDataLayout is passed in. The adapter must exist
        // before setListener registers its item click listener.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(courseFileItemAdapter);
    }

    /**
     * Empty school and subject lists also mean "not fetched yet", so the click handlers use their
     * size to decide whether to call the server.
     */
    private void initModel() {
        schoolList = new ArrayList<>();
        subjectList = new ArrayList<>();
        courseFileList = new ArrayList<>();
    }

    private void initView() {
        setTitle("课件搜索");

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchBtn = findViewById(R.id.search_btn);
        schoolEdit = findViewById(R.id.school_edit);
        subjectEdit = findViewById(R.id.subject_edit);
        keyWordEdit = findViewById(R.id.key_word_edit);
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        // Created after initView so that noDataLayout is already bound when it is passed in.
        courseFileItemAdapter = new CourseFileItemAdapter(this, courseFileList, noDataLayout);
    }

    /**
     * loadType: 0：搜索按钮加载（显示进度框）; 1：下拉刷新；2：上拉加载更多
     */
    private void searchData(final int loadType, int pageNum, String keyWord) {
        // All three load types share this listener, which only differs in how the returned page is
        // merged into the adapter.
        ObserverOnNextListener<BaseResult<CourseFileResult>> onNextListener = new ObserverOnNextListener<BaseResult<CourseFileResult>>() {
            @Override
            public void onNext(BaseResult<CourseFileResult> result) {
                LogUtil.logLong("result: " + result.toString());

                // A failed request changes nothing here, so the current results stay on screen.
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        // Button searches and pull-down refreshes both replace the list with the
                        // returned page.
                        courseFileItemAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        // Load-more appends the page and also passes the server's totalCount to
                        // the adapter.
                        courseFileItemAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };

        // Only a button search (loadType 0) sets the third ProgressObserver flag. When no school
        // or subject has been chosen, their ids are sent as empty strings.
        ApiMethods.getCourseFileData(new ProgressObserver<>(this, onNextListener, loadType == 0, smartRefreshLayout),
                "", selectedSchoolId, selectedSubjectId, 5, keyWord, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down always restarts at page 1 with the keyword as it is now.
                searchData(1, 1, keyWordEdit.getText().toString().trim());
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                LogUtil.i("onLoadMore()");
                // The adapter's page counter is advanced before the request, so getPageNum returns
                // the updated value that is sent to the server.
                courseFileItemAdapter.changePageNum();
                searchData(2, courseFileItemAdapter.getPageNum(), keyWordEdit.getText().toString().trim());
            }
        });

        keyWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the keyword drops the current results, so the list never shows hits
                // for a keyword that is no longer in the box; the size check skips clearing an
                // already empty list.
                if (courseFileList.size() != 0) {
                    courseFileItemAdapter.clearData();
                }
            }
        });

        schoolEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the schools; later taps reuse the list. A failed fetch
                // leaves the list empty, so the next tap tries again.
                if (schoolList.size() == 0) {
                    ObserverOnNextListener<BaseResults<SchoolResult>> onNextListener = new ObserverOnNextListener<BaseResults<SchoolResult>>() {
                        @Override
                        public void onNext(BaseResults<SchoolResult> results) {
                            LogUtil.i("result: " + results.toString());
                            if (results.isRequestSuccess()) {
                                for (SchoolResult schoolResult : results.getData()) {
                                    OptionBean optionBean = new OptionBean();
                                    optionBean.setName(schoolResult.getSchoolName());
                                    optionBean.setId(schoolResult.getId());

                                    schoolList.add(optionBean);
                                }

                                OptionBean optionBean = new OptionBean();
                                optionBean.setName("请选择学校");
                                optionBean.setId("");
                                // A placeholder with an empty id is put at index 0, so picking it
                                // resets the school filter to none. For example, two schools
                                // returned make a three-entry list with the placeholder first.
                                schoolList.add(0, optionBean);

                                //弹出选择学校的弹出框
                                DialogUtil.showSingleOptionDialog(CourseFileSearchActivity.this, schoolList, new DialogUtil.OnSureBtnClickListener() {
                                    @Override
                                    public void onClick(OptionBean optionBean) {
                                        // Subjects belong to a school, so a new school choice
                                        // empties subjectList and the subject field. This forces a
                                        // fresh subject fetch on the next subject tap, and it also
                                        // clears the results.
                                        courseFileItemAdapter.clearData();
                                        subjectList.clear();
                                        selectedSubjectId = "";
                                        subjectEdit.setText("");

                                        // A null choice falls back to entry 0, the placeholder,
                                        // which leaves selectedSchoolId empty.
                                        if (optionBean == null) {
                                            selectedSchoolId = schoolList.get(0).getId();
                                            schoolEdit.setText(schoolList.get(0).getName());
                                        } else {
                                            selectedSchoolId = optionBean.getId();
                                            schoolEdit.setText(optionBean.getName());
                                        }
                                    }
                                });
                            }
                        }
                    };

                    // The dialog opens only from this response, and only when the request
                    // succeeds.
                    ApiMethods.getSchoolData(new ProgressObserver<>(CourseFileSearchActivity.this, onNextListener), "1");
                }
                else {
                    //弹出选择学校的弹出框
                    DialogUtil.showSingleOptionDialog(CourseFileSearchActivity.this, schoolList, new DialogUtil.OnSureBtnClickListener() {
                        @Override
                        public void onClick(OptionBean optionBean) {
                            // Same handling as the dialog opened after the first fetch; a change
                            // to one should also be made to the other.
                            courseFileItemAdapter.clearData();
                            subjectList.clear();
                            selectedSubjectId = "";
                            subjectEdit.setText("");

                            if (optionBean == null) {
                                selectedSchoolId = schoolList.get(0).getId();
                                schoolEdit.setText(schoolList.get(0).getName());
                            } else {
                                selectedSchoolId = optionBean.getId();
                                schoolEdit.setText(optionBean.getName());
                            }
                        }
                    });
                }
            }
        });
        subjectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject list is fetched by selectedSchoolId, so it cannot be loaded without
                // a school. Choosing the placeholder school leaves the id empty and lands here
                // too.
                if (selectedSchoolId.isEmpty()) {
                    ToastUtil.shortToast(CourseFileSearchActivity.this, "请先选择学校");
                }
                else {
                    // The subject list is fetched for the selected school and reused until a
                    // school is chosen again.
                    if (subjectList.size() == 0) {
                        // The subjects fetched here belong to the school selected at the time; the
                        // school handler empties the list when the school changes.
                        ObserverOnNextListener<BaseResults<SubjectResult>> onNextListener = new ObserverOnNextListener<BaseResults<SubjectResult>>() {
                            @Override
                            public void onNext(BaseResults<SubjectResult> results) {
                                LogUtil.i("result: " + results.toString());

                                if (results.isRequestSuccess()) {
                                    for (SubjectResult subjectResult : results.getData()) {
                                        OptionBean optionBean = new OptionBean();
                                        optionBean.setName(subjectResult.getSubjectName());
                                        optionBean.setId(subjectResult.getId());

                                        subjectList.add(optionBean);
                                    }

                                    OptionBean optionBean = new OptionBean();
                                    optionBean.setName("请选择科目");
                                    optionBean.setId("");
                                    // As with schools, the placeholder at index 0 carries an empty
                                    // id, so choosing it removes the subject filter.
                                    subjectList.add(0, optionBean);

                                    //弹出选择科目类型的弹出框
                                    DialogUtil.showSingleOptionDialog(CourseFileSearchActivity.this, subjectList, new DialogUtil.OnSureBtnClickListener() {
                                        @Override
                                        public void onClick(OptionBean optionBean) {
                                            // Changing the subject clears the results but keeps
                                            // the selected school.
                                            courseFileItemAdapter.clearData();

                                            if (optionBean == null) {
                                                selectedSubjectId = subjectList.get(0).getId();
                                                subjectEdit.setText(subjectList.get(0).getName());
                                            } else {
                                                selectedSubjectId = optionBean.getId();
                                                subjectEdit.setText(optionBean.getName());
                                            }
                                        }
                                    });
                                }
                            }
                        };

                        // The request is keyed by the school chosen earlier, and the dialog
                        // appears only once the response succeeds.
                        ApiMethods.getSubjectList(new ProgressObserver<>(CourseFileSearchActivity.this, onNextListener), selectedSchoolId);
                    }
                    else {
                        //弹出选择科目类型的弹出框
                        DialogUtil.showSingleOptionDialog(CourseFileSearchActivity.this, subjectList, new DialogUtil.OnSureBtnClickListener() {
                            @Override
                            public void onClick(OptionBean optionBean) {
                                // Same handling as the dialog opened after the first subject
                                // fetch.
                                courseFileItemAdapter.clearData();

                                if (optionBean == null) {
                                    selectedSubjectId = subjectList.get(0).getId();
                                    subjectEdit.setText(subjectList.get(0).getName());
                                } else {
                                    selectedSubjectId = optionBean.getId();
                                    subjectEdit.setText(optionBean.getName());
                                }
                            }
                        });
                    }
                }
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button search always starts from page 1 and is the only load type that sets
                // the progress flag.
                searchData(0, 1, keyWordEdit.getText().toString().trim());
            }
        });

        courseFileItemAdapter.setOnItemClickListener(new CourseFileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The position indexes the adapter's current list, which is the same list used to
                // build the cache name further down.
                CourseFileResult.ListBean courseFile = courseFileItemAdapter.getAllData().get(position);

                String courseFileUrl = courseFile.getFilepath();
                // A null or empty path stops here with a toast, before any cache lookup or
                // download.
                if (courseFileUrl == null || courseFileUrl.isEmpty()) {
                    ToastUtil.shortToast(CourseFileSearchActivity.this, "无法打开，课件资源地址为空");
                }
                else {
                        LogUtil.i("position: " + position + ", courseFileUrl: " + courseFileUrl);
                        LogUtil.i("courseFile type: " + courseFile.getType());

                        // Type 1 is handled as a document opened by its file extension; types 2, 3
                        // and 4 go to video, a toast, and the image viewer. Other type codes do
                        // nothing.
                        if (courseFile.getType() == 1) {
                            String courseFileAddress = courseFileUrl;
                            // The cache name is the item name, an underscore, and the last path
                            // segment of the URL. For example, name "Lesson1" and URL
                            // ".../files/a.pptx" give "Lesson1_a.pptx".
                            final String courseFileName = courseFileItemAdapter.getAllData().get(position).getName() + "_" + courseFileAddress.substring(courseFileAddress.lastIndexOf("/") + 1);
                            //先遍历手机中有没有已经保存的文件
                            File[] files = FileUtil.getExternalCacheAppDir(CourseFileSearchActivity.this).listFiles();
                            // Looks for a file in the cache directory whose name matches exactly;
                            // the first match opens it and returns.
                            for (int i = 0; i < files.length; i++) {
                                if (courseFileName.equals(files[i].getName())) {
                                    //如果有缓存文件
                                    LogUtil.i("磁盘已缓存此文件");

                                    File file = new File(FileUtil.getExternalCacheAppDir(CourseFileSearchActivity.this).getAbsolutePath(), courseFileName);
                                    // The extension is taken after the last dot and lowercased, so
                                    // "Lesson1_a.PPTX" yields "pptx" and selects the PPT intent.
                                    String postfix = courseFileName.substring(courseFileName.lastIndexOf(".") + 1).toLowerCase();

                                    Intent intent;
                                    if (postfix.equals("doc") || postfix.equals("docx")) {
                                        intent = IntentUtil.getWordFileIntent(CourseFileSearchActivity.this, file.getAbsolutePath());
                                    } else if (postfix.equals("ppt") || postfix.equals("pptx")) {
                                        intent = IntentUtil.getPPTFileIntent(CourseFileSearchActivity.this, file.getAbsolutePath());
                                    } else if (postfix.equals("xls") || postfix.equals("xlsx")) {
                                        intent = IntentUtil.getExcelFileIntent(CourseFileSearchActivity.this, file.getAbsolutePath());
                                    } else if (postfix.equals("pdf")) {
                                        intent = IntentUtil.getPdfFileIntent(CourseFileSearchActivity.this, file.getAbsolutePath());
                                    } else if (postfix.equals("txt")) {
                                        intent = IntentUtil.getTextFileIntent(CourseFileSearchActivity.this, file.getAbsolutePath());
                                    } else {
                                        // A cached file with an extension not listed above is
                                        // neither opened nor downloaded again; the tap just ends.
                                        return;
                                    }
                                    startActivity(intent);
                                    // Returning here skips the download below once a cached copy
                                    // has been opened.
                                    return;
                                }
                            }

                            //如果没有缓存文件，则去下载
                            LogUtil.i("磁盘无此文件，需要下载");

                            // The download body goes to DownloadFileAsync under the same cache
                            // name, so a later tap finds it in the scan above. No completion
                            // callback is passed here, unlike the image branch.
                            ObserverOnNextListener<ResponseBody> onNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);

                                    new DownloadFileAsync(CourseFileSearchActivity.this, result).execute(courseFileName);
                                }
                            };

                            // Passes false as the third argument, the flag searchData sets only
                            // for button searches.
                            ApiMethods.downloadFile(new ProgressObserver<>(CourseFileSearchActivity.this, onNextListener, false), courseFileUrl);
                        } else if(courseFile.getType() == 2) {
                            //视频播放
                            Intents.launchVideoActivity(CourseFileSearchActivity.this, 2, courseFile);
                        } else if (courseFile.getType() == 3) {
                            // Type 3 only shows a toast and does not download anything.
                            ToastUtil.shortToast(CourseFileSearchActivity.this, "音频文件暂时无法打开");
                        } else if (courseFile.getType() == 4) {
                            String courseFileAddress = courseFileUrl;
                            // Built the same way as in the document branch, so a file cached by
                            // either branch is found by its exact name.
                            final String courseFileName = courseFileItemAdapter.getAllData().get(position).getName() + "_" + courseFileAddress.substring(courseFileAddress.lastIndexOf("/") + 1);
                            //先遍历手机中有没有已经保存的文件
                            File[] files = FileUtil.getExternalCacheAppDir(CourseFileSearchActivity.this).listFiles();
                            for (int i = 0; i < files.length; i++) {
                                if (courseFileName.equals(files[i].getName())) {
                                    //如果有缓存文件
                                    LogUtil.i("磁盘已缓存此文件");

                                    File file = new File(FileUtil.getExternalCacheAppDir(CourseFileSearchActivity.this).getAbsolutePath(), courseFileName);
                                    LogUtil.i("磁盘中的文件路径：" + file.getAbsolutePath());

                                    // The image viewer is given a one-item list with position 0
                                    // and is started with request code 6.
                                    ArrayList<ImageItem> images = new ArrayList<>();
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = file.getAbsolutePath();
                                    images.add(imageItem);

                                    Intent intent = new Intent(CourseFileSearchActivity.this, ImageScanActivity.class);
                                    intent.putExtra("extra_image_items", images);
                                    intent.putExtra("selected_image_position", 0);
                                    intent.putExtra("extra_from_items", true);
                                    startActivityForResult(intent, 6);
                                    return;
                                }
                            }

                            //如果没有缓存文件，则去下载
                            LogUtil.i("磁盘无此文件，需要下载");

                            ObserverOnNextListener<ResponseBody> onNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);

                                    // Unlike the document branch, this passes a callback, so the
                                    // image opens as soon as the download finishes, using the path
                                    // it reports.
                                    new DownloadFileAsync(CourseFileSearchActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String resultStr) {
                                            ArrayList<ImageItem> images = new ArrayList<>();
                                            ImageItem imageItem = new ImageItem();
                                            imageItem.path = resultStr;
                                            images.add(imageItem);

                                            Intent intent = new Intent(CourseFileSearchActivity.this, ImageScanActivity.class);
                                            intent.putExtra("extra_image_items", images);
                                            intent.putExtra("selected_image_position", 0);
                                            intent.putExtra("extra_from_items", true);
                                            startActivityForResult(intent, 6);
                                        }
                                    }).execute(courseFileName);
                                }
                            };

                            // Same download call as the document branch; only the onNext handling
                            // differs.
                            ApiMethods.downloadFile(new ProgressObserver<>(CourseFileSearchActivity.this, onNextListener, false), courseFileUrl);
                        }
                }
            }
        });
    }
}
