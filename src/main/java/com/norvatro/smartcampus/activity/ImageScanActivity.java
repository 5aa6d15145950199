/*
 * Full-screen image viewer built on the image picker's preview base, with an optional
 * view-original row and view-video button shown according to two boolean intent extras. Clicks on
 * those two controls go to static listeners that callers set before launching, and a view-original
 * tap also registers a callback with GroupChatActivity that swaps the first image's path for the
 * delivered file. Page changes keep the position-of-total title current, single taps fade the top
 * bar in or out, and leaving through onBackPressed returns the current image list under result
 * code 1005 with the key extra_image_items.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ui.ImagePreviewBaseActivity;
import com.norvatro.imagepicker.util.NavigationBarChangeListener;
import com.norvatro.smartcampus.R;

import java.io.File;

public class ImageScanActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    private LinearLayout lookOriginImageLayout;
    private Button lookVideoBtn;

    /**
     * Static, so one registration serves every instance and stays until replaced; a null listener
     * makes the matching tap do nothing.
     */
    private static OnLookOriginClickListener onLookOriginClickListener;
    private static OnLookVideoClickListener onLookVideoClickListener;

    public static void setOnLookOriginClickListener(OnLookOriginClickListener listener) {
        onLookOriginClickListener = listener;
    }

    public static void setOnLookVideoClickListener(OnLookVideoClickListener listener) {
        onLookVideoClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        boolean isShowLookOriginImage = intent.getBooleanExtra(
                "extra_is_show_look_origin",
                false
        );
        lookOriginImageLayout = findViewById(R.id.look_origin_image_layout);
        if (isShowLookOriginImage) {
            lookOriginImageLayout.setVisibility(View.VISIBLE);
            lookOriginImageLayout.setOnClickListener(this);
        } else {
            lookOriginImageLayout.setVisibility(View.GONE);
        }

        boolean isShowLookVideo = intent.getBooleanExtra(
                "extra_is_show_look_video",
                false
        );
        Log.i("IntelliCampus", "isShowLookVideo: " + isShowLookVideo);
        lookVideoBtn = findViewById(R.id.look_video_btn);
        if (isShowLookVideo) {
            lookVideoBtn.setVisibility(View.VISIBLE);
            lookVideoBtn.setOnClickListener(this);
        } else {
            lookVideoBtn.setVisibility(View.GONE);
        }

        ImageView btnDel = findViewById(R.id.btn_del);
        View btnBack = topBar.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        // The title shows a 1-based position, e.g. index 0 of 3 images is formatted as 1 of 3
        // through ip_preview_image_count.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1,
                        mImageItems.size()));
            }
        });
        NavigationBarChangeListener.with(this, 2)
                .setListener(new NavigationBarChangeListener.OnSoftInputStateChangeListener() {
                    @Override
                    public void onNavigationBarShow(int orientation, int height) {
                        // Right padding equal to the navigation bar height keeps the top bar's
                        // content from sitting under the bar.
                        topBar.setPadding(0, 0, height, 0);
                    }

                    @Override
                    public void onNavigationBarHide(int orientation) {
                        topBar.setPadding(0, 0, 0, 0);
                    }
                });
    }

    @Override
    public void onImageSingleTap() {
        // Tapping the image toggles the top bar, playing the fade-out animation when hiding it and
        // the fade-in animation when showing it.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
            topBar.setVisibility(View.VISIBLE);
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the image on the current page; if images remain, the adapter and counter
                // are refreshed, otherwise onBackPressed returns the now empty list.
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1,
                            mImageItems.size()));
                } else {
                    onBackPressed();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the list as it stands after any deletions, so the caller can replace its own
        // selection with it.
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);   //返回已选择的图片数据
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_del:
                showDeleteDialog();
                break;
            case R.id.look_origin_image_layout:
                TextView lookOriginText = findViewById(R.id.look_origin_text);
                // The outside listener decides how the original is fetched and receives both the
                // text view and the row so it can update them.
                if (onLookOriginClickListener != null) {
                    onLookOriginClickListener.onClick(lookOriginText, lookOriginImageLayout);
                }
                // Registered after the listener is invoked; when the original file arrives, item
                // 0's path is replaced and the pager redrawn, so it is the first image that
                // changes whatever page is showing.
                GroupChatActivity.setOnOriginImageCompleteCallback(new GroupChatActivity.OnOriginImageCompleteCallback() {
                    @Override
                    public void onComplete(File resource) {
                        mImageItems.get(0).path = resource.getAbsolutePath();
                        mAdapter.setData(mImageItems);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.look_video_btn:
                if (onLookVideoClickListener != null) {
                    onLookVideoClickListener.onClick(lookVideoBtn);
                }
                break;
            default:
                break;
        }
    }

    public interface OnLookOriginClickListener {
        void onClick(View lookOriginText, View lookOriginLayout);
    }

    public interface OnLookVideoClickListener {
        void onClick(View lookVideoBtn);
    }
}
