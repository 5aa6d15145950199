/*
 * Image chooser with two modes chosen by the "TAKE" extra. In grid mode it asks for read
 * permission, loads every media-store image path newest first into images, and lets the user
 * toggle up to the ImagePicker limit into selectedImages. In take mode it shows no layout, asks
 * for camera permission, and launches the camera to write into a cache file. Both modes end in
 * finishWithResult with the same extra, so callers handle one result shape. cameraPicPath survives
 * recreation through the saved state, so a camera result can still be matched after the activity
 * is rebuilt.
 */
package com.norvatro.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图：列出媒体库里的图片，点选至多 ImagePicker 的张数，点完成返回；带 "TAKE" 时直接拍一张返回。
 * 结果码 1004，所选图片在 "extra_result_items"（ArrayList<ImageItem>）。
 */
public class ImageGridActivity extends AppCompatActivity {
    /**
     * Only one permission is ever requested, so onRequestPermissionsResult does not check this
     * code.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Every image found in the media store, in the grid's display order.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Holds the same objects as images, so contains and remove in the click handler work by
     * identity.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private boolean take;
    /**
     * Set just before the camera launches; it is the file the camera app writes to and the path
     * returned as the result.
     */
    private String cameraPicPath;
    private Button okBtn;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        take = getIntent().getBooleanExtra("TAKE", false);
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("camera_pic_path");
        }
        // A recreated take-mode activity with a saved path is still waiting for the camera result,
        // so it must not ask for permission or launch the camera a second time.
        if (take && cameraPicPath != null) {
            return;
        }
        // Android 13 (API 33) and later use READ_MEDIA_IMAGES for gallery reads; older versions
        // use READ_EXTERNAL_STORAGE.
        String permission = take ? Manifest.permission.CAMERA
                : Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // The layout and adapter have to exist before start, because start calls
        // adapter.notifyDataSetChanged in grid mode.
        if (!take) {
            initView();
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            // The result comes back in onRequestPermissionsResult, which calls start or finishes.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_image_grid);
        okBtn = findViewById(R.id.ok_btn);
        // The button is enabled only with at least one selection, so the result here is never
        // empty.
        okBtn.setOnClickListener(v -> finishWithResult());
        // Called after okBtn is assigned, because updateOkBtn dereferences it.
        updateOkBtn();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
                }
                ImageView imageImg = convertView.findViewById(R.id.image_img);
                // Passes 0 for width and height, leaving sizing to the loader.
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, images.get(position).path, imageImg, 0, 0);
                ((CheckBox) convertView.findViewById(R.id.check_box)).setChecked(selectedImages.contains(images.get(position)));
                return convertView;
            }
        };
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        // Tapping a selected image deselects it; tapping an unselected one adds it only while
        // under the limit. With limit 9 and 9 selected, a tenth tap shows the toast and changes
        // nothing.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = images.get(position);
            int limit = ImagePicker.getInstance().getSelectLimit();
            if (selectedImages.contains(item)) {
                selectedImages.remove(item);
            } else if (selectedImages.size() < limit) {
                selectedImages.add(item);
            } else {
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            }
            updateOkBtn();
            // Rebinding every cell refreshes every check box from selectedImages.
            adapter.notifyDataSetChanged();
        });
    }

    private void updateOkBtn() {
        // Example: 2 selected with limit 9 shows "(2/9)".
        okBtn.setText("完成(" + selectedImages.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        okBtn.setEnabled(!selectedImages.isEmpty());
    }

    /**
     * 拍照：照片存到相机缓存文件；选图：按添加时间倒序读出媒体库里的图片。
     */
    private void start() {
        if (take) {
            cameraPicPath = FileUtil.getCameraCacheFilePath(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".fileprovider", and it has to match a
            // FileProvider declared for the app; the camera app writes the full-size photo to this
            // file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cameraPicPath)));
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        // Only the file path column is requested, sorted by date added, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column 0 is DATA, the only column in the projection.
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        // This line is reached only in grid mode, where adapter is not null.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the target file path in case the activity is destroyed while the camera app is in
        // front.
        outState.putString("camera_pic_path", cameraPicPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as happens when the request is interrupted, is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                ImageItem item = new ImageItem();
                item.path = cameraPicPath;
                // The photo becomes the only selection and goes back in the same format as a grid
                // selection.
                selectedImages.add(item);
                finishWithResult();
            } else {
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
            }
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // ArrayList is Serializable and ImageItem implements Serializable, so the list can be put
        // as an extra.
        intent.putExtra("extra_result_items", selectedImages);
        // 1004 is the result code callers check for a completed selection.
        setResult(1004, intent);
        finish();
    }
}
