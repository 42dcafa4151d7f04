package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

/**
 * Connects the layout ids to VipActivity's fields and sends every listed click to
 * onViewClicked(View).
 */
public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the inflated layout, so every id here must
    // exist in activity_go_vip.
    target.mIvWxPay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wx_pay, "field 'mIvWxPay'"), R.id.iv_wx_pay, "field 'mIvWxPay'");
    target.mIvAliPay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ali_pay, "field 'mIvAliPay'"), R.id.iv_ali_pay, "field 'mIvAliPay'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_vip_month, "field 'mTvVipMonth' and method 'onViewClicked'");
    target.mTvVipMonth = (TextView) finder.castView(view, R.id.tv_vip_month, "field 'mTvVipMonth'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on commit
    // does not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_vip_year, "field 'mTvVipYear' and method 'onViewClicked'");
    target.mTvVipYear = (TextView) finder.castView(view, R.id.tv_vip_year, "field 'mTvVipYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_wx_pay, "field 'mLlWxPay' and method 'onViewClicked'");
    target.mLlWxPay = (LinearLayout) finder.castView(view, R.id.ll_wx_pay, "field 'mLlWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay' and method 'onViewClicked'");
    target.mLlAliPay = (LinearLayout) finder.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_detail has a click handler only, with no field to assign.
    view = (View) finder.findRequiredView(source, R.id.iv_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.mIvWxPay = null;
    target.mIvAliPay = null;
    target.mTvVipMonth = null;
    target.mTvVipYear = null;
    target.mLlWxPay = null;
    target.mLlAliPay = null;
    target.mBtnCommit = null;
  }
}
