/*
 * Looks up the required recyclerView in the bound source and casts it into the activity's
 * mRecyclerView field, then clears that field again on unbind, so the field only holds a view
 * between a bind call and the matching unbind.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class RaiseRocordActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.RaiseRocordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
