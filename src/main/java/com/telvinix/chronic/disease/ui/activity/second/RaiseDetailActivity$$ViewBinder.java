/*
 * Fills every view field of RaiseDetailActivity from its inflated layout and sends clicks back to
 * it. bind looks up each id through the ButterKnife Finder, casts the view it finds to the field's
 * declared type and stores it on the target. Views that also carry the click handler get a
 * debouncing listener that calls target.onViewClicked. unbind later sets the same fields back to
 * null. The binder depends on the activity's field names and types matching the ids listed here,
 * and bind must run after the layout holding these ids is in place, because every lookup is a
 * required one.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;

/**
 * The type parameter lets one binder fill RaiseDetailActivity or any subclass of it, since every
 * write goes through fields the subclass inherits.
 */
public class RaiseDetailActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.RaiseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder for views that need both a field and a click listener, so the found view can be cast
    // and then wired without a second lookup.
    View view;
    // The description names both the field and the method because this one view serves both. That
    // text goes into the error findRequiredView raises when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_right_menu, "field 'mToolbarRightMenu' and method 'onViewClicked'");
    // castView narrows the plain View to the field's type, a TextView here. A view of another type
    // makes it fail, and the description names the field in that error.
    target.mToolbarRightMenu = finder.castView(view, R.id.toolbar_right_menu, "field 'mToolbarRightMenu'");
    // DebouncingOnClickListener ignores a second tap that lands before the main thread has
    // re-enabled clicks, so one gesture runs the handler once. The thirteen ids wired this way are
    // the same thirteen ids named in the activity's @OnClick list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view passes itself to the one onViewClicked method, and the activity tells
        // the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one nested expression, so their
    // description names only the field.
    target.mConvenientBanner = finder.castView(finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'"), R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mTvTargetMoney = finder.castView(finder.findRequiredView(source, R.id.tv_target_money, "field 'mTvTargetMoney'"), R.id.tv_target_money, "field 'mTvTargetMoney'");
    target.mTvHadPerson = finder.castView(finder.findRequiredView(source, R.id.tv_had_person, "field 'mTvHadPerson'"), R.id.tv_had_person, "field 'mTvHadPerson'");
    target.mTvHadMoney = finder.castView(finder.findRequiredView(source, R.id.tv_had_money, "field 'mTvHadMoney'"), R.id.tv_had_money, "field 'mTvHadMoney'");
    target.mTvForwardPerson = finder.castView(finder.findRequiredView(source, R.id.tv_forward_person, "field 'mTvForwardPerson'"), R.id.tv_forward_person, "field 'mTvForwardPerson'");
    // tv_note and tv_note1 both route to the same handler, and the activity runs an identical
    // request for each.
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote' and method 'onViewClicked'");
    target.mTvNote = finder.castView(view, R.id.tv_note, "field 'mTvNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mRecyclerViewLoveOrder = finder.castView(finder.findRequiredView(source, R.id.recyclerView_love_order, "field 'mRecyclerViewLoveOrder'"), R.id.recyclerView_love_order, "field 'mRecyclerViewLoveOrder'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mRecyclerViewPhoto = finder.castView(finder.findRequiredView(source, R.id.recyclerView_photo, "field 'mRecyclerViewPhoto'"), R.id.recyclerView_photo, "field 'mRecyclerViewPhoto'");
    view = finder.findRequiredView(source, R.id.tv_note1, "field 'mTvNote1' and method 'onViewClicked'");
    target.mTvNote1 = finder.castView(view, R.id.tv_note1, "field 'mTvNote1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'"), R.id.tv_total, "field 'mTvTotal'");
    target.mTvRealName = finder.castView(finder.findRequiredView(source, R.id.tv_real_name, "field 'mTvRealName'"), R.id.tv_real_name, "field 'mTvRealName'");
    target.mTvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'"), R.id.tv_info, "field 'mTvInfo'");
    // The two id images are ImageViews yet are wired for clicks, because the activity opens its
    // enlarged overlay from them.
    view = finder.findRequiredView(source, R.id.iv_id_image1, "field 'mIvIdImage1' and method 'onViewClicked'");
    target.mIvIdImage1 = finder.castView(view, R.id.iv_id_image1, "field 'mIvIdImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_image2, "field 'mIvIdImage2' and method 'onViewClicked'");
    target.mIvIdImage2 = finder.castView(view, R.id.iv_id_image2, "field 'mIvIdImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_formal, "field 'mTvFormal' and method 'onViewClicked'");
    target.mTvFormal = finder.castView(view, R.id.tv_formal, "field 'mTvFormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFormalNum = finder.castView(finder.findRequiredView(source, R.id.tv_formal_num, "field 'mTvFormalNum'"), R.id.tv_formal_num, "field 'mTvFormalNum'");
    target.mRecyclerViewFormalHead = finder.castView(finder.findRequiredView(source, R.id.recyclerView_formal_head, "field 'mRecyclerViewFormalHead'"), R.id.recyclerView_formal_head, "field 'mRecyclerViewFormalHead'");
    target.mRecyclerViewFormal0 = finder.castView(finder.findRequiredView(source, R.id.recyclerView_formal0, "field 'mRecyclerViewFormal0'"), R.id.recyclerView_formal0, "field 'mRecyclerViewFormal0'");
    target.mTvPersonSupport0 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support0, "field 'mTvPersonSupport0'"), R.id.tv_person_support0, "field 'mTvPersonSupport0'");
    target.mLlSupport0 = finder.castView(finder.findRequiredView(source, R.id.ll_support0, "field 'mLlSupport0'"), R.id.ll_support0, "field 'mLlSupport0'");
    target.mTvPersonSupport1 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support1, "field 'mTvPersonSupport1'"), R.id.tv_person_support1, "field 'mTvPersonSupport1'");
    // sl_center is cast to ScrollView. The activity shows or hides it as a whole, depending on
    // whether the detail request succeeded.
    target.mSlCenter = finder.castView(finder.findRequiredView(source, R.id.sl_center, "field 'mSlCenter'"), R.id.sl_center, "field 'mSlCenter'");
    target.mLlSupport1 = finder.castView(finder.findRequiredView(source, R.id.ll_support1, "field 'mLlSupport1'"), R.id.ll_support1, "field 'mLlSupport1'");
    target.mLlBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_love_order, "field 'mLlLoveOrder' and method 'onViewClicked'");
    target.mLlLoveOrder = finder.castView(view, R.id.ll_love_order, "field 'mLlLoveOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPersonSupport2 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support2, "field 'mTvPersonSupport2'"), R.id.tv_person_support2, "field 'mTvPersonSupport2'");
    target.mLlSupport2 = finder.castView(finder.findRequiredView(source, R.id.ll_support2, "field 'mLlSupport2'"), R.id.ll_support2, "field 'mLlSupport2'");
    target.mTvPersonSupport3 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support3, "field 'mTvPersonSupport3'"), R.id.tv_person_support3, "field 'mTvPersonSupport3'");
    // tv_no_data is required even on a successful load, because the activity swaps it with
    // sl_center and ll_bottom when the server state is not 1.
    target.tv_no_data = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.mLlSupport3 = finder.castView(finder.findRequiredView(source, R.id.ll_support3, "field 'mLlSupport3'"), R.id.ll_support3, "field 'mLlSupport3'");
    target.mTvPersonSupport4 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support4, "field 'mTvPersonSupport4'"), R.id.tv_person_support4, "field 'mTvPersonSupport4'");
    target.mLlSupport4 = finder.castView(finder.findRequiredView(source, R.id.ll_support4, "field 'mLlSupport4'"), R.id.ll_support4, "field 'mLlSupport4'");
    target.mTvPersonSupport5 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support5, "field 'mTvPersonSupport5'"), R.id.tv_person_support5, "field 'mTvPersonSupport5'");
    target.mLlSupport5 = finder.castView(finder.findRequiredView(source, R.id.ll_support5, "field 'mLlSupport5'"), R.id.ll_support5, "field 'mLlSupport5'");
    target.mTvPersonSupport6 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support6, "field 'mTvPersonSupport6'"), R.id.tv_person_support6, "field 'mTvPersonSupport6'");
    target.mLlSupport6 = finder.castView(finder.findRequiredView(source, R.id.ll_support6, "field 'mLlSupport6'"), R.id.ll_support6, "field 'mLlSupport6'");
    target.mTvPersonSupport7 = finder.castView(finder.findRequiredView(source, R.id.tv_person_support7, "field 'mTvPersonSupport7'"), R.id.tv_person_support7, "field 'mTvPersonSupport7'");
    target.mLlSupport7 = finder.castView(finder.findRequiredView(source, R.id.ll_support7, "field 'mLlSupport7'"), R.id.ll_support7, "field 'mLlSupport7'");
    target.mLlUser = finder.castView(finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'"), R.id.ll_user, "field 'mLlUser'");
    target.mTvPersonAllow1 = finder.castView(finder.findRequiredView(source, R.id.tv_person_allow1, "field 'mTvPersonAllow1'"), R.id.tv_person_allow1, "field 'mTvPersonAllow1'");
    target.mTvPersonAllow2 = finder.castView(finder.findRequiredView(source, R.id.tv_person_allow2, "field 'mTvPersonAllow2'"), R.id.tv_person_allow2, "field 'mTvPersonAllow2'");
    target.mTvPersonAllow3 = finder.castView(finder.findRequiredView(source, R.id.tv_person_allow3, "field 'mTvPersonAllow3'"), R.id.tv_person_allow3, "field 'mTvPersonAllow3'");
    target.mRecyclerViewProgress = finder.castView(finder.findRequiredView(source, R.id.recyclerView_progress, "field 'mRecyclerViewProgress'"), R.id.recyclerView_progress, "field 'mRecyclerViewProgress'");
    // tv_progress_more is both stored and clicked: the activity shows it only when at least one
    // progress entry is listed, and a tap opens the full progress screen.
    view = finder.findRequiredView(source, R.id.tv_progress_more, "field 'mTvProgressMore' and method 'onViewClicked'");
    target.mTvProgressMore = finder.castView(view, R.id.tv_progress_more, "field 'mTvProgressMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewFormal1 = finder.castView(finder.findRequiredView(source, R.id.recyclerView_formal1, "field 'mRecyclerViewFormal1'"), R.id.recyclerView_formal1, "field 'mRecyclerViewFormal1'");
    // The field behind tv_share is a LinearLayout, so castView returns that type here despite the
    // tv_ prefix in the id.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_raise, "field 'mTvRaise' and method 'onViewClicked'");
    target.mTvRaise = finder.castView(view, R.id.tv_raise, "field 'mTvRaise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vi_relative is declared as a plain View, so no castView step is needed and
    // findRequiredView's result is stored as it is.
    target.vi_relative = finder.findRequiredView(source, R.id.vi_relative, "field 'vi_relative'");
    // The field name imageView differs from the id enlargeImageview. Errors from this lookup use
    // the field name, so they will mention 'imageView'.
    view = finder.findRequiredView(source, R.id.enlargeImageview, "field 'imageView' and method 'onViewClicked'");
    target.imageView = finder.castView(view, R.id.enlargeImageview, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bg and the enlarged image share one click route, and the activity hides both whichever of
    // them is tapped.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg' and method 'onViewClicked'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field so the target no longer points at its views. The click listeners set in bind
   * stay attached to the views themselves, and any read of a field after this call sees null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. A field added to bind needs a
    // matching line here, or it keeps its view after unbinding.
    target.mToolbarRightMenu = null;
    target.mConvenientBanner = null;
    target.mTvTargetMoney = null;
    target.mTvHadPerson = null;
    target.mTvHadMoney = null;
    target.mTvForwardPerson = null;
    target.mTvNote = null;
    target.mTvTitle = null;
    target.mRecyclerViewLoveOrder = null;
    target.mTvReport = null;
    target.mTvContent = null;
    target.mRecyclerViewPhoto = null;
    target.mTvNote1 = null;
    target.mTvTotal = null;
    target.mTvRealName = null;
    target.mTvInfo = null;
    target.mIvIdImage1 = null;
    target.mIvIdImage2 = null;
    target.mTvFormal = null;
    target.mTvFormalNum = null;
    target.mRecyclerViewFormalHead = null;
    target.mRecyclerViewFormal0 = null;
    target.mTvPersonSupport0 = null;
    target.mLlSupport0 = null;
    target.mTvPersonSupport1 = null;
    target.mSlCenter = null;
    target.mLlSupport1 = null;
    target.mLlBottom = null;
    target.mLlLoveOrder = null;
    target.mTvPersonSupport2 = null;
    target.mLlSupport2 = null;
    target.mTvPersonSupport3 = null;
    target.tv_no_data = null;
    target.mLlSupport3 = null;
    target.mTvPersonSupport4 = null;
    target.mLlSupport4 = null;
    target.mTvPersonSupport5 = null;
    target.mLlSupport5 = null;
    target.mTvPersonSupport6 = null;
    target.mLlSupport6 = null;
    target.mTvPersonSupport7 = null;
    target.mLlSupport7 = null;
    target.mLlUser = null;
    target.mTvPersonAllow1 = null;
    target.mTvPersonAllow2 = null;
    target.mTvPersonAllow3 = null;
    target.mRecyclerViewProgress = null;
    target.mTvProgressMore = null;
    target.mRecyclerViewFormal1 = null;
    target.mTvShare = null;
    target.mTvRaise = null;
    target.vi_relative = null;
    target.imageView = null;
    target.bg = null;
  }
}
