/*
 * Shows a weekly class timetable as seven swipeable pages of ClassScheduleFragment under tabs
 * labelled Monday through Sunday. It opens on the page chosen by
 * DateUtil.getCurrentDateWeekNumber. initModel must create the fragments before initCtrl hands
 * them to the pager adapter.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.ClassSchedulePagerAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.fragment.ClassScheduleFragment;
import com.norvatro.smartcampus.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleActivity extends TitleActivity {
    /**
     * There is one page per weekday; this count must stay equal to the seven tabs added in
     * onCreate, or the tabs and pages fall out of step.
     */
    private static final int CLASS_SCHEDULE_TAB_COUNT = 7;

    private TabLayout classScheduleTabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments;
    private ClassSchedulePagerAdapter pagerAdapter;

    private void initCtrl() {
        // The adapter receives the fragment list built in initModel, so initModel has to run
        // first.
        pagerAdapter = new ClassSchedulePagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void initModel() {
        fragments = new ArrayList<>();
        for (int i = 0; i < CLASS_SCHEDULE_TAB_COUNT; i++) {
            fragments.add(ClassScheduleFragment.newInstance());
        }
    }

    private void initView() {
        setTitle(getResources().getString(R.string.class_schedule));

        classScheduleTabLayout = findViewById(R.id.class_schedule_tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        initModel();
        initView();
        initCtrl();

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager links tab selection to pager position; its generated tabs are then
        // removed and replaced with weekday labels in order, so tab i still selects page i.
        classScheduleTabLayout.setupWithViewPager(viewPager);
        classScheduleTabLayout.removeAllTabs();
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.monday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.tuesday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.wednesday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.thursday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.friday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.saturday)));
        classScheduleTabLayout.addTab(classScheduleTabLayout.newTab().setText(getResources().getString(R.string.sunday)));
        // The returned value is used directly as the page index, so it must fall within 0 to 6 to
        // select one of the seven pages.
        viewPager.setCurrentItem(DateUtil.getCurrentDateWeekNumber());
    }
}
