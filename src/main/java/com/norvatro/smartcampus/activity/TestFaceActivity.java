/*
 * Runs the camera preview through the face engine: each frame is searched for faces and boxes are
 * drawn over them, and when the extraction gate is open the feature of every detected face is
 * extracted and a cropped bitmap of it is listed with the time it took. The engine is created in
 * onCreate before initView opens the camera, so frames always meet an engine object. The
 * isCouldExtract flag is shared: the preview callback closes it, and the handler, which is given
 * to startTimer with CYCLE_TIME, reopens it. On destroy the timer is stopped, then the camera is
 * released, then the engine.
 */
package com.norvatro.smartcampus.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arcsoft.face.ErrorInfo;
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
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.TestFaceAdapter;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.bean.adapter.FaceResult;
import com.norvatro.smartcampus.utils.LogUtil;
import com.guo.android_extend.java.ExtByteArrayOutputStream;

import java.util.ArrayList;
import java.util.List;

public class TestFaceActivity extends BaseActivity {


    // 预览View
    private TextureView previewView;

    // 绘制人脸框的控件
    private FaceRectView faceRectView;

    private RecyclerView faceRecyclerView;
    private LinearLayout noDataLayout;

    // 用于适配数据的RecyclerView（测试用）
    private TestFaceAdapter testFaceAdapter;
    /**
     * The same list object is handed to the adapter in initCtrl; onPreview clears and refills it,
     * then calls notifyDataSetChanged.
     */
    private List<FaceResult> faceResults;



    // 相机
    private Camera.Size previewSize;

    private CameraHelper cameraHelper;

    // 人脸识别所需
    private FaceEngine faceEngine;

    /**
     * Passed to specificCameraId; if set to null, the builder falls back to the front-facing
     * camera constant.
     */
    private Integer cameraID = 1;

    // 若afCode为0，则表示初始化成功
    private int afCode = -1;

    // 绘制相关的工具类
    private DrawHelper drawHelper;

    // 预览帧处理时需要的属性：年龄、性别、三维角度、活体
    private int processMask = FaceEngine.ASF_AGE | FaceEngine.ASF_GENDER | FaceEngine.ASF_FACE3DANGLE
            | FaceEngine.ASF_LIVENESS;


    /**
     * 每隔一定时间提取一次人脸特征
     */

    private boolean isCouldExtract = true;
    /**
     * Passed with the handler to startTimer. Extraction reopens only when the handler gets a
     * message, so the grid changes at most once per message.
     */
    private static final int CYCLE_TIME = 2000;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread. Construction happens
     * on the main thread, so handleMessage runs there. The message content is ignored; receiving
     * any message is enough to reopen extraction.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 定时到达后即可继续提取人员特征
            LogUtil.i("handleMessage()");
            isCouldExtract = true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_face);

        // The order matters: initEngine must run before initView, whose initCamera starts frames
        // that call faceEngine. initCtrl needs the noDataLayout found in initView.
        init();
        initModel();
        initView();
        initCtrl();
        faceRecyclerView.setAdapter(testFaceAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopTimer();

        // The camera is released before unInitEngine, so the preview source is gone before the
        // engine is torn down.
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }

        unInitEngine();



    }


    private void init() {
        initEngine();
    }

    private void initModel(){
        faceResults = new ArrayList<>();
    }

    private void initView(){

        previewView = findViewById(R.id.texture_view);
        faceRectView = findViewById(R.id.face_rect_view);

        faceRecyclerView = findViewById(R.id.face_recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        faceRecyclerView.setLayoutManager(layoutManager);

        noDataLayout = findViewById(R.id.no_data_layout);

        initCamera();

    }
    private void initCtrl(){
        testFaceAdapter = new TestFaceAdapter(this, faceResults, noDataLayout);
    }

    /**
     * 初始化引擎
     */

    private void initEngine() {
        faceEngine = new FaceEngine();
        // Video detection mode, with orientation from ConfigUtil. The mask enables detection,
        // recognition, age, gender, 3D angle and liveness, a superset of processMask, which
        // process uses later.
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20  , FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_AGE
                        | FaceEngine.ASF_GENDER | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_LIVENESS);
        VersionInfo versionInfo = new VersionInfo();
        faceEngine.getVersion(versionInfo);

        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        // On failure the error is only logged and toasted. faceEngine stays non-null and afCode
        // keeps the error code, so unInitEngine skips it.
        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 销毁引擎
     */
    private void unInitEngine() {
        // Only an engine whose init returned MOK is released. afCode then holds the unInit result.
        if (afCode == ErrorInfo.MOK) {
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }


    private void initCamera(){

        // 每2秒提取一次人脸数据
        startTimer(handler, CYCLE_TIME);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 自定义相机回调
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                // 相机打开后根据预览尺寸重新创建DrawHelper
                previewSize = camera.getParameters().getPreviewSize();
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(),
                        displayOrientation, cameraId, isMirror);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {

                List<FaceInfo> faceInfoList = new ArrayList<>();
                // Detection fills a fresh list for each frame, so no faces carry over from earlier
                // frames.
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);

                // process runs only when at least one face was found. It computes the processMask
                // attributes for those faces, but nothing here reads them back. Any error code, or
                // an empty list, ends the frame before any drawing.
                if (code == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    code = faceEngine.process(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                    if (code != ErrorInfo.MOK) {
                        return;
                    }
                }else {
                    // 未检测到人脸时不做处理
                    return;
                }


                // 在预览上方绘制人脸框
                if (faceRectView != null && drawHelper != null) {
                    List<DrawInfo> drawInfoList = new ArrayList<>();
                    for (int i = 0; i < faceInfoList.size(); i++) {
                        drawInfoList.add(new DrawInfo(faceInfoList.get(i).getRect()));
                    }
                    drawHelper.draw(faceRectView, drawInfoList);
                }

                // The gate closes at once, so only this frame's faces are extracted until the
                // handler reopens it.
                if(isCouldExtract){

                    isCouldExtract = false;
                    // 清空上一组的数据
                    faceResults.clear();

                    for (int i = 0; i < faceInfoList.size(); i++) {
                        collectFaceFeature(nv21,faceInfoList.get(i));
                    }

                    // 抽取完特征后，需等定时到达才可以继续抽取
                    testFaceAdapter.notifyDataSetChanged();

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
                // Can be null if the configuration changes before the camera opens; then only the
                // log line runs.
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



    // 提取人脸特征，并截取人脸部分的图片及提取耗时
    private void collectFaceFeature(byte[] nv21, FaceInfo faceInfo) {

        FaceFeature faceFeature = new FaceFeature();

        long startTime = System.currentTimeMillis();


        // The feature itself is only used to check success. FaceResult keeps just the bitmap and
        // the timing.
        int code = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height,
                FaceEngine.CP_PAF_NV21, faceInfo, faceFeature);
        if (code == ErrorInfo.MOK) {
            try {
                // 根据faceInfo获取人脸的位置信息，然后构建bitmap
                YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, previewSize.width, previewSize.height, null);
                ExtByteArrayOutputStream outputStream = new ExtByteArrayOutputStream();
                // Crops the NV21 frame to the face rectangle, in preview pixel coordinates, and
                // encodes it as JPEG at quality 80.
                yuvImage.compressToJpeg(faceInfo.getRect(), 80, outputStream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.getByteArray(), 0, outputStream.getByteArray().length);
                outputStream.close();
                FaceResult tempFaceResult = new FaceResult();

                // The cost covers extraction plus the JPEG crop and decode. For example, a start
                // at 1000 ms and an end at 1035 ms records 35.
                long costTime = System.currentTimeMillis() - startTime;
                tempFaceResult.setExtractTime(costTime);

                tempFaceResult.setFaceBitmap(bitmap);
                faceResults.add(tempFaceResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {   // 提取失败则记录错误码
            // A failed extraction adds no entry, so that face is missing from the grid.
            LogUtil.i("错误：" + code + "，" + "正面采集失败");
        }
    }


}
