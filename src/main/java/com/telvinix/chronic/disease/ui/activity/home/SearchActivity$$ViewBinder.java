/*
 * Connects SearchActivity's etSearch, tvSearch and recyclerViewRight fields to their views, each
 * via findRequiredView so a missing id throws, and routes taps on tv_search to onViewClicked;
 * unbind nulls all three fields.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap on tv_search starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.recyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView_right, "field 'recyclerViewRight'"), R.id.recyclerView_right, "field 'recyclerViewRight'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerViewRight = null;
  }
}
