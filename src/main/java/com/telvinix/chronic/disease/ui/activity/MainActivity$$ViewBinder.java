/*
 * Looks up MainActivity's pager, bottom navigation bar and container layout by id, casts each one
 * and stores it in the matching field; unbind clears those three fields. No listeners are attached
 * here, because MainActivity sets up its own listeners in initViews.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class MainActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_main_container, "field 'vpMainContainer'");
    target.vpMainContainer = finder.castView(view, R.id.vp_main_container, "field 'vpMainContainer'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.vpMainContainer = null;
    target.navigation = null;
    target.container = null;
  }
}
