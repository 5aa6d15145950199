/*
 * Shows the student's stored face picture and lets a non-visitor take and upload a new one.
 * loadData fetches the student's info by student id. When the picture value is non-empty, it
 * switches the button label to the update text and loads the image. An upload needs the user not
 * to be a visitor and camera permission. After upload, a RESULT_OK with request code 28 loads the
 * returned "UploadedFacePic" value straight into the image, without fetching the student info
 * again.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.StudentResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

/**
 * 人脸图片
 */
public class FacePictureActivity extends TitleActivity {

    /**
     * Starts with the layout's default text. It switches to the update wording once a stored
     * picture is found.
     */
    private TextView uploadFacePictureText;
    private ImageView facePictureImg;

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.upload_student_face_picture));
        uploadFacePictureText = findViewById(R.id.upload_face_picture_text);
        facePictureImg = findViewById(R.id.face_picture_img);
    }

    /**
     * Runs once from onCreate. The callback changes the views only when the request succeeds and
     * the student already has a face picture.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<StudentResult>> observer = new ObserverOnNextListener<BaseResult<StudentResult>>() {
            @Override
            public void onNext(BaseResult<StudentResult> result) {
                if (result.isRequestSuccess()) {
                    // An empty picture value keeps the default label and leaves the image view
                    // untouched.
                    if (!result.getData().getFacialPicture().isEmpty()) {
                        uploadFacePictureText.setText(getResources().getString(R.string.update_face_picture));
                        PictureLoader.simpleLoad(FacePictureActivity.this, result.getData().getFacialPicture(), facePictureImg);
                    }
                }
            }
        };
        ApiMethods.getStudentInfo(new ProgressObserver<>(
                this, observer), PreferenceUtil.getStudentId());
    }

    private void setListener() {
        //点击上传学生人脸图片
        uploadFacePictureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visitor check comes before the permission check, so visitors get a toast and
                // never see the camera permission prompt.
                if (PreferenceUtil.isVisitor()) {
                    ToastUtil.shortToast(FacePictureActivity.this, "游客身份无法上传学生人脸图片");
                    return;
                }
                // Request code 2 for the camera permission. The upload screen opens from
                // onGranted.
                checkPermission(Manifest.permission.CAMERA, 2, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean isAllGranted) {
                        Intents.launchUploadFacePicture(FacePictureActivity.this);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 28 is handled. Other codes with RESULT_OK do nothing.
        switch (requestCode) {
            //上传人脸图片
            case 28:
                // Guards against a null intent, a missing extra and an empty string. Only in the
                // remaining case is the image reloaded. The label text is not changed on this
                // path.
                if (data != null && data.getStringExtra("UploadedFacePic") != null && !data.getStringExtra("UploadedFacePic").isEmpty()) {
                    PictureLoader.simpleLoad(FacePictureActivity.this, data.getStringExtra("UploadedFacePic"), facePictureImg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_picture);
        // initModel runs before initView, and the response callback uses the views that initView
        // assigns.
        initModel();
        initView();
        setListener();
    }
}
