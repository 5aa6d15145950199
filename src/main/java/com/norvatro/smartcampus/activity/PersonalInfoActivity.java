/*
 * Shows the signed-in user's profile from values cached in PreferenceUtil, with a student or a
 * parent variant chosen by the stored user type. onCreate inflates the layout. initView then looks
 * up every view and fills it, and setListener wires each row to a screen launcher, a dialog or the
 * rename flow. Renaming goes through updateName. After the server reports success, it writes the
 * new name to preferences and pushes it to MyFragment's observer and to the JMessage nickname.
 * Results from other screens come back through onActivityResult, which refreshes the avatar or
 * phone row in place.
 */
package com.norvatro.smartcampus.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.fragment.MyFragment;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

//展示个人信息
public class PersonalInfoActivity extends TitleActivity {

    private RelativeLayout avatarLayout;

    private ImageView avatarImg;

    private RelativeLayout nameLayout;

    private TextView nameText;

    private LinearLayout studentPhoneLayout;

    private TextView studentPhoneText;

    private RelativeLayout relativeAccountLayout;

    private RelativeLayout updatePasswordLayout;

    private RelativeLayout phoneLayout;

    private TextView phoneText;

    private LinearLayout relativeAccountNumberLayout;

    private TextView relativeAccountText;

    private LinearLayout bindStudentLayout;

    private RelativeLayout myQRCodeLayout;

    private TextView mainStudentAccountInfoText;

    private LinearLayout studentNameLayout;

    private TextView studentNameText;

    private TextView accountText;

    private LinearLayout uploadFacePictureLayout;

    private TextView schoolText;

    private TextView gradeText;

    private TextView classText;

    private TextView studentTypeText;



    /**
     * Looks up each view once into the fields, then fills them from PreferenceUtil. The user type
     * decides whose avatar, name and phone are shown and which parent-only rows become visible. A
     * user type other than 1 or 2 skips both branches, so only the shared school, grade, class,
     * type and account rows are filled.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.personal_info));

        avatarLayout = findViewById(R.id.avatar_layout);
        avatarImg = findViewById(R.id.avatar_img);
        nameLayout = findViewById(R.id.name_layout);
        nameText = findViewById(R.id.name_text);
        studentPhoneLayout = findViewById(R.id.student_phone_layout);
        studentPhoneText = findViewById(R.id.student_phone_text);
        relativeAccountLayout = findViewById(R.id.relative_account_layout);
        updatePasswordLayout = findViewById(R.id.update_password_layout);
        phoneLayout = findViewById(R.id.phone_layout);
        phoneText = findViewById(R.id.phone_text);
        relativeAccountNumberLayout = findViewById(R.id.relative_account_number_layout);
        relativeAccountText = findViewById(R.id.relative_account_text);
        bindStudentLayout = findViewById(R.id.bind_student_layout);
        myQRCodeLayout = findViewById(R.id.my_qrcode_layout);
        mainStudentAccountInfoText = findViewById(R.id.main_student_account_info_text);
        studentNameLayout = findViewById(R.id.student_name_layout);
        studentNameText = findViewById(R.id.student_name_text);
        accountText = findViewById(R.id.account_text);
        uploadFacePictureLayout = findViewById(R.id.upload_face_picture_layout);
        schoolText = findViewById(R.id.school_text);
        gradeText = findViewById(R.id.grade_text);
        classText = findViewById(R.id.class_text);
        studentTypeText = findViewById(R.id.student_type_text);

        int userType = PreferenceUtil.getUserType();
        if (userType == 1) { //1学生 2家长
            myQRCodeLayout.setVisibility(View.GONE); // 我的二维码是家长的二维码
            PictureLoader.circleLoad(this, PreferenceUtil.getStudentAvatar(), avatarImg);
            nameText.setText(PreferenceUtil.getStudentName());
            phoneText.setText(PreferenceUtil.getStudentPhone());
        } else if (userType == 2) {
            //家长信息
            mainStudentAccountInfoText.setVisibility(View.VISIBLE);
            studentNameLayout.setVisibility(View.VISIBLE);
            relativeAccountNumberLayout.setVisibility(View.VISIBLE);
            bindStudentLayout.setVisibility(View.VISIBLE);
            PictureLoader.circleLoad(this, PreferenceUtil.getParentAvatar(), avatarImg);
            nameText.setText(PreferenceUtil.getParentName());
            phoneText.setText(PreferenceUtil.getParentPhone());
            relativeAccountText.setText(PreferenceUtil.getParentAccount());
            studentNameText.setText(PreferenceUtil.getStudentName());
            // A parent sees the student's phone row only when a phone is stored; an empty stored
            // phone hides the row.
            if (!PreferenceUtil.getStudentPhone().isEmpty()) {
                studentPhoneLayout.setVisibility(View.VISIBLE);
                studentPhoneText.setText(PreferenceUtil.getStudentPhone());
            } else {
                studentPhoneLayout.setVisibility(View.GONE);
            }
        }
        // Student type 1 maps to the day-student label, and any other value falls to the resident
        // label. These shared rows are filled for every user type.
        studentTypeText.setText(PreferenceUtil.getStudentType() == 1 ? getResources().getString(R.string.day_student) : getResources().getString(R.string.resident_student));
        schoolText.setText(PreferenceUtil.getSchoolName());
        gradeText.setText(PreferenceUtil.getGradeName());
        classText.setText(PreferenceUtil.getClassName());
        accountText.setText(PreferenceUtil.getStudentAccount());
    }


    /**
     * Must run after initView, because every listener attaches to a field that initView assigns;
     * calling it first would hit null views.
     */
    private void setListener() {
        relativeAccountText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextView tv = (TextView) v;
                // Long-pressing the parent account number copies its shown text to the system
                // clipboard as plain text with no label.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, tv.getText().toString());
                clipboard.setPrimaryClip(clip);
                ToastUtil.shortToast(PersonalInfoActivity.this, "账号已复制到粘贴板");
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling can still run after the copy.
                return false;
            }
        });

        bindStudentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchBindStudent(PersonalInfoActivity.this, PreferenceUtil.getParentId());
            }
        });

        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchUpdateAvatar(PersonalInfoActivity.this);
            }
        });

        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateName();
            }
        });

        relativeAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchRelativeAccount(PersonalInfoActivity.this);
            }
        });

        updatePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchUpdatePassword(PersonalInfoActivity.this);
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launcher's second argument is the mode. Mode 1 is passed only for a student
                // whose stored phone is empty. Students with a phone and all parents get mode 0,
                // and any other user type does nothing on tap.
                if (PreferenceUtil.getUserType() == 1) {
                    if (PreferenceUtil.getStudentPhone().isEmpty()) { //学生账号没有手机，要先绑定手机
                        Intents.launchUpdatePhone(PersonalInfoActivity.this, 1);
                    } else {
                        Intents.launchUpdatePhone(PersonalInfoActivity.this, 0);
                    }
                } else if (PreferenceUtil.getUserType() == 2) {
                    Intents.launchUpdatePhone(PersonalInfoActivity.this, 0);
                }
            }
        });

        myQRCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchMyQRCode(PersonalInfoActivity.this);
            }
        });

        uploadFacePictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face capture opens only when the application's version check passes; otherwise a
                // tip dialog shows the running Android release instead.
                if (IntelliApplication.getInstance().checkAndroidVersionIsCorrect()) {
                    Intents.launchFacePicture(PersonalInfoActivity.this);
                } else {
                    DialogUtil.showTipDialog(PersonalInfoActivity.this, "当前系统版本Android" + Build.VERSION.RELEASE + "，版本过低，人脸采集功能最低支持版本Android5.0");
                }
            }
        });
    }



    //修改用户名
    private void updateName() {
        // Opens a single-field edit dialog. When the user confirms, the text is sent to the server
        // through ApiMethods, wrapped in a ProgressObserver so the listener below receives only
        // the parsed result. Local state changes only after the server reports success, so a
        // failed request leaves the stored and shown name as they were.
        DialogUtil.showSingleEditDialog(this, new DialogUtil.OnEditFinishClickListener() {
            @Override
            public void onEditFinish(final String inputContent) {
                ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LogUtil.logLong("result: " + baseResult.toString());
                        // The new name is stored under the signed-in role: student type 1 writes
                        // the student name and parent type 2 writes the parent name. Any other
                        // type stores nothing but still updates the shown name.
                        if (baseResult.isRequestSuccess()) {
                            switch (PreferenceUtil.getUserType()) {
                                case 1:
                                    PreferenceUtil.setStudentName(inputContent);
                                    break;
                                case 2:
                                    PreferenceUtil.setParentName(inputContent);
                                    break;
                            }
                            // The if below has no braces, so its null check on MyFragment's
                            // observer guards only the push to MyFragment; the JMessage update and
                            // the toast run either way.
                            nameText.setText(inputContent);
                            //更新成功发送通知提醒刷新MyFragment
                            if (MyFragment.observer != null)
                            Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                                    // The map carries the new name under the key name; subscribing
                                    // emits it once and completes synchronously.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("name", inputContent);
                                    emitter.onNext(map);
                                    emitter.onComplete();
                                }
                            }).subscribe(MyFragment.observer);
                            //jpush更新用户昵称
                            UserInfo myInfo = JMessageClient.getMyInfo();
                            // A null user info skips only the nickname update; the success toast
                            // still shows.
                            if (null != myInfo) {
                                myInfo.setNickname(inputContent);
                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        // Response code 0 counts as success; any other code is
                                        // only logged and is not shown to the user.
                                        if (0 == responseCode) {
                                            LogUtil.i("jim update nickname success");
                                        } else {
                                            LogUtil.i("jim update nickname responseMsg: " + responseMessage);
                                        }
                                    }
                                });
                            }
                            Toast.makeText(PersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                ApiMethods.getUpdateUsername(new ProgressObserver<>(PersonalInfoActivity.this, onNextListener), inputContent);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so the shown avatar and phone stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3: //修改头像
                // Request code 3 carries the new avatar URL in the AvatarUrl extra, which is
                // loaded straight into the circular image.
                PictureLoader.circleLoad(this, data.getStringExtra("AvatarUrl"), avatarImg);
                break;
            case 11: //  修改/绑定手机
                // Request code 11 reads nothing from the intent; it shows the student phone stored
                // in preferences, for either user type.
                phoneText.setText(PreferenceUtil.getStudentPhone());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, otherwise its findViewById calls would find
        // nothing.
        setContentView(R.layout.activity_personal_info);
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
    }


}
