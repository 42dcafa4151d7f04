/*
 * Binds FeedBackActivity's input field and commit button by id, routes debounced clicks on the
 * button to onViewClicked, and sets both fields back to null in unbind.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
        // One lookup of btn_commit provides both the mBtnCommit field and the view that receives
        // the click listener.
        View view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtContent = null;
        target.mBtnCommit = null;
    }
}
