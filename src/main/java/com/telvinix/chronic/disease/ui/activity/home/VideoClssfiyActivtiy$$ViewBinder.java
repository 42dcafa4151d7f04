/*
 * Looks up the required view with id recyclerView_right in the source, casts it into the target's
 * recyclerViewRight field in bind, and sets that field back to null in unbind.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class VideoClssfiyActivtiy$$ViewBinder<T extends VideoClssfiyActivtiy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView_right, "field 'recyclerViewRight'"), R.id.recyclerView_right, "field 'recyclerViewRight'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewRight = null;
    }
}
