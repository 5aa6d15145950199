// Stand-in for BGAQRCode-Android 1.3.x (not served by the registry): the kinds of code a scanner is told to read.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
