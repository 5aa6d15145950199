// Stand-in for BGAQRCode-Android 1.3.x (not served by the registry): the ZXing scanner view, keeping the code type
// and hints it is given (no camera frames reach it here).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.DecodeHintType;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private BarcodeType barcodeType = BarcodeType.ALL;
    private Map<DecodeHintType, Object> hintMap;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        this.barcodeType = barcodeType;
        this.hintMap = hintMap;
    }
}
