/*
 * Connects ApplyCrashActivity's layout to its fields and its click handler. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. The toolbar menu,
 * the commit button and the agreement text also get a listener that forwards to
 * target.onViewClicked. unbind clears the stored fields again, so bind must run first, and the
 * activity must not touch the fields after unbind.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class ApplyCrashActivity$$ViewBinder<T extends ApplyCrashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each assignment is followed by the cast or
        // listener for that same view, so moving one half of a pair would bind the wrong view.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id below must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_crash_bank, "field 'mEtCrashBank'");
        target.mEtCrashBank = finder.castView(view, R.id.et_crash_bank, "field 'mEtCrashBank'");
        view = finder.findRequiredView(source, R.id.et_crash_bank_username, "field 'mEtCrashBankUsername'");
        target.mEtCrashBankUsername = finder.castView(view, R.id.et_crash_bank_username, "field 'mEtCrashBankUsername'");
        view = finder.findRequiredView(source, R.id.et_crash_bank_username_confirm, "field 'mEtCrashBankUsernameConfirm'");
        target.mEtCrashBankUsernameConfirm = finder.castView(view, R.id.et_crash_bank_username_confirm, "field 'mEtCrashBankUsernameConfirm'");
        view = finder.findRequiredView(source, R.id.et_crash_money, "field 'mEtCrashMoney'");
        target.mEtCrashMoney = finder.castView(view, R.id.et_crash_money, "field 'mEtCrashMoney'");
        view = finder.findRequiredView(source, R.id.et_crash_contact_person, "field 'mEtCrashContactPerson'");
        target.mEtCrashContactPerson = finder.castView(view, R.id.et_crash_contact_person, "field 'mEtCrashContactPerson'");
        view = finder.findRequiredView(source, R.id.et_crash_contact_phone, "field 'mEtCrashContactPhone'");
        target.mEtCrashContactPhone = finder.castView(view, R.id.et_crash_contact_phone, "field 'mEtCrashContactPhone'");
        view = finder.findRequiredView(source, R.id.et_crash_money_use, "field 'mEtCrashMoneyUse'");
        target.mEtCrashMoneyUse = finder.castView(view, R.id.et_crash_money_use, "field 'mEtCrashMoneyUse'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
        target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
        view = finder.findRequiredView(source, R.id.toolbar_right_menu, "field 'mToolbarRightMenu' and method 'onViewClicked'");
        target.mToolbarRightMenu = finder.castView(view, R.id.toolbar_right_menu, "field 'mToolbarRightMenu'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so a double tap does not run onViewClicked twice. All three listeners share
        // that one handler, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jc_add_photo, "field 'mJcAddPhoto'");
        target.mJcAddPhoto = finder.castView(view, R.id.jc_add_photo, "field 'mJcAddPhoto'");
        // tv_agree has no field on the activity, so only its click listener is attached and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.mEtName = null;
        target.mEtCrashBank = null;
        target.mEtCrashBankUsername = null;
        target.mEtCrashBankUsernameConfirm = null;
        target.mEtCrashMoney = null;
        target.mEtCrashContactPerson = null;
        target.mEtCrashContactPhone = null;
        target.mEtCrashMoneyUse = null;
        target.mCbAgree = null;
        target.mToolbarRightMenu = null;
        target.mBtnCommit = null;
        target.mJcAddPhoto = null;
    }
}
