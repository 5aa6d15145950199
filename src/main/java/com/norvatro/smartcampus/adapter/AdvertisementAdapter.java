/*
 * Supplies a ViewPager with a fixed list of prebuilt ImageViews, one page per view, and attaches
 * the touch and click listeners set through its setters. Each page object is the ImageView itself,
 * which isViewFromObject checks by identity.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdvertisementAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> views;
    private View.OnTouchListener onTouchListener;
    private View.OnClickListener onClickListener;

    public AdvertisementAdapter(Context context, List<ImageView> views) {
        this.context = context;
        this.views = views;
    }

    /**
     * Pages are never removed from the container here; instantiateItem deals with a view that is
     * still attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = views.get(position);
        ViewParent parent = imageView.getParent();
        // A View can have only one parent, so addView would throw IllegalStateException if the
        // ImageView were still attached from an earlier instantiation.
        if (parent != null) {
            ((ViewGroup) parent).removeView(imageView);
        }
        container.addView(imageView);
        imageView.setOnTouchListener(onTouchListener);
        // The position stored in the tag lets one shared click listener tell the pages apart.
        imageView.setTag(position);
        imageView.setOnClickListener(onClickListener);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
