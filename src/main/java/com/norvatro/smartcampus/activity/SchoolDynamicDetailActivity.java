/*
 * Shows one school dynamic post, identified by the id passed in the launching intent. loadData
 * fetches the post and sets the favor icon and count. It then either loads the post's reference
 * URL in a web view or shows its text and loads the comments at once. For web posts, the comment
 * list loads when the page reports it has finished. A comment popup is shown above the soft
 * keyboard while the keyboard is open, and its publish button posts the comment and then reloads
 * page 1. onCreate wires everything in a fixed order: later steps use fields assigned by earlier
 * ones, such as the adapter built from the list and the no-data layout.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SchoolDynamicCommentAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus.bean.response.SchoolDynamicFavorResult;
import com.norvatro.smartcampus.bean.response.TopResult;
import com.norvatro.smartcampus.listener.SoftKeyBoardListener;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.view.load.ProgressWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SchoolDynamicDetailActivity extends TitleActivity {

    private FrameLayout baseLayout;
    private TextView dynamicContentText;
    private TextView favorAmountText;
    private ImageView favorImg;
    private LinearLayout favorLayout;
    private LinearLayout commentLayout;
    private ProgressWebView webView;
    private LinearLayout allCommentLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLayout;

    private SchoolDynamicCommentAdapter schoolDynamicCommentAdapter;
    /**
     * Created in initModel and handed to the adapter in initCtrl, so the adapter and this activity
     * hold the same list instance.
     */
    private List<SchoolDynamicCommentResult.ListBean> schoolNewsCommentList;

    /**
     * Sent with every request on this screen. It is null if the intent has no
     * "SchoolDynamicDetailId" extra.
     */
    private String dynamicId;

    /**
     * Built once in setCommentPopupWindow. It is shown and dismissed only by the soft-keyboard
     * listener and by a successful publish.
     */
    private PopupWindow commentPopupWindow;
    private EditText commentEdit;
    private Button publishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_dynamic_detail);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapter exists only after initCtrl, so it can be attached only at this point.
        recyclerView.setAdapter(schoolDynamicCommentAdapter);
    }

    private void init() {
        // Must run before initModel, because loadData sends dynamicId with the request.
        dynamicId = getIntent().getStringExtra("SchoolDynamicDetailId");
    }

    private void initModel() {
        schoolNewsCommentList = new ArrayList<>();

        // The request goes out before initView assigns the views; the callback writes to favorImg,
        // webView and the other views assigned afterwards in onCreate.
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.dynamic_detail));

        dynamicContentText = findViewById(R.id.dynamic_content_text);
        webView = findViewById(R.id.web_view);
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript, zoom, wide viewport and overview mode together let the page lay out at its
        // own width and then scale to fit the screen, with text reflowed into a single column.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigated link inside this WebView instead of
                // handing it to another app.
                return false; // 在当前webview中加载url
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch, so the WebView's own touch handling never runs: the page
                // cannot be scrolled, zoomed or tapped.
                return true;
            }
        });
        favorImg = findViewById(R.id.favor_img);
        favorAmountText = findViewById(R.id.favor_amount_text);
        favorLayout = findViewById(R.id.favor_layout);
        allCommentLayout = findViewById(R.id.all_comment_layout);
        // INVISIBLE keeps the section's space but hides it until content is ready; it is made
        // visible in the text branch of loadData or when the web page finishes loading.
        allCommentLayout.setVisibility(View.INVISIBLE);
        commentLayout = findViewById(R.id.comment_layout);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
        baseLayout = findViewById(R.id.base_layout);

        // Builds the popup here so that commentEdit and publishBtn exist before setListener
        // attaches handlers to them.
        setCommentPopupWindow();
    }

    private void initCtrl() {
        schoolDynamicCommentAdapter = new SchoolDynamicCommentAdapter(this,
                schoolNewsCommentList, noDataLayout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<SchoolDynamicDetailResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<SchoolDynamicDetailResult>>() {
                    @Override
                    public void onNext(BaseResult<SchoolDynamicDetailResult> result) {
                        LogUtil.logLong("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            SchoolDynamicDetailResult schoolDynamicDetailResult = result.getData();
                            int favorStatus = schoolDynamicDetailResult.getFavorStatus();
                            // Status 0 clears the icon's selected state and 1 sets it; any other
                            // value leaves the icon as it was.
                            switch (favorStatus) {
                                case 0:
                                    favorImg.setSelected(false);
                                    break;
                                case 1:
                                    favorImg.setSelected(true);
                                    break;
                            }
                            favorAmountText.setText(String.valueOf(schoolDynamicDetailResult.
                                    getFavorTotal()));
                            // 1 means a web page, and comments load later through
                            // setOnLoadComplete. 2 means text, and comments load at once. Any
                            // other value shows neither, and the comment section stays hidden.
                            if (result.getData().getIsReference() == 1) {
                                LogUtil.i("web url: " + schoolDynamicDetailResult.getReferenceUrl());
                                webView.setVisibility(View.VISIBLE);
                                webView.loadUrl(schoolDynamicDetailResult.getReferenceUrl());

                            } else if (result.getData().getIsReference() == 2) {
                                allCommentLayout.setVisibility(View.VISIBLE);
                                dynamicContentText.setVisibility(View.VISIBLE);
                                dynamicContentText.setText(schoolDynamicDetailResult.getContent());
                                // Load type 0 with page 1 is the initial fill, which replaces the
                                // adapter's list.
                                loadCommentListData(0, 1);
                            }
                        }
                    }
                };
        ApiMethods.getSchoolDynamicDetailData(
                new ProgressObserver<>(this, observerOnNextListener), dynamicId);
    }

    /**
     * Load types 0 and 1 both replace the list with the returned page. Type 2 first advances the
     * adapter's page number and then appends the page. It passes the server's total count and the
     * refresh layout along with it.
     */
    private void loadCommentListData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<SchoolDynamicCommentResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<SchoolDynamicCommentResult>>() {
                    @Override
                    public void onNext(BaseResult<SchoolDynamicCommentResult> result) {
                        LogUtil.logLong("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            switch (loadType) {
                                case 0:
                                case 1:
                                    schoolDynamicCommentAdapter.pullDownUpdateData(
                                            result.getData().getList(), smartRefreshLayout);
                                    break;
                                case 2:
                                    // Runs before the append. With onLoadMore asking for
                                    // getPageNum() + 1, a screen showing page 1 requests page 2,
                                    // and the page number moves to 2 only after that page has
                                    // arrived.
                                    schoolDynamicCommentAdapter.changePageNum();
                                    schoolDynamicCommentAdapter.pullUpLoadMoreData(
                                            result.getData().getList(), result.getData().
                                                    getTotalCount(), smartRefreshLayout);
                                    break;
                            }
                        }
                    }
                };
        ApiMethods.getSchoolDynamicCommentData(
                new ProgressObserver<>(this, observerOnNextListener, true, smartRefreshLayout), dynamicId, pageNum);
    }

    private void setCommentPopupWindow() {
        View commentView = LayoutInflater.from(this).inflate(
                R.layout.popup_school_news_comment, null);
        commentPopupWindow = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        commentEdit = commentView.findViewById(R.id.comment_edit);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当前的行数大于指定的行数时
                if (commentEdit.getLineCount() > 5) {
                    String str = s.toString();
                    int cursorPos = commentEdit.getSelectionStart();
                    int selectEnd = commentEdit.getSelectionEnd();
                    if (cursorPos == selectEnd && cursorPos < str.length()
                            && cursorPos >= 1) {
                        str = str.substring(0, cursorPos - 1)
                                + str.substring(cursorPos);
                    } else {
                        // Cut at the end of line 5 in one step, removing at least one character
                        str = str.substring(0, Math.min(
                                commentEdit.getLayout().getLineEnd(4), s.length() - 1));
                    }
                    // setText fires this watcher again. Each pass removes at least one character,
                    // so the repeats stop once the text fits in five lines.
                    commentEdit.setText(str);
                    // The caret always goes to the end after a trim, even when a character was
                    // removed from the middle.
                    commentEdit.setSelection(commentEdit.getText().length());
                    ToastUtil.shortToast(SchoolDynamicDetailActivity.this, "已达到最大行数");
                }
            }
        });
        publishBtn = commentView.findViewById(R.id.publish_btn);

        commentPopupWindow.setTouchable(true);
        commentPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
    }


    private void setListener() {
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the empty check, so input of only whitespace is rejected, and a
                // valid comment is sent without its outer spaces.
                String comment = commentEdit.getText().toString().trim();
                if (comment.isEmpty()) {
                    ToastUtil.shortToast(SchoolDynamicDetailActivity.this, "评论内容不能为空");
                    return;
                }
                ObserverOnNextListener<TopResult> observerOnNextListener =
                        new ObserverOnNextListener<TopResult>() {
                            @Override
                            public void onNext(TopResult result) {
                                LogUtil.logLong("result: " + result.toString());
                                if (result.isRequestSuccess()) {
                                    // The input is cleared only after the server accepts the
                                    // comment; if the request fails, the text stays in the box.
                                    commentEdit.setText("");
                                    commentPopupWindow.dismiss();
                                    // Load type 1 reloads page 1, replacing the list so that the
                                    // new comment appears.
                                    loadCommentListData(1, 1);
                                }
                            }
                        };
                ApiMethods.publishSchoolDynamicComment(
                        new ProgressObserver<>(SchoolDynamicDetailActivity.this,
                                observerOnNextListener), dynamicId, comment);
            }
        });
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        LogUtil.i("keyBoardShow height: " + height);
                        // Places the popup this many pixels above the bottom of baseLayout. For
                        // example, a 800 px keyboard and a 126 px navigation bar give an offset of
                        // 926. A zero or negative bar height falls back to the keyboard height
                        // alone.
                        int virtualKeyHeight = getVirtualKeyHeight();
                        if (virtualKeyHeight > 0) {
                            commentPopupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0,
                                    height + virtualKeyHeight);
                        } else {
                            commentPopupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, height);
                        }
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        LogUtil.i("keyBoardHide height: " + height);
                        // Closing the keyboard only hides the popup; any typed text stays in
                        // commentEdit for the next time it opens.
                        commentPopupWindow.dismiss();
                    }
                });
        webView.setOnLoadComplete(new ProgressWebView.OnLoadComplete() {
            @Override
            public void onComplete() {
                // For web posts this is where the comment section appears and the first comment
                // page loads, once the page reports it has finished.
                allCommentLayout.setVisibility(View.VISIBLE);
                loadCommentListData(0, 1);
            }
        });
        // The server's reply carries the new favor status and total, which are applied the same
        // way as in loadData.
        favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverOnNextListener<BaseResult<SchoolDynamicFavorResult>>
                        observerOnNextListener =
                        new ObserverOnNextListener<BaseResult<SchoolDynamicFavorResult>>() {
                            @Override
                            public void onNext(
                                    BaseResult<SchoolDynamicFavorResult> result) {
                                LogUtil.logLong("result: " + result.toString());
                                if (result.isRequestSuccess()) {
                                    int favorStatus = result.getData().getFavorStatus();
                                    switch (favorStatus) {
                                        case 0:
                                            favorImg.setSelected(false);
                                            break;
                                        case 1:
                                            favorImg.setSelected(true);
                                            break;
                                    }
                                    favorAmountText.setText(String.valueOf(result.getData().
                                            getFavorTotal()));
                                }
                            }
                        };
                ApiMethods.favorSchoolDynamic(
                        new ProgressObserver<>(SchoolDynamicDetailActivity.this,
                                observerOnNextListener), dynamicId);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the next page; the page number is advanced once that page has
                // loaded.
                loadCommentListData(2,
                        schoolDynamicCommentAdapter.getPageNum() + 1);
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus comes first so the keyboard targets the comment box. Opening the keyboard
                // then fires keyBoardShow, which shows the popup. toggleSoftInput flips the
                // keyboard's state, so calling it while the keyboard is open hides it.
                commentEdit.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 获取虚拟功能键高度
     */
    private int getVirtualKeyHeight() {
        LogUtil.i("getNoHasVirtualKey(): " + getNoHasVirtualKey());
        LogUtil.i("getHasVirtualKey(): " + getHasVirtualKey());
        LogUtil.i("getHasVirtualKey() - getNoHasVirtualKey(): " +
                (getHasVirtualKey() - getNoHasVirtualKey()));
        // Full physical height minus the height available to the app. For example, 2340 − 2214 =
        // 126 px. If the reflection call fails, getHasVirtualKey returns 0 and the result is
        // negative.
        return getHasVirtualKey() - getNoHasVirtualKey();
    }

    /**
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     */
    private int getHasVirtualKey() {
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        // Calls Display.getRealMetrics by reflection to get the full physical height. Any
        // exception is printed, and 0 is returned instead.
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取不包含虚拟功能键高度
     */
    public int getNoHasVirtualKey() {
        // The display height as reported to the app, which leaves out the area used by the
        // system's virtual keys.
        return getWindowManager().getDefaultDisplay().getHeight();
    }
}
