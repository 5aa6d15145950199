/*
 * Guides the user through capturing one frontal face photo from the camera preview, then uploads
 * it. When the speech engine reports it is ready, a prompt is spoken and collection is switched on
 * 4000 ms later. While collection is on, each preview frame goes through face detection, attribute
 * processing and 3D-angle lookup. The first face that lies fully inside the on-screen collection
 * box, with yaw and pitch under 5, is cropped, shown, saved to the cache directory, and collection
 * is switched off. Submitting uploads the saved file as multipart, then passes the returned URL to
 * a second API call. The preview callback and ttsPlayHandler share state through isCouldCheck,
 * toCheckFace and toCheckFaceAngle.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.norvatro.smartcampus.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.network.ServiceGenerator;
import com.norvatro.smartcampus.utils.BitmapUtil;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.guo.android_extend.java.ExtByteArrayOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFacePictureActivity extends TitleActivity implements MainHandlerConstant {
    /**
     * Period in milliseconds handed to startTimer together with ttsPlayHandler, both when speech
     * is ready and when the user asks to collect again.
     */
    private static final int CYCLE_TIME = 6000;
    private ImageView faceCollectCompleteFlagImg;
    private ImageView faceCollectCompleteImg;
    private LinearLayout collectOperateLayout;
    private TextView collectAgainText;
    private TextView submitText;

    private CameraHelper cameraHelper;
    private DrawHelper drawHelper;
    private TextureView previewView;
    private FaceRectView faceRectView;
    /**
     * Used only to post the delayed tasks that set isCouldCollect to true 4000 ms after a spoken
     * prompt.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();

    // VIDEO模式人脸检测引擎，用于预览帧人脸追踪
    private FaceEngine faceEngine;
    // 相机预览尺寸
    private Camera.Size previewSize;

    /**
     * Created in init(), which runs before initView(), and released in onDestroy; every prompt in
     * this activity goes through it.
     */
    protected MySyntherizer synthesizer;

    //这个是采集到的照片在sd卡存储的文件路径
    private String facePictureFilePath;
    // 相机ID
    private Integer cameraID = 1;

    /**
     * Holds -1 until initEngine stores the engine's init result; unInitEngine compares it with MOK
     * to decide whether the engine needs tearing down.
     */
    private int afCode = -1;
    /**
     * Attribute steps requested from process() for each frame that has faces; ASF_FACE3DANGLE is
     * the one getFace3DAngle reads afterwards, and every flag here is also in the mask given to
     * init.
     */
    private int processMask = FaceEngine.ASF_AGE | FaceEngine.ASF_GENDER | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_LIVENESS;

    // 采集框的x坐标
    private int indexRectViewX = 0;
    /**
     * Window position of the preview view, recorded by its first layout callback and subtracted
     * from the box's window position to get the margins below.
     */
    private int textureViewX = 0;
    private int textureViewY = 0;
    // 采集框边长
    private int indexRectLength = 0;
    /**
     * Offsets of the collection box from the preview's left and top edges, in view pixels;
     * checkIntoIndexRect pairs indexRectMargin with the frame's height axis and indexRectMarginY
     * with its width axis.
     */
    private int indexRectMargin = 0;
    private int indexRectMarginY = 0;
    private View indexRectView;

    // 特征采集成功的面孔
    private FaceInfo indexFace;
    // 采集到的人脸所在的帧数据
    private byte[] indexNv21;
    //是否允许采集人脸
    private boolean isCouldCollect = false;

    /**
     * Evaluates to 270; used to rotate both the result ImageView and the bitmap written to disk.
     */
    int cameraRotate = 360 - 90;

    //采集方向的提示文字
    private TextView collectDirectionText;
    private TextView turnDirectionText;

    //检查获取到的人脸的各个参数
    private Face3DAngle toCheckFaceAngle;
    /**
     * Set for each face the preview loop examines, so after a frame it holds the last face looked
     * at, or the collected one if the loop broke early; ttsPlayHandler reads them only while
     * isCouldCheck is true.
     */
    private FaceInfo toCheckFace;
    //是否可以进行checkFace操作
    private boolean isCouldCheck = false;

    /**
     * Receives status messages from the speech manager, which gets this handler in init(); only
     * case 7, which logs that the speech engine initialised, changes state, and the other cases
     * just log.
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    LogUtil.i("语音播放开始");
                    break;
                case 4:
                    LogUtil.i("语音播放结束");
                    break;
                case 5:
                    LogUtil.i("语音合成开始");
                    break;
                case 6:
                    LogUtil.i("语音合成结束");
                    break;
                case 7:
                    LogUtil.i("TTS初始化成功");
                    // First spoken prompt; the timer and the delayed enable follow it, so frames
                    // are ignored for the first 4000 ms while the user gets into position.
                    synthesizer.speak("正面采集，请将脸放入采集框中");
                    startTimer(ttsPlayHandler, CYCLE_TIME);
                    //4秒后允许采集
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCouldCollect = true;
                        }
                    }, 4000);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * On each message it speaks at most one correction about the latest processed frame: first
     * whether the face is outside the box, then whether it is turned away. A frontal face inside
     * the box produces no speech. Because onPreview clears isCouldCheck at the start of every
     * frame, nothing is said when collection is off or the last frame had no faces.
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i("handleMessage()");
            if (isCouldCheck) {
                if (!checkIntoIndexRect(toCheckFace.getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                    synthesizer.speak("超出采集框范围，请调整");
                    return;
                }
                //说明脸太偏了，偏到一边去了，提醒修正
                if (checkFaceAngle(toCheckFaceAngle) == 1) {
                    synthesizer.speak("请调整角度，正脸朝前");
                    return;
                }
            }
        }
    };

    /**
     * 检查脸部角度，返回为0采集，返回为1不采集
     *
     * @param face3DAngle
     * @return
     */
    private int checkFaceAngle(Face3DAngle face3DAngle) {
        // Returns 0 only when both |yaw| and |pitch| are strictly below 5; roll is never checked.
        // Example: yaw 3, pitch -4 gives 0, while yaw 5, pitch 0 gives 1 because the bound is
        // strict.
        if (Math.abs(face3DAngle.getYaw()) < 5
                && Math.abs(face3DAngle.getPitch()) < 5) {
        } else {
            return 1;
        }
        return 0;
    }

    /**
     * 检查所采集到的点是不是进到采集区域内部
     *
     * @param faceRect
     * @param previewWidth   相机的尺寸
     * @param previewHeight
     * @param textureViewWidth  镜头展示的尺寸
     * @param textureViewHeight
     * @param indexRectLength  采集框的边长
     * @return
     */
    private boolean checkIntoIndexRect(Rect faceRect, int previewWidth, int previewHeight, int textureViewWidth, int textureViewHeight, int indexRectLength, int indexRectMargin) {
        //根据人脸寻找采集框，没有采集框的不采集
        int faceRectLeft = faceRect.left;
        int faceRectTop = faceRect.top;
        int faceRectRight = faceRect.right;
        int faceRectBottom = faceRect.bottom;

        //这些都是经过处理返回人脸位置的点，所以采集框范围也要做处理,通过先后顺序来判断有没有进入采集框范围之内
        float widthScale = previewWidth / (float) textureViewHeight;
        float heightScale = previewHeight / (float) textureViewWidth;
        int x1 = (int) (previewWidth - (indexRectLength * widthScale + indexRectMarginY * widthScale));
        int y1 = (int) (previewHeight - (indexRectLength * heightScale + indexRectMargin * heightScale));
        int x2 = (int) (previewWidth - indexRectMarginY * widthScale);
        int y2 = (int) (previewHeight - indexRectMargin * heightScale);
        if (faceRectLeft >= x1 &&
                faceRectTop >= y1 &&
                faceRectRight <= x2 &&
                faceRectBottom <= y2) {
            return true;
        }
        return false;
    }

    /**
     * 采集人脸信息
     *
     * @param nv21
     * @param faceInfo
     */
    private void collectFacePicture(byte[] nv21, FaceInfo faceInfo) {
        // Feature extraction works only as a pass/fail check here; the FaceFeature itself is not
        // kept.
        FaceFeature faceFeature = new FaceFeature();
        int result = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfo, faceFeature);
        if (result == 0) {
            YuvImage yuvimage = new YuvImage(
                    nv21,
                    ImageFormat.NV21,
                    previewSize.width,
                    previewSize.height,
                    null);
            ExtByteArrayOutputStream ops = new ExtByteArrayOutputStream();
            // Passing the face rect as the crop area means only the face region, not the whole
            // frame, is encoded at JPEG quality 80.
            yuvimage.compressToJpeg(faceInfo.getRect(), 80, ops);
            byte[] jdata = ops.getByteArray();
            Bitmap bm = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
            try {
                ops.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The displayed image is rotated 270 and flipped vertically, but the saved file only
            // gets the 270 rotation from rotateBitmap.
            faceCollectCompleteImg.setRotation(cameraRotate);
            faceCollectCompleteImg.setScaleY(-1);
            faceCollectCompleteImg.setVisibility(View.VISIBLE);
            faceCollectCompleteImg.setImageBitmap(bm);
            faceCollectCompleteFlagImg.setVisibility(View.INVISIBLE);
            // Clearing the flag makes onPreview return at once for later frames and breaks the
            // current face loop; the timer and any queued speech are stopped before the completion
            // prompt so no correction talks over it.
            isCouldCollect = false;
            stopTimer();
            synthesizer.stop();
            synthesizer.speak("采集完成，请查看是否清晰");
            collectOperateLayout.setVisibility(View.VISIBLE);
            // The name is fixed, so each new capture overwrites the previous file; the submit
            // button uploads whatever this path holds.
            facePictureFilePath = FileUtil.getExternalCacheAppDir(this).getAbsolutePath() + File.separator + "facePicture.jpg";
            BitmapUtil.saveCapturePicture(facePictureFilePath, BitmapUtil.rotateBitmap(cameraRotate, bm));
        } else {
            // isCouldCollect stays true on failure, so the next frame with a matching face tries
            // again.
            ToastUtil.shortToast(this, "错误：" + result +"，正面采集失败");
        }
    }

    private void init() {
        // The speech status messages that start collection arrive on ttsHandler, so the whole
        // capture flow begins here.
        synthesizer = BaiduTtsManager.getInstance().initTts(this, ttsHandler);
    }

    private void initView() {

        setTitle(getResources().getString(R.string.upload_student_face_picture));
        previewView = findViewById(R.id.texture_view);
        faceRectView = findViewById(R.id.face_rect_view);
        // Both layout listeners remove themselves on first call. The box listener subtracts
        // textureViewX and textureViewY, so its margins are only correct if this listener has
        // already stored them.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so the texture view's X and Y are
                // recorded only once.
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LogUtil.i("textureView.getWidth(): " + previewView.getWidth() + ", textureView.getHeight(): " + previewView.getHeight());
                int[] location = new int[2];
                previewView.getLocationInWindow(location);
                LogUtil.i("textureView locationInWindow: " + location[0] + ", " + location[1]);
                textureViewX = location[0];
                textureViewY = location[1];
            }
        });
        indexRectView = findViewById(R.id.index_rect_view);
        indexRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LogUtil.i("indexRectView.getWidth(): " + indexRectView.getWidth() + ", indexRectView.getHeight(): " + indexRectView.getHeight());
                // Only the box's width is taken, so the box is treated as a square whose side is
                // used for both axes in checkIntoIndexRect.
                indexRectLength = indexRectView.getWidth();
                int[] location = new int[2];
                indexRectView.getLocationInWindow(location);
                LogUtil.i("indexRectView locationInWindow: " + location[0] + ", " + location[1]);
                indexRectViewX = location[0];

                // 换算起始点坐标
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

        // The engine is created before the camera starts, because preview callbacks call
        // faceEngine.
        initEngine();
        initCamera();
    }

    private void setListener() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the single cached photo path in a list for uploadPic, which can send
                // several files.
                List<String> list = new ArrayList<>();
                list.add(facePictureFilePath);
                uploadPic(list);
            }
        });
        collectAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts collection the same way as the speech-ready case: prompt, timer, and
                // collection enabled again after 4000 ms, with the previous result images and face
                // rects cleared.
                synthesizer.speak("正面采集，请将脸放入采集框中");
                faceCollectCompleteFlagImg.setVisibility(View.INVISIBLE);
                faceCollectCompleteImg.setVisibility(View.INVISIBLE);
                faceRectView.clearFaceInfo();
                startTimer(ttsPlayHandler, CYCLE_TIME);
                //4秒后允许采集
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldCollect = true;
                    }
                }, 4000);
            }
        });
    }

    private void initCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                // previewSize is first set here, and every engine call in onPreview uses its width
                // and height as the NV21 frame size.
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), displayOrientation
                        , cameraId, isMirror);
            }

            @Override
            public void onPreview(final byte[] nv21, Camera camera) {
                // Reset on every frame so ttsPlayHandler never acts on angles or rects from an
                // older frame.
                isCouldCheck = false;
                if (!isCouldCollect) {
                    return;
                }
                List<FaceInfo> faceInfoList = new ArrayList<>();
                // Detection runs first, and process() and getFace3DAngle run only when at least
                // one face was found; the angle list lines up with faceInfoList by index.
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                if (code == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    //只对能检测到人脸的做处理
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

                    // 判断是否有人脸处于头像框范围内
                    for (int i = 0; i < faceInfoList.size(); i++) {
                        toCheckFace = faceInfoList.get(i);
                        toCheckFaceAngle = face3DAngleList.get(i);
                        // 采集框检测是否通过，人脸偏转角度是不是在5度以内
                        if (checkIntoIndexRect(faceInfoList.get(i).getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)) {
                            //说明人脸正着采集
                            if (checkFaceAngle(face3DAngleList.get(i)) == 0) {
                                indexFace = null;
                                indexNv21 = null;
                                indexFace = faceInfoList.get(i);
                                indexNv21 = nv21;
                                collectFacePicture(indexNv21, indexFace);
                                if (!isCouldCollect) {
                                    break;
                                }
                            }
                        }
                    }

                    // Rects are drawn for every detected face, not only the collected one, and
                    // only while collection is on, since earlier returns skip this.
                    if (faceRectView != null && drawHelper != null) {
                        List<DrawInfo> drawInfoList = new ArrayList<>();
                        for (int i = 0; i < faceInfoList.size(); i++) {
                            drawInfoList.add(new DrawInfo(faceInfoList.get(i).getRect()));
                        }
                        drawHelper.draw(faceRectView, drawInfoList);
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
                if (drawHelper != null) {
                    drawHelper.setCameraDisplayOrientation(displayOrientation);
                }
                LogUtil.i("onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);
            }
        };
        // cameraID is initialised to 1, so the front-facing fallback applies only if it is null;
        // frames are delivered to the listener above through previewView.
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

    private void initEngine() {
        faceEngine = new FaceEngine();
        // 初始化引擎
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20, FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_AGE
                        | FaceEngine.ASF_GENDER | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_LIVENESS);

        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        // On failure only a log line and a toast follow; the camera is still started by initView.
        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 销毁引擎
     */
    private void unInitEngine() {

        // Teardown runs only after a successful init, and afCode then holds the unInit result.
        if (afCode == ErrorInfo.MOK) {
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK without data, so a caller sees an uploaded picture only
        // through the "UploadedFacePic" extra set after a successful upload; onKeyDown does the
        // same for the back key.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_collect);
        init();
        initView();
        setListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs in this order: the prompt timer, then the camera, then the face engine,
        // then the synthesizer.
        super.onDestroy();
        //关闭定时器
        stopTimer();
        // 关闭后台camera
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        // 销毁引擎
        unInitEngine();
        synthesizer.release();
    }

    /**
     * Second upload step: it receives the full URLs built by uploadPic and sends only the first.
     * On success a dialog is shown, and its button returns that URL in the "UploadedFacePic" extra
     * and finishes; on failure nothing is done here beyond what ProgressObserver does.
     */
    private void uploadFacePicture(final List<String> facePictureFilePath) {
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(UploadFacePictureActivity.this, "上传成功", (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.putExtra("UploadedFacePic", facePictureFilePath.get(0));
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            }
        };
        ApiMethods.updateFacePicture(new ProgressObserver<>(this, listener), facePictureFilePath.get(0));
    }
    /**
     * Each file goes in as a form part named "file" with type image/jpg. On success the response
     * data is cast to UploadManyFileResult, and each returned path is prefixed with the service
     * domain and "/campus-tool/"; for example "a/b.jpg" becomes domain + "/campus-tool/a/b.jpg".
     * The results are then handed to uploadFacePicture.
     */
    private void uploadPic(List<String> pathList) {
        List<File> fileList = new ArrayList<>();
        for (String path : pathList) {
            fileList.add(new File(path));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : fileList) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> list = new ArrayList<>();
                    UploadManyFileResult uploadManyFileResult = (UploadManyFileResult) result.getData();
                    for (String fileUrl : uploadManyFileResult.getFileUrlList()) {
                        list.add(ServiceGenerator.getDomain() + "/campus-tool/" + fileUrl);
                    }
                    uploadFacePicture(list);
                }
            }
        };
        ApiMethods.uploadFile(new ProgressObserver<>(this, listener), multipartBody);
    }
}
