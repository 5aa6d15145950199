/*
 * Lets the user choose images for a course upload and shows them in a four-column grid. Tapping
 * the adapter's position -1 opens an action sheet, whose second and third rows launch the picker
 * grid under request code 5. Tapping any other position opens the preview screen under request
 * code 6. onActivityResult writes each result back into both selectedImgList and the adapter, so
 * the two stay in step. The size of selectedImgList sets the picker's select limit.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.view.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class UploadCourseFileActivity extends TitleActivity {
    private RecyclerView recyclerView;
    /**
     * Holds the same images as the adapter, and its size feeds setSelectLimit, so onActivityResult
     * updates it together with the adapter's data.
     */
    private List<ImageItem> selectedImgList;
    private ImagePickerAdapter imagePickerAdapter;

    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }

    private void initModel() {
        selectedImgList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.upload_course_file));
        recyclerView = findViewById(R.id.recycler_view);
        // The span count of 4 puts four thumbnails in each grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
    }

    private void setListener() {
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 is the "add" item: ask for the picture source
                if (position == -1) {
                    // The listener below dispatches on the tapped position, so rows 1 and 2 must
                    // stay in this order; each row's type equals its index. Row 0 holds the prompt
                    // text and row 3 holds cancel.
                    List list = new ArrayList();
                    ActionSheetBean actionSheetBean0 = new ActionSheetBean();
                    actionSheetBean0.setType(0);
                    actionSheetBean0.setContent(UploadCourseFileActivity.this.getResources().getString(R.string.please_choose_pic_source));
                    list.add(actionSheetBean0);

                    ActionSheetBean actionSheetBean1 = new ActionSheetBean();
                    actionSheetBean1.setType(1);
                    actionSheetBean1.setContent(UploadCourseFileActivity.this.getResources().getString(R.string.take_photo));
                    list.add(actionSheetBean1);

                    ActionSheetBean actionSheetBean2 = new ActionSheetBean();
                    actionSheetBean2.setType(2);
                    actionSheetBean2.setContent(UploadCourseFileActivity.this.getResources().getString(R.string.choose_from_album));
                    list.add(actionSheetBean2);

                    ActionSheetBean actionSheetBean3 = new ActionSheetBean();
                    actionSheetBean3.setType(3);
                    actionSheetBean3.setContent(UploadCourseFileActivity.this.getResources().getString(R.string.cancel));
                    list.add(actionSheetBean3);

                    final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(UploadCourseFileActivity.this, list);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Positions 0 and 3 start nothing and only reach the dismiss call
                            // below.
                            if (position == 1) {
                                // The limit is one minus the images already chosen. With an empty
                                // list the picker allows 1 image, and after one pick it is set to
                                // 0.
                                ImagePicker.getInstance().setSelectLimit(1 - selectedImgList.size());
                                Intent intent = new Intent(UploadCourseFileActivity.this, ImageGridActivity.class);
                                // The "TAKE" extra is the only difference between this intent and
                                // the album intent below.
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, 5);
                            } else if (position == 2) {
                                ImagePicker.getInstance().setSelectLimit(1 - selectedImgList.size());
                                Intent intent = new Intent(UploadCourseFileActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, 5);
                            }
                            // Runs on every tap, so the sheet closes whichever row was chosen.
                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.show();
                } else {
                    Intent intent = new Intent(UploadCourseFileActivity.this, ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    // The adapter's list is cast to ArrayList so it can travel as a Serializable
                    // extra. The position sent next tells the preview which image to show first.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 6);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_course_file);

        // Order matters here: setListener needs the adapter built by initCtrl, and setAdapter
        // needs the RecyclerView found by initView.
        initModel();

        initView();

        initCtrl();

        setListener();

        // The adapter is attached last, after its click listener is already set.
        recyclerView.setAdapter(imagePickerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 for request 5 brings new picks under "extra_result_items", and they are
        // appended. For example, starting from 0 images and picking 1 leaves both lists holding 1
        // image.
        if (resultCode == 1004) {
            if (data != null && requestCode == 5) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImgList.addAll(images);
                    imagePickerAdapter.addData(images);
                }
            }
        } else if (resultCode == 1005) {
            // Result code 1005 for request 6 returns the list left after the preview. Both lists
            // are replaced rather than appended, so images removed there disappear from the grid.
            // Any other result code is ignored.
            if (data != null && requestCode == 6) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickerAdapter.setData(images);
                }
            }
        }
    }
}
