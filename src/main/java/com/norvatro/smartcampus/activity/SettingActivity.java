/*
 * Settings screen that wires its rows and button to actions: opening the about page, checking the
 * server for an app update, switching student account, logging out after a confirm dialog, and
 * deleting the app's external cache directory. onCreate must inflate the layout before initView
 * looks up the views, and initView must run before setListener, which uses the fields it fills.
 * The update check sends the installed version code and shows an update dialog when the response
 * data reports getUpdateIf() as 0. If the download then fails, the user is offered to start the
 * whole check again.
 */
package com.norvatro.smartcampus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.download.AppUpdateUtil;
import com.norvatro.smartcampus.utils.AppUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.io.File;

public class SettingActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		initView();
		setListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.i("onDestroy()");
	}

	private void initView() {
		setTitle(getResources().getString(R.string.setting));

		aboutAppLayout = findViewById(R.id.about_app_layout);
		versionUpdateLayout = findViewById(R.id.version_update_layout);
		switchStudentAccountLayout = findViewById(R.id.switch_student_account_layout);
		// The switch-account row is made visible only when the stored user type is exactly 2. For
		// any other value its visibility is left as the layout sets it.
		int userType = PreferenceUtil.getUserType();
		if (userType == 2) {
			switchStudentAccountLayout.setVisibility(View.VISIBLE);
		}
		logoutBtn = findViewById(R.id.logout_btn);
		clearCacheLayout = findViewById(R.id.clear_cache_layout);
	}

	private void setListener() {
		aboutAppLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intents.launchAboutApp(SettingActivity.this);
			}
		});

		versionUpdateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkVersion();
			}
		});

		switchStudentAccountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PreferenceUtil.isVisitor()) {	//  游客身份不能切换学生账号

					ToastUtil.shortToast(SettingActivity.this, "游客身份无法切换学生账号");
				} else {
					Intents.launchSwitchStudentAccount(SettingActivity.this);
				}
			}
		});

		logoutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The logout call runs only inside the confirm button's listener passed to the
				// dialog helper, so opening the dialog alone changes nothing.
				DialogUtil.showSingleActionDialog(SettingActivity.this, getResources().getString(R.string.warm_tip),
						getResources().getString(R.string.question_sure_logout),
						getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								IntelliApplication.getInstance().logout(SettingActivity.this);
							}
						});
			}
		});

		clearCacheLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toast appears only when deleteDir reports success; a false result gives the
				// user no feedback.
				if (FileUtil.deleteDir(FileUtil.getExternalCacheAppDir(SettingActivity.this))) {

					ToastUtil.shortToast(SettingActivity.this, "清除完成");
				}
			}
		});
	}

	/**
	 * @description 检查是否存在新版本
	 */
	private void checkVersion() {
		// The response handler is built first and then handed to the request below. A result that
		// is not a request success is dropped with no message, and neither dialog nor toast
		// appears.
		ObserverOnNextListener<BaseResult<VersionCheckResult>> observerOnNextListener =
				new ObserverOnNextListener<BaseResult<VersionCheckResult>>() {
					@Override
					public void onNext(BaseResult<VersionCheckResult> result) {
						LogUtil.i("result: " + result.toString());
						if (result.isRequestSuccess()) {
							if (result.getData().getUpdateIf() == 0) {	// 有新版本

								final VersionCheckResult versionCheckResult = result.getData();

								DialogUtil.showVersionUpdateDialog(SettingActivity.this, "版本更新",
										versionCheckResult.getVersionNum(), versionCheckResult.getSoftwareSize(),
										versionCheckResult.getUpdateNotes(), "立即更新",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// A new AppUpdateUtil is created for each confirm
												// press. updateApp is called before the progress
												// listener is attached.
												AppUpdateUtil appUpdateUtil = new AppUpdateUtil(SettingActivity.this);
												appUpdateUtil.updateApp(versionCheckResult);
												appUpdateUtil.setOnProgressListener(new AppUpdateUtil.OnProgressListener() {
													@Override
													public void onFail(String errMsg) {
														AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
														builder.setTitle("温馨提示")
																.setMessage("下载失败！失败原因：" + errMsg + "\n是否重新下载？")
																.setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog, int which) {
																		// Retrying goes back through checkVersion, so a
																		// fresh server check and a new update dialog come
																		// before any second download.
																		checkVersion();
																	}
																})
																.setNegativeButton("下次再说", null);
														builder.create().show();
													}

													@Override
													public void onFinish(File file) {

													}
												});
											}
										});
							} else {	//  无新版本
								Toast.makeText(SettingActivity.this, "已经是最新版", Toast.LENGTH_SHORT).show();
							}
						}
					}
				};
		// The request carries the installed version code, so whether an update exists is decided
		// by the server's answer to that number.
		int versionCode = AppUtil.getVersionCode(SettingActivity.this);
		ApiMethods.checkVersion(new ProgressObserver<BaseResult<VersionCheckResult>>(this,
				observerOnNextListener, false), versionCode);
	}

	/**
	 * View references filled by initView and used by setListener; they stay null until onCreate
	 * has run both.
	 */
	private RelativeLayout aboutAppLayout;
	private RelativeLayout versionUpdateLayout;
	private RelativeLayout clearCacheLayout;
	private LinearLayout switchStudentAccountLayout;
	private Button logoutBtn;
}
