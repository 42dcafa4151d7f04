/*
 * Binds GoGradeActivity's mLlGoGrade to R.id.ll_go_grade for ButterKnife. It fails with the quoted
 * field name if the view is missing, and unbind sets the field back to null.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class GoGradeActivity$$ViewBinder<T extends GoGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLlGoGrade = finder.castView(finder.findRequiredView(source, R.id.ll_go_grade, "field 'mLlGoGrade'"), R.id.ll_go_grade, "field 'mLlGoGrade'");
  }

  @Override public void unbind(T target) {
    target.mLlGoGrade = null;
  }
}
