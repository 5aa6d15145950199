/*
 * Drives the sign-in screen. It may first offer an app update passed in by the launching intent,
 * then restores saved credentials. The login button runs a two-request chain: it fetches an RSA
 * public key, encrypts the password with it, then posts the login. A successful login stores the
 * token and user type, then branches: type 1 goes straight to the main screen, and type 2 either
 * confirms one of its bound students or offers a sample-student login or binding. The update
 * listener and onActivityResult share apkFile and versionCheckResult, so a finished download can
 * be installed or retried when the system returns a result.
 */
package com.norvatro.smartcampus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.async.DownloadApkAsync;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.LoginResult;
import com.norvatro.smartcampus.bean.response.PublicKeyResult;
import com.norvatro.smartcampus.bean.response.SampleStudentResult;
import com.norvatro.smartcampus.bean.response.VersionCheckResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.mvp.ui.utils.TagAliasOperatorHelper;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.download.AppUpdateUtil;
import com.norvatro.smartcampus.utils.AppUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.RSAUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Besides the views found in initView, the fields hold the account and password captured on the
 * last valid login click. The asynchronous callbacks read those captured values, not the live edit
 * text.
 */
public class LoginActivity extends BaseActivity {
    private EditText accountNumEdit;
    private EditText passwordEdit;
    private Button loginBtn;
    private TextView parentRegisterText;
    private LinearLayout rememberMeLayout;
    private ImageView rememberMeImg;
    private TextView forgetPasswordText;
    /**
     * Filled only when a login click passes the clause check. It is later saved on success and
     * passed to the analytics sign-in.
     */
    private String accountNumber;
    private String password;
    private TextView aboutUsText;
    private TextView testVideoText;

    //用户协议部分
    private ImageView clauseImg;
    private TextView clauseTip;
    /**
     * Starts true, so the clause box is shown checked and login is allowed until the user toggles
     * it off.
     */
    private boolean isAgreeClause = true;

    //登录页面软件更新需要的数据
    private VersionCheckResult versionCheckResult;
    private DownloadApkAsync downloadApkAsync;
    /**
     * Set by a download listener's onFinish and stays null until then. onActivityResult passes it
     * to AppUtil.installApk.
     */
    private File apkFile;

    private ImageView deleteAccountImg;
    private ImageView deletePasswordImg;
    private ImageView lookPasswordImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LogUtil.i("onCreate()");

        // init must run first because initView reads versionCheckResult. setListener must follow
        // initView because it attaches listeners to the views found there.
        init();
        initView();
        setListener();
    }

    /**
     * Reads the update info stored under the "LaunchLoginVersionUpdate" extra. When the extra is
     * absent the field stays null and no update dialog is shown.
     */
    private void init() {
        //读取传入的版本更新信息
        versionCheckResult = (VersionCheckResult) getIntent().getSerializableExtra("LaunchLoginVersionUpdate");
    }

    /**
     * Queues any update dialog first, then finds the views, wires the text watchers, restores
     * saved credentials and builds the clause line.
     */
    private void initView() {


        LogUtil.i("versionCheckResult: " + JSON.toJSONString(versionCheckResult));
        // With no update info the method goes straight to view setup.
        if (versionCheckResult != null) {
            // The flags are compared with exact values. getUpdateIf() == 0 with getIsForceUpdate()
            // == 0 picks the forced dialog, whose downloads retry through the shared
            // updateAppListener. Any combination other than the two checked here shows no dialog.
            if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                DialogUtil.showForceVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(), versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(),
                        "立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fresh AppUpdateUtil is built on each tap, and the listener is
                                // attached after updateApp has been called on it.
                                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                appUpdateUtil.updateApp(versionCheckResult);
                                appUpdateUtil.setOnProgressListener(updateAppListener);
                            }
                        });

            } else if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 1) {
                // With getIsForceUpdate() == 1 the optional dialog is shown. Its download gets its
                // own listener, whose failure dialog offers a retry and has no quit-on-cancel
                // step.
                DialogUtil.showVersionUpdateDialog(this, "版本更新", versionCheckResult.getVersionNum(), versionCheckResult.getSoftwareSize(), versionCheckResult.getUpdateNotes(),
                        "立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                appUpdateUtil.updateApp(versionCheckResult);
                                appUpdateUtil.setOnProgressListener(new AppUpdateUtil.OnProgressListener() {
                                    @Override
                                    public void onFail(String tip) {
                                        // The retry below switches to updateAppListener. A second
                                        // failure therefore shows the failure reason and, in the
                                        // forced case, can finish the activity on cancel.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                        builder.setTitle("温馨提示").setMessage("下载失败，是否重新下载").setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                                                appUpdateUtil.updateApp(versionCheckResult);
                                                appUpdateUtil.setOnProgressListener(updateAppListener);

                                            }
                                        }).setNegativeButton("取消", null);
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }

                                    @Override
                                    public void onFinish(File file) {
                                        // Remembered so that onActivityResult can install it
                                        // later.
                                        apkFile = file;
                                    }
                                });
                            }
                        });
            }
        }


        accountNumEdit = findViewById(R.id.account_number_edit);
        passwordEdit = findViewById(R.id.password_edit);
        deleteAccountImg = findViewById(R.id.delete_account_img);
        deletePasswordImg = findViewById(R.id.delete_password_img);
        lookPasswordImg = findViewById(R.id.look_password_img);

        // Only afterTextChanged does work. Whitespace-only text counts as empty, so emptying the
        // account hides its clear icon and also wipes the password field, including when the clear
        // icon is used.
        accountNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    deleteAccountImg.setVisibility(View.VISIBLE);
                } else {
                    deleteAccountImg.setVisibility(View.INVISIBLE);
                    passwordEdit.setText("");
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before the check, so for example three spaces count as empty and hide
                // the password clear icon.
                if (!s.toString().trim().isEmpty()) {
                    deletePasswordImg.setVisibility(View.VISIBLE);
                } else {
                    deletePasswordImg.setVisibility(View.INVISIBLE);
                }
            }
        });

        loginBtn = findViewById(R.id.login_btn);
        parentRegisterText = findViewById(R.id.parent_register_text);
        forgetPasswordText = findViewById(R.id.forget_password_text);
        rememberMeLayout = findViewById(R.id.remember_me_layout);
        rememberMeImg = findViewById(R.id.remember_me_img);
        // Restores the remember-me check from preferences. The flag is read on its own, whatever
        // the stored account holds.
        if (PreferenceUtil.isRecordAccountPassword()) {
            rememberMeImg.setSelected(true);
        } else {
            rememberMeImg.setSelected(false);
        }
        // The account is restored before the password. The account watcher, which blanks the
        // password on an empty account, then runs before the saved password is written back, so it
        // cannot wipe it.
        accountNumEdit.setText(PreferenceUtil.getAccount());
        passwordEdit.setText(PreferenceUtil.getPassword());
        aboutUsText = findViewById(R.id.about_us_text);
        testVideoText = findViewById(R.id.test_video_text);


        clauseImg = findViewById(R.id.clause_img);
        // Syncs the image with the default of true so the box first appears checked.
        clauseImg.setSelected(isAgreeClause);
        clauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag that the login button checks before doing anything else.
                isAgreeClause = !isAgreeClause;
                clauseImg.setSelected(isAgreeClause);
            }
        });

        clauseTip = findViewById(R.id.clause_tip);
        // Joins the two string resources into one text, and only the second part becomes
        // clickable. For example, a 6-character first part and a 4-character second part give a
        // clickable range of [6, 10).
        SpannableStringBuilder clauseTipSpan = new SpannableStringBuilder();
        String firstText = getResources().getString(R.string.agree_clause);
        String secondText = getResources().getString(R.string.agree_clause_name);
        clauseTipSpan.append(firstText);
        clauseTipSpan.append(secondText);
        clauseTipSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, ShowClauseActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the underline a ClickableSpan draws by default. The rest of the link
                // styling from the paint is kept.
                ds.setUnderlineText(false);
            }
        }, firstText.length(), firstText.length() + secondText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clauseTip.setText(clauseTipSpan);

        // The black span covers only the first part, [0, firstText.length()). It is added after
        // the first setText, so the text is set again below to include it.
        clauseTipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        clauseTip.setMovementMethod(LinkMovementMethod.getInstance());
        clauseTip.setText(clauseTipSpan);
    }


    private void setListener() {
        parentRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchRegisterRelativeAccount(LoginActivity.this);
            }
        });

        // Opens the video screen with a fixed remote URL.
        testVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String originUrl = "http://files.example/IntelliCampus/IntelliCampusApp/Common/Test/%E8%BF%9B%E5%87%BB%E7%9A%84%E5%B7%A8%E4%BA%BA.%E7%AC%AC%E4%B8%89%E5%AD%A3.01.%E4%B8%AD%E6%97%A5%E5%8F%8C%E8%AF%AD.HDTV.720P.%E7%94%9C%E9%A5%BC%E5%AD%97%E5%B9%95%E7%BB%84.mp4";
                Intents.launchVideoActivity(LoginActivity.this, originUrl);
            }
        });
        aboutUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchAboutUs(LoginActivity.this);
            }
        });

        deleteAccountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the account also fires the account watcher, which blanks the password
                // too.
                accountNumEdit.setText("");
            }
        });

        deletePasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEdit.setText("");
            }
        });

        lookPasswordImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("onTouch(): " + event.getAction());
                // The password is readable only while the finger is down. ACTION_DOWN swaps in the
                // plain transformation and ACTION_UP restores masking.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookPasswordImg.setPressed(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookPasswordImg.setPressed(false);
                }
                // Returning true consumes the gesture, which is what makes the matching ACTION_UP
                // reach this listener.
                return true;
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is refused while the clause box is unchecked. The dialog's single action
                // opens the clause screen.
                if (!isAgreeClause) {
                    DialogUtil.showSingleActionDialog(LoginActivity.this, "温馨提示", "你必须同意《隐私政策》方可登录！", "去阅读", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(LoginActivity.this, ShowClauseActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }
                // Both values are trimmed and stored in fields, so the nested callbacks later use
                // exactly the text that passed validation.
                accountNumber = accountNumEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure. For example, account "abc" (3
                // characters) fails the 4-character minimum before the password is looked at. A
                // 5-character password shows the wrong-password tip and sends no request.
                if (accountNumber.isEmpty()) {
                    DialogUtil.showTipDialog(LoginActivity.this, "账号不能为空");
                } else if (accountNumber.length() < 4) {
                    DialogUtil.showTipDialog(LoginActivity.this, "账号不能少于4位");
                } else if (password.isEmpty()) {
                    DialogUtil.showTipDialog(LoginActivity.this, "密码不能为空");
                } else if (password.length() < 6) {
                    DialogUtil.showTipDialog(LoginActivity.this, "密码错误");
                } else {
                    // Step one of the chain: the login request is built only inside this callback,
                    // after the server has returned a public key.
                    ObserverOnNextListener<BaseResult<PublicKeyResult>> getPublicKeyObserver = new ObserverOnNextListener<BaseResult<PublicKeyResult>>() {
                        @Override
                        public void onNext(BaseResult<PublicKeyResult> result) {
                            // When the key request reports failure, nothing further happens and no
                            // message is shown from here.
                            if (result.isRequestSuccess()) {
                                String publicKey = result.getData().getPublicKey();
                                LogUtil.i("publicKey: " + publicKey);
                                // The key is saved in preferences as well as used at once.
                                PreferenceUtil.setPublicKey(publicKey);
                                try {
                                    // The trimmed plain password is encrypted with the freshly
                                    // fetched key. If encryption throws, the catch below only
                                    // prints the trace and the login request is never sent.
                                    String encryptionPassword = RSAUtil.encryptByPublicKey(password, publicKey);
                                    ObserverOnNextListener<BaseResult<LoginResult>> loginObserver = new ObserverOnNextListener<BaseResult<LoginResult>>() {
                                        @Override
                                        public void onNext(BaseResult<LoginResult> result) {
                                            LogUtil.i("result: " + result.toString());
                                            // Credentials are saved only after a successful login,
                                            // following the remember-me check at that moment. With
                                            // the box unchecked, any previously saved pair is
                                            // cleared.
                                            if (result.isRequestSuccess()) {
                                                if (rememberMeImg.isSelected()) {
                                                    PreferenceUtil.setAccount(accountNumber);
                                                    PreferenceUtil.setPassword(password);
                                                    PreferenceUtil.recordAccountPassword(true);
                                                } else {
                                                    PreferenceUtil.setAccount("");
                                                    PreferenceUtil.setPassword("");
                                                    PreferenceUtil.recordAccountPassword(false);
                                                }
                                                // Token and user type are stored before branching,
                                                // so every branch below starts with them already in
                                                // preferences.
                                                PreferenceUtil.setToken(result.getData().getToken());
                                                int userType = result.getData().getUserType();
                                                PreferenceUtil.setUserType(userType);
                                                // User types other than 1 and 2 match neither
                                                // branch, so the screen stays open after a
                                                // successful login.
                                                if (userType == 1) {
                                                    //学生
                                                    TagAliasOperatorHelper.getInstance().setAlias(getApplicationContext(), result.getData().getStudent().getStudentAccount());
                                                    // The messaging login is asynchronous, and the
                                                    // activity moves on without waiting. The app key is
                                                    // saved only if the callback later reports code 0.
                                                    JMessageClient.login(result.getData().getStudent().getJimusername(), result.getData().getStudent().getJimpassword(), new BasicCallback() {
                                                        @Override
                                                        public void gotResult(int responseCode, String responseMsg) {
                                                            LogUtil.i("JIM login responseCode: " + responseCode);
                                                            if (responseCode == 0) {
                                                                PreferenceUtil.setJIMAppKey(JMessageClient.getMyInfo().getAppKey());
                                                            } else {
                                                                LogUtil.i("JIM login responseMsg: " + responseMsg);
                                                            }
                                                        }
                                                    });
                                                    PreferenceUtil.setStudentInfo(result.getData());
                                                    //友盟相关
                                                    MobclickAgent.onProfileSignIn(accountNumber);
                                                    // Launches main, clears the logged-out flag, then
                                                    // finishes this activity. The same three steps end
                                                    // every branch that leaves the screen.
                                                    Intents.launchMain(LoginActivity.this);
                                                    PreferenceUtil.logout(false);
                                                    finish();
                                                } else if (userType == 2) {
                                                    //用户类型为2，是家长类型
                                                    //家长类型需要判断是否绑定了学生
                                                    if (result.getData().getStudentList() == null || result.getData().getStudentList().size() == 0) {
                                                        //没有绑定学生
                                                        DialogUtil.showSingleActionDialog(LoginActivity.this, getResources().getString(R.string.warm_tip), "该家长账号没有绑定学生账号，您可以选择绑定学生或游客登录", "游客登录", "绑定学生", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // The dialog reports its two buttons as which values
                                                                // 0 and 2. Value 0 fetches a sample student for
                                                                // visitor access, and 2 opens the binding screen
                                                                // with the parent id.
                                                                if (which == 0) {
                                                                    ObserverOnNextListener<BaseResult<SampleStudentResult>> getSampleStrudentObserver = new ObserverOnNextListener<BaseResult<SampleStudentResult>>() {
                                                                        @Override
                                                                        public void onNext(BaseResult<SampleStudentResult> sampleResult) {
                                                                            LogUtil.i("result: " + sampleResult.toString());
                                                                            Log.e("Login", "result: " + JSON.toJSONString(sampleResult));
                                                                            if (sampleResult.isRequestSuccess()) {
                                                                                // Stores the parent's login data together with the
                                                                                // sample student. Navigation happens only if this
                                                                                // second request succeeds; otherwise the user stays
                                                                                // on this screen.
                                                                                PreferenceUtil.setSampleStudentInfo(result.getData(), sampleResult.getData());
                                                                                //友盟相关
                                                                                MobclickAgent.onProfileSignIn(accountNumber);
                                                                                Intents.launchMain(LoginActivity.this);
                                                                                PreferenceUtil.logout(false);
                                                                                finish();
                                                                            }
                                                                        }
                                                                    };
                                                                    // Only this request's success leads on; no messaging
                                                                    // login is made on this path.
                                                                    ApiMethods.getSampleStudent(new ProgressObserver<>(LoginActivity.this, getSampleStrudentObserver));
                                                                } else if (which == 2) {
                                                                    //绑定学生
                                                                    Intents.launchBindStudent(LoginActivity.this, result.getData().getParent().getParentId());
                                                                }
                                                            }
                                                        });

                                                    } else {
                                                        //已经绑定学生
                                                        TagAliasOperatorHelper.getInstance().setAlias(getApplicationContext(), result.getData().getParent().getParentAccount());
                                                        // Lists the bound students with position 0
                                                        // preselected. The parent's messaging login and the
                                                        // stored choice happen only after the user confirms.
                                                        DialogUtil.showStudentAccountDialog(LoginActivity.this, result.getData().getStudentList(), 0, new DialogUtil.OnStudentAccountSureListener() {
                                                            @Override
                                                            public void onSure(int clickPosition) {
                                                                JMessageClient.login(result.getData().getParent().getJimusername(), result.getData().getParent().getJimpassword(), new BasicCallback() {
                                                                    @Override
                                                                    public void gotResult(int responseCode, String responseMsg) {
                                                                        LogUtil.i("JIM login responseCode: " + responseCode);
                                                                        if (responseCode == 0) {
                                                                            PreferenceUtil.setJIMAppKey(JMessageClient.getMyInfo().getAppKey());
                                                                        } else {
                                                                            LogUtil.i("JIM login responseMsg: " + responseMsg);
                                                                        }
                                                                    }
                                                                });
                                                                // clickPosition indexes the student list returned by
                                                                // login and picks which bound student the session
                                                                // uses.
                                                                PreferenceUtil.setParentStudentInfo(result.getData(), clickPosition);
                                                                //友盟相关
                                                                MobclickAgent.onProfileSignIn(accountNumber);
                                                                Intents.launchMain(LoginActivity.this);
                                                                PreferenceUtil.logout(false);
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    };
                                    // Sent with the plain account and the RSA-encrypted password.
                                    // The ProgressObserver wrapper ties the request to this
                                    // activity.
                                    ApiMethods.login(new ProgressObserver<>(LoginActivity.this, loginObserver), accountNumber, encryptionPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // Starts the chain; every later step runs from the callbacks above.
                    ApiMethods.getPublicKey(new ProgressObserver<>(LoginActivity.this, getPublicKeyObserver));

                }
            }
        });

        // Toggling writes the flag to preferences at once, before any login. The saved account and
        // password themselves change only on a successful login.
        rememberMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rememberMeImg.isSelected()) {
                    rememberMeImg.setSelected(false);
                    PreferenceUtil.recordAccountPassword(false);
                } else {
                    rememberMeImg.setSelected(true);
                    PreferenceUtil.recordAccountPassword(true);
                }
            }
        });

        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchFindBackPasswordFirstStep(LoginActivity.this);
            }
        });
    }


    /**
     * An instance field, so it exists before onCreate and can be referenced by the update dialogs
     * built in initView. Each retry builds a new AppUpdateUtil and registers this same listener,
     * so the user can retry as many times as needed.
     */
    AppUpdateUtil.OnProgressListener updateAppListener = new AppUpdateUtil.OnProgressListener() {
        @Override
        public void onFail(String tip) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle("温馨提示").setMessage("下载失败！失败原因：" + tip + "\n您可以选择退出或者重新下载").setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUpdateUtil appUpdateUtil = new AppUpdateUtil(LoginActivity.this);
                    appUpdateUtil.updateApp(versionCheckResult);
                    appUpdateUtil.setOnProgressListener(updateAppListener);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling closes the screen only for the flag pair that shows the forced
                    // dialog (both 0). In every other case the user can go on to log in.
                    if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                        finish();
                    }
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        @Override
        public void onFinish(File file) {
            // Kept for the install step in onActivityResult.
            apkFile = file;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("resultCode: " + resultCode + ", requestCode: " + requestCode);
        // On success, only request codes 26 and 27 do anything; other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 26) {
                // Installs the file recorded by the download listener's onFinish.
                AppUtil.installApk(this, apkFile);
            } else if (requestCode == 27) {
                // Puts the returned parent account into the account field and blanks the password
                // so it must be typed again.
                String parentAccount = data.getStringExtra("ParentAccount");
                accountNumEdit.setText(parentAccount);
                passwordEdit.setText("");
            }
        } else {
            // On a non-OK result only codes 26 and 25 show a dialog. For any other code the
            // listener stays null and nothing is shown.
            DialogInterface.OnClickListener listener = null;
            if (requestCode == 26) {
                String message = "安装应用权限获取失败";
                String confirmText = "重新获取";
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // canRequestPackageInstalls exists only from API 26 (Android O), hence the
                        // version check. Below that the confirm button does nothing, and on O or
                        // later the settings screen opens only if the permission is still missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                Intents.launchInstallPermissionSettingActivity(LoginActivity.this);
                            }
                        }
                    }
                };
                DialogUtil.showTipDialog(this, message, "取消", confirmText, listener, true);
            } else if (requestCode == 25) {
                String message = "安装失败，请点击重新安装";
                String cancelText = "取消";
                String confirmText = "重新安装";
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which 0 is the cancel path and finishes the activity only in the
                        // forced-update case. which 2 retries installing the same apkFile.
                        if (which == 0) {
                            if (versionCheckResult.getUpdateIf() == 0 && versionCheckResult.getIsForceUpdate() == 0) {
                                finish();
                            }
                        } else if (which == 2) {
                            AppUtil.installApk(LoginActivity.this, apkFile);
                        }
                    }
                };
                DialogUtil.showTipDialog(this, message, cancelText, confirmText, listener, true);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
    }
}
