/*
 * Feeds a fixed list of prebuilt Views to a ViewPager. Each page's view is added to the pager's
 * container when the page is needed and removed when it is dropped, and the view itself serves as
 * the page key. The list is held by reference, so its size sets the page count.
 */
package com.telvinix.chronic.disease.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的适配器，每页是一个现成的 View
 */
public class ViewGuidePagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ViewGuidePagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A View can have only one parent. The pager has to destroy a page before creating it
        // again, or addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
