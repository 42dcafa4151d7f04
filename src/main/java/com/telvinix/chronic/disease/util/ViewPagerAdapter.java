/*
 * Serves fragments to a ViewPager from a list filled through addFragment. Position n returns the
 * n-th added fragment, and the count is the list size.
 */
package com.telvinix.chronic.disease.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 ViewPager 的适配器，页面顺序即 addFragment 的顺序
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(Fragment fragment) {
        // Add all fragments before attaching the adapter. The count is read from this list, so
        // later additions need notifyDataSetChanged.
        mFragmentList.add(fragment);
    }
}
