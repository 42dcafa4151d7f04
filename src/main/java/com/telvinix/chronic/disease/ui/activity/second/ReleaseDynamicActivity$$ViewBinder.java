/*
 * Wires the release dynamic screen's views for ButterKnife. bind fills the description field and
 * photo grid on the target and sends taps on the publish button to its onViewClicked through a
 * debounced listener. unbind nulls both fields but leaves that listener attached.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class ReleaseDynamicActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.ReleaseDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.jrc_add_photo, "field 'mJrcAddPhoto'");
    target.mJrcAddPhoto = finder.castView(view, R.id.jrc_add_photo, "field 'mJrcAddPhoto'");
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtDesc = null;
    target.mJrcAddPhoto = null;
  }
}
