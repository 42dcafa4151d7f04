/*
 * Wires the activity's recyclerViewRight field to the view with id recyclerView_right when bind
 * runs, with findRequiredView throwing if the layout lacks it, and unbind clears the field to
 * null.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView_right, "field 'recyclerViewRight'"), R.id.recyclerView_right, "field 'recyclerViewRight'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewRight = null;
  }
}
