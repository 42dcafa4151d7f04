/*
 * Binds TreatmentDynamicsActivity's list, the toolbar's right-hand text menu, and the full-size
 * image overlay with its backdrop. It routes menu clicks to onViewClicked, and unbind clears all
 * four fields.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class TreatmentDynamicsActivity$$ViewBinder<T extends TreatmentDynamicsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        // One lookup serves both the stored field and the click listener. The failure message
        // names both uses.
        view = finder.findRequiredView(source, R.id.toolbar_right_menu, "field 'mToolbarRightMenu' and method 'onViewClicked'");
        target.mToolbarRightMenu = finder.castView(view, R.id.toolbar_right_menu, "field 'mToolbarRightMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The overlay image and the backdrop get no listener here. The activity attaches itself to
        // both in initViews.
        view = finder.findRequiredView(source, R.id.enlargeImageview, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.enlargeImageview, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    }

    @Override
    public void unbind(T target) {
        // The menu keeps its debouncing listener after unbind, since only fields are nulled.
        target.mRecyclerView = null;
        target.mToolbarRightMenu = null;
        target.imageView = null;
        target.bg = null;
    }
}
