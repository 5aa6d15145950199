/*
 * Supplies a FragmentPagerAdapter with a caller-built list of page fragments, and tags each page
 * with its own index before handing it over.
 */
package com.norvatro.smartcampus.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CourseFileAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public CourseFileAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;

    }

    /**
     * Returns the prebuilt fragment at index i after giving it a fresh Bundle whose
     * "CourseFileFlag" is that index, so page 0 gets 0 and page 2 gets 2.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = list.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("CourseFileFlag", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
