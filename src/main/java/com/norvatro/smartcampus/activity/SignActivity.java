/*
 * Lists sign records fetched page by page from the server for the record type given in the
 * launching intent's "type" extra, with pull-to-refresh and load-more driving the same loadData
 * request. SignAdapter holds the list, the page counter and the empty-state view, and loadData
 * passes each response to it either to replace the data or to append to it. A broadcast receiver
 * registered in onCreate and removed in onDestroy reloads the first page when its action arrives.
 * Tapping a record opens its image in ImageScanActivity, read from the external cache when a file
 * with the derived name exists and downloaded first otherwise.
 */
package com.norvatro.smartcampus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SignAdapter;
import com.norvatro.smartcampus.async.DownloadFileAsync;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.SignExtraResult;
import com.norvatro.smartcampus.bean.response.SignResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class SignActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);

		// setListener must follow initCtrl because it registers the item click listener on
		// signAdapter. The adapter is attached to recyclerView only after every step has run.
		init();
		initModel();
		initView();
		initCtrl();
		setListener();

		recyclerView.setAdapter(signAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//取消广播接收器的注册
		unregisterReceiver(receiver);
	}

	private void init() {
		//动态注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		//添加广播接收的Action
		intentFilter.addAction("com.gykjewm.wrs.intellicampus.updatesign");
		registerReceiver(receiver, intentFilter);
	}

	private void initCtrl() {
		// The adapter is given signList and noDataLayout, so initModel and initView must have run
		// before this line.
		signAdapter = new SignAdapter(this, signList, noDataLayout);
	}

	private void initModel() {
		signList = new ArrayList<>();
		// Page numbering starts at 1. loadType 0 is the only case in which ProgressObserver
		// receives true as its third argument.
		loadData(0, 1);
	}

	private void initView() {
		setTitle(getResources().getString(R.string.sign));
		String type = getIntent().getStringExtra("type");
		// Type "27" replaces the default title with a fixed one; any other value keeps the sign
		// title.
		if (type.equals("27")) {
			setTitle("宿舍考勤");
		}
		smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		noDataLayout = findViewById(R.id.no_data_layout);
	}

	// loadType: 0 首次加载，1 下拉刷新，2 上拉加载更多
	private void loadData(final int loadType, int pageNum) {
		ObserverOnNextListener<BaseResult<SignResult>> observerOnNextListener =
				new ObserverOnNextListener<BaseResult<SignResult>>() {
					@Override
					public void onNext(BaseResult<SignResult> result) {
						if (result.isRequestSuccess()) {
							// First load and pull-down refresh both replace the adapter's data and
							// pass the student info. Load-more appends instead, and only it
							// advances the adapter's page counter, just before appending, so
							// getPageNum() reflects the last page actually received. Failed
							// results change nothing.
							if (loadType == 0 ||
									loadType == 1) {
								signAdapter.pullDownUpdateData(result.getData().getList(),
										result.getData().getStudentInfo(), smartRefreshLayout);
							} else if (loadType == 2) {
								signAdapter.changePageNum();
								signAdapter.pullUpLoadMoreData(result.getData().getList(),
										result.getData().getTotalCount(), smartRefreshLayout);
							}
						}
					}
				};
		// The same type extra selects which records the server returns. smartRefreshLayout is
		// passed to the observer together with the handler.
		ApiMethods.getSignData(new ProgressObserver<BaseResult<SignResult>>(SignActivity.this,
						observerOnNextListener, loadType == 0, smartRefreshLayout),
				pageNum, getIntent().getStringExtra("type"));
	}

	private void setListener() {
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A refresh always restarts at page 1 with loadType 1.
				loadData(1, 1);
			}
		});

		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				LogUtil.i("onLoadMore()");
				// The request asks for the next page; the page number is advanced once that page has
				// loaded.
				loadData(2, signAdapter.getPageNum() + 1);
			}
		});

		signAdapter.setOnItemClickListener(new SignAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				LogUtil.i("onItemClick()");

				// position indexes getAllData(), and the cast expects each entry to be a
				// SignResult.ListBean.
				final SignResult.ListBean bean = (SignResult.ListBean) signAdapter.getAllData().get(position);

				String catchPicUrl = bean.getBaseImage();
				LogUtil.i("catchPicUrl: " + catchPicUrl);
				if (catchPicUrl == null || catchPicUrl.isEmpty()) {

					ToastUtil.shortToast(SignActivity.this, "图片地址为空");
					return;
				}

				// The name is a UUID derived from the whole URL followed by "_" and the text after
				// the last '/', e.g. "…/img/a.jpg" ends in "_a.jpg". With no '/', the whole URL is
				// used for the suffix. The cache is matched by this name, so each URL has its own file.
				String fileName = UUID.nameUUIDFromBytes(catchPicUrl.getBytes()) + "_"
						+ catchPicUrl.substring(catchPicUrl.lastIndexOf("/") + 1);

				// 先判断缓存中是否已经存在
				File dir = FileUtil.getExternalCacheAppDir(SignActivity.this);
				// The directory listing is scanned for an exact name match. The first match opens
				// the preview and breaks out of the loop, so isCached stays false only when no
				// file name equals fileName.
				File[] files = dir.listFiles();
				boolean isCached = false;
				for (int i = 0; i < files.length; i++) {
					if (fileName.equals(files[i].getName())) {
						isCached = true;
						LogUtil.i("磁盘已缓存此文件");
						// The path is rebuilt from the cache directory and fileName, which names
						// the same file as files[i].
						File file = new File(FileUtil.getExternalCacheAppDir(SignActivity.this)
								.getAbsolutePath(), fileName);
						LogUtil.i("磁盘中的文件路径：" + file.getAbsolutePath());
						ArrayList<ImageItem> imageItems = new ArrayList<>();
						ImageItem imageItem = new ImageItem();
						imageItem.path = file.getAbsolutePath();
						imageItems.add(imageItem);
						//打开预览
						Intent intentPreview = new Intent(SignActivity.this, ImageScanActivity.class);
						// These extras tell ImageScanActivity to show this single image, at index
						// 0, from the given list.
						intentPreview.putExtra("extra_image_items", imageItems);
						intentPreview.putExtra("selected_image_position", 0);
						intentPreview.putExtra("extra_from_items", true);
						LogUtil.i("deviceType: " + bean.getDeviceType());
						// Only device type 2 enables the look-video button. Its extraInfo JSON is
						// parsed into SignExtraResult here, and the listener goes to the static
						// ImageScanActivity.setOnLookVideoClickListener before the preview starts.
						if (bean.getDeviceType() == 2) {
							intentPreview.putExtra("extra_is_show_look_video", true);
							final SignExtraResult signExtraResult = new Gson().fromJson(
									bean.getExtraInfo(), SignExtraResult.class);
							ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
								@Override
								public void onClick(View v) {
									// Gson returns null for a null or empty extraInfo string, so
									// this check covers records with no extra data as well as a
									// missing or empty video path.
									if (signExtraResult == null ||
											signExtraResult.getVideoPath() == null ||
											signExtraResult.getVideoPath().isEmpty()) {

										ToastUtil.shortToast(SignActivity.this, "视频地址为空");
										return;
									}
									LogUtil.i("videoPath: " + signExtraResult.getVideoPath());
									// The whole bean, not only the parsed video path, is passed to
									// the video screen.
									Intents.launchRecordVideo(SignActivity.this, bean);
								}
							});
						} else {
							intentPreview.putExtra("extra_is_show_look_video", false);
						}
						startActivity(intentPreview);
						break;
					}
				}
				// On a cache miss the image is fetched first. execute(fileName) then gives
				// DownloadFileAsync the same derived name the scan above looks for.
				if (!isCached) {
					LogUtil.i("磁盘无此文件，需要下载");

					ObserverOnNextListener<ResponseBody> observerOnNextListener =
							new ObserverOnNextListener<ResponseBody>() {
								@Override
								public void onNext(ResponseBody result) {
									LogUtil.i("result: " + result);

									DownloadFileAsync downloadFileAsync = new DownloadFileAsync(
											SignActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
										@Override
										public void callback(String filePath) {
											LogUtil.i("filePath: " + filePath);
											// A null or empty path from the task means no file is
											// available, so a toast is shown and no preview opens.
											if (filePath == null || filePath.isEmpty()) {

												ToastUtil.shortToast(SignActivity.this, "图片不存在");
												return;
											}
											ArrayList<ImageItem> imageItems = new ArrayList<>();
											ImageItem imageItem = new ImageItem();
											imageItem.path = filePath;
											imageItems.add(imageItem);
											//打开预览
											Intent intentPreview = new Intent(SignActivity.this, ImageScanActivity.class);
											intentPreview.putExtra("extra_image_items", imageItems);
											intentPreview.putExtra("selected_image_position", 0);
											intentPreview.putExtra("extra_from_items", true);
											LogUtil.i("deviceType: " + bean.getDeviceType());
											// Same device-type branch as the cached path, repeated
											// here because this callback runs only after the
											// download finishes.
											if (bean.getDeviceType() == 2) {
												intentPreview.putExtra("extra_is_show_look_video", true);
												final SignExtraResult result = new Gson().fromJson(
														bean.getExtraInfo(), SignExtraResult.class);
												ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
													@Override
													public void onClick(View v) {
														if (result == null ||
																result.getVideoPath() == null ||
																result.getVideoPath().isEmpty()) {

															ToastUtil.shortToast(SignActivity.this, "视频地址为空");
															return;
														}
														Intents.launchRecordVideo(SignActivity.this, bean);
													}
												});
											} else {
												intentPreview.putExtra("extra_is_show_look_video", false);
											}
											startActivity(intentPreview);
										}
									});
									downloadFileAsync.execute(fileName);
								}
							};
					// The image URL is fetched as a raw ResponseBody, which onNext passes unread
					// to DownloadFileAsync together with the callback that opens the preview.
					ApiMethods.downloadFile(new ProgressObserver<ResponseBody>(SignActivity.this,
							observerOnNextListener), catchPicUrl);
				}
			}
		});
	}

	/**
	 * The field initializer runs before onCreate, so the receiver already exists when init
	 * registers it.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("onReceive()");
			//刷新签到列表
			loadData(0, 1);
		}
	};

	/**
	 * Package-private and shared by the listeners and response handlers; load-more reads its page
	 * counter to choose the next page.
	 */
	SignAdapter signAdapter;
	private List<SignResult.ListBean> signList;
	private SmartRefreshLayout smartRefreshLayout;
	private RecyclerView recyclerView;
	private LinearLayout noDataLayout;
}
