/*
 * Attaches VideoPlayerActivity's four view fields. bind finds each required id in the source and
 * casts it to the field's type, failing with the quoted description if an id is missing. unbind
 * clears the same four fields. No click handlers are wired here; the activity sets its listeners
 * in code.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
    target.tvContentTitle = finder.castView(view, R.id.tv_content_title, "field 'tvContentTitle'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
    // This player view is later resized and given its controller in initViews.
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContentTitle = null;
    target.wvContent = null;
    target.videoPlayer = null;
  }
}
