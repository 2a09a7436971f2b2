/*
 * Connects NoticeDetailsActivity's six views to its fields. Each required view is found by id in
 * the source, cast to the field's type and stored, and the back and add icons get click listeners
 * that forward to onViewClicked. unbind nulls all six fields so the views can be released with the
 * activity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class NoticeDetailsActivity$$ViewBinder<T extends NoticeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is absent from the source, or the view has another type, findRequiredView or
    // castView throws with this description in its message.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // Debouncing drops a rapid repeat tap, so one click reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // These are the two text views that the activity fills with the stored notice content and
    // time.
    view = finder.findRequiredView(source, R.id.notice_details_content_tv, "field 'noticeDetailsContentTv'");
    target.noticeDetailsContentTv = finder.castView(view, R.id.notice_details_content_tv, "field 'noticeDetailsContentTv'");
    view = finder.findRequiredView(source, R.id.notice_details_time_tv, "field 'noticeDetailsTimeTv'");
    target.noticeDetailsTimeTv = finder.castView(view, R.id.notice_details_time_tv, "field 'noticeDetailsTimeTv'");
  }

  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.noticeDetailsContentTv = null;
    target.noticeDetailsTimeTv = null;
  }
}
