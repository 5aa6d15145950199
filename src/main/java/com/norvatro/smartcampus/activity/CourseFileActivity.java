/*
 * Shows three course file pages in a ViewPager, each holding a CourseFileFragment, under a
 * TabLayout whose three labels are set here. The toolbar's forward button shows a search icon, and
 * tapping it opens the course file search screen.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.CourseFileAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.fragment.CourseFileFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFileActivity extends TitleActivity {

    /**
     * Number of fragments created; it has to match the three tabs added in onCreate, since tabs
     * and pages pair up by index.
     */
    private static final int COURSE_FILE_TAB_NUM = 3;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private CourseFileAdapter courseFileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_file);
        initModel();
        initView();
        initCtrl();
        setListener();
        viewPager.setAdapter(courseFileAdapter);
        // Linking the pager creates tabs from the adapter; these are removed and replaced by three
        // fixed labels in page order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("班内课件"));
        tabLayout.addTab(tabLayout.newTab().setText("校内课件"));
        tabLayout.addTab(tabLayout.newTab().setText("校外课件"));

    }

    private void initModel() {
        fragments = new ArrayList<>();
        for (int i = 0; i < COURSE_FILE_TAB_NUM; i++) {
            // newInstance takes no arguments here, so nothing passed in tells the three pages
            // apart.
            fragments.add(CourseFileFragment.newInstance());
        }
    }


    private void initCtrl() {
        courseFileAdapter = new CourseFileAdapter(getSupportFragmentManager(), fragments);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.course_file));
        // Shows the search icon on the forward button whose click is handled in setListener.
        showForwardImg(R.drawable.icon_search);
        tabLayout = findViewById(R.id.course_file_tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }


    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchCourseFileSearch(CourseFileActivity.this);
            }
        });
    }
}
