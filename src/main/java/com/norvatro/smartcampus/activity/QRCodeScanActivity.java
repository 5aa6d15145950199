/*
 * Runs a camera barcode scanner that acts on each newly decoded code. initView configures the
 * ZXingView, the camera follows onStart and onStop, and decoded text arrives in
 * onScanQRCodeSuccess. A code whose last &-separated part is flag=gykj opens the uniform
 * scan-result screen and closes this one; any other code is shown in a tip dialog. lastScanResult
 * stops the same code being handled again until that dialog is dismissed.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;

//二维码扫描页面
public class QRCodeScanActivity extends TitleActivity implements QRCodeView.Delegate {

    private ZXingView zxingView;

    private TextView brightnessTipText;

    private ImageView switchFlashLightImg;

    private String lastScanResult; //上次的扫描结果




    private void initView() {
        setTitle(getResources().getString(R.string.scan_code));

        zxingView = findViewById(R.id.zxing_view);
        zxingView.setType(BarcodeType.ALL, null);//设置识别所有类型的码
        zxingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);//只识别扫描框中的二维码
        zxingView.setDelegate(this);//设置扫描代理回调

        brightnessTipText = findViewById(R.id.brightness_tip_text);
        switchFlashLightImg = findViewById(R.id.switch_flash_light_img);
    }

    private void setListener() {
        switchFlashLightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected state is the only record of whether the flashlight is on,
                // so each tap flips the light and that state together.
                if (switchFlashLightImg.isSelected()) {
                    //当前打开了闪光灯
                    zxingView.closeFlashlight();
                    switchFlashLightImg.setSelected(false);
                } else {
                    //当前关闭了闪光灯
                    zxingView.openFlashlight();
                    switchFlashLightImg.setSelected(true);
                }
            }
        });
    }

    private void vibrate() {
        //震动一下
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);//震动一个大约200毫秒单次震动
    }



    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        brightnessTipText.setVisibility(isDark ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.i("scan result: " + result);
        // startSpot below resumes decoding after every callback, so the same code can be reported
        // again. Comparing it with lastScanResult means it is handled once.
        if (result == null || result.equals(lastScanResult)) {
            //result为空或与上次结果重复时不处理也不震动
        } else {
            //不重复的二维码才震动
            vibrate();
            //判断是否带有flag=gykj标记
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissing the dialog clears the remembered result, so the same code can be
                    // handled again.
                    lastScanResult = null;
                }
            };
            if (result.lastIndexOf("&") != -1) {
                // Only the text after the last & is checked. For a=1&flag=gykj the tail is
                // flag=gykj, which splits into flag and gykj and matches. A tail without = goes to
                // the dialog.
                String flagStr = result.substring(result.lastIndexOf("&") + 1);
                if (flagStr.contains("=")) {
                    // A limit of -1 keeps trailing empty parts, so a tail containing = always
                    // yields at least two elements and index 1 exists. flag=gykj=x also matches,
                    // since only the first two parts are compared.
                    String[] splitStr = flagStr.split("=", -1);
                    if (splitStr[0].equals("flag") && splitStr[1].equals("gykj"))  {
                        //带有标记
                        Intents.launchUniformQRCodeScanResult(this, result);
                        finish();
                    } else {
                        //无标记
                        DialogUtil.showTipDialog(this, result, listener);
                    }
                } else {
                    //无标记
                    DialogUtil.showTipDialog(this, result, listener);
                }
            } else {
                //无标记
                DialogUtil.showTipDialog(this, result, listener);
            }
        }
        // Set on every path, including a null result, so the next callback compares against this
        // one. startSpot then resumes decoding.
        lastScanResult = result;
        zxingView.startSpot(); //处理完成继续扫码
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.i("打开相机出错");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);

        initView();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens each time the screen becomes visible and is released in onStop, so it
        // is not held while another screen is in front.
        zxingView.startCamera();

        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingView.onDestroy();
    }


}
