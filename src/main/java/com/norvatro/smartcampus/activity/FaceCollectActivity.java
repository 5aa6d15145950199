/*
 * Collects one front-facing face feature from the front camera and uploads it. Camera preview
 * frames go through the face engine in onPreview, and the first face that lies inside the
 * on-screen collection box and faces forward has its feature extracted, stored in the map under
 * key 0 and shown as a cropped image. Speech prompts drive the flow: when the TTS handler gets its
 * ready message it speaks the prompt, starts the repeating prompt timer and enables collection
 * after 4 seconds. isCouldCollect gates frame processing, while isCouldCheck, toCheckFace and
 * toCheckFaceAngle pass the latest frame's face from the preview callback to the periodic prompt
 * handler. Layout listeners fill in the box geometry that checkIntoIndexRect reads.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.Face3DAngle;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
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

public class FaceCollectActivity extends TitleActivity implements MainHandlerConstant {

    /**
     * Passed as the interval together with ttsPlayHandler to startTimer, both when TTS is ready
     * and when the user chooses to collect again.
     */
    private static final int CYCLE_TIME = 6000;//TTS循环间隔，ms

    private TextureView previewView;
    private FaceRectView faceRectView;
    private ImageView faceCollectCompleteImg, faceCollectCompleteFlagImg;
    private LinearLayout collectOperateLayout;
    private TextView collectAgainText, submitText, collectDirectionText, turnDirectionText;

    protected MySyntherizer synthesizer;

    private FaceEngine faceEngine;
    private CameraHelper cameraHelper;
    private DrawHelper drawHelper;
    private Camera.Size previewSize;
    private Integer cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Stays -1 until initEngine runs; unInitEngine only calls unInit when this equals MOK, so a
     * failed init is never uninitialised.
     */
    private int afCode = -1;
    /**
     * Used by process on every accepted frame; afterwards only the 3D angle result is read,
     * through getFace3DAngle.
     */
    private int processMask = FaceEngine.ASF_AGE | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_GENDER | FaceEngine.ASF_LIVENESS;

    /**
     * indexFace and indexNv21 hold the face and frame accepted for extraction; toCheckFace and
     * toCheckFaceAngle hold the last face examined in the most recent frame, for the prompt
     * handler.
     */
    private FaceInfo indexFace;
    private byte[] indexNv21;
    private FaceInfo toCheckFace;
    private Face3DAngle toCheckFaceAngle;
    private View indexRectView;
    /**
     * Window-pixel geometry filled in by the layout listeners in initView; each value stays 0
     * until its listener has run.
     */
    private int indexRectViewX = 0;
    private int textureViewX = 0;
    private int textureViewY = 0;
    /**
     * Vertical offset of the collection box from the top of the preview view, while
     * indexRectMargin below is the horizontal offset from its left edge.
     */
    private int indexRectMarginY = 0;
    private int indexRectLength = 0;
    private int indexRectMargin = 0;
    /**
     * Only key 0 is ever written, so a new successful collection replaces the previous feature
     * rather than adding one.
     */
    private Map<Integer, byte[]> faceFeatures;

    /**
     * False until 4 seconds after TTS is ready or after collect-again is pressed, and set back to
     * false once a feature is collected; while false, onPreview returns before any detection.
     */
    private boolean isCouldCollect = false;
    /**
     * Rotation applied to the result image view so the cropped camera frame appears upright.
     */
    int cameraRotate = 270;

    //判断是否能够进行检测
    private boolean isCouldCheck = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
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
            // Only message code 7 from the TTS manager is acted on; any other message is ignored.
            if (msg.what == 7) {
                LogUtil.i("TTS初始化成功");
                //播报正面采集提示
                synthesizer.speak("正面采集，请将脸放入采集框中");
                //按CYCLE_TIME循环播报检测提示
                startTimer(ttsPlayHandler, CYCLE_TIME);
                //设置4秒后开始进行人脸信息采集
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldCollect = true;
                    }
                }, 4000);
            }
        }
    };

    /**
     * 循环TTS语音播报句柄
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i("handleMessage()");
            //对当前的人脸信息进行判断是否需要播报语音
            if (isCouldCheck) {
                // The out-of-box prompt takes priority over the angle prompt, and when the face is
                // both inside the box and frontal nothing is spoken.
                if (!checkIntoIndexRect(toCheckFace.getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                    synthesizer.speak("超出采集框范围，请调整");
                } else {
                    if (checkFaceAngle(toCheckFaceAngle) != 0) {
                        synthesizer.speak("请调整角度，正脸朝前");
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_collect);
        // TTS is set up first because its ready message starts the collection flow; the map must
        // exist before collection can write to it, and initView also starts the engine and camera.
        init();
        initModel();
        initView();
        setListener();
    }

    private void init() {
        //初始化TTS
        synthesizer = BaiduTtsManager.getInstance().initTts(this, ttsHandler);
    }

    private void initModel() {
        //创建存储面部特征的map
        faceFeatures = new HashMap<>();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle(getResources().getString(R.string.add_face_feature));
        previewView = findViewById(R.id.texture_view);
        faceRectView = findViewById(R.id.face_rect_view);

        //获取预览控件的位置
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //此处能获取到previewView的尺寸
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("textureView.getWidth(): " + previewView.getWidth() + ", textureView.getHeight(): " + previewView.getHeight());
                int[] location = new int[2];
                previewView.getLocationInWindow(location);
                LogUtil.i("textureView locationInWindow: " + location[0] + ", " + location[1]);
                textureViewX = location[0];
                textureViewY = location[1];
            }
        });

        //获取到采集框
        indexRectView = findViewById(R.id.index_rect_view);
        indexRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("indexRectView.getWidth(): " + indexRectView.getWidth() + ", indexRectView.getHeight(): " + indexRectView.getHeight());
                indexRectLength = indexRectView.getWidth();
                int[] location = new int[2];
                indexRectView.getLocationInWindow(location);
                LogUtil.i("indexRectView locationInWindow: " + location[0] + ", " + location[1]);
                indexRectViewX = location[0];
                // Both margins are taken relative to the preview's position; if this listener ran
                // before the preview's, textureViewX and textureViewY would still be 0 and the
                // margins would equal the box's absolute window position.
                indexRectMargin = indexRectViewX - textureViewX;
                indexRectMarginY = location[1] - textureViewY;
            }
        });
        faceCollectCompleteImg = findViewById(R.id.face_collect_complete_img);
        faceCollectCompleteFlagImg = findViewById(R.id.face_collect_complete_flag_img);

        collectOperateLayout = findViewById(R.id.collect_operate_layout);
        collectAgainText = findViewById(R.id.collect_again_text);
        submitText = findViewById(R.id.submit_text);
        collectDirectionText = findViewById(R.id.collect_direction_text);

        turnDirectionText = findViewById(R.id.turn_direction_text);

        collectDirectionText.setText(getResources().getString(R.string.front_face_collect));
        turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));
        initEngine();
        initCamera();
    }

    private void setListener() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads whatever the map currently holds, which after a collection is the single
                // feature under key 0.
                uploadFaceFeatures(faceFeatures);
            }
        });

        collectAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts collection: hides the previous result, clears drawn rectangles,
                // restarts the prompt timer and re-enables collection after 4 seconds; the old
                // feature stays in the map until a new one overwrites key 0.
                synthesizer.speak("正面采集，请将脸放入采集框中");
                faceCollectCompleteFlagImg.setVisibility(View.INVISIBLE);
                faceCollectCompleteImg.setVisibility(View.INVISIBLE);
                faceRectView.clearFaceInfo();
                startTimer(ttsPlayHandler, CYCLE_TIME);
                //设置4秒后开始进行人脸信息采集
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldCollect = true;
                    }
                }, 4000);
            }
        });
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        faceEngine = new FaceEngine();
        // Enables detection, feature recognition, liveness, 3D angle, age and gender, which covers
        // everything later requested by detectFaces, process and extractFaceFeature.
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20, FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_LIVENESS
                        | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_AGE | FaceEngine.ASF_GENDER);

        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        // A failed init is only logged and toasted; afCode keeps the error code, so unInitEngine
        // will skip unInit.
        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 初始化相机
     */
    private void initCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                // previewSize is first set here, and onPreview, collectFaceFeature and the prompt
                // handler all use it as the frame dimensions.
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), displayOrientation
                        , cameraId, isMirror);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                // Reset at the start of every frame so the prompt handler only checks a face when
                // the latest frame passed detection, process and angle extraction.
                isCouldCheck = false;
                if (!isCouldCollect) {
                    return;
                }
                List<FaceInfo> faceInfoList = new ArrayList<>();
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                // Frames with no face or an engine error are dropped without drawing, so the last
                // drawn rectangles stay on screen.
                if (code != ErrorInfo.MOK || faceInfoList.size() <= 0) {
                    //未识别出人脸或者识别出错
                    return;
                }
                code = faceEngine.process(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                if (code != ErrorInfo.MOK) {
                    return;
                }
                List<Face3DAngle> face3DAngleList = new ArrayList<>();
                code = faceEngine.getFace3DAngle(face3DAngleList);
                if (code != ErrorInfo.MOK) {
                    return;
                }
                isCouldCheck = true;
                // The face and angle lists are read with the same index; toCheckFace ends as the
                // last face examined, or as the collected face when the loop breaks.
                for (int i = 0; i < faceInfoList.size(); i++) {
                    toCheckFace = faceInfoList.get(i);
                    toCheckFaceAngle = face3DAngleList.get(i);
                    // A face is accepted only if its rectangle lies fully within the collection
                    // box and checkFaceAngle returns 0 for it.
                    if (checkIntoIndexRect(faceInfoList.get(i).getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)
                            && checkFaceAngle(face3DAngleList.get(i)) == 0) {
                        indexFace = null;
                        indexNv21 = null;
                        indexFace = faceInfoList.get(i);
                        indexNv21 = nv21;
                        // Only the first face that passes both checks and is collected counts.
                        collectFaceFeature(faceFeatures, indexNv21, indexFace);
                        // collectFaceFeature clears isCouldCollect only on success, so a failed
                        // extraction lets the loop try later faces in this frame.
                        if (!isCouldCollect) {
                            break;
                        }
                    }
                }
                // Rectangles are drawn for every detected face, not just the accepted one,
                // including on the frame where collection succeeds.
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
                if (drawHelper != null) {
                    drawHelper.setCameraDisplayOrientation(displayOrientation);
                }
                LogUtil.i("onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);

            }
        };

        // The camera is built to show on previewView and to deliver frames to the listener above,
        // using the display rotation and the front camera unless cameraID names another.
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
     * 检测人脸是否进入采集框
     *
     * @param rect               人脸矩形框
     * @param previewImgWidth    预览图像宽
     * @param previewImgHeight   预览图像高
     * @param screenWidth        预览控件宽
     * @param screenHeight       预览控件高
     * @param itemLengthInScreen 采集框边长
     * @param itemMargin         采集框与预览控件的间距
     * @return boolean
     */
    private boolean checkIntoIndexRect(Rect rect, int previewImgWidth, int previewImgHeight, int screenWidth, int screenHeight, int itemLengthInScreen, int itemMargin) {
        //将屏幕的尺寸变换为相机预览图像的尺寸并计算间距和位置，预览图像与屏幕方向相差90度，宽高交叉换算
        float screenToCameraHeightRatio = 1.0f * previewImgHeight / screenWidth;
        // The preview image is landscape while the view is portrait, so image height maps to view
        // width and image width maps to view height.
        float screenToCameraWidthRatio = 1.0f * previewImgWidth / screenHeight;
        // The box is measured back from the far edges of the image; the image width axis uses the
        // vertical margin and the height axis the horizontal one. With length and margin still 0
        // (before layout), left equals right equals the image width and no face can pass.
        int leftIndexRect = (int) (previewImgWidth - (itemLengthInScreen * screenToCameraWidthRatio + indexRectMarginY * screenToCameraWidthRatio));
        int topIndexRect = (int) (previewImgHeight - (itemLengthInScreen * screenToCameraHeightRatio + itemMargin * screenToCameraHeightRatio));
        int rightIndexRect = (int) (previewImgWidth - indexRectMarginY * screenToCameraWidthRatio);
        int bottomIndexRect = (int) (previewImgHeight - itemMargin * screenToCameraHeightRatio);
        // Example with a 640x480 image and a 1080x1440 view gives both ratios 0.444; with box
        // length 720, margin 180 and marginY 200 the box is left 231, right 551, top 80, bottom
        // 400, and the face rectangle must fit inside it.
        return rect.left >= leftIndexRect && rect.top >= topIndexRect && rect.right <= rightIndexRect && rect.bottom <= bottomIndexRect;
    }

    /**
     * Returns 0 for a frontal face and 1 otherwise; the bounds are strict and roll is ignored, so
     * yaw 4.9 with pitch -3 gives 0, while yaw exactly 5 gives 1.
     */
    private int checkFaceAngle(Face3DAngle face3DAngle) {
        //偏航角与俯仰角都小于5时为正脸
        if (Math.abs(face3DAngle.getYaw()) < 5 && Math.abs(face3DAngle.getPitch()) < 5) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 该方法用于采集面部特征，即将faceInfo中包含的信息提取出来传入faceFeature，最后将faceFeature放入faceFeatures
     *
     * @param faceFeatures 存储采集的面部特征信息map
     * @param nv21         面部信息帧
     * @param faceInfo     面部信息
     */
    private void collectFaceFeature(Map<Integer, byte[]> faceFeatures, byte[] nv21, FaceInfo faceInfo) {
        FaceFeature faceFeature = new FaceFeature();
        // Extraction uses the same frame and preview size as detection; on failure a toast is
        // shown and isCouldCollect stays true, so a later qualifying frame retries.
        int errorCode = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfo, faceFeature);
        if (errorCode != ErrorInfo.MOK) {
            ToastUtil.shortToast(this, "错误：" + errorCode + "，正面采集失败");
            return;
        }

        //提取图像做显示
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ExtByteArrayOutputStream combineOutputStream = new ExtByteArrayOutputStream();
        // Only the face rectangle of the frame is compressed, at JPEG quality 80, so the preview
        // image shows just the cropped face.
        yuvImage.compressToJpeg(faceInfo.getRect(), 80, combineOutputStream);
        Bitmap bitmap = BitmapFactory.decodeByteArray(combineOutputStream.getByteArray(), 0, combineOutputStream.getByteArray().length);
        try {
            combineOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        faceCollectCompleteImg.setRotation(cameraRotate);
        // The crop is in raw camera orientation, so it is rotated by cameraRotate and flipped
        // vertically to match what the user saw.
        faceCollectCompleteImg.setScaleY(-1);
        faceCollectCompleteImg.setVisibility(View.VISIBLE);
        faceCollectCompleteImg.setImageBitmap(bitmap);
        faceCollectCompleteFlagImg.setVisibility(View.VISIBLE);
        // Clearing this flag first makes onPreview skip further frames and breaks the face loop of
        // the current frame.
        isCouldCollect = false;
        stopTimer();
        // The running prompt is stopped before speaking the completion message, so the two do not
        // overlap.
        synthesizer.stop();
        faceFeatures.put(0, faceFeature.getFeatureData());
        synthesizer.speak("采集完成，请检查是否清晰");
        collectOperateLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 上传面部识别信息
     *
     * @param faceFeatures 面部信息
     */
    private void uploadFaceFeatures(Map<Integer, byte[]> faceFeatures) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                // Only a successful result is handled here; a failed result shows no dialog and
                // leaves the screen open for another attempt.
                if (baseResult.isRequestSuccess()) {
                    DialogUtil.showTipDialog(FaceCollectActivity.this, "人脸特征上传完成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(RESULT_OK);
                            // Confirming the dialog returns RESULT_OK to the caller and closes the
                            // screen.
                            finish();
                        }
                    });

                }
            }
        };
        LogUtil.i("User sex: " + PreferenceUtil.getStudentSex());
        // The feature map is sent with school id, student id, sex and user type read from
        // preferences, with a progress observer tied to this activity.
        ApiMethods.faceFeatureUpload(new ProgressObserver<BaseResult>(this, observerOnNextListener), faceFeatures, PreferenceUtil.getSchoolId()
                , PreferenceUtil.getStudentId(), PreferenceUtil.getStudentSex(), PreferenceUtil.getUserType());
    }

    /**
     * 销毁引擎
     */
    private void unInitEngine() {
        // Guards against calling unInit when init failed or unInit has already run, since a
        // successful unInit normally returns MOK again.
        if (afCode == ErrorInfo.MOK) {
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The prompt timer is stopped and the camera released before the engine is uninitialised
        // and TTS released.
        stopTimer();
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        unInitEngine();
        synthesizer.release();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back also reports RESULT_OK, the same code as a successful upload, so the
        // caller cannot tell the two apart by result code.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets RESULT_OK for the back key before the default handling.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
