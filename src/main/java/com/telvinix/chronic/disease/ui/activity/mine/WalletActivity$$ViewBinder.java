/*
 * Binds WalletActivity's balance text, withdraw button and list view to its fields. Clicks on the
 * button go to the no-argument onViewClicked(), and unbind clears all three fields.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    View view;
    // The button is cast into its field and given a debouncing listener from the same lookup. The
    // handler takes no View because this is the only clickable view.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerViewRight = finder.castView(finder.findRequiredView(source, R.id.recyclerView_right, "field 'mRecyclerViewRight'"), R.id.recyclerView_right, "field 'mRecyclerViewRight'");
  }

  /**
   * Nulls only the field references; the button keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.mTvMoney = null;
    target.mBtnConfirm = null;
    target.mRecyclerViewRight = null;
  }
}
