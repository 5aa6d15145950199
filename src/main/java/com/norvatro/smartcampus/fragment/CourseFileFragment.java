/*
 * Shows a paged, pull-to-refresh list of course files and opens an entry according to its type.
 * onCreateView reads the "CourseFileFlag" argument, binds the views, requests page 1, builds the
 * adapter over the shared courseFileList and then attaches the refresh, load-more and item-click
 * listeners. loadData picks one of three query variants from that flag and passes a successful
 * result to the adapter, which either replaces its data or appends to it. Document and image
 * entries are first looked up by a derived file name in the app's external cache directory; if
 * absent, they are downloaded and saved under that same name.
 */
package com.norvatro.smartcampus.fragment;

import android.content.Intent;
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

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.activity.ImageScanActivity;
import com.norvatro.smartcampus.adapter.CourseFileItemAdapter;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.CourseFileResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.IntentUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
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
 * 课件列表的Fragment
 */
public class CourseFileFragment extends Fragment {

    /**
     * Request kinds for loadData: 0 is the first load and the only one that asks ProgressObserver
     * for its progress flag, 1 is a pull-down refresh, and 2 is a pull-up load of the next page.
     */
    private static final int DATA_TYPE_0 = 0;
    private static final int DATA_TYPE_1 = 1;
    private static final int DATA_TYPE_2 = 2;

    /**
     * Passed to every list request, so each ProgressObserver can work with the refresh layout when
     * a request finishes.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Created in initModel and handed to the adapter in initCtrl, so both work on the same list
     * instance.
     */
    private List<CourseFileResult.ListBean> courseFileList;
    private CourseFileItemAdapter courseFileItemAdapter;
    /**
     * Chooses the query in loadData: 0 filters by class id with value 2, 1 filters by school id
     * with value 3, and 2 sends neither id, with value 4; any other value sends no request at all.
     */
    private int courseFileFlag;

    public static Fragment newInstance() {

        return new CourseFileFragment();
    }

    private void init() {

        // Read from the fragment arguments, so this fragment must be given a bundle that holds
        // "CourseFileFlag".
        courseFileFlag = getArguments().getInt("CourseFileFlag");
    }

    private void initView(View view) {

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void initModel() {

        courseFileList = new ArrayList<>();
        // Paging starts at 1, and the first load uses DATA_TYPE_0 so that ProgressObserver gets
        // its progress flag set to true.
        loadData(DATA_TYPE_0, 1, courseFileFlag);
    }

    private void initCtrl() {

        // onNext in loadData reads courseFileItemAdapter, so it must be assigned here before any
        // list result is delivered.
        courseFileItemAdapter = new CourseFileItemAdapter(getActivity(), courseFileList, noDataLayout);
    }


    private void setListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh always asks for page 1 again, and the adapter replaces its data rather
                // than appending.
                loadData(DATA_TYPE_1, 1, courseFileFlag);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadData(DATA_TYPE_2, courseFileItemAdapter.getPageNum() + 1, courseFileFlag);
            }
        });
        courseFileItemAdapter.setOnItemClickListener(new CourseFileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 点击课件条目的回调
                CourseFileResult.ListBean fileBean = (CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position);
                // A null or empty path stops the click below with a toast, before the cache lookup
                // or any download.
                String courseFileUrl = fileBean.getFilepath();

                if (courseFileUrl == null || courseFileUrl.isEmpty()) {
                    ToastUtil.shortToast(getActivity(), "无法打开，课件资源地址为空");
                    return;
                }
                LogUtil.i("position: " + position + ", courseFileUrl: " + courseFileUrl);
                LogUtil.i("courseFile type: " + fileBean.getType());

                // Type codes as used here: 1 is a document, 2 video, 3 audio and 4 an image; any
                // other type is ignored.
                if (fileBean.getType() == 1) { // 文档类型
                    // 先到磁盘查找此课件是否存在，存在则直接打开，不存在则去下载
                    final String courseFileName = ((CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position)).getName() + "_"
                                                  + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);
                    // The cache key is the entry name, an underscore and the last URL path
                    // segment; for example, name "Lesson1" with a URL ending "/files/notes.pdf"
                    // gives "Lesson1_notes.pdf".
                    File[] files = FileUtil.getExternalCacheAppDir(getActivity()).listFiles();

                    // A file is treated as cached only if its name matches exactly; there is no
                    // check of its size or content.
                    boolean isExist = false;
                    for (int i = 0; i < files.length; i++) {
                        if (courseFileName.equals(files[i].getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        LogUtil.i("磁盘已缓存此文件");

                        File file = new File(FileUtil.getExternalCacheAppDir(getActivity()).getAbsolutePath(), courseFileName);
                        // The extension is taken after the last dot and lowercased, so
                        // "Lesson1_Notes.PDF" gives "pdf"; a name without a dot yields the whole
                        // name, which falls into the final else.
                        String extension = courseFileName.substring(courseFileName.lastIndexOf(".") + 1).toLowerCase();
                        Intent intent = null;
                        if (extension.equals("doc") || extension.equals("docx")) {
                            intent =  IntentUtil.getWordFileIntent(getActivity(), file.getAbsolutePath());
                        } else if (extension.equals("ppt") || extension.equals("pptx")) {
                            intent =  IntentUtil.getPPTFileIntent(getActivity(), file.getAbsolutePath());
                        } else if (extension.equals("xls") || extension.equals("xlsx")) {
                            intent =  IntentUtil.getExcelFileIntent(getActivity(), file.getAbsolutePath());
                        } else if (extension.equals("pdf")) {
                            intent =  IntentUtil.getPdfFileIntent(getActivity(), file.getAbsolutePath());
                        } else if (extension.equals("txt")) {
                            intent =  IntentUtil.getTextFileIntent(getActivity(), file.getAbsolutePath());
                        } else {
                            // 暂无相对应的打开方式
                            return;
                        }
                        // Reached only when one of the known extensions set an intent, since the
                        // else branch returns early.
                        startActivity(intent);

                    } else {
                        LogUtil.i("磁盘无此文件，需要下载");

                        ObserverOnNextListener onNextListener = new ObserverOnNextListener<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody result) {
                                LogUtil.i("result: " + result);

                                // The body is saved under courseFileName, the same name the cache
                                // lookup checks, so a later tap finds the file on disk.
                                new DownloadFileAsync(getActivity(), result).execute(courseFileName);
                            }
                        };
                        // The progress flag is false here, as it is for refresh and load-more
                        // requests in loadData.
                        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(getActivity(), onNextListener, false);
                        ApiMethods.downloadFile(observer, courseFileUrl);
                    }
                } else if (fileBean.getType() == 2) { // 视频
                    // Videos are not cached; the whole entry bean is passed on with the value 2.
                    Intents.launchVideoActivity(getActivity(), 2, fileBean);
                } else if (fileBean.getType() == 3) { // 音频
                    ToastUtil.shortToast(getActivity(), "音频文件暂时无法打开");
                } else if (fileBean.getType() == 4) { // 图片

                    // 先到磁盘查找此课件是否存在，存在则直接打开，不存在则去下载
                    final String courseFileName = ((CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position)).getName() + "_"
                                                  + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);
                    File[] files = FileUtil.getExternalCacheAppDir(getActivity()).listFiles();

                    boolean isExist = false;
                    for (int i = 0; i < files.length; i++) {
                        if (courseFileName.equals(files[i].getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    // Same cache lookup as for documents; a hit opens the file in the image viewer
                    // without a download.
                    if (isExist) {
                        LogUtil.i("磁盘已缓存此文件");

                        File file = new File(FileUtil.getExternalCacheAppDir(getActivity()).getAbsolutePath(), courseFileName);
                        LogUtil.i("磁盘中的文件路径：" + file.getAbsolutePath());
                        ArrayList<ImageItem> imageList = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = file.getAbsolutePath();
                        imageList.add(imageItem);
                        // The viewer gets a one-item list, starts at index 0 and is opened with
                        // request code 6; the download branch below sends the same extras.
                        Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                        intent.putExtra("extra_image_items", imageList);
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, 6);
                    } else {
                        LogUtil.i("磁盘无此文件，需要下载");

                        ObserverOnNextListener onNextListener = new ObserverOnNextListener<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody result) {
                                LogUtil.i("result: " + result);

                                // The callback receives the saved file's path and opens it in the
                                // viewer as in the cached branch.
                                new DownloadFileAsync(getActivity(), result, new DownloadFileAsync.DownloadCompleteCallback() {
                                    @Override
                                    public void callback(String filePathName) {

                                        ArrayList<ImageItem> imageList = new ArrayList<>();
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.path = filePathName;
                                        imageList.add(imageItem);
                                        Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                                        intent.putExtra("extra_image_items", imageList);
                                        intent.putExtra("selected_image_position", 0);
                                        intent.putExtra("extra_from_items", true);
                                        startActivityForResult(intent, 6);
                                    }
                                }).execute(courseFileName);
                            }
                        };
                        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(getActivity(), onNextListener, false);
                        ApiMethods.downloadFile(observer, courseFileUrl);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtil.i("onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_course_file, container, false);

        // The order matters: the views must exist before listeners are set on them, and the
        // adapter must exist before setListener registers its click listener.
        init();
        initView(view);
        initModel();
        initCtrl();
        setListener();

        // The adapter is attached to the RecyclerView only after its listener is set.
        recyclerView.setAdapter(courseFileItemAdapter);
        return view;
    }

    /**
     * The courseFileFlag parameter hides the field; every caller passes the field, so both hold
     * the same value.
     */
    private void loadData(final int dataType, final int pageNum, int courseFileFlag) {

        ObserverOnNextListener<BaseResult<CourseFileResult>> onNextListener = new ObserverOnNextListener<BaseResult<CourseFileResult>>() {
            @Override
            public void onNext(BaseResult<CourseFileResult> result) {
                LogUtil.logLong("result: " + result.toString());

                // Results that do not report success change nothing here; paging state and list
                // data stay as they were.
                if (result.isRequestSuccess()) {

                    if (dataType == DATA_TYPE_0 || dataType == DATA_TYPE_1) { // 初始刷新数据、下拉刷新数据
                        courseFileItemAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (dataType == DATA_TYPE_2) { // 上拉加载更多数据
                        // The page number advances only after a load-more succeeds, so a failed
                        // request for page n+1 asks for n+1 again on the next pull.
                        courseFileItemAdapter.changePageNum();
                        courseFileItemAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };

        if (courseFileFlag == 0) {
            // The progress flag is true only for DATA_TYPE_0, so pull gestures rely on the refresh
            // layout's own indicator.
            ProgressObserver<BaseResult<CourseFileResult>> observer = new ProgressObserver<>(getActivity(), onNextListener, dataType == DATA_TYPE_0 ? true : false, smartRefreshLayout);
            // Class-scoped query: the class id from preferences, with the school id and other
            // string filters left empty.
            ApiMethods.getCourseFileData(observer, PreferenceUtil.getClassId(), "", "", 2, "", pageNum);
        } else if (courseFileFlag == 1) {
            ProgressObserver<BaseResult<CourseFileResult>> observer = new ProgressObserver<>(getActivity(), onNextListener, dataType == DATA_TYPE_0 ? true : false, smartRefreshLayout);
            // School-scoped query: only the school id from preferences is sent.
            ApiMethods.getCourseFileData(observer, "", PreferenceUtil.getSchoolId(), "", 3, "", pageNum);
        } else if (courseFileFlag == 2) {
            ProgressObserver<BaseResult<CourseFileResult>> observer = new ProgressObserver<>(getActivity(), onNextListener, dataType == DATA_TYPE_0 ? true : false, smartRefreshLayout);
            // Neither id is sent; only the value 4 and the page number are sent.
            ApiMethods.getCourseFileData(observer, "", "", "", 4, "", pageNum);
        }
    }
}
