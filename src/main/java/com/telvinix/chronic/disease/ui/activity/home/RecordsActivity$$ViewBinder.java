/*
 * Wires the mRecyclerViewRight field of RecordsActivity to the view with id recyclerView_right,
 * throwing via findRequiredView if it is missing, and unbind sets the field back to null.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class RecordsActivity$$ViewBinder<T extends RecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView_right, "field 'mRecyclerViewRight'"), R.id.recyclerView_right, "field 'mRecyclerViewRight'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerViewRight = null;
  }
}
