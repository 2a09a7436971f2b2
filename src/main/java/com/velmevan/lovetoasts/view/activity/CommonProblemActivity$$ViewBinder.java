/*
 * Wires CommonProblemActivity's annotated fields to the views in its inflated layout and routes
 * clicks back to it. ButterKnife.bind finds this binder for the activity and calls bind. bind
 * looks up each required view by id, casts it to the field's type and stores it in the field.
 * unbind later clears the same six fields. The back arrow and the progress bar both forward taps
 * to onViewClicked, which decides by view id what to do.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;

public class CommonProblemActivity$$ViewBinder<T extends CommonProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed or removed view surfaces here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener lets a burst of rapid taps through only once, so a double tap
    // reaches onViewClicked a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.problem_progressBar, "field 'problemProgressBar' and method 'onViewClicked'");
    target.problemProgressBar = finder.castView(view, R.id.problem_progressBar, "field 'problemProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.problem_webview, "field 'problemWebview'");
    target.problemWebview = finder.castView(view, R.id.problem_webview, "field 'problemWebview'");
  }

  /**
   * Nulls every field that bind set so the activity no longer holds its views; the listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.problemProgressBar = null;
    target.problemWebview = null;
  }
}
