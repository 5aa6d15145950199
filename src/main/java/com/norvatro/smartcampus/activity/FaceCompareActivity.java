/*
 * Guides a user through ten steps of face capture: for each of five head poses (front, left,
 * right, up, down) an odd step stores a face feature and the following even step checks a fresh
 * frame against it. Camera frames arrive in onPreview, where the face engine detects faces and
 * their 3D angles, and a face inside the on-screen guide box at the wanted pose is passed to
 * collectFaceFeature with the current detectStep. Spoken prompts come from a synthesizer created
 * in init, and ttsPlayHandler re-checks the latest face on each timer tick to speak a correction.
 * The shared flags isCouldNextStep and isCouldCheck gate frame handling and hints, while nextStep
 * and faceNoMatchMethod move detectStep forward or back after delays. Once step ten passes, a
 * next-step text appears whose click uploads the feature map.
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
import com.guo.android_extend.java.ExtByteArrayOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生人脸采集主页面
 */
public class FaceCompareActivity extends TitleActivity implements MainHandlerConstant {
    /**
     * 预览相机
     */
    private Integer cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * 相机工具
     */
    private CameraHelper cameraHelper;
    /**
     * Built in onCameraOpened from the preview and view sizes, so it is null until the camera
     * opens; onPreview and onCameraConfigurationChanged check for that before using it.
     */
    private DrawHelper drawHelper;
    /**
     * 相机预览视图
     */
    private TextureView previewView;
    /**
     * Cleared and redrawn with the rectangles of every detected face on each frame that gets past
     * detection.
     */
    private FaceRectView faceRectView;
    /**
     * Set in onCameraOpened; every engine call, the guide-box mapping and the JPEG crop use its
     * width and height.
     */
    private Camera.Size previewSize;
    /**
     * Show which pose is being captured or compared and which way to turn; nextStep and the
     * recapture path in faceNoMatchMethod keep them current.
     */
    private TextView operationDirectionText, turnDirectionText;
    /**
     * Shown with a JPEG crop of the face after a step succeeds, hidden again by nextStep's delayed
     * task.
     */
    private ImageView faceCompareCompleteImg, faceCompareCompleteFlagImg;
    /**
     * Stays hidden until the step-ten comparison passes; its click uploads faceFeatures.
     */
    private TextView nextStepText;
    /**
     * Guide box; its width and window offset from the preview view are read once after the first
     * layout.
     */
    private View indexRectView;

    /**
     * face tracker + face detector + face recognition
     */
    private FaceEngine faceEngine;
    /**
     * Result of faceEngine.init, -1 before that; unInitEngine calls unInit only when this equals
     * MOK.
     */
    private int afCode = -1;
    /**
     * Features computed by faceEngine.process for each detected face; it includes the 3D angle
     * that onPreview reads back with getFace3DAngle.
     */
    private int processMask = FaceEngine.ASF_AGE
            | FaceEngine.ASF_FACE3DANGLE
            | FaceEngine.ASF_GENDER
            | FaceEngine.ASF_LIVENESS
            | FaceEngine.ASF_LIVENESS;

    /**
     * Feature bytes stored by the odd capture steps, keyed by pose constant; even steps read them
     * back for comparison and the whole map is uploaded at the end. A recapture after repeated
     * mismatches overwrites that pose's entry.
     */
    private Map<Integer, byte[]> faceFeatures;

    /**
     * Pose codes used both as faceDirection values for checkFaceAngle and as keys in faceFeatures;
     * their numeric order differs from the step order, which is front, left, right, up, down.
     */
    private static final int FRONT_FACE = 0;
    private static final int UP_HEAD_FACE = 1;
    private static final int DOWN_HEAD_FACE = 2;
    private static final int LEFT_FACE = 3;
    private static final int RIGHT_FACE = 4;
    /**
     * Period in milliseconds passed with ttsPlayHandler to startTimer.
     */
    private static final int CYCLE_TIME = 6000;//轮询周期

    /**
     * Face handed to collectFaceFeature; showCollectComplete crops the thumbnail to its rect.
     */
    private FaceInfo indexFace;
    /**
     * Latest face and angle from onPreview's loop, read by ttsPlayHandler while isCouldCheck is
     * true; with several faces they hold the one collected, or else the last one tried.
     */
    private FaceInfo toCheckFace;
    private Face3DAngle toCheckFaceAngle;
    /**
     * Frame in which indexFace was found.
     */
    private byte[] indexNv21;

    /**
     * Guide-box geometry in view pixels, filled by the layout listeners in initView and 0 until
     * then; the two margins are the box's offset from the preview view's left and top edges.
     */
    private int indexRectViewX = 0;
    private int textureViewX = 0;
    private int textureViewY = 0;
    private int indexRectLength = 0;
    private int indexRectMargin = 0;
    private int indexRectMarginY = 0;

    /**
     * Gate for onPreview: frames are dropped while false. showCollectComplete and
     * faceNoMatchMethod clear it, and delayed tasks posted after TTS readiness, in nextStep and in
     * faceNoMatchMethod set it again.
     */
    private boolean isCouldNextStep = false;
    /**
     * Current step from 1 to 10; odd steps capture and even steps compare with the capture just
     * before. Only nextStep's delayed task increments it, and faceNoMatchMethod can send it back
     * to the capture step.
     */
    private int detectStep = 1;
    /**
     * Pose that checkFaceAngle tests; it changes only when a compare step passes, so a capture and
     * its compare use the same pose.
     */
    private int faceDirection = FRONT_FACE;

    /**
     * Rotation in degrees applied to the thumbnail view.
     */
    int cameraRotate  =270;
    /**
     * Cleared at the start of every frame and set only once that frame's 3D angles are read, so
     * hints use data from the most recent frame that got that far.
     */
    private boolean isCouldCheck = false;
    /**
     * Failed comparisons; only the third-failure path in faceNoMatchMethod resets it, so a passing
     * comparison leaves the count as it is.
     */
    private int faceNoMatchCount = 0;

    /**
     * Main-thread handler used only for postDelayed tasks; onDestroy removes any still pending.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Status messages from the synthesizer set up in init arrive here.
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // TTS初始化完成
            if (msg.what == 7) {
                LogUtil.i("TTS初始化成功");
                synthesizer.speak("正面采集，请将脸放入采集框中");
                startTimer(ttsPlayHandler, CYCLE_TIME);
                // Frames are dropped until this runs, 4000 ms after the synthesizer reports ready.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldNextStep = true;
                    }
                }, 4000);
            }
        }
    };

    /**
     * Receives the ticks started with CYCLE_TIME; each tick speaks at most one hint about the
     * latest checked face, the guide-box hint taking priority over the angle hints.
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i("handleMessage()");
            if (isCouldCheck) {
                // When the face is outside the box, only the box hint is spoken and the angle is
                // not checked.
                if (!checkIntoIndexRect(toCheckFace.getRect(), previewSize.width, previewSize.height
                        , previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                    synthesizer.speak("超出采集框范围，请调整");
                    return;
                }
                // Codes from checkFaceAngle map one to one to prompts; 0 means the pose is met and
                // -1 falls to default, so neither speaks.
                switch (checkFaceAngle(faceDirection, toCheckFaceAngle)) {
                    case 0://通过
                        break;
                    case 1:
                        synthesizer.speak("请调整角度，正脸朝前");
                        break;
                    case 2:
                        synthesizer.speak("请向右缓慢转动");
                        break;
                    case 3:
                        synthesizer.speak("请向左缓慢转动");
                        break;
                    case 4:
                        synthesizer.speak("请缓慢抬头");
                        break;
                    case 5:
                        synthesizer.speak("请缓慢低头");
                        break;
                    case 6:
                        synthesizer.speak("请略微低头");
                        break;
                    case 7:
                        synthesizer.speak("请略微抬头");
                        break;
                    case 8:
                        synthesizer.speak("向右偏转角度过大");
                        break;
                    case 9:
                        synthesizer.speak("向左偏转角度过大");
                        break;
                    case 10:
                        synthesizer.speak("抬头过高，请略微低头");
                        break;
                    case 11:
                        synthesizer.speak("低头过低，请略微抬头");
                        break;
                    case 12:
                        synthesizer.speak("请略微左转");
                        break;
                    case 13:
                        synthesizer.speak("请略微右转");
                        break;
                    default:
                        return;
                }
            }
        }
    };

    protected MySyntherizer synthesizer; // 合成

    /**
     * Returns 0 when the angle fits the pose, else a hint code. Front needs yaw and pitch both
     * within 5 degrees; right needs yaw 10 to 20 and left yaw -20 to -10, each with pitch within
     * 5; up needs pitch 10 to 20 and down pitch -20 to -10, each with yaw within 5. On failure it
     * checks overshoot first, then the other axis, then too little turn. Example for RIGHT_FACE:
     * yaw 25 gives 9; yaw 8 with pitch 6 gives 6; yaw 8 with pitch 0 gives 3. Any other step gives
     * -1.
     */
    private int checkFaceAngle(int step, Face3DAngle angle) {
        switch (step) {
            case FRONT_FACE:
                return Math.abs(angle.getYaw()) < 5.0 && Math.abs(angle.getPitch()) < 5.0 ? 0 : 1;
            case RIGHT_FACE:
                if (angle.getYaw() >= 10 && angle.getYaw() <= 20 && Math.abs(angle.getPitch()) < 5.0) {
                    return 0;
                } else {
                    if (angle.getYaw() > 20) {
                        return 9;
                    } else if (angle.getPitch() > 5) {
                        return 6;
                    } else if (angle.getPitch() < -5) {
                        return 7;
                    } else {
                        return 3;
                    }
                }
            case LEFT_FACE:
                if (angle.getYaw() <= -10 && angle.getYaw() >= -20 && Math.abs(angle.getPitch()) < 5.0) {
                    return 0;
                } else {
                    if (angle.getYaw() < -20) {
                        return 8;
                    } else if (angle.getPitch() > 5) {
                        return 6;
                    } else if (angle.getPitch() < -5) {
                        return 7;
                    } else {
                        return 2;
                    }
                }
            case UP_HEAD_FACE:
                if (angle.getPitch() >= 10 && angle.getPitch() <= 20 && Math.abs(angle.getYaw()) < 5.0) {
                    return 0;
                } else {
                    if (angle.getPitch() > 20) {
                        return 10;
                    } else if (angle.getYaw() < -5) {
                        return 12;
                    } else if (angle.getYaw() > 5) {
                        return 13;
                    } else {
                        return 4;
                    }
                }
            case DOWN_HEAD_FACE:
                if (angle.getPitch() <= -10 && angle.getPitch() >= -20 && Math.abs(angle.getYaw()) < 5.0) {
                    return 0;
                } else {
                    if (angle.getPitch() < -20) {
                        return 11;
                    } else if (angle.getYaw() < -5) {
                        return 12;
                    } else if (angle.getYaw() > 5) {
                        return 13;
                    } else {
                        return 5;
                    }
                }
            default:
                return -1;
        }
    }

    /**
     * Maps the on-screen guide box back into preview-frame coordinates and reports whether the
     * face rect lies wholly inside it. Width and height are crossed (preview height against view
     * width) because the preview frame is turned a quarter turn against the view. The box is taken
     * as square, using only its width; the preview width axis takes the box's vertical margin and
     * the height axis the horizontal one.
     */
    private boolean checkIntoIndexRect(Rect rect, int previewWidth, int previewHeight
            , int textureViewWidth, int textureViewHeight, int indexRectLength, int indexRectMargin) {
        // Each ratio converts view pixels to frame pixels along the crossed axis.
        float hRatio = (float) previewHeight / textureViewWidth;
        float indexRectMarginH = indexRectMargin * hRatio;
        float wRatio = (float) previewWidth / textureViewHeight;
        // The vertical margin comes from the indexRectMarginY field set in initView; only the
        // horizontal margin arrives as a parameter.
        float indexRectMarginW = indexRectMarginY * wRatio;

        // The box is measured back from the far edges of the preview frame, not from zero. With
        // preview 640x480, view 720x960, length 300 and margins 60, both ratios are 0.667, so X
        // runs 400..600 and Y runs 240..440.
        int indexRectMinX = (int) (previewWidth - (indexRectLength * wRatio + indexRectMarginW));
        int indexRectMinY = (int) (previewHeight - (indexRectLength * hRatio + indexRectMarginH));
        int indexRectMaxX = (int) (previewWidth - indexRectMarginW);
        int indexRectMaxY = (int) (previewHeight - indexRectMarginH);

        // Bounds are inclusive: with the bounds above, a rect at left 410, top 250, right 590,
        // bottom 430 passes, while right 610 fails.
        return rect.left >= indexRectMinX && rect.top >= indexRectMinY && rect.right <= indexRectMaxX && rect.bottom <= indexRectMaxY;
    }

    /**
     * Extracts a feature for faceInfo from the frame. Capture steps 1, 3, 5, 7, 9 store it under
     * that step's pose; compare steps 2 to 10 score it against the stored feature of the same pose
     * and need at least 0.95. A success shows the thumbnail and calls nextStep, a low score goes
     * to faceNoMatchMethod, and an extraction error only shows a toast, leaving isCouldNextStep
     * set so later frames try again.
     */
    private void collectFaceFeature(Map<Integer, byte[]> faceFeatures, byte[] nv21, FaceInfo faceInfo, int index) {
        FaceFeature faceFeature = new FaceFeature();
        int extFaceRes = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height,
                FaceEngine.CP_PAF_NV21, faceInfo, faceFeature);
        if (extFaceRes == ErrorInfo.MOK) {
            // 奇数步为采集，偶数步为与采集结果对比
            if (index != 2 && index != 4 && index != 6 && index != 8 && index != 10) {
                // showCollectComplete clears isCouldNextStep, so no later frame reaches this
                // method until nextStep's delayed task runs.
                showCollectComplete(nv21);
                if (index == 1) {
                    faceFeatures.put(FRONT_FACE, faceFeature.getFeatureData());
                    synthesizer.speak("采集完成，下一步");
                } else if (index == 3) {
                    faceFeatures.put(LEFT_FACE, faceFeature.getFeatureData());
                    synthesizer.speak("采集完成，下一步");
                } else if (index == 5) {
                    faceFeatures.put(RIGHT_FACE, faceFeature.getFeatureData());
                    synthesizer.speak("采集完成，下一步");
                } else if (index == 7) {
                    faceFeatures.put(UP_HEAD_FACE, faceFeature.getFeatureData());
                    synthesizer.speak("采集完成，下一步");
                } else if (index == 9) {
                    faceFeatures.put(DOWN_HEAD_FACE, faceFeature.getFeatureData());
                    synthesizer.speak("采集完成，下一步");
                }
            } else {
                // The pose's feature is always present here, since detectStep reaches an even
                // value only through nextStep after the capture step before it succeeded.
                FaceFeature oriFaceFeature = new FaceFeature();
                FaceSimilar faceSimilar = new FaceSimilar();
                if (index == 2) {
                    oriFaceFeature.setFeatureData(faceFeatures.get(FRONT_FACE));
                } else if (index == 4) {
                    oriFaceFeature.setFeatureData(faceFeatures.get(LEFT_FACE));
                } else if (index == 6) {
                    oriFaceFeature.setFeatureData(faceFeatures.get(RIGHT_FACE));
                } else if (index == 8) {
                    oriFaceFeature.setFeatureData(faceFeatures.get(UP_HEAD_FACE));
                } else if (index == 10) {
                    oriFaceFeature.setFeatureData(faceFeatures.get(DOWN_HEAD_FACE));
                }
                faceEngine.compareFaceFeature(oriFaceFeature, faceFeature, faceSimilar);
                LogUtil.i("faceSimilar score: " + faceSimilar.getScore());
                // A mismatch returns before nextStep, so detectStep stays on the compare step.
                if (faceSimilar.getScore() < 0.95f) {
                    faceNoMatchMethod(index);
                    return;
                }
                showCollectComplete(nv21);
                // Passing a compare step is the only place faceDirection advances; step ten leaves
                // it at DOWN_HEAD_FACE and reveals the upload text instead.
                if (index == 2) {
                    synthesizer.speak("对比通过，下一步");
                    faceDirection = LEFT_FACE;
                } else if (index == 4) {
                    synthesizer.speak("对比通过，下一步");
                    faceDirection = RIGHT_FACE;
                } else if (index == 6) {
                    synthesizer.speak("对比通过，下一步");
                    faceDirection = UP_HEAD_FACE;
                } else if (index == 8) {
                    synthesizer.speak("对比通过，下一步");
                    faceDirection = DOWN_HEAD_FACE;
                } else if (index == 10) {
                    synthesizer.speak("对比通过，面部特征采集完成");
                    nextStepText.setVisibility(View.VISIBLE);
                }
            }
            // At step ten nextStep does nothing, so the flow ends with frames dropped, because
            // showCollectComplete cleared isCouldNextStep.
            nextStep();
        } else {
            // msg stays empty for an index outside 1 to 10.
            String msg = "";
            switch (index) {
                case 1:
                    msg = "错误：" + extFaceRes + "，正面采集失败";
                    break;
                case 2:
                    msg = "错误：" + extFaceRes + "，正面对比失败";
                    break;
                case 3:
                    msg = "错误：" + extFaceRes + "，左脸采集失败";
                    break;
                case 4:
                    msg = "错误：" + extFaceRes + "，左脸对比失败";
                    break;
                case 5:
                    msg = "错误：" + extFaceRes + "，右脸采集失败";
                    break;
                case 6:
                    msg = "错误：" + extFaceRes + "，右脸对比失败";
                    break;
                case 7:
                    msg = "错误：" + extFaceRes + "，抬头采集失败";
                    break;
                case 8:
                    msg = "错误：" + extFaceRes + "，抬头对比失败";
                    break;
                case 9:
                    msg = "错误：" + extFaceRes + "，低头采集失败";
                    break;
                case 10:
                    msg = "错误：" + extFaceRes + "，低头对比失败";
                    break;
            }
            ToastUtil.shortToast(this, msg);
            return;
        }
    }

    /**
     * Handles a failed comparison at even step index: it speaks the mismatch, stops the hint timer
     * and frame handling, then resumes both after 3000 ms. On the third failure it instead moves
     * detectStep back to index - 1, resets the count, and resumes after 7000 ms with that capture
     * step's labels. Example: a third failure at step 4 sets detectStep to 3 with faceDirection
     * still LEFT_FACE, so the next matching frame recaptures the left face.
     */
    private void faceNoMatchMethod(int index) {
        if (faceNoMatchCount < 3) {
            if (index == 2) {
                synthesizer.speak("正脸对比不匹配");
            } else if (index == 4) {
                synthesizer.speak("左脸对比不匹配");
            } else if (index == 6) {
                synthesizer.speak("右脸对比不匹配");
            } else if (index == 8) {
                synthesizer.speak("抬头对比不匹配");
            } else if (index == 10) {
                synthesizer.speak("低头对比不匹配");
            }
        }
        faceNoMatchCount++;
        // Frames and hints stay off until one of the delayed tasks below turns them back on.
        stopTimer();
        isCouldNextStep = false;
        if (faceNoMatchCount >= 3) {
            // 连续3次不匹配，回到对应的采集步骤
            if (index == 2) {
                detectStep = 1;
                synthesizer.speak("正脸累计3次不匹配，重新采集");
                faceNoMatchCount = 0;
            } else if (index == 4) {
                detectStep = 3;
                synthesizer.speak("左脸累计3次不匹配，重新采集");
                faceNoMatchCount = 0;
            } else if (index == 6) {
                detectStep = 5;
                synthesizer.speak("右脸累计3次不匹配，重新采集");
                faceNoMatchCount = 0;
            } else if (index == 8) {
                detectStep = 7;
                synthesizer.speak("抬头累计3次不匹配，重新采集");
                faceNoMatchCount = 0;
            } else if (index == 10) {
                detectStep = 9;
                synthesizer.speak("低头累计3次不匹配，重新采集");
                faceNoMatchCount = 0;
            }
            // The labels are restored here because nextStep only moves forward.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCouldNextStep = true;
                    startTimer(ttsPlayHandler, CYCLE_TIME);
                    if (index == 2) {
                        operationDirectionText.setText(getResources().getString(R.string.front_face_collect));
                        turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
                    } else if (index == 4) {
                        operationDirectionText.setText(getResources().getString(R.string.left_face_collect));
                        turnDirectionText.setText(getResources().getString(R.string.turn_right_15_degree));
                    } else if (index == 6) {
                        operationDirectionText.setText(getResources().getString(R.string.right_face_collect));
                        turnDirectionText.setText(getResources().getString(R.string.turn_left_15_degree));
                    } else if (index == 8) {
                        operationDirectionText.setText(getResources().getString(R.string.up_head_collect));
                        turnDirectionText.setText(getResources().getString(R.string.up_head_15_degree));
                    } else if (index == 10) {
                        operationDirectionText.setText(getResources().getString(R.string.down_head_collect));
                        turnDirectionText.setText(getResources().getString(R.string.down_head_15_degree));
                    }
                }
            }, 7000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCouldNextStep = true;
                    startTimer(ttsPlayHandler, CYCLE_TIME);
                }
            }, 3000);
        }
    }

    /**
     * Its readiness message to ttsHandler is what first enables frame handling, so the flow starts
     * only after this succeeds.
     */
    private void init() {
        //初始化百度TTS播放器
        synthesizer = BaiduTtsManager.getInstance().initTts(this, ttsHandler);
    }

    /**
     * Must exist before any frame reaches collectFaceFeature, which is assured because frames are
     * dropped until TTS readiness.
     */
    private void initModel() {
        faceFeatures = new HashMap<Integer, byte[]>();
    }

    /**
     * Binds views, reads the guide-box geometry once after first layout, sets the front-capture
     * labels, then starts the engine and the camera. Each layout listener removes itself, so the
     * geometry is never refreshed after later layouts.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.face_feature_extract_and_compare));
        previewView = findViewById(R.id.texture_view);
        faceRectView = findViewById(R.id.face_rect_view);
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("textureView.getWidth(): " + previewView.getWidth() + ", textureView.getHeight(): " + previewView.getHeight());
                int[] locationInWindow = new int[2];
                previewView.getLocationInWindow(locationInWindow);
                LogUtil.i("textureView locationInWindow: " + locationInWindow[0] + ", " + locationInWindow[1]);
                // Window position of the preview view; the guide-box listener subtracts it to get
                // the box margins.
                textureViewX = locationInWindow[0];
                textureViewY = locationInWindow[1];
            }
        });
        indexRectView = findViewById(R.id.index_rect_view);
        indexRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("indexRectView.getWidth(): " + indexRectView.getWidth()
                        + ", indexRectView.getHeight(): " + indexRectView.getHeight());
                indexRectLength = indexRectView.getWidth();
                int[] locationInWindow = new int[2];
                indexRectView.getLocationInWindow(locationInWindow);
                LogUtil.i("indexRectView locationInWindow: " + locationInWindow[0] + ", " + locationInWindow[1]);
                indexRectViewX = locationInWindow[0];
                // Window coordinates of both views give the box's offset inside the preview view,
                // which checkIntoIndexRect scales to frame pixels.
                indexRectMargin = indexRectViewX - textureViewX;
                indexRectMarginY = locationInWindow[1] - textureViewY;
            }
        });
        faceCompareCompleteImg = findViewById(R.id.face_compare_complete_img);
        faceCompareCompleteFlagImg = findViewById(R.id.face_compare_complete_flag_img);
        nextStepText = findViewById(R.id.next_step_text);
        operationDirectionText = findViewById(R.id.operation_direction_text);
        turnDirectionText = findViewById(R.id.turn_direction_text);

        operationDirectionText.setText(getResources().getString(R.string.front_face_collect));
        turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
        // The engine and camera start after the views are bound, since the camera listener uses
        // previewView and faceRectView.
        initEngine();
        initCamera();
    }

    private void setListener() {
        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is only visible after step ten passes, by which point all five pose
                // keys are in the map.
                uploadFaceFeatures(faceFeatures);
            }
        });
    }

    /**
     * 采集完成提示
     */
    private void showCollectComplete(byte[] nv21) {
        // Crops the frame to indexFace's rect as JPEG at quality 80, then shows it rotated by
        // cameraRotate and flipped vertically, with the done flag.
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ExtByteArrayOutputStream outputStream = new ExtByteArrayOutputStream();
        yuvImage.compressToJpeg(indexFace.getRect(), 80, outputStream);
        byte[] jpgData = outputStream.getByteArray();
        Bitmap faceCompareCompleteBitmap = BitmapFactory.decodeByteArray(jpgData, 0, jpgData.length);
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        faceCompareCompleteImg.setRotation(cameraRotate);
        faceCompareCompleteImg.setScaleY(-1);
        faceCompareCompleteImg.setVisibility(View.VISIBLE);
        faceCompareCompleteImg.setImageBitmap(faceCompareCompleteBitmap);
        faceCompareCompleteFlagImg.setVisibility(View.VISIBLE);
        // Stops frame handling until a delayed task in nextStep sets it again, and stops speech in
        // progress so the prompt collectFaceFeature speaks right after this is not cut off by
        // older speech.
        isCouldNextStep = false;
        startTimer(ttsPlayHandler, CYCLE_TIME);
        synthesizer.stop();
        LogUtil.i("collectFaceFeature(): " + detectStep);
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        // Display metrics and rotation go to the camera helper, which previews the front camera
        // unmirrored into previewView and reports through this listener.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                // previewSize and drawHelper exist only from here on, and drawHelper uses
                // previewView's size at the moment the camera opens.
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), displayOrientation
                        , cameraId, isMirror);
            }

            @Override
            public void onPreview(final byte[] nv21, Camera camera) {
                // Cleared first so a frame dropped at any stage below stops ttsPlayHandler from
                // speaking on stale data.
                isCouldCheck = false;
                if (!isCouldNextStep) {
                    return;
                }
                if (faceRectView != null) {
                    faceRectView.clearFaceInfo();
                }
                List<FaceInfo> faceInfoList = new ArrayList<FaceInfo>();
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height
                        , FaceEngine.CP_PAF_NV21, faceInfoList);
                // A frame is dropped if no face is found, or if process or getFace3DAngle fails;
                // nothing is drawn in those cases.
                if (code == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    code = faceEngine.process(nv21, previewSize.width, previewSize.height
                            , FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                    if (code != ErrorInfo.MOK) {
                        return;
                    }else {
                        List<Face3DAngle> face3DAngleList = new ArrayList<Face3DAngle>();
                        code = faceEngine.getFace3DAngle(face3DAngleList);
                        if (code == ErrorInfo.MOK) {
                            isCouldCheck = true;
                            // Faces are tried in detection order; the first one inside the guide
                            // box at the right pose is collected and the loop stops, so at most
                            // one collection happens per frame.
                            for (int i = 0; i < faceInfoList.size(); i++) {
                                toCheckFace = faceInfoList.get(i);
                                toCheckFaceAngle = face3DAngleList.get(i);
                                if (checkIntoIndexRect(toCheckFace.getRect(), previewSize.width, previewSize.height
                                        , previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                                    if (checkFaceAngle(faceDirection, toCheckFaceAngle) == 0) {
                                        indexFace = null;
                                        indexNv21 = null;
                                        indexFace = faceInfoList.get(i);
                                        indexNv21 = nv21;
                                        collectFaceFeature(faceFeatures, indexNv21, indexFace, detectStep);
                                        break;
                                    }
                                }
                            }
                        } else {
                            return;
                        }

                        // Every detected face is drawn, whether or not one was collected.
                        if (faceRectView != null && drawHelper != null) {
                            List<DrawInfo> drawInfoList = new ArrayList<>();
                            for (int i = 0; i < faceInfoList.size(); i++) {
                                drawInfoList.add(new DrawInfo(faceInfoList.get(i).getRect()));
                            }
                            drawHelper.draw(faceRectView, drawInfoList);
                        }
                    }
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
                // Keeps the overlay mapping in step with display rotation changes.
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
        cameraHelper.init();
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        // Starts the engine in video mode with detection, recognition, age, 3D angle, gender and
        // liveness, and the orientation from ConfigUtil.
        faceEngine = new FaceEngine();
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_AGE
                        | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_GENDER | FaceEngine.ASF_LIVENESS);
        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        // A failed init is only logged and shown; afCode keeps the error code, so unInitEngine
        // skips unInit.
        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whether or not an upload happened.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the synthesizer first, then the feature map, then the views, which start
        // the engine and camera, then the click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_compare);
        init();
        initModel();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and removes handler's pending tasks before releasing the camera, engine
        // and synthesizer, so none of those tasks runs afterwards.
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

    /**
     * After 2000 ms it increments detectStep, speaks the new step's prompt, updates the labels,
     * hides the thumbnail, re-enables frames and restarts the hint timer. Example: once step 3
     * succeeds, the task moves to step 4 and prompts the left-face comparison. From step 10 it
     * does nothing.
     */
    private void nextStep() {
        if (detectStep < 10) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    detectStep++;
                    switch (detectStep) {
                        case 1:
                            operationDirectionText.setText(getResources().getString(R.string.front_face_collect));
                            turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
                            break;
                        case 2:
                            synthesizer.speak("正面对比，请将脸放入采集框中");
                            operationDirectionText.setText(getResources().getString(R.string.front_face_compare));
                            turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
                            break;
                        case 3:
                            synthesizer.speak("左侧采集，请向右缓慢转动");
                            operationDirectionText.setText(getResources().getString(R.string.left_face_collect));
                            turnDirectionText.setText(getResources().getString(R.string.turn_right_15_degree));
                            break;
                        case 4:
                            synthesizer.speak("左侧对比，请向右缓慢转动");
                            operationDirectionText.setText(getResources().getString(R.string.left_face_compare));
                            turnDirectionText.setText(getResources().getString(R.string.turn_right_15_degree));
                            break;
                        case 5:
                            synthesizer.speak("右侧采集，请向左缓慢转动");
                            operationDirectionText.setText(getResources().getString(R.string.right_face_collect));
                            turnDirectionText.setText(getResources().getString(R.string.turn_left_15_degree));
                            break;
                        case 6:
                            synthesizer.speak("右侧对比，请向左缓慢转动");
                            operationDirectionText.setText(getResources().getString(R.string.right_face_compare));
                            turnDirectionText.setText(getResources().getString(R.string.turn_left_15_degree));
                            break;
                        case 7:
                            synthesizer.speak("抬头采集，请向上缓慢抬头");
                            operationDirectionText.setText(getResources().getString(R.string.up_head_collect));
                            turnDirectionText.setText(getResources().getString(R.string.up_head_15_degree));
                            break;
                        case 8:
                            synthesizer.speak("抬头对比，请向上缓慢抬头");
                            operationDirectionText.setText(getResources().getString(R.string.up_head_compare));
                            turnDirectionText.setText(getResources().getString(R.string.up_head_15_degree));
                            break;
                        case 9:
                            synthesizer.speak("低头采集，请向下缓慢低头");
                            operationDirectionText.setText(getResources().getString(R.string.down_head_collect));
                            turnDirectionText.setText(getResources().getString(R.string.down_head_15_degree));
                            break;
                        case 10:
                            synthesizer.speak("低头对比，请向下缓慢低头");
                            operationDirectionText.setText(getResources().getString(R.string.down_head_compare));
                            turnDirectionText.setText(getResources().getString(R.string.down_head_15_degree));
                            break;
                    }
                    isCouldNextStep = true;
                    faceCompareCompleteFlagImg.setVisibility(View.INVISIBLE);
                    faceCompareCompleteImg.setVisibility(View.INVISIBLE);
                    startTimer(ttsPlayHandler, CYCLE_TIME);
                }
            }, 2000);
        }
    }

    private void unInitEngine() {
        if (afCode == ErrorInfo.MOK) {
            // afCode takes the unInit result.
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like onBackPressed, the back key sets RESULT_OK before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传特征库
     */
    private void uploadFaceFeatures(Map<Integer, byte[]> faceFeatures) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isRequestSuccess()) {
                    DialogUtil.showTipDialog(FaceCompareActivity.this, "人脸特征上传完成", new DialogInterface.OnClickListener() {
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

        ApiMethods.faceFeatureUpload(new ProgressObserver<>(this, observerOnNextListener), faceFeatures
                , PreferenceUtil.getSchoolId(), PreferenceUtil.getStudentId()
                , PreferenceUtil.getStudentSex(), PreferenceUtil.getUserType());
    }
}
