/*
 * Connects the views of a RaiseInfoActivity to its @Bind fields and click handlers, in the form
 * ButterKnife.bind applies to this class. bind looks up each id in the source through the Finder,
 * casts the view to the field's type and stores it straight on the target. This is why the
 * activity's view fields are package-private and this class sits in the same package. Five views
 * get a DebouncingOnClickListener that forwards to the one onViewClicked method, which tells them
 * apart by view id. unbind clears the 27 view fields but leaves the listeners on the views.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.view.CheckBoxDrawable;

/**
 * T is bounded by RaiseInfoActivity, so every assignment below reaches that class's fields on the
 * target with no cast.
 */
public class RaiseInfoActivity$$ViewBinder<T extends com.telvinix.chronic.disease.ui.activity.second.RaiseInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity and the finder searches its content view.
   * findRequiredView throws with the quoted description when an id is missing from the layout, so
   * binding stops there and does not leave a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must follow its own find directly; moving
    // a pair apart would cast the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    // castView casts to the type the assignment infers (EditText here); a view of another class
    // under this id makes it throw with the quoted description.
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_raise_money, "field 'mEtRaiseMoney'");
    target.mEtRaiseMoney = finder.castView(view, R.id.et_raise_money, "field 'mEtRaiseMoney'");
    view = finder.findRequiredView(source, R.id.et_raise_reason, "field 'mEtRaiseReason'");
    target.mEtRaiseReason = finder.castView(view, R.id.et_raise_reason, "field 'mEtRaiseReason'");
    view = finder.findRequiredView(source, R.id.jc_add_photo, "field 'mJcAddPhoto'");
    target.mJcAddPhoto = finder.castView(view, R.id.jc_add_photo, "field 'mJcAddPhoto'");
    view = finder.findRequiredView(source, R.id.et_person_name, "field 'mEtPersonName'");
    target.mEtPersonName = finder.castView(view, R.id.et_person_name, "field 'mEtPersonName'");
    view = finder.findRequiredView(source, R.id.et_person_phone, "field 'mEtPersonPhone'");
    target.mEtPersonPhone = finder.castView(view, R.id.et_person_phone, "field 'mEtPersonPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.iv_photo1, "field 'mIvPhoto1'");
    target.mIvPhoto1 = finder.castView(view, R.id.iv_photo1, "field 'mIvPhoto1'");
    view = finder.findRequiredView(source, R.id.iv_photo2, "field 'mIvPhoto2'");
    target.mIvPhoto2 = finder.castView(view, R.id.iv_photo2, "field 'mIvPhoto2'");
    view = finder.findRequiredView(source, R.id.et_work_address, "field 'mEtWorkAddress'");
    target.mEtWorkAddress = finder.castView(view, R.id.et_work_address, "field 'mEtWorkAddress'");
    view = finder.findRequiredView(source, R.id.et_connect_person, "field 'mEtConnectPerson'");
    target.mEtConnectPerson = finder.castView(view, R.id.et_connect_person, "field 'mEtConnectPerson'");
    view = finder.findRequiredView(source, R.id.rb_yes, "field 'mRbYes'");
    target.mRbYes = finder.castView(view, R.id.rb_yes, "field 'mRbYes'");
    view = finder.findRequiredView(source, R.id.rb_no, "field 'mRbNo'");
    target.mRbNo = finder.castView(view, R.id.rb_no, "field 'mRbNo'");
    view = finder.findRequiredView(source, R.id.rg_1, "field 'mRg1'");
    target.mRg1 = finder.castView(view, R.id.rg_1, "field 'mRg1'");
    view = finder.findRequiredView(source, R.id.rb_yes1, "field 'mRbYes1'");
    target.mRbYes1 = finder.castView(view, R.id.rb_yes1, "field 'mRbYes1'");
    view = finder.findRequiredView(source, R.id.rb_no1, "field 'mRbNo1'");
    target.mRbNo1 = finder.castView(view, R.id.rb_no1, "field 'mRbNo1'");
    view = finder.findRequiredView(source, R.id.rg_2, "field 'mRg2'");
    target.mRg2 = finder.castView(view, R.id.rg_2, "field 'mRg2'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_crash_bank, "field 'mEtCrashBank'");
    target.mEtCrashBank = finder.castView(view, R.id.et_crash_bank, "field 'mEtCrashBank'");
    view = finder.findRequiredView(source, R.id.et_crash_bank_username, "field 'mEtCrashBankUsername'");
    target.mEtCrashBankUsername = finder.castView(view, R.id.et_crash_bank_username, "field 'mEtCrashBankUsername'");
    view = finder.findRequiredView(source, R.id.et_crash_bank_username_confirm, "field 'mEtCrashBankUsernameConfirm'");
    target.mEtCrashBankUsernameConfirm = finder.castView(view, R.id.et_crash_bank_username_confirm, "field 'mEtCrashBankUsernameConfirm'");
    view = finder.findRequiredView(source, R.id.cb_agree1, "field 'mCbAgree1'");
    target.mCbAgree1 = finder.castView(view, R.id.cb_agree1, "field 'mCbAgree1'");
    view = finder.findRequiredView(source, R.id.cb_agree2, "field 'mCbAgree2'");
    target.mCbAgree2 = finder.castView(view, R.id.cb_agree2, "field 'mCbAgree2'");
    view = finder.findRequiredView(source, R.id.cb_agree3, "field 'mCbAgree3'");
    target.mCbAgree3 = finder.castView(view, R.id.cb_agree3, "field 'mCbAgree3'");
    view = finder.findRequiredView(source, R.id.cb_agree4, "field 'mCbAgree4'");
    target.mCbAgree4 = finder.castView(view, R.id.cb_agree4, "field 'mCbAgree4'");
    // The description names both the field and the method because this single view is both stored
    // and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_raise_info_note, "field 'mTvNote' and method 'onViewClicked'");
    target.mTvNote = finder.castView(view, R.id.tv_raise_info_note, "field 'mTvNote'");
    // The listener goes on the same view object that was just cast into mTvNote.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only for a click it accepts and drops further
        // clicks that arrive before it resets, so a fast double tap reaches onViewClicked once.
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The commit button is debounced like the rest, which keeps a double tap from running
    // commitInfo twice in quick succession.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // ll_photo1, ll_photo2 and tv_agree have no field; they are looked up only to attach a
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_photo1, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_photo2, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field assigned in bind back to null so the target stops holding the views; the
   * click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mEtTitle = null;
    target.mEtRaiseMoney = null;
    target.mEtRaiseReason = null;
    target.mJcAddPhoto = null;
    target.mEtPersonName = null;
    target.mEtPersonPhone = null;
    target.mEtAddress = null;
    target.mIvPhoto1 = null;
    target.mIvPhoto2 = null;
    target.mEtWorkAddress = null;
    target.mEtConnectPerson = null;
    target.mRbYes = null;
    target.mRbNo = null;
    target.mRg1 = null;
    target.mRbYes1 = null;
    target.mRbNo1 = null;
    target.mRg2 = null;
    target.mEtName = null;
    target.mEtCrashBank = null;
    target.mEtCrashBankUsername = null;
    target.mEtCrashBankUsernameConfirm = null;
    target.mCbAgree1 = null;
    target.mCbAgree2 = null;
    target.mCbAgree3 = null;
    target.mCbAgree4 = null;
    target.mTvNote = null;
    target.mBtnCommit = null;
  }
}
