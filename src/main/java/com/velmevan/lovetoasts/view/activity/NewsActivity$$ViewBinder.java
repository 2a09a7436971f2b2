/*
 * Connects NewsActivity's views to its fields. bind finds each required view by id in the source,
 * casts it to the field's type and stores it, and gives the back and add icons a click listener
 * that forwards to onViewClicked. unbind clears the same five fields so the activity stops holding
 * the views.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the source, or the view has another type, findRequiredView or
    // castView throws, and this description names the field and method in the message.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener drops a rapid repeat tap, so one click reaches onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.news_tsv_navigate_bar, "field 'newsTsvNavigateBar'");
    target.newsTsvNavigateBar = finder.castView(view, R.id.news_tsv_navigate_bar, "field 'newsTsvNavigateBar'");
  }

  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.newsTsvNavigateBar = null;
  }
}
