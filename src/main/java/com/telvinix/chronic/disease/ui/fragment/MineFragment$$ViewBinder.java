/*
 * Wires MineFragment's layout to its fields and its click handler through ButterKnife. bind looks
 * up five views by id and stores them in the fragment's fields, then attaches listeners to seven
 * clickable views that all forward to the single onViewClicked method. unbind clears the stored
 * fields. bind needs the fragment's view to exist, and unbind must run before those fields are
 * trusted again.
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout change that drops one of these ids shows up at bind time rather than as
    // a null field later; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rb_rat, "field 'rbRat'");
    target.rbRat = finder.castView(view, R.id.rb_rat, "field 'rbRat'");
    view = finder.findRequiredView(source, R.id.tv_love_value, "field 'tvLoveValue'");
    target.tvLoveValue = finder.castView(view, R.id.tv_love_value, "field 'tvLoveValue'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
    target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
    // Every listener calls the same target method, which tells the views apart by id; the
    // debouncing wrapper drops repeat clicks that arrive before the earlier one has been handled.
    view = finder.findRequiredView(source, R.id.tv_go_vip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_history, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_recomandy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_feed_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_go_grade, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the click listeners stay on their views, which are
   * discarded along with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.rbRat = null;
    target.tvLoveValue = null;
    target.tvVipTime = null;
  }
}
