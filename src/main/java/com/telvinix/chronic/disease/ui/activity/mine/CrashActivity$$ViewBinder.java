/*
 * Connects CrashActivity's fields to its layout and routes clicks on btn_confirm to onViewClicked.
 * bind looks up each required view by id, casts it to the field's type and stores it in the
 * target. The description string passed with each lookup names the field in the error ButterKnife
 * raises when that id is missing from the source.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class CrashActivity$$ViewBinder<T extends CrashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mEtMoneyColon = finder.castView(finder.findRequiredView(source, R.id.et_money_colon, "field 'mEtMoneyColon'"), R.id.et_money_colon, "field 'mEtMoneyColon'");
        target.mEtAliPayUser = finder.castView(finder.findRequiredView(source, R.id.et_ali_pay_user, "field 'mEtAliPayUser'"), R.id.et_ali_pay_user, "field 'mEtAliPayUser'");
        target.mEtRealName = finder.castView(finder.findRequiredView(source, R.id.et_real_name, "field 'mEtRealName'"), R.id.et_real_name, "field 'mEtRealName'");
        target.mEtAliTopayUser = finder.castView(finder.findRequiredView(source, R.id.et_ali_topay_user, "field 'mEtAliTopayUser'"), R.id.et_ali_topay_user, "field 'mEtAliTopayUser'");
        target.etIdnum = finder.castView(finder.findRequiredView(source, R.id.et_idnum, "field 'etIdnum'"), R.id.et_idnum, "field 'etIdnum'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etHospital = finder.castView(finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'"), R.id.et_hospital, "field 'etHospital'");
        target.etSectionOffice = finder.castView(finder.findRequiredView(source, R.id.et_section_office, "field 'etSectionOffice'"), R.id.et_section_office, "field 'etSectionOffice'");
        target.etAllName = finder.castView(finder.findRequiredView(source, R.id.et_all_name, "field 'etAllName'"), R.id.et_all_name, "field 'etAllName'");
        // The confirm button is looked up but not stored, because the target has no field for it,
        // only a click method.
        View view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // rapid double tap calls onViewClicked once.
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
        target.mTvMoney = null;
        target.mEtMoneyColon = null;
        target.mEtAliPayUser = null;
        target.mEtRealName = null;
        target.mEtAliTopayUser = null;
        target.etIdnum = null;
        target.etPhone = null;
        target.etHospital = null;
        target.etSectionOffice = null;
        target.etAllName = null;
    }
}
