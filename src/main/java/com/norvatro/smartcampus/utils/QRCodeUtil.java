/*
 * Turns text into a QR code bitmap with ZXing, can stamp a logo in the centre, and then either
 * returns the bitmap or saves it to a file as JPEG. Both createQRImage overloads encode with
 * UTF-8, the lowest error-correction level and no margin, then paint each cell opaque black or
 * white. addLogo is the shared last step.
 */
package com.norvatro.smartcampus.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
	/**
	 * Returns null if the QR bitmap is missing or has zero size, and returns the QR bitmap
	 * unchanged if the logo is missing or has zero size; otherwise it draws both onto a new
	 * bitmap. The logo is scaled to one fifth of the QR width and keeps its aspect ratio. For
	 * example, with a 500 px code and a 200 px logo, scaleFactor is 0.5: the logo is placed at 150
	 * to 350, and scaling about the centre at 250 shrinks it to 200 to 300.
	 */
	private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		if (qrBitmap == null) {
			return null;
		}
		if (logoBitmap == null) {
			return qrBitmap;
		}
		int qrBitmapWidth = qrBitmap.getWidth();
		int qrBitmapHeight = qrBitmap.getHeight();
		int logoWidth = logoBitmap.getWidth();
		int logoHeight = logoBitmap.getHeight();
		if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return qrBitmap;
		}
		float logoSize = qrBitmapWidth * 1.0f / 5;
		float scaleFactor = logoSize / logoWidth;
		Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrBitmap, 0, 0, null);
			canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
			canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createQRImage(String content, int width, int height, Bitmap logoBitmap) {
		try {
			if (content == null || "".equals(content) || content.length() < 1) {
				return null;
			}

			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
			hints.put(EncodeHintType.MARGIN, 0);
			BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			// Row-major pixel buffer: pixel (x, y) sits at index y * width + x, so with width 200
			// the point (3, 2) is index 403.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			if(logoBitmap!=null){
				bitmap = addLogo(bitmap, logoBitmap);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encodes the same way as the Bitmap overload, then saves the result to filePath as a JPEG at
	 * quality 100. Returns false for empty content, an encode or I/O error, or a null bitmap after
	 * addLogo.
	 */
	public static boolean createQRImage(String content, int width, int height, Bitmap logoBitmap, String filePath) {
		try {
			if(content == null||"".equals(content) || content.length() < 1){
				return false;
			}

			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
			hints.put(EncodeHintType.MARGIN, 0);
			BitMatrix boolMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (boolMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logoBitmap != null) {
				bitmap = addLogo(bitmap, logoBitmap);
			}
			if (bitmap == null) {
				return false;
			}
			// try-with-resources closes the stream whether or not compress succeeds.
			try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			}
		} catch (WriterException | IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
