/*
 * Binds GuideActivity's view pager and entry image for ButterKnife, and routes taps on the image
 * to onViewClicked. DebouncingOnClickListener drops rapid repeat taps, so a quick double tap
 * reaches onViewClicked once. unbind clears both fields but does not remove the click listener
 * from the view.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mInViewpager = finder.castView(finder.findRequiredView(source, R.id.in_viewpager, "field 'mInViewpager'"), R.id.in_viewpager, "field 'mInViewpager'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_into, "field 'mIvInto' and method 'onViewClicked'");
    target.mIvInto = finder.castView(view, R.id.iv_into, "field 'mIvInto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mInViewpager = null;
    target.mIvInto = null;
  }
}
