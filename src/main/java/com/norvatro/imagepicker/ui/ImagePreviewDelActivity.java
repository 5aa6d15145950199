/*
 * Preview screen that can delete images from the shared list, with a confirm dialog. The title
 * shows the current position out of the total and follows page changes. The back button, the
 * system back, and deleting the last image all go through onBackPressed, which returns the
 * remaining list with result code 1005.
 */
package com.norvatro.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus.R;

/**
 * 可删除的图片预览；"extra_is_show_delete_btn" 为 false 时只看不删。
 * 返回时结果码 1005，剩下的图片在 "extra_image_items"。
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View btnDel = findViewById(R.id.btn_del);
        // Deletion is allowed unless the caller passes false explicitly.
        if (getIntent().getBooleanExtra("extra_is_show_delete_btn", true)) {
            btnDel.setVisibility(View.VISIBLE);
            btnDel.setOnClickListener(v -> showDeleteDialog());
        }
        topBar.findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // Shows the starting position before any page change happens.
        updateTitleCount();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPosition in step with the pager, so a delete removes the page the
                // user is looking at.
                mCurrentPosition = position;
                updateTitleCount();
            }
        });
    }

    private void updateTitleCount() {
        // Example: the second of five images shows "2/5".
        mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Removes from the list that is shared with the adapter.
                    mImageItems.remove(mCurrentPosition);
                    // When the last image has been deleted, the screen returns at once with an
                    // empty list.
                    if (mImageItems.isEmpty()) {
                        onBackPressed();
                        return;
                    }
                    mAdapter.notifyDataSetChanged();
                    // ViewPager keeps its current index below the new count, so after deleting the
                    // last of three images (index 2) it moves to index 1 and the title reads
                    // "2/2".
                    mCurrentPosition = mViewPager.getCurrentItem();
                    updateTitleCount();
                })
                .show();
    }

    @Override
    public void onImageSingleTap() {
        // Toggles the top bar; GONE frees its space for the image.
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The possibly shortened list goes back as the result, even when nothing was deleted.
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        finish();
    }
}
