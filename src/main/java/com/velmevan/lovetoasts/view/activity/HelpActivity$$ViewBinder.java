/*
 * Binds the HelpActivity title bar, progress bar and web view fields from the activity's views.
 * Clicks on the back and add images are routed to onViewClicked, and unbind nulls every field.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import com.velmevan.lovetoasts.R;

public class HelpActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.HelpActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener passes the click to onViewClicked with the clicked view, which
    // switches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The add image gets the same handler as the back image; onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The progress bar and web view get no listener here; HelpActivity drives them itself.
    view = finder.findRequiredView(source, R.id.help_progressBar, "field 'helpProgressBar'");
    target.helpProgressBar = finder.castView(view, R.id.help_progressBar, "field 'helpProgressBar'");
    view = finder.findRequiredView(source, R.id.help_webview, "field 'helpWebview'");
    target.helpWebview = finder.castView(view, R.id.help_webview, "field 'helpWebview'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind are not removed.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.helpProgressBar = null;
    target.helpWebview = null;
  }
}
