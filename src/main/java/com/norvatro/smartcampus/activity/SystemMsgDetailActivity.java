/*
 * Shows one system notice. It reads the notice id and read state from the launching intent,
 * fetches the detail, then shows its image and text. init reads the extras, initModel starts the
 * request, and initView sizes the image view with a placeholder. On a successful response for an
 * unread notice, it sets RESULT_OK, stores the new unread total on the application, and sends an
 * unread-count broadcast. Once the image has been stored locally, tapping it opens
 * ImageScanActivity with that file.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SystemMsgDetailResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgDetailActivity extends TitleActivity {
    private String newsId;
    /**
     * A missing "NoticeReadType" extra defaults to 0, which the response handler treats as unread.
     */
    private int readType;
    private ImageView noticeImg;
    private TextView contentText;
    /**
     * Stays null until the storage callback delivers a local file path, and the image click
     * handler checks it before opening the viewer.
     */
    private String imgPath;
    /**
     * Declared as an ArrayList, so the cast to ArrayList when building the viewer intent holds.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    private void init() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("NoticeId"); //通知ID
        readType = intent.getIntExtra("NoticeReadType", 0); //已读、未读
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));
        noticeImg = findViewById(R.id.notice_img);
        // The cast requires the image's parent to be a RelativeLayout. Width is the screen width
        // less 15dp on each side, and height is three quarters of that. Example: on a 1080px
        // screen where 15dp is 45px, width is 1080 - 90 = 990 and height is 990 * 3 / 4 = 742.
        // Multiplying before dividing keeps the integer rounding to one step.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noticeImg.getLayoutParams();
        layoutParams.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15) * 2;
        layoutParams.height = layoutParams.width * 3 / 4;
        noticeImg.setLayoutParams(layoutParams);
        noticeImg.setImageResource(R.drawable.img_notice_place_holder_big);
        contentText = findViewById(R.id.content_text);

    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<SystemMsgDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SystemMsgDetailResult>>() {

            @Override
            public void onNext(BaseResult<SystemMsgDetailResult> results) {
                LogUtil.logLong("result: " + results.toString());
                if (results.isRequestSuccess()) {
                    // Only an unread notice reports back. RESULT_OK tells the caller the notice is
                    // now read, and the application's unread total is replaced with the server's
                    // count before the broadcast goes out.
                    if (readType == 0) {//未读
                        setResult(RESULT_OK);
                        IntelliApplication.systemMsgUnreadAmount = results.getData().getUnreadTotal();
                        IntelliApplication.getInstance().sendUpdateUnreadBroadcast(8);
                    }
                    PictureLoader.pointCacheDirLoad(SystemMsgDetailActivity.this,
                            results.getData().getSendImage(), R.drawable.img_notice_place_holder_big, noticeImg);
                    // The callback is set through a class-level setter after the load call. Each
                    // onFinish appends another ImageItem, so repeated calls make the list longer.
                    PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
                        @Override
                        public void onFinish(String filePath) {
                            imgPath = filePath;
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = imgPath;
                            imageItems.add(imageItem);

                        }
                    });
                    // The click handler is attached only when the response has a non-null,
                    // non-empty image; otherwise the image view gets no click listener.
                    if (results.getData().getSendImage() != null && !results.getData().getSendImage().isEmpty()) {
                        noticeImg.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (imgPath != null) {
                                    Intent it = new Intent(SystemMsgDetailActivity.this, ImageScanActivity.class);
                                    it.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                                    // The viewer opens on the first item, and the request is
                                    // started with code 6.
                                    it.putExtra("selected_image_position", 0);
                                    it.putExtra("extra_from_items", true);
                                    startActivityForResult(it, 6);
                                }
                            }
                        });
                    }

                    // The text is set whether or not an image exists.
                    contentText.setText(results.getData().getSendContent());
                }
            }
        };
        ProgressObserver<BaseResult<SystemMsgDetailResult>> progressObserver = new ProgressObserver<>(
                this, observerOnNextListener);
        ApiMethods.getSystemMsgDetail(progressObserver, newsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);
        init();
        initModel();
        initView();
    }
}
