/*
 * Connects LookHistoryActivity to its layout. bind finds the R.id.recyclerView view, casts it and
 * stores it in recyclerViewRight, and unbind sets that field back to null.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class LookHistoryActivity$$ViewBinder<T extends LookHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // in that error.
        target.recyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerViewRight'"), R.id.recyclerView, "field 'recyclerViewRight'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewRight = null;
    }
}
