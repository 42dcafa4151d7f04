/*
 * ButterKnife view binder for RaiseFondActivity. bind finds each required view by id and casts it
 * into the matching field: six preset-amount radio buttons, the group that holds them, two text
 * inputs and the price label. It also attaches debounced click listeners to tv_confirm_pay and
 * tv_agreement, and both call onViewClicked. unbind nulls only the fields, so the listeners on the
 * two clickable views stay attached.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class RaiseFondActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.RaiseFondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the source,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rb_ten, "field 'mRbTen'");
    target.mRbTen = finder.castView(view, R.id.rb_ten, "field 'mRbTen'");
    view = finder.findRequiredView(source, R.id.rb_thirty, "field 'mRbThirty'");
    target.mRbThirty = finder.castView(view, R.id.rb_thirty, "field 'mRbThirty'");
    view = finder.findRequiredView(source, R.id.rb_fifty, "field 'mRbFifty'");
    target.mRbFifty = finder.castView(view, R.id.rb_fifty, "field 'mRbFifty'");
    view = finder.findRequiredView(source, R.id.rb_money_hundred, "field 'mRbMoneyHundred'");
    target.mRbMoneyHundred = finder.castView(view, R.id.rb_money_hundred, "field 'mRbMoneyHundred'");
    view = finder.findRequiredView(source, R.id.rb_hundred_thirty, "field 'mRbHundredThirty'");
    target.mRbHundredThirty = finder.castView(view, R.id.rb_hundred_thirty, "field 'mRbHundredThirty'");
    view = finder.findRequiredView(source, R.id.rb_fifty_hundred, "field 'mRbFiftyHundred'");
    target.mRbFiftyHundred = finder.castView(view, R.id.rb_fifty_hundred, "field 'mRbFiftyHundred'");
    view = finder.findRequiredView(source, R.id.rg_money, "field 'mRgMoney'");
    target.mRgMoney = finder.castView(view, R.id.rg_money, "field 'mRgMoney'");
    view = finder.findRequiredView(source, R.id.et_money_other, "field 'mEtMoneyOther'");
    target.mEtMoneyOther = finder.castView(view, R.id.et_money_other, "field 'mEtMoneyOther'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // The click targets are looked up but not stored. DebouncingOnClickListener drops clicks that
    // arrive in quick succession, so a fast double tap on pay or agreement runs onViewClicked only
    // once.
    view = finder.findRequiredView(source, R.id.tv_confirm_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves and their listeners are left
    // untouched.
    target.mRbTen = null;
    target.mRbThirty = null;
    target.mRbFifty = null;
    target.mRbMoneyHundred = null;
    target.mRbHundredThirty = null;
    target.mRbFiftyHundred = null;
    target.mRgMoney = null;
    target.mEtMoneyOther = null;
    target.mEtDesc = null;
    target.mTvPrice = null;
  }
}
