/*
 * Connects PersonInfoActivity to its layout. bind stores the four EditTexts and the head ImageView
 * in their fields and sends clicks on ll_head and btn_exit_login to one onViewClicked, which tells
 * them apart by view id. unbind nulls those five fields.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView throws when the layout lacks the id, and the quoted text names the
        // field or method in that error.
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etIdCode = finder.castView(finder.findRequiredView(source, R.id.et_id_code, "field 'etIdCode'"), R.id.et_id_code, "field 'etIdCode'");
        target.etRealName = finder.castView(finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'"), R.id.et_real_name, "field 'etRealName'");
        target.etRealAddress = finder.castView(finder.findRequiredView(source, R.id.et_real_address, "field 'etRealAddress'"), R.id.et_real_address, "field 'etRealAddress'");
        target.iv_head = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
        ((View) finder.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_exit_login, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay set on their views.
     */
    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.etIdCode = null;
        target.etRealName = null;
        target.etRealAddress = null;
        target.iv_head = null;
    }
}
