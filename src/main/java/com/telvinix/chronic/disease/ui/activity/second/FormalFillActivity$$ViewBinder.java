/*
 * Connects the views of a FormalFillActivity to its fields and sends its clicks to one handler.
 * bind looks up each required view by id in source through the Finder. It casts the view to the
 * field's type and stores it on target. It also gives the toolbar right menu and the relative row
 * a debounced click listener, and both listeners call onViewClicked. unbind sets the same twelve
 * fields back to null, so the activity may read them only between bind and unbind.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

public class FormalFillActivity$$ViewBinder<T extends FormalFillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and the method, and it goes into the error raised when the
    // id is absent from the layout. The View is kept in a local so one lookup fills the field and
    // also takes the click listener.
    view = finder.findRequiredView(source, R.id.toolbar_right_menu, "field 'mToolbarRightMenu' and method 'onViewClicked'");
    target.mToolbarRightMenu = finder.castView(view, R.id.toolbar_right_menu, "field 'mToolbarRightMenu'");
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled. This stops a fast double tap on the submit menu from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRelative = finder.castView(finder.findRequiredView(source, R.id.tv_relative, "field 'mTvRelative'"), R.id.tv_relative, "field 'mTvRelative'");
    target.mEtName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
    target.mEtId = finder.castView(finder.findRequiredView(source, R.id.et_id, "field 'mEtId'"), R.id.et_id, "field 'mEtId'");
    target.mEtHsName = finder.castView(finder.findRequiredView(source, R.id.et_hs_name, "field 'mEtHsName'"), R.id.et_hs_name, "field 'mEtHsName'");
    target.mEtHs = finder.castView(finder.findRequiredView(source, R.id.et_hs, "field 'mEtHs'"), R.id.et_hs, "field 'mEtHs'");
    target.mEtHsMoney = finder.castView(finder.findRequiredView(source, R.id.et_hs_money, "field 'mEtHsMoney'"), R.id.et_hs_money, "field 'mEtHsMoney'");
    target.mEtHsContent = finder.castView(finder.findRequiredView(source, R.id.et_hs_content, "field 'mEtHsContent'"), R.id.et_hs_content, "field 'mEtHsContent'");
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mIvArrowDown = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrowDown'"), R.id.iv_arrow_down, "field 'mIvArrowDown'");
    view = finder.findRequiredView(source, R.id.ll_relative, "field 'mLlRelative' and method 'onViewClicked'");
    target.mLlRelative = finder.castView(view, R.id.ll_relative, "field 'mLlRelative'");
    // The relative row uses the same handler as the menu, and onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // mViMask is declared as a plain View, so it is stored without a castView step.
    target.mViMask = finder.findRequiredView(source, R.id.vi_mask, "field 'mViMask'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbarRightMenu = null;
    target.mTvRelative = null;
    target.mEtName = null;
    target.mEtId = null;
    target.mEtHsName = null;
    target.mEtHs = null;
    target.mEtHsMoney = null;
    target.mEtHsContent = null;
    target.mToolbarTitle = null;
    target.mIvArrowDown = null;
    target.mLlRelative = null;
    target.mViMask = null;
  }
}
