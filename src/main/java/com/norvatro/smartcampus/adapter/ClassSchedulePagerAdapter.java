/*
 * Pages class schedule fragments in a ViewPager from a fixed list supplied by the caller. Each
 * fragment is handed a "ClassScheduleFlag" argument equal to its position plus one, and pages
 * leaving the range are not detached.
 */
package com.norvatro.smartcampus.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClassSchedulePagerAdapter extends FragmentPagerAdapter {


    private List<Fragment> list;

    public ClassSchedulePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position){

        Fragment fragment = list.get(position);

        Bundle bundle = new Bundle();
        // Positions are zero-based and the flag is one-based, so the first page gets 1 and the
        // fifth gets 5.
        bundle.putInt("ClassScheduleFlag", position+1);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount(){

        return list.size();
    }

    /**
     * The empty body skips FragmentPagerAdapter's detach step, so fragments paged out of range
     * stay attached with their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
