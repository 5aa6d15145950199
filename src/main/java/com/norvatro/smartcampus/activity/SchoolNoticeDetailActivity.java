/*
 * Shows one school notice. The notice id comes from the launching Intent, and loadData fetches the
 * notice's detail through ApiMethods. The response fills the title, content and date views and
 * gives the comma-separated picture list to the adapter. When the page was opened with read type
 * 0, a successful load also returns the notice id to the caller with RESULT_OK and updates the
 * app-wide unread count. Files stored by PictureLoader are collected into imageItems, and tapping
 * a picture opens ImageScanActivity on that list.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SchoolNoticeDetailAdapter;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SchoolNoticeDetailResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 学校通知公告详情页面
 */

public class SchoolNoticeDetailActivity extends TitleActivity {
	private RecyclerView noticeRv;
	private LinearLayoutManager linearLayoutManager;
	private SchoolNoticeDetailAdapter schoolNoticeDetailAdapter;

	private String noticeId;
	/**
	 * Read from extra "NoticeReadType", which defaults to 0 when absent. Only the value 0 makes a
	 * successful load report back to the caller and refresh the unread totals.
	 */
	private int readType;

	private TextView contentText;
	private TextView dateText;

	/**
	 * Filled by the PictureLoader storage callback with one item per stored file, and passed whole
	 * to ImageScanActivity. imgPath holds the last stored path and stays null until a file is
	 * stored.
	 */
	private List<ImageItem> imageItems = new ArrayList<>();
	private String imgPath;

	private void init() {
		Intent intent = getIntent();
		noticeId = intent.getStringExtra("NoticeId");
		readType = intent.getIntExtra("NoticeReadType", 0);    // 未读类型标志，0代表服务器未读消息有变化
	}

	private void initModel() {
		loadData();
	}

	private void initCtrl() {
		schoolNoticeDetailAdapter = new SchoolNoticeDetailAdapter(getApplicationContext());
	}

	private void initView() {
		setTitle(getResources().getString(R.string.notice_detail));

		noticeRv = findViewById(R.id.notice_rv);
		noticeRv.setNestedScrollingEnabled(false);
		linearLayoutManager = new LinearLayoutManager(this);
		noticeRv.setLayoutManager(linearLayoutManager);
		noticeRv.setAdapter(schoolNoticeDetailAdapter);

		contentText = findViewById(R.id.content_text);
		dateText = findViewById(R.id.date_text);
	}

	private void initListener() {
		schoolNoticeDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// Taps do nothing until at least one picture file has been stored. The tapped
				// position is not used, and the viewer always opens at index 0 of imageItems.
				if (imgPath != null) {
					Intent intent = new Intent(SchoolNoticeDetailActivity.this, ImageScanActivity.class);
					// The cast holds because imageItems is created as an ArrayList and is never
					// reassigned.
					intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
					intent.putExtra("selected_image_position", 0);
					intent.putExtra("extra_from_items", true);
					startActivityForResult(intent, 6);
				}
			}
		});
	}

	/**
	 * 获取学校通知公告详情
	 */
	private void loadData() {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<SchoolNoticeDetailResult>>() {
			@Override
			public void onNext(BaseResult<SchoolNoticeDetailResult> result) {
				LogUtil.x("result: " + result.toString());
				if (result.isRequestSuccess()) {
					// Setting the result here tells the caller which notice was read. The
					// broadcast argument 1 is passed to IntelliApplication as it is.
					if (readType == 0) {
						Intent intent = new Intent();
						intent.putExtra("NoticeId", noticeId);
						setResult(RESULT_OK, intent);

						// The server's unread total replaces the shared static count rather than
						// being subtracted from it.
						IntelliApplication.schoolNoticeUnreadAmount = result.getData().getUnreadTotal();
						IntelliApplication.getInstance().sendUpdateUnreadBroadcast(1);
					}

					// Registered before the adapter receives its picture list, so files stored
					// while the pictures load are recorded. Each stored file appends one
					// ImageItem.
					PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
						@Override
						public void onFinish(String filePath) {
							imgPath = filePath;
							ImageItem imageItem = new ImageItem();
							imageItem.path = imgPath;
							imageItems.add(imageItem);
						}});

					// Pictures arrive as one comma-separated string; for example, "a.jpg,b.jpg"
					// becomes two list entries. A null or empty string leaves the adapter's list
					// unchanged.
					if (result.getData().getPic() != null && !result.getData().getPic().isEmpty()) {
						List<String> stringList = Arrays.asList(result.getData().getPic().split(","));
						schoolNoticeDetailAdapter.setNewInstance(stringList);
					}
					contentText.setText(result.getData().getContent());
					// Import time is in milliseconds; the format code 3 is passed to DateUtil as
					// it is.
					dateText.setText(DateUtil.millisToDateString(result.getData().getImportTime(), 3));
					((TextView)findViewById(R.id.school_notice_name)).setText(result.getData().getTitle());
				}
			}
		};
		ApiMethods.getSchoolNoticeDetail(new ProgressObserver<>(this, observerOnNextListener), noticeId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		// init must run first so noticeId and readType are set before initModel sends the request.
		// The adapter and views created afterwards are used when the response arrives.
		init();
		initModel();
		initCtrl();
		initView();
		initListener();
	}
}
