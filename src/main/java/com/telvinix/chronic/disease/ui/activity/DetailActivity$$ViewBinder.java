/*
 * Binds DetailActivity's mTvDetail to R.id.tv_detail for ButterKnife. findRequiredView fails with
 * the quoted field name if the view is absent, and unbind clears the field again.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'"), R.id.tv_detail, "field 'mTvDetail'");
  }

  @Override public void unbind(T target) {
    target.mTvDetail = null;
  }
}
