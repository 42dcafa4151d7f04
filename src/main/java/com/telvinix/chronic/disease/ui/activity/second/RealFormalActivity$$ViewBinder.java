/*
 * Wires the eight bound views of the real-name confirmation activity: each id is looked up as
 * required and cast into its field, and the three clickable views tv_formal, ll_all and
 * ll_hospital get a listener that forwards to onViewClicked, which tells them apart by view id.
 * unbind nulls all eight fields, so none of them may be used after it.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class RealFormalActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.RealFormalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_formal, "field 'mTvFormal' and method 'onViewClicked'");
    target.mTvFormal = finder.castView(view, R.id.tv_formal, "field 'mTvFormal'");
    // The ButterKnife debouncing listener drops a second click that arrives before the first has
    // been handled, so one quick double tap starts only one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The tab labels get no listener of their own; taps on them reach the enclosing ll_all or
    // ll_hospital layout.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.vl_all, "field 'mVlAll'");
    // The underline views are kept as plain View fields, so no cast is needed.
    target.mVlAll = view;
    view = finder.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onViewClicked'");
    target.mLlAll = finder.castView(view, R.id.ll_all, "field 'mLlAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.vl_hospital, "field 'mVlHospital'");
    target.mVlHospital = view;
    view = finder.findRequiredView(source, R.id.ll_hospital, "field 'mLlHospital' and method 'onViewClicked'");
    target.mLlHospital = finder.castView(view, R.id.ll_hospital, "field 'mLlHospital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, including the three whose listeners call back into the
    // activity.
    target.mTvFormal = null;
    target.mTvAll = null;
    target.mVlAll = null;
    target.mLlAll = null;
    target.mTvHospital = null;
    target.mVlHospital = null;
    target.mLlHospital = null;
    target.mRecyclerView = null;
  }
}
