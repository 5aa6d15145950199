/*
 * Runs a five-step face capture from the front camera: frontal, turned to each side, head up and
 * head down, judged by yaw and pitch. Each preview frame goes through onPreview, which detects
 * faces and their 3D angles with the face engine. When a face sits inside the on-screen capture
 * box at the angle the current collectStep requires, collectFaceFeature extracts a feature,
 * compares steps 2–5 against the frontal one and stores it. The isCouldNextStep flag gates all
 * frame processing and is off before speech is ready, during step transitions and during mismatch
 * pauses. A handler armed through startTimer with CYCLE_TIME reads the latest face and angle and
 * speaks a correction prompt, and after step 5 a button uploads the features with stored user
 * identifiers.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.Face3DAngle;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.FaceSimilar;
import com.arcsoft.face.VersionInfo;
import com.arcsoft.face.enums.DetectMode;
import com.norvatro.arcsoft_face.model.DrawInfo;
import com.norvatro.arcsoft_face.util.ConfigUtil;
import com.norvatro.arcsoft_face.util.DrawHelper;
import com.norvatro.arcsoft_face.util.camera.CameraHelper;
import com.norvatro.arcsoft_face.util.camera.CameraListener;
import com.norvatro.arcsoft_face.widget.FaceRectView;
import com.norvatro.baidu_tts.BaiduTtsManager;
import com.norvatro.baidu_tts.MainHandlerConstant;
import com.norvatro.baidu_tts.control.MySyntherizer;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸录入
 * 包含五个步骤
 * 1、正面
 * 2、左侧，与正面对比
 * 3、右侧，与正面对比
 * 4、抬头，与正面对比
 * 5、低头，与正面对比
 * 每隔6秒语音提示
 */

public class FaceDetectActivity extends TitleActivity implements MainHandlerConstant {

    /**
     * Interval in milliseconds handed to startTimer together with ttsPlayHandler each time
     * prompting is armed again.
     */
    private static final int CYCLE_TIME = 6000;
    private CameraHelper cameraHelper;
    private DrawHelper drawHelper;
    private Camera.Size previewSize;
    /**
     * Always the front camera here; the null check in initCamera falls back to the same value.
     */
    private Integer cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private FaceEngine faceEngine;
    /**
     * Result of faceEngine.init. It stays -1 until initEngine runs, and unInitEngine only releases
     * the engine when this is 0.
     */
    private int afCode = -1;
    /**
     * Flags for faceEngine.process; each one is also in the mask given to faceEngine.init in
     * initEngine. Of these results only the 3D angles are read in this class.
     */
    private int processMask = FaceEngine.ASF_AGE | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_GENDER | FaceEngine.ASF_LIVENESS;
    private TextureView previewView;
    private FaceRectView faceRectView;
    private View indexRectView;    // 框住人脸的矩形框
    private int indexRectViewX = 0;     // indexRectView 的X坐标
    private int textureViewX = 0;       // TextureView 的X坐标
    private int textureViewY = 0;       // TextureView 的Y坐标
    private int indexRectLength = 0;   // 人脸识别框的边长
    private int indexRectMargin = 0;   // 人脸识别框距离屏幕TextureView左侧的距离
    private int indexRectMarginY = 0;  // 人脸识别框距离屏幕TextureView顶部的距离
    /**
     * Set together in onPreview just before collectFaceFeature; indexNv21 refers to the preview
     * callback's own array, since it is assigned, not copied.
     */
    private FaceInfo indexFace;     // 能够采集人脸特征的FaceInfo
    private byte[] indexNv21;  // 能够采集人脸特征时相应的NV21图像数据，帧数据
    /**
     * Keyed 0–4 but not by step number: step 1 goes to 0, step 4 to 1, step 5 to 2, step 2 to 3
     * and step 3 to 4. Key 0 must exist before steps 2–5 compare against it, which the fixed step
     * order ensures.
     */
    private Map<Integer, byte[]> faceFeatures;   // 存储人脸特征的map，总共五个人脸特征
    /**
     * The only thing that first sets this true is the TTS init message in ttsHandler; after that
     * it is cleared on each successful capture or mismatch and set again by a delayed runnable.
     */
    private boolean isCouldNextStep = false;   // 刷新页面等其它耗时操作是否结束，能够进入下一步需要置为true
    /**
     * Advances only in the 2-second runnable after a successful capture below step 5, so it stays
     * within 1–5.
     */
    private int collectStep = 1;   // 人脸特征录入的步骤，1~5
    private TextView nextStepText;
    private TextView collectDirectionText;
    private TextView turnDirectionText;
    private ImageView faceCollectCompleteImg;   //  裁剪好的照片，供用户查看是否需要重新录入
    private ImageView faceCollectCompleteFlagImg;   // 人脸特征录入完成标记
    /**
     * Applied only to the ImageView that shows the captured crop, never to the camera.
     */
    int cameraRotate = 270;
    /**
     * Reset at the start of every frame and set only after detection, processing and the angle
     * lookup all succeed, so ttsPlayHandler stays silent for frames with no usable face and while
     * isCouldNextStep is false.
     */
    private boolean isCouldCheck = false;  // 当前帧是否已得到可供语音提示检查的人脸信息
    /**
     * Counts mismatches in steps 2–5; a successful capture in those steps resets it to 0, and
     * reaching 3 ends the session.
     */
    private int faceNoMatchCount = 0;  // 前后人脸不匹配的次数

    /**
     * Created in init() and released in onDestroy; every spoken prompt goes through it.
     */
    protected MySyntherizer synthesizer; // 语音合成客户端

    /**
     * Built on the main thread, so it posts to the main looper. It only carries the delayed
     * runnables that re-enable collection, and onDestroy removes any that are still pending.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 语音合成初始化完成
            if (msg.what == 7) {
                LogUtil.i("TTS\u521d\u59cb\u5316\u6210\u529f");
                synthesizer.speak("\u6b63\u9762\u91c7\u96c6\uff0c\u8bf7\u5c06\u8138\u653e\u5165\u91c7\u96c6\u6846\u4e2d");
                startTimer(ttsPlayHandler, CYCLE_TIME);
                // Collection can only begin here. The 4000 ms wait keeps frame processing off
                // while the page settles, and if this message never arrives no face is ever
                // collected.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldNextStep = true;
                    }
                }, 4000);  // 刷新页面等其它耗时操作
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler ttsPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i("handleMessage()");
            // toCheckFace and toCheckFaceAngle belong to the last face in that frame's list, so
            // with several faces only the final one is judged here.
            if (isCouldCheck) {
                if (!checkIntoIndexRect(
                        toCheckFace.getRect(),
                        previewSize.width,
                        previewSize.height,
                        previewView.getWidth(),
                        previewView.getHeight(),
                        indexRectLength,
                        indexRectMargin)) {
                    synthesizer.speak("\u8d85\u51fa\u91c7\u96c6\u6846\u8303\u56f4\uff0c\u8bf7\u8c03\u6574");
                } else {
                    // Code 0 means the pose already fits the step, so nothing is spoken and
                    // onPreview will collect it; codes 1–13 match the branches of checkFaceAngle.
                    switch (checkFaceAngle(collectStep, toCheckFaceAngle)) {
                        case -1:
                            // 不存在的情况
                            break;
                        case 0:
                            break;
                        case 1:
                            synthesizer.speak("\u8bf7\u8c03\u6574\u89d2\u5ea6\uff0c\u6b63\u8138\u671d\u524d");
                            break;
                        case 2:
                            synthesizer.speak("\u8bf7\u5411\u53f3\u7f13\u6162\u8f6c\u52a8");
                            break;
                        case 3:
                            synthesizer.speak("\u8bf7\u5411\u5de6\u7f13\u6162\u8f6c\u52a8");
                            break;
                        case 4:
                            synthesizer.speak("\u8bf7\u7f13\u6162\u62ac\u5934");
                            break;
                        case 5:
                            synthesizer.speak("\u8bf7\u7f13\u6162\u4f4e\u5934");
                            break;
                        case 6:
                            synthesizer.speak("\u8bf7\u7565\u5fae\u4f4e\u5934");
                            break;
                        case 7:
                            synthesizer.speak("\u8bf7\u7565\u5fae\u62ac\u5934");
                            break;
                        case 8:
                            synthesizer.speak("\u5411\u53f3\u504f\u8f6c\u89d2\u5ea6\u8fc7\u5927");
                            break;
                        case 9:
                            synthesizer.speak("\u5411\u5de6\u504f\u8f6c\u89d2\u5ea6\u8fc7\u5927");
                            break;
                        case 10:
                            synthesizer.speak("\u62ac\u5934\u8fc7\u9ad8\uff0c\u8bf7\u7565\u5fae\u4f4e\u5934");
                            break;
                        case 11:
                            synthesizer.speak("\u4f4e\u5934\u8fc7\u4f4e\uff0c\u8bf7\u7565\u5fae\u62ac\u5934");
                            break;
                        case 12:
                            synthesizer.speak("\u8bf7\u7565\u5fae\u5de6\u8f6c");
                            break;
                        case 13:
                            synthesizer.speak("\u8bf7\u7565\u5fae\u53f3\u8f6c");
                            break;
                    }
                }
            }
        }
    };

    // 预览帧与TextureView之间宽高互换（预览画面旋转），因此按交叉比例换算
    private boolean checkIntoIndexRect(Rect rect, int w1, int h1, int w2, int h2, int rectLen, int fromLeft) {
        // Frame x spans the view's height and frame y spans its width, so each frame axis is
        // scaled by the opposite view axis. Example: a 640x480 frame in a 1080x1440 view gives
        // wratio = 640/1440 ≈ 0.444 and hratio = 480/1080 ≈ 0.444. With rectLen 600 and both
        // margins 240, left must be ≥ 266, right ≤ 533, top ≥ 106 and bottom ≤ 373.
        float trueHeight = h1;
        float trueWidth = w1;
        float wratio = trueWidth / h2;
        float hratio = trueHeight / w2;
        // Bounds are counted back from the far frame edges; frame x takes the vertical margin
        // indexRectMarginY and frame y the horizontal one fromLeft. The (int) casts truncate.
        // Before layout, rectLen and both margins are 0, so left must be ≥ w1 while right must be
        // ≤ w1, and practically no face passes.
        if (rect.left >= (int) (trueWidth - (rectLen * wratio + indexRectMarginY * wratio))
                && rect.top >= (int) (trueHeight - (rectLen * hratio + fromLeft * hratio))
                && rect.right <= (int) (trueWidth - indexRectMarginY * wratio)
                && rect.bottom <= (int) (trueHeight - fromLeft * hratio)) {
            return true;
        } else {
            return false;
        }
    }

    // 计算人脸角度是否在某种范围内，返回0表示符合当前步骤，其它值对应语音提示
    private int checkFaceAngle(int collectStep, Face3DAngle angle) {
        // Yaw and pitch are compared in degrees. Each step has an acceptance window, and outside
        // it the branches are tested in order, so the first failed condition picks the prompt
        // code.
        switch (collectStep) {
            case 1: // 正面
                // Example: yaw 3 and pitch -4 return 0; yaw 6 and pitch 0 return 1. Both bounds
                // are strict, so exactly 5 fails.
                if (Math.abs(angle.getYaw()) < 5F && Math.abs(angle.getPitch()) < 5F) {
                    return 0;
                } else {
                    return 1;
                }
            case 2: // 左侧
                // Needs yaw from -20 to -10 inclusive with pitch under 5 either way. Example: yaw
                // -15, pitch 2 gives 0; yaw -25 gives 8 even if pitch is also off, since yaw is
                // tested first; yaw -5, pitch 7 gives 6; yaw -5, pitch 5 gives 2, because 5 is
                // neither under nor over the pitch bounds.
                if (angle.getYaw() <= -10F && angle.getYaw() >= -20F && Math.abs(angle.getPitch()) < 5F) {
                    return 0;
                } else if (angle.getYaw() < -20F) {
                    return 8;
                } else if (angle.getPitch() > 5F) {
                    return 6;
                } else if (angle.getPitch() < -5F) {
                    return 7;
                } else {
                    return 2;
                }
            case 3: // 右侧
                // The same test on positive yaw, 10 to 20 inclusive. Example: yaw 22 gives 9; yaw
                // 12 with pitch -8 gives 7; yaw 4 with pitch 0 gives 3.
                if (angle.getYaw() >= 10F && angle.getYaw() <= 20F && Math.abs(angle.getPitch()) < 5F) {
                    return 0;
                } else if (angle.getYaw() > 20F) {
                    return 9;
                } else if (angle.getPitch() > 5F) {
                    return 6;
                } else if (angle.getPitch() < -5F) {
                    return 7;
                } else {
                    return 3;
                }
            case 4: // 抬头
                // Swaps the axes: pitch 10 to 20 inclusive with yaw under 5 either way. Example:
                // pitch 25 gives 10; pitch 12 with yaw -7 gives 12; pitch 12 with yaw 7 gives 13;
                // pitch 3 with yaw 0 gives 4.
                if (angle.getPitch() >= 10F && angle.getPitch() <= 20F && Math.abs(angle.getYaw()) < 5F) {
                    return 0;
                } else if (angle.getPitch() > 20F) {
                    return 10;
                } else if (angle.getYaw() < -5F) {
                    return 12;
                } else if (angle.getYaw() > 5F) {
                    return 13;
                } else {
                    return 4;
                }
            case 5: // 低头
                // The step 4 test on negative pitch, -20 to -10 inclusive. Example: pitch -22
                // gives 11; pitch -15 with yaw 0 gives 0; pitch -5 with yaw 2 gives 5.
                if (angle.getPitch() <= -10F && angle.getPitch() >= -20F && Math.abs(angle.getYaw()) < 5F) {
                    return 0;
                } else if (angle.getPitch() < -20F) {
                    return 11;
                } else if (angle.getYaw() < -5F) {
                    return 12;
                } else if (angle.getYaw() > 5F) {
                    return 13;
                } else {
                    return 5;
                }
        }
        // Reached only for a step outside 1–5.
        return -1;
    }

    // 采集人脸特征，将结果保存到faceFeatures中
    private void collectFaceFeature(Map<Integer, byte[]> faceFeatures, byte[] nv21, FaceInfo indexFace, int collectStep) {
        // FR Start.
        FaceFeature faceFeature = new FaceFeature();
        // Extraction reads the whole NV21 frame plus the face's FaceInfo; previewSize has to be
        // set by onCameraOpened before any call.
        int frCode = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, indexFace, faceFeature);
        if (frCode == ErrorInfo.MOK) {
            // 前后人脸对比
            if (collectStep != 1) {
                // Steps 2–5 rebuild the frontal feature from key 0 and score the new feature
                // against it.
                FaceFeature faceFeatureBase = new FaceFeature();
                faceFeatureBase.setFeatureData(faceFeatures.get(0));
                FaceSimilar faceSimilar = new FaceSimilar();
                faceEngine.compareFaceFeature(faceFeatureBase, faceFeature, faceSimilar);
                LogUtil.i("faceSimilar score: " + faceSimilar.getScore());
                // The side steps need a score of at least 0.9 and the head up and down steps at
                // least 0.8, so 0.85 passes step 4 but fails step 2. A failure returns before
                // anything is stored or shown.
                switch (collectStep) {
                    case 5:
                        if (faceSimilar.getScore() < 0.8F) {
                            faceNoMatchMethod();
                            return;
                        }
                        break;
                    case 4:
                        if (faceSimilar.getScore() < 0.8F) {
                            faceNoMatchMethod();
                            return;
                        }
                        break;
                    case 3:
                        if (faceSimilar.getScore() < 0.9F) {
                            faceNoMatchMethod();
                            return;
                        }
                        break;
                    case 2:
                        if (faceSimilar.getScore() < 0.9F) {
                            faceNoMatchMethod();
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
            // 裁剪人脸区域并编码为JPEG，供用户查看
            final YuvImage image = new YuvImage(nv21, ImageFormat.NV21, previewSize
                    .width, previewSize.height, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Crops to the face rectangle, which is in frame coordinates like the YuvImage, at
            // JPEG quality 80.
            image.compressToJpeg(indexFace.getRect(), 80, os);
            byte[] jpeg = os.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The crop keeps the frame's orientation, so the view is rotated by cameraRotate and
            // flipped vertically instead of the bitmap.
            faceCollectCompleteImg.setRotation(cameraRotate);
            faceCollectCompleteImg.setScaleY(-1);
            faceCollectCompleteImg.setVisibility(View.VISIBLE);
            faceCollectCompleteImg.setImageBitmap(bitmap);
            faceCollectCompleteFlagImg.setVisibility(View.VISIBLE);
            // Clearing the flag makes onPreview drop frames, so the same pose is not collected
            // again during the pause before the next step.
            isCouldNextStep = false;
            startTimer(ttsPlayHandler, CYCLE_TIME);
            // Stopping any prompt still playing lets the line spoken next start at once.
            synthesizer.stop();
            LogUtil.i("collectFaceFeature(): " + collectStep);
            // Each feature goes under the key listed at faceFeatures, not under its step number.
            switch (collectStep) {
                case 1:
                    // 存储正面人脸特征
                    faceFeatures.put(0, faceFeature.getFeatureData());
                    synthesizer.speak("\u91c7\u96c6\u5b8c\u6210\uff0c\u4e0b\u4e00\u6b65");
                    break;
                case 2:
                    synthesizer.speak("\u91c7\u96c6\u5b8c\u6210\uff0c\u4e0b\u4e00\u6b65");
                    faceFeatures.put(3, faceFeature.getFeatureData());
                    faceNoMatchCount = 0;
                    break;
                case 3:
                    synthesizer.speak("\u91c7\u96c6\u5b8c\u6210\uff0c\u4e0b\u4e00\u6b65");
                    faceFeatures.put(4, faceFeature.getFeatureData());
                    faceNoMatchCount = 0;
                    break;
                case 4:
                    synthesizer.speak("\u91c7\u96c6\u5b8c\u6210\uff0c\u4e0b\u4e00\u6b65");
                    faceFeatures.put(1, faceFeature.getFeatureData());
                    faceNoMatchCount = 0;
                    break;
                case 5:
                    synthesizer.speak("\u9762\u90e8\u7279\u5f81\u91c7\u96c6\u5b8c\u6210");
                    faceFeatures.put(2, faceFeature.getFeatureData());
                    faceNoMatchCount = 0;
                    // Step 5 shows the upload button instead of scheduling another step;
                    // isCouldNextStep stays false, so no further frames are processed.
                    nextStepText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // 采集下一步人脸特征时，需要停留一定时间
            if (collectStep < 5) {
                // After 2 s the step advances, the direction texts and spoken prompt change, the
                // crop preview is hidden and collection resumes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The parameter collectStep shadows the field, so the qualified name is
                        // needed to advance the real step.
                        FaceDetectActivity.this.collectStep++;
                        switch (FaceDetectActivity.this.collectStep) {
                            case 1:
                                collectDirectionText.setText(getResources().getString(R.string.front_face_collect));
                                turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
                                break;
                            case 2:
                                synthesizer.speak("\u5de6\u4fa7\u91c7\u96c6\uff0c\u8bf7\u5411\u53f3\u7f13\u6162\u8f6c\u52a8");
                                collectDirectionText.setText(getResources().getString(R.string.left_face_collect));
                                turnDirectionText.setText(getResources().getString(R.string.turn_right_15_degree));
                                break;
                            case 3:
                                synthesizer.speak("\u53f3\u4fa7\u91c7\u96c6\uff0c\u8bf7\u5411\u5de6\u7f13\u6162\u8f6c\u52a8");
                                collectDirectionText.setText(getResources().getString(R.string.right_face_collect));
                                turnDirectionText.setText(getResources().getString(R.string.turn_left_15_degree));
                                break;
                            case 4:
                                synthesizer.speak("\u62ac\u5934\u91c7\u96c6\uff0c\u8bf7\u5411\u4e0a\u7f13\u6162\u62ac\u5934");
                                collectDirectionText.setText(getResources().getString(R.string.up_head_collect));
                                turnDirectionText.setText(getResources().getString(R.string.up_head_15_degree));
                                break;
                            case 5:
                                synthesizer.speak("\u4f4e\u5934\u91c7\u96c6\uff0c\u8bf7\u5411\u4e0b\u7f13\u6162\u4f4e\u5934");
                                collectDirectionText.setText(getResources().getString(R.string.down_head_collect));
                                turnDirectionText.setText(getResources().getString(R.string.down_head_15_degree));
                                break;
                            default:
                                break;
                        }
                        // 允许下一步人脸特征采集
                        isCouldNextStep = true;
                        // 隐藏上次用于查看是否需要重新采集的照片
                        faceCollectCompleteFlagImg.setVisibility(View.INVISIBLE);
                        faceCollectCompleteImg.setVisibility(View.INVISIBLE);
                        startTimer(ttsPlayHandler, CYCLE_TIME);
                    }
                }, 2000);
            }
        } else {
            // On extraction failure isCouldNextStep stays true, so a later frame with a valid pose
            // retries the same step; the toast carries frCode.
            String errMsg = "";
            switch (this.collectStep) {
                case 1:
                    errMsg = "\u9519\u8bef\uff1a" + frCode + "\uff0c\u6b63\u9762\u91c7\u96c6\u5931\u8d25";
                    break;
                case 2:
                    errMsg = "\u9519\u8bef\uff1a" + frCode + "\uff0c\u5de6\u8138\u91c7\u96c6\u5931\u8d25";
                    break;
                case 3:
                    errMsg = "\u9519\u8bef\uff1a" + frCode + "\uff0c\u53f3\u8138\u91c7\u96c6\u5931\u8d25";
                    break;
                case 4:
                    errMsg = "\u9519\u8bef\uff1a" + frCode + "\uff0c\u62ac\u5934\u91c7\u96c6\u5931\u8d25";
                    break;
                case 5:
                    errMsg = "\u9519\u8bef\uff1a" + frCode + "\uff0c\u4f4e\u5934\u91c7\u96c6\u5931\u8d25";
                    break;
                default:
                    break;
            }
            ToastUtil.shortToast(this, errMsg);
        }
    }

    /**
     * Written by onPreview for every detected face, so they hold the last face of the most recent
     * successful frame. Only ttsPlayHandler reads them, after checking isCouldCheck.
     */
    private FaceInfo toCheckFace;
    private Face3DAngle toCheckFaceAngle;

    /**
     * Runs when a score falls under the step's threshold. It pauses collection, and on the third
     * mismatch shows a dialog whose button closes the activity; otherwise collection and prompting
     * resume after 2 s.
     */
    private void faceNoMatchMethod() {
        synthesizer.speak("\u524d\u540e\u4eba\u8138\u4e0d\u5339\u914d");
        faceNoMatchCount++;
        stopTimer();
        isCouldNextStep = false;
        // Example: three mismatches with no successful capture between them reach 3 and end the
        // session; a success in steps 2–5 resets the count to 0 first.
        if (faceNoMatchCount >= 3) {
            DialogUtil.showTipDialog(this, "\u524d\u540e\u4eba\u8138\u4e0d\u5339\u914d\u6b21\u6570\u8fbe\u5230\u4e0a\u9650\uff0c\u5173\u95ed\u91cd\u65b0\u91c7\u96c6", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 关闭重新采集
                    finish();
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCouldNextStep = true;
                    startTimer(ttsPlayHandler, CYCLE_TIME);
                }
            }, 2000);
        }
    }

    // 语音播报初始化工作
    private void init() {
        // ttsHandler gets the manager's status messages, and its init message is what first
        // enables collection.
        synthesizer = BaiduTtsManager.getInstance().initTts(this, ttsHandler);
    }

    private void initCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // onCameraOpened must run before frames are handled, since onPreview reads previewSize;
        // drawHelper maps frame rectangles onto the preview view for faceRectView.
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), displayOrientation
                        , cameraId, isMirror);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                // Cleared first so that every early return leaves ttsPlayHandler nothing to check.
                isCouldCheck = false;
                if (!isCouldNextStep) {
                    return;
                }
                if (faceRectView != null) {
                    faceRectView.clearFaceInfo();
                }

                List<FaceInfo> faceInfoList = new ArrayList<>();

                // Detect, then process for the angle flags, then read the angles; any failure or
                // an empty face list drops the frame.
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                if (code == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    code = faceEngine.process(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                    if (code != ErrorInfo.MOK) {
                        return;
                    }
                } else {
                    return;
                }
                List<Face3DAngle> face3DAngleList = new ArrayList<>();
                code = faceEngine.getFace3DAngle(face3DAngleList);
                if (code != ErrorInfo.MOK) {
                    return;
                }
                isCouldCheck = true;
                // Every face is tried, but after a capture isCouldNextStep is false, so later
                // faces in the same frame fail the check below.
                for (int i = 0; i < faceInfoList.size(); i++) {
                    toCheckFace = faceInfoList.get(i);
                    toCheckFaceAngle = face3DAngleList.get(i);
                    if (checkIntoIndexRect(faceInfoList.get(i).getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                        if (isCouldNextStep && checkFaceAngle(collectStep, face3DAngleList.get(i)) == 0) {
                            // 人脸特征采集
                            indexFace = null;
                            indexNv21 = null;
                            indexFace = faceInfoList.get(i);
                            indexNv21 = nv21;
                            collectFaceFeature(faceFeatures, indexNv21, indexFace, collectStep);
                        }
                    }
                }
                //绘制人脸框
                if (faceRectView != null && drawHelper != null) {
                    List<DrawInfo> drawInfoList = new ArrayList<>();
                    for (int i = 0; i < faceInfoList.size(); i++) {
                        drawInfoList.add(new DrawInfo(faceInfoList.get(i).getRect()));
                    }
                    drawHelper.draw(faceRectView, drawInfoList);
                }

            }

            @Override
            public void onCameraClosed() {
                LogUtil.i("onCameraClosed: ");
            }

            @Override
            public void onCameraError(Exception e) {
                LogUtil.i("onCameraError: " + e.getMessage());
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
                // drawHelper exists only after onCameraOpened, hence the null check.
                if (drawHelper != null) {
                    drawHelper.setCameraDisplayOrientation(displayOrientation);
                }
                LogUtil.i("onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);
            }
        };

        cameraHelper = new CameraHelper.Builder()
                .metrics(metrics)
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(cameraID != null ? cameraID : Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        // Starts the camera, whose frames reach cameraListener and call faceEngine; initView runs
        // initEngine before this, so the engine already exists.
        cameraHelper.init();
    }

    private void initEngine() {
        faceEngine = new FaceEngine();
        // ASF_FACE_RECOGNITION is needed for extractFaceFeature and compareFaceFeature. The other
        // flags cover processMask.
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_AGE
                        | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_GENDER | FaceEngine.ASF_LIVENESS);
        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        // A failed init only logs and toasts; afCode is then not 0, so unInitEngine skips the
        // release.
        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }

    private void initModel() {
        // Created before initView starts the camera, so frames never see a null map.
        faceFeatures = new HashMap<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.add_face_feature));
        previewView = findViewById(R.id.texture_view);
        faceRectView = findViewById(R.id.face_rect_view);
        // Runs once after the first layout and records the preview's window position, which the
        // box listener subtracts to get margins inside the preview.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("textureView.getWidth(): " + previewView.getWidth() + ", textureView.getHeight(): " + previewView.getHeight());
                // 测量TextureView在屏幕中的绝对位置
                int[] locationInWindow = new int[2];
                previewView.getLocationInWindow(locationInWindow);
                LogUtil.i("textureView locationInWindow: " + locationInWindow[0] + ", " + locationInWindow[1]);
                textureViewX = locationInWindow[0];
                textureViewY = locationInWindow[1];
            }
        });
        indexRectView = findViewById(R.id.index_rect_view);
        // Uses textureViewX and textureViewY from the preview's listener, which is registered
        // before this one.
        indexRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("indexRectView.getWidth(): " + indexRectView.getWidth() + ", indexRectView.getHeight(): " + indexRectView.getHeight());
                // Width only; checkIntoIndexRect uses this one length for both axes, treating the
                // box as a square.
                indexRectLength = indexRectView.getWidth();
                // 测量indexRectView在屏幕中的绝对位置，对比TextureView在屏幕中的位置，可以得出indexRectView在TextureView中的相对位置
                int[] locationInWindow = new int[2];
                indexRectView.getLocationInWindow(locationInWindow);
                LogUtil.i("indexRectView locationInWindow: " + locationInWindow[0] + ", " + locationInWindow[1]);
                indexRectViewX = locationInWindow[0];
                // Example: a box at window x 240 over a preview at window x 0 gives
                // indexRectMargin 240.
                indexRectMargin = indexRectViewX - textureViewX;
                indexRectMarginY = locationInWindow[1] - textureViewY;
            }
        });
        faceCollectCompleteImg = findViewById(R.id.face_collect_complete_img);
        faceCollectCompleteFlagImg = findViewById(R.id.face_collect_complete_flag_img);
        nextStepText = findViewById(R.id.next_step_text);
        collectDirectionText = findViewById(R.id.collect_direction_text);
        turnDirectionText = findViewById(R.id.turn_direction_text);
        collectDirectionText.setText(getResources().getString(R.string.front_face_collect));
        turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
        // 初始化人脸引擎
        initEngine();
        // 初始化摄像头，开始录像
        initCamera();
    }

    private void setListener() {
        // The button only becomes visible after step 5, and the upload sends whatever the map
        // holds at the moment of the click.
        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFaceFeatures(faceFeatures);
            }
        });
    }

    private void unInitEngine() {
        // 0 is the success code of init. The unInit result is stored back, so a second call does
        // nothing unless unInit itself returned 0.
        if (afCode == 0) {
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }

    private void uploadFaceFeatures(Map<Integer, byte[]> faceFeatures) {
        // Only a successful result shows the dialog, whose button reports RESULT_OK and closes the
        // activity; this listener does nothing for an unsuccessful one.
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isRequestSuccess()) {
                    DialogUtil.showTipDialog(FaceDetectActivity.this, "\u4eba\u8138\u7279\u5f81\u4e0a\u4f20\u5b8c\u6210", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        };
        LogUtil.i("User sex: " + PreferenceUtil.getStudentSex());
        // Sends the feature map with the school id, student id, sex and user type read from
        // PreferenceUtil.
        ApiMethods.faceFeatureUpload(new ProgressObserver<>(this, listener), faceFeatures, PreferenceUtil.getSchoolId(), PreferenceUtil.getStudentId(),
                PreferenceUtil.getStudentSex(), PreferenceUtil.getUserType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        // Order matters: TTS first so its init message can enable collection, then the feature
        // map, then the views, which also start the engine and camera, then the upload listener,
        // which needs nextStepText.
        init();
        initModel();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Pending step and resume runnables are removed so none runs after teardown, and the
        // camera is released before unInitEngine because its frames call into faceEngine.
        stopTimer();
        handler.removeCallbacksAndMessages(null);
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        unInitEngine();
        synthesizer.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving by the back key or by onBackPressed reports RESULT_OK, the same result as a
            // finished upload.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
