/*
 * Lets the owner switch vertical scrolling of a grid on and off at run time through a flag that is
 * checked on every scroll query.
 */
package com.telvinix.chronic.disease.util.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可以禁止竖直滚动的 GridLayoutManager（嵌在可滚动的页面里时用）
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow scrolling, so setting the flag never makes a horizontal grid scroll
        // vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
