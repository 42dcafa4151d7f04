/*
 * ButterKnife view binder for JiuProjectActivity: bind finds the required view with id
 * recyclerView in the source, casts it and stores it in the target's recyclerView field, and
 * unbind clears that field to null.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class JiuProjectActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.JiuProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
