/*
 * Shows one feedback entry: its type, content, submission time, attached images in a four-column
 * grid, and the list of replies. The feedback id comes from the "FeedbackId" extra, and one
 * request fetches everything. On success, the callback fills the text views, turns each picture
 * path into an ImageItem for ImagePickerAdapter, and passes the replies to FeedbackDetailAdapter.
 * It attaches both adapters to their RecyclerViews only at that point. Tapping an image opens
 * ImageScanActivity with the whole image list and the tapped position.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.FeedbackDetailAdapter;
import com.norvatro.smartcampus.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈详情
 */
public class FeedbackDetailActivity extends TitleActivity {

    private TextView adviceTypeText;
    private TextView adviceContentText;
    private RecyclerView imageRecyclerView;
    private TextView timeText;
    private RecyclerView replyRecyclerView;

    private String feedbackId;
    /**
     * Filled in the response callback and then passed to imagePickerAdapter. Entries are appended
     * to whatever the list already holds.
     */
    private List<ImageItem> imageItems;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Created in initModel and passed to FeedbackDetailAdapter's constructor. Replies from the
     * server reach the adapter through addData.
     */
    private List<FeedbackDetailResult.CustomerReplyListBean> customerReplyListBeans;
    private FeedbackDetailAdapter feedbackDetailAdapter;

    private void init() {
        final Intent intent = getIntent();
        feedbackId = intent.getStringExtra("FeedbackId");
    }

    /**
     * Runs after initModel so that customerReplyListBeans already exists. setListener needs
     * imagePickerAdapter, so it runs after this.
     */
    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
        feedbackDetailAdapter = new FeedbackDetailAdapter(this, customerReplyListBeans);
    }

    /**
     * The lists are created before loadData sends the request, so the callback can always append
     * to imageItems.
     */
    private void initModel() {
        imageItems = new ArrayList<>();
        customerReplyListBeans = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.feedback_detail));
        adviceTypeText = findViewById(R.id.advice_type_text);
        adviceContentText = findViewById(R.id.advice_content_text);
        imageRecyclerView = findViewById(R.id.image_recycler_view);
        // Four images per row. Turning nested scrolling off on both lists stops each RecyclerView
        // from handling nested scroll events itself.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecyclerView.setNestedScrollingEnabled(false);
        timeText = findViewById(R.id.time_text);
        replyRecyclerView = findViewById(R.id.reply_recycler_view);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        replyRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<FeedbackDetailResult>> observer = new ObserverOnNextListener<BaseResult<FeedbackDetailResult>>() {
            @Override
            public void onNext(BaseResult<FeedbackDetailResult> result) {
                LogUtil.logLong("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (result.isRequestSuccess()) {
                        // Maps question types 1 to 6 to string resources. Any other value leaves
                        // adviceTypeText with its layout text.
                        switch (result.getData().getBaseInfo().getQuestionType()) {
                            //功能建议
                            case 1:
                                adviceTypeText.setText(getResources().getString(R.string.function_advice));
                                break;
                            //性能问题
                            case 2:
                                adviceTypeText.setText(getResources().getString(R.string.performance_question));
                                break;
                            //操作建议
                            case 3:
                                adviceTypeText.setText(getResources().getString(R.string.operation_advice));
                                break;
                            //UI建议
                            case 4:
                                adviceTypeText.setText(getResources().getString(R.string.ui_advice));
                                break;
                            //新需求
                            case 5:
                                adviceTypeText.setText(getResources().getString(R.string.new_requirement));
                                break;
                            //其他问题
                            case 6:
                                adviceTypeText.setText(getResources().getString(R.string.other));
                                break;
                        }
                        adviceContentText.setText(result.getData().getBaseInfo().getSuggestContent());
                        // importTime is passed to DateUtil as milliseconds, with format selector
                        // 3.
                        timeText.setText(DateUtil.millisToDateString(result.getData().getBaseInfo().getImportTime(), 3));
                        // Each path becomes an ImageItem with only its path set. For example,
                        // three paths give three items, and addData is then called with the list
                        // and a count of 3.
                        for (String imagePath : result.getData().getQuestionPicsList()) {
                            final ImageItem temp = new ImageItem();
                            temp.path = imagePath;
                            imageItems.add(temp);
                        }
                        imagePickerAdapter.addData(imageItems, imageItems.size());
                        // The adapter is attached only after its data has been added. Before the
                        // response arrives, the grid has no adapter.
                        imageRecyclerView.setAdapter(imagePickerAdapter);
                        final List<FeedbackDetailResult.CustomerReplyListBean> data =
                                result.getData().getCustomerReplyList();
                        // The reply list from the response goes straight to the adapter, which is
                        // then attached to the reply list view.
                        feedbackDetailAdapter.addData(data);
                        replyRecyclerView.setAdapter(feedbackDetailAdapter);
                    }
                }
            }
        };
        ApiMethods.getFeedbackDetailData(new ProgressObserver<BaseResult<FeedbackDetailResult>>(
                this, observer), feedbackId);
    }

    private void setListener() {
        //查看大图
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Intent intent = new Intent(FeedbackDetailActivity.this, ImageScanActivity.class);
                // Sends the adapter's whole image list, cast to ArrayList so it can go into the
                // intent, together with the tapped index.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                // Opened for a result with request code 19. This class does not handle that
                // result.
                startActivityForResult(intent, 19);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        init();
        initModel();
        initView();
        initCtrl();
        // setListener must follow initCtrl because it registers on imagePickerAdapter, which
        // initCtrl creates.
        setListener();
    }
}
