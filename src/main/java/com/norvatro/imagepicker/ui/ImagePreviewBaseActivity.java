/*
 * Base screen for swiping through images in a ViewPager. onCreate reads the list from
 * "extra_image_items" and the start index, and passes the same list object to ImagePageAdapter.
 * Each page is a fresh ImageView filled by the ImagePicker loader at screen size. A tap on a page
 * calls onImageSingleTap, which subclasses implement. Subclasses change mImageItems directly and
 * then call mAdapter.notifyDataSetChanged.
 */
package com.norvatro.imagepicker.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus.R;

import java.util.ArrayList;

/**
 * 图片预览的基类：左右翻页看 "extra_image_items" 的图片，从 "selected_image_position" 那张开始；
 * 顶栏有返回、张数（mTitleCount）和删除（默认隐藏）。点一下图片调用 onImageSingleTap()。
 */
public abstract class ImagePreviewBaseActivity extends AppCompatActivity {
    /**
     * The same list the adapter holds, so removals here change what the pager shows after a
     * notify.
     */
    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition;
    protected TextView mTitleCount;
    protected View topBar;
    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // The "extra_image_items" extra has to be present, because the adapter calls size() on
        // this list without a null check.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        // Defaults to the first image when the extra is missing.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        topBar = findViewById(R.id.top_bar);
        mTitleCount = findViewById(R.id.tv_des);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter();
        mAdapter.setData(mImageItems);
        mViewPager.setAdapter(mAdapter);
        // false jumps to the start page without the scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
    }

    public abstract void onImageSingleTap();

    public class ImagePageAdapter extends PagerAdapter {
        /**
         * Replaced in setData, not copied, so the adapter shares the activity's list.
         */
        private ArrayList<ImageItem> images = new ArrayList<>();

        public void setData(ArrayList<ImageItem> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewBaseActivity.this);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Screen width and height in pixels are passed as the target size, so a preview is
            // drawn for a full-screen page.
            ImagePicker.getInstance().getImageLoader().displayImagePreview(ImagePreviewBaseActivity.this,
                    images.get(position).path, imageView, dm.widthPixels, dm.heightPixels);
            imageView.setOnClickListener(v -> onImageSingleTap());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are never reused; each one is created again in instantiateItem.
            container.removeView((View) object);
        }

        /**
         * 列表改动（删除、换成原图）后所有页都重建。
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
            // so a deleted image does not stay on screen.
            return POSITION_NONE;
        }
    }
}
