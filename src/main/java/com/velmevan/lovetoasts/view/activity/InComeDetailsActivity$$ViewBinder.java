/*
 * Binds the InComeDetailsActivity title bar, fragment container and tab strip fields from its
 * views. Clicks on the back and add images go to onViewClicked, and unbind nulls the six fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import com.velmevan.lovetoasts.R;

public class InComeDetailsActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.InComeDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view id produces an
    // error that names them.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // Both clickable images use the same debouncing listener type, which calls onViewClicked with
    // the clicked view.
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
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    // The tab strip and container get no click handler here; the activity fills the strip with
    // tabs itself.
    view = finder.findRequiredView(source, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
    target.tsvNavigateBar = finder.castView(view, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
  }

  @Override
  public void unbind(T target) {
    // Click listeners set in bind stay attached; only the fields are cleared.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mainContainer = null;
    target.tsvNavigateBar = null;
  }
}
