/*
 * Shows whether the current student has face-recognition data stored on the server, and lets the
 * user add, update, clear or test it. loadData asks the server for an exist flag and switches
 * between two layouts to match it. Deleting the data, or returning with RESULT_OK for request code
 * 16, runs loadData again so the screen follows the server state. Every request sends the school
 * id, student id and user type from PreferenceUtil. Add and update both check the camera
 * permission before opening the collection screen.
 */
package com.norvatro.smartcampus.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.FaceFeatureResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.PreferenceUtil;

/**
 * 人脸采集
 */
public class FaceFeatureActivity extends TitleActivity {

    /**
     * Shown when the server's exist flag is 0 and hidden when it is 1;
     * alreadyHaveFaceFeatureLayout works the other way round.
     */
    private LinearLayout haveNotFaceFeatureLayout;
    private LinearLayout alreadyHaveFaceFeatureLayout;
    private TextView addFaceFeatureText;
    private LinearLayout updateFaceFeatureLayout;
    private LinearLayout clearFaceFeatureLayout;

    /**
     * 清空人脸数据
     */
    private void deleteFaceData() {
        // A successful delete does not change any view directly. It asks for the status again, so
        // the flag (normally 0 after a delete) decides which layout shows. If the delete fails,
        // the display stays as it was.
        ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (result.isRequestSuccess()) {
                    loadData();
                }
            }
        };
        // Sends the same three identifiers, in the same order, as the status query in loadData.
        ApiMethods.deleteFaceData(new ProgressObserver<>(this, observer),
                PreferenceUtil.getSchoolId(),
                PreferenceUtil.getStudentId(),
                PreferenceUtil.getUserType());
    }

    /**
     * Starts the first status request. This runs before initView, and the response callback reads
     * the layout fields that initView assigns.
     */
    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.face_feature));
        addFaceFeatureText = findViewById(R.id.add_face_feature_text);
        haveNotFaceFeatureLayout = findViewById(R.id.have_not_face_feature_layout);
        alreadyHaveFaceFeatureLayout = findViewById(R.id.already_have_face_feature_layout);
        updateFaceFeatureLayout = findViewById(R.id.update_face_feature_layout);
        clearFaceFeatureLayout = findViewById(R.id.clear_face_data_layout);
    }

    /**
     * Asks the server whether face data exists and shows exactly one of the two layouts to match.
     * It runs at startup, after a delete and after a successful add or update.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<FaceFeatureResult>> observer = new ObserverOnNextListener<BaseResult<FaceFeatureResult>>() {
            @Override
            public void onNext(BaseResult<FaceFeatureResult> result) {
                if (result.isRequestSuccess()) {
                    // Only flags 0 and 1 are handled. Any other value leaves both layouts as they
                    // were. INVISIBLE keeps the hidden layout's space in the layout, unlike GONE.
                    switch (result.getData().getExistFlag()) {
                        //人脸识别未采集
                        case 0:
                            haveNotFaceFeatureLayout.setVisibility(View.VISIBLE);
                            alreadyHaveFaceFeatureLayout.setVisibility(View.INVISIBLE);
                            break;
                        //人脸识别已采集
                        case 1:
                            haveNotFaceFeatureLayout.setVisibility(View.INVISIBLE);
                            alreadyHaveFaceFeatureLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        };
        ApiMethods.isHaveFaceFeature(new ProgressObserver<>(this, observer),
                PreferenceUtil.getSchoolId(), PreferenceUtil.getStudentId(), PreferenceUtil.getUserType());
    }

    private void setListener() {
        //测试识别
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchTestFace(FaceFeatureActivity.this);
            }
        });

        //添加人脸识别数据
        addFaceFeatureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add and update follow the same path: request code 2 for the camera permission,
                // then the same collection screen from onGranted.
                checkPermission(Manifest.permission.CAMERA, 2, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean isAllGranted) {
                        Intents.launchFaceCollect(FaceFeatureActivity.this);
                    }
                });
            }
        });

        //更新人脸识别数据
        updateFaceFeatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(Manifest.permission.CAMERA, 2, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean isAllGranted) {
                        Intents.launchFaceCollect(FaceFeatureActivity.this);
                    }
                });
            }
        });

        //清理人脸数据
        clearFaceFeatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFaceData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen returns early, so the status is not queried again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 16 triggers a refresh. Any other code with RESULT_OK is ignored.
        switch (requestCode) {
            //添加人脸数据、更新人脸数据
            case 16:
                loadData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_feature);
        // Order matters here. initModel starts the request, initView assigns the views, and
        // setListener must come after initView because it attaches handlers to those views.
        initModel();
        initView();
        setListener();
    }
}
