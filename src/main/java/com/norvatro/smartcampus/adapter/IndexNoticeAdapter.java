/*
 * Pages a fixed list of prebuilt TextViews in a ViewPager, using each view itself as its page key.
 */
package com.norvatro.smartcampus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class IndexNoticeAdapter extends PagerAdapter {

    private Context context;
    private List<TextView> views;
    private View.OnClickListener onClickListener;

    public IndexNoticeAdapter(Context context, List<TextView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView view = views.get(position);
        // A view can have only one parent, so it is detached from any earlier container before
        // being added. destroyItem removes nothing, so a page shown again may still be attached.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        // The listener is applied only here. setOnClickListener must be called before pages are
        // instantiated to reach them. The tag gives the listener the page index.
        view.setOnClickListener(onClickListener);
        view.setTag(position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
