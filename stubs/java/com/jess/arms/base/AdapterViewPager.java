// Stand-in for MVPArms (not served by the registry): a ViewPager adapter over a fixed list of fragments.
package com.jess.arms.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Only the shown page is resumed, so BaseLazyLoadFragment pages load when first shown.
 */
public class AdapterViewPager extends FragmentStatePagerAdapter {
    private final List<Fragment> mList;

    public AdapterViewPager(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
