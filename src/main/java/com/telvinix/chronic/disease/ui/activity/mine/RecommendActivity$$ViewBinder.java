/*
 * Wires RecommendActivity's three annotated fields to views found in the given source and routes
 * clicks on btn_share to onViewClicked. unbind sets the fields back to null so the views are no
 * longer referenced.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // checks the view against the field's type.
        target.mTvCode = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'"), R.id.tv_code, "field 'mTvCode'");
        target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        View view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
        target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvCode = null;
        target.mEtPhone = null;
        target.mBtnShare = null;
    }
}
