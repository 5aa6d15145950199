/*
 * Reads, resizes, rotates and writes image files on disk. To load a large image cheaply,
 * zoomPicFile decodes only the bounds first, asks calculateInSampleSize for a downsampling factor,
 * then decodes the pixels. readPictureDegree and setPictureDegree map between EXIF orientation
 * tags and degrees of 0, 90, 180 or 270, and rotateBitmap applies a degree to pixels. saveBitmap
 * and saveCapturePicture compress a Bitmap to JPEG at a given path, logging any failure instead of
 * throwing it.
 */
package com.norvatro.smartcampus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 根据图片原始尺寸和所需尺寸计算采样压缩倍数
     * @param bmOptions BitmapFactory
     * @param reqWidth  所需要的宽度
     * @param reqHeight 所需的高度
     * @return int 压缩倍数
     */
    public static int calculateInSampleSize(BitmapFactory.Options bmOptions, int reqWidth, int reqHeight) {
        // 图片原始的宽和高
        final int height = bmOptions.outHeight;
        final int width = bmOptions.outWidth;

        // Starts at 1, meaning no downsampling. It stays 1 when both sides already fit, and also
        // when outWidth and outHeight are -1 because the bounds decode could not read the file.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // The larger rounded ratio wins, so the most oversized side decides. Example: a
            // 4000x3000 source and a 1000x800 request give round(3.75)=4 and round(4.0)=4, so the
            // factor is 4. Rounding can leave a side above the request: a 1400-wide source for
            // 1000 gives round(1.4)=1.
            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择合适的图片压缩倍数
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }


    /**
     * 设置默认的 BitmapOption
     * @return BitmapFactory.Options
     */
    public static BitmapFactory.Options generateBitmapOption(final int targetH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;  //同时设置才会有效
        options.inPreferredConfig = Bitmap.Config.RGB_565;//当色彩不高时尽量使用
        options.inInputShareable = true;//当系统内存不足时可以回收
        // With inJustDecodeBounds false and inSampleSize 1, decoding with these options returns
        // full-size pixels, not just the bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        return options;
    }


    /**
     * 读取图片属性：旋转的角度
     * @param filePath  图片绝对路径
     * @return          degree旋转的角度
     */
    public static int readPictureDegree(String filePath) {
        int degree = 0;
        try {
            // If the file cannot be opened or parsed, the IOException is caught and the method
            // returns 0.
            ExifInterface exifInterface = new ExifInterface(filePath);
            final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                // Any other orientation, including the mirrored or transposed ones, is reported as
                // 0 degrees.
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }


    /**
     * 将图片按照某个角度进行旋转
     * @param degree    旋转的角度
     * @param bitmap    源图片
     * @return          result图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // postScale runs after postRotate, so the bitmap is first rotated and then flipped left to
        // right. Even a degree of 0 returns a mirrored copy.
        matrix.postScale(-1, 1); //镜像水平翻转
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * 保存图片到 SD 卡指定路径方法
     * @param bitmap 源图片
     * @param path 保存图片的绝对路径
     * @param quality 图片质量
     */
    public static void saveBitmap(final Bitmap bitmap, final String path, final int quality){
        final File file = new File(path);
        try {
            // Only the file itself is created here. If the parent folder is missing, an exception
            // is thrown, caught below, and nothing is written.
            if (!file.exists()){
                file.createNewFile();  //如果文件不存在，首先创建然后保存文件
            }
            final FileOutputStream stream = new FileOutputStream(file);

            // quality is the JPEG compression level from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);  //写入文件
            stream.flush();
            stream.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 保存图片到手机
     * @param file      图片文件
     * @param bitmap    Bitmap
     */
    public static void saveCapturePicture(String file, Bitmap bitmap) {
        // Both a null path and an empty path are logged and ignored.
        if(TextUtils.isEmpty(file)) {
            LogUtil.i("saveCapturePicture file is null");
            return;
        }
        File cameraDir = new File(file);
        File parentFile = cameraDir.getParentFile();
        // Creates the missing parent directories before the stream opens, so that opening the
        // stream does not fail on a missing folder.
        if(parentFile != null && (!parentFile.exists() || parentFile.isFile())){
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            LogUtil.i("file: " + cameraDir);
            fileOutputStream = new FileOutputStream(cameraDir);
            LogUtil.i("bitmap: " + bitmap.getWidth() + ", " + bitmap.getHeight());
            // Always writes at maximum JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream in the case where compress or flush threw before the close in the
            // try block. Closing an already closed FileOutputStream has no effect.
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 保存文件的时候把拍照的角一起保存
     * @param path      图片绝对路径
     * @param degree    角度
     */
    public static void setPictureDegree(String path, int degree) {
        // A degree of 0 leaves the file untouched.
        if (degree == 0) {
            return;
        }

        // Any degree other than 90, 180 or 270 keeps this 0 and writes it as the orientation
        // value.
        int orientation = 0;
        switch (degree) {
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;

            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;

            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;

            default:
        }

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            // saveAttributes rewrites the image file with the updated EXIF header.
            exifInterface.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按照所需尺寸采样读取图片
     * @param picPath   图片绝对路径
     * @param reqW      希望返回的 Bitmap 的宽度
     * @param reqH      希望返回的 Bitmap 的高度
     * @return          采样后的 Bitmap
     */
    public static Bitmap zoomPicFile(String picPath, int reqW, int reqH) {
        Bitmap bitmap;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);

        // 计算压缩的倍数
        final int inSampleSize = calculateInSampleSize(options, reqW, reqH);
        options.inJustDecodeBounds = false;
        // The decoder rounds a factor that is not a power of two down to one, so 3 acts as 2.
        // decodeFile returns null if the file cannot be decoded.
        options.inSampleSize = inSampleSize;

        bitmap = BitmapFactory.decodeFile(picPath, options);
        return bitmap;
    }
}
