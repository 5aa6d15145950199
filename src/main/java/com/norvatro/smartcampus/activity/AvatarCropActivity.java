/*
 * Loads a photo from the path passed in the intent and shows it in a CropImageView. On
 * confirmation it writes the cropped region to an avatar cache file, shrinks it toward TARGET_SIZE
 * and recompresses it at AVATAR_COMPRESS_QUALITY into that same file. The cache path goes back to
 * the caller under "AvatarCachePath" with RESULT_OK, while cancelling just finishes. onCreate must
 * read the path and find the views before initData decodes the image, and a photo that cannot be
 * decoded closes the screen at once.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.utils.BitmapUtil;
import com.norvatro.smartcampus.utils.DisplayUtil;
import com.norvatro.smartcampus.utils.FileUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.crop.CropImageView;

public class AvatarCropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头像裁剪后最终图片的尺寸
     */
    private static final int TARGET_SIZE = 300;

    /**
     * 头像压缩质量,0-100
     */
    private static final int AVATAR_COMPRESS_QUALITY = 80;

    private TextView completeText, cancelText;
    private CropImageView cropImageView;

    /**
     * 待裁剪的原图路径
     */
    private String avatarPhotoSrcPath;


    /**
     * Decodes in two passes. The first reads only the image size so
     * BitmapUtil.calculateInSampleSize can pick a sample size for the screen dimensions, and the
     * second decodes at that reduced size. Returns null when decoding fails; otherwise the bitmap
     * is redrawn rotated by the degree BitmapUtil.readPictureDegree reports for the file.
     */
    private Bitmap getBitmapFromPath(String path) {

        LogUtil.i("path: "+path);

        int displayWidth;
        int displayHeight;

        displayWidth = DisplayUtil.getDisplayWidth(this);
        displayHeight = DisplayUtil.getDisplayHeight(this);

        BitmapFactory.Options options = BitmapUtil.generateBitmapOption(0);
        options.inJustDecodeBounds = true;
        //只读取图片尺寸，用于计算采样率
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, displayWidth, displayHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = BitmapUtil.readPictureDegree(path);
        Matrix matrix = new Matrix();
        //对图片的旋转做处理
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_avatar_crop);

        init();
        initView();
        initData();
        setListener();

    }

    private void init() {
        Intent intent = getIntent();

        avatarPhotoSrcPath = intent.getStringExtra("AlbumAvatarCropAvatarPath");

        LogUtil.i("avatarPhotoSrcPath: "+avatarPhotoSrcPath);
    }

    private void initData() {
        Bitmap bitmap = getBitmapFromPath(avatarPhotoSrcPath);
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void initView() {
        cropImageView = findViewById(R.id.crop_img);
        completeText = findViewById(R.id.complete_text);
        cancelText = findViewById(R.id.cancel_text);
    }

    private void setListener() {
        completeText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_text:
                //裁剪
                Bitmap clipAvatarBitmap = cropImageView.clipBitmap();

                //保存裁剪后的图片到缓存文件
                String avatarCacheFilePath = FileUtil.getAvatarCacheFilePath(AvatarCropActivity.this);
                // The crop is first saved at quality 100, the highest JPEG-style setting, so the
                // re-read below starts from an almost unreduced copy.
                BitmapUtil.saveBitmap(clipAvatarBitmap, avatarCacheFilePath, 100);

                //从文件读取图片进行缩小
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(avatarCacheFilePath, options);
                // Decoding with a sample size divides each side by it; for example, a 1200×1200
                // crop with sample size 4 decodes to 300×300.
                int inSampleSize = BitmapUtil.calculateInSampleSize(options, TARGET_SIZE, TARGET_SIZE);
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                Bitmap smallBitmap = BitmapFactory.decodeFile(avatarCacheFilePath, options);

                //对缩小后的图片进行质量压缩,并覆盖保存到缓存文件
                BitmapUtil.saveBitmap(smallBitmap, avatarCacheFilePath, AVATAR_COMPRESS_QUALITY);

                //返回修改后的头像路径
                Intent intent = new Intent();
                intent.putExtra("AvatarCachePath",avatarCacheFilePath);

                setResult(RESULT_OK, intent);

            // There is no break above, so a completed crop falls through to finish() after setting
            // its result.
            case R.id.cancel_text:
                //退出当前页面
                finish();
        }
    }

}
