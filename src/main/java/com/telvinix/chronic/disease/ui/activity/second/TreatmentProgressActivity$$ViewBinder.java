/*
 * Binds the activity's recycler view, background overlay and enlarged image view by resource id
 * into its fields. Taps on the overlay or the image are routed to the activity's onViewClicked,
 * and unbind clears all three fields.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class TreatmentProgressActivity$$ViewBinder<T extends TreatmentProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg' and method 'onViewClicked'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    // DebouncingOnClickListener forwards to doClick. Both listeners call the same handler, which
    // tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.enlargeImageview, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.enlargeImageview, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields in the activity throws a NullPointerException until
    // bind runs again.
    target.mRecyclerView = null;
    target.bg = null;
    target.imageView = null;
  }
}
