/*
 * Connects the four views of a JiuDetailActivity to its fields. bind finds each required view by
 * id in source, casts it to the field's type and stores it on target. unbind sets the same four
 * fields back to null. No click listeners are attached here.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class JiuDetailActivity$$ViewBinder<T extends JiuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.recyclerViewPhoto = finder.castView(finder.findRequiredView(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'"), R.id.recyclerView_photo, "field 'recyclerViewPhoto'");
    target.tvRdesc = finder.castView(finder.findRequiredView(source, R.id.tv_rdesc, "field 'tvRdesc'"), R.id.tv_rdesc, "field 'tvRdesc'");
  }

  /**
   * Releases the view references that bind stored on the activity.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.recyclerViewPhoto = null;
    target.tvRdesc = null;
  }
}
