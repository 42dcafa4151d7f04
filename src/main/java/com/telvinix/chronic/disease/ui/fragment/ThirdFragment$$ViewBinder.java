/*
 * Binds the twelve view fields of ThirdFragment and routes clicks on six ids to its single
 * onViewClicked handler. bind must run against the inflated layout before any bound field is read,
 * and unbind clears those fields again. Every lookup goes through findRequiredView, so a layout
 * that lacks one of these ids fails at bind time rather than leaving a null field.
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class ThirdFragment$$ViewBinder<T extends com.telvinix.chronic.disease.ui.fragment.ThirdFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.iv_up, "field 'mIvUp'");
        target.mIvUp = finder.castView(view, R.id.iv_up, "field 'mIvUp'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // toolbar_menu is both stored in a field and given a click listener, so the description
        // names both uses.
        view = finder.findRequiredView(source, R.id.toolbar_menu, "field 'mTvMenu' and method 'onViewClicked'");
        target.mTvMenu = finder.castView(view, R.id.toolbar_menu, "field 'mTvMenu'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the next main-thread pass, so a double tap opens one screen or one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
        target.mTvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
        view = finder.findRequiredView(source, R.id.tv_expand_all, "field 'mTvExpandAll'");
        target.mTvExpandAll = finder.castView(view, R.id.tv_expand_all, "field 'mTvExpandAll'");
        view = finder.findRequiredView(source, R.id.tv_cost_fee, "field 'mTvCostFee'");
        target.mTvCostFee = finder.castView(view, R.id.tv_cost_fee, "field 'mTvCostFee'");
        view = finder.findRequiredView(source, R.id.tv_had_num, "field 'mTvHadNum'");
        target.mTvHadNum = finder.castView(view, R.id.tv_had_num, "field 'mTvHadNum'");
        view = finder.findRequiredView(source, R.id.tv_jiu_num, "field 'mTvJiuNum'");
        target.mTvJiuNum = finder.castView(view, R.id.tv_jiu_num, "field 'mTvJiuNum'");
        view = finder.findRequiredView(source, R.id.tv_cost_fee1, "field 'mTvCostFee1'");
        target.mTvCostFee1 = finder.castView(view, R.id.tv_cost_fee1, "field 'mTvCostFee1'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        // btn_exit_login is stored as mBtnDonate, and its click reaches the donation branch of
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnDonate' and method 'onViewClicked'");
        target.mBtnDonate = finder.castView(view, R.id.btn_exit_login, "field 'mBtnDonate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last four ids only get click listeners and no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_expand, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_history_project, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_love_title, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the twelve fields set in bind; the click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mIvImage = null;
        target.mIvUp = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mTvSubTitle = null;
        target.mTvExpandAll = null;
        target.mTvCostFee = null;
        target.mTvHadNum = null;
        target.mTvJiuNum = null;
        target.mTvCostFee1 = null;
        target.mEtMoney = null;
        target.mBtnDonate = null;
    }
}
