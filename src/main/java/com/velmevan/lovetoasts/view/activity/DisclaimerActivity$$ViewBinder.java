/*
 * Wires DisclaimerActivity's annotated fields to its layout views and routes taps from the back
 * arrow and the add icon to onViewClicked. bind finds each id with findRequiredView, which fails
 * with the quoted description if it is missing, and casts the view to the field type. unbind sets
 * the same six fields back to null.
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

public class DisclaimerActivity$$ViewBinder<T extends DisclaimerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener lets a burst of rapid taps through only once, so onViewClicked sees
    // a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    // The add icon shares the same handler, and onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The progress bar and the WebView are bound as fields only, with no click listeners.
    view = finder.findRequiredView(source, R.id.disclaimer_progressBar, "field 'disclaimerProgressBar'");
    target.disclaimerProgressBar = finder.castView(view, R.id.disclaimer_progressBar, "field 'disclaimerProgressBar'");
    view = finder.findRequiredView(source, R.id.disclaimer_webview, "field 'disclaimerWebview'");
    target.disclaimerWebview = finder.castView(view, R.id.disclaimer_webview, "field 'disclaimerWebview'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.disclaimerProgressBar = null;
    target.disclaimerWebview = null;
  }
}
