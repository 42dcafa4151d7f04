/*
 * Binds the membership screen's views into VipActivity's fields and sends clicks on six views to
 * its single onViewClicked(View) handler. The activity tells the views apart by their id.
 * findRequiredView reports a missing view using the quoted field and method string. unbind clears
 * the field references again.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvWxPay = finder.castView(finder.findRequiredView(source, R.id.iv_wx_pay, "field 'mIvWxPay'"), R.id.iv_wx_pay, "field 'mIvWxPay'");
    target.mIvAliPay = finder.castView(finder.findRequiredView(source, R.id.iv_ali_pay, "field 'mIvAliPay'"), R.id.iv_ali_pay, "field 'mIvAliPay'");
    // One View variable is reused for each clickable view, so each is looked up once and used both
    // for the field cast and for the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_month, "field 'mTvVipMonth' and method 'onViewClicked'");
    target.mTvVipMonth = finder.castView(view, R.id.tv_vip_month, "field 'mTvVipMonth'");
    // A DebouncingOnClickListener ignores a further click until the current one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_year, "field 'mTvVipYear' and method 'onViewClicked'");
    target.mTvVipYear = finder.castView(view, R.id.tv_vip_year, "field 'mTvVipYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx_pay, "field 'mLlWxPay' and method 'onViewClicked'");
    target.mLlWxPay = finder.castView(view, R.id.ll_wx_pay, "field 'mLlWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay' and method 'onViewClicked'");
    target.mLlAliPay = finder.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'");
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
    // iv_detail gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven bound fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvWxPay = null;
    target.mIvAliPay = null;
    target.mTvVipMonth = null;
    target.mTvVipYear = null;
    target.mLlWxPay = null;
    target.mLlAliPay = null;
    target.mBtnCommit = null;
  }
}
