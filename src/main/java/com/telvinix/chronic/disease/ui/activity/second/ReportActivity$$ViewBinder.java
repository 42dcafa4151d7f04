/*
 * Binds ReportActivity's description, contact-name and contact-phone inputs from the inflated
 * layout, and routes commit-button clicks to onViewClicked. unbind releases only the three text
 * fields.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
        target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
        view = finder.findRequiredView(source, R.id.et_money_other, "field 'mEtMoneyOther'");
        target.mEtMoneyOther = finder.castView(view, R.id.et_money_other, "field 'mEtMoneyOther'");
        view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'mEtContactPhone'");
        target.mEtContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'mEtContactPhone'");
        // The commit button is looked up only to attach the listener and is never stored on the
        // target. A missing button still fails the binding.
        view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        // ButterKnife's debouncing listener swallows repeat taps that arrive before it re-enables,
        // so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The button keeps its click listener after unbind. Only the field references are cleared.
        target.mEtDesc = null;
        target.mEtMoneyOther = null;
        target.mEtContactPhone = null;
    }
}
