/*
 * Binds ReadMeActivity's six layout views into its fields: the back and add images, the title text
 * and bar, the progress bar and the WebView. The two images also get a click listener that
 * forwards to onViewClicked, which switches on the view id; the other four are only assigned. Each
 * lookup goes through findRequiredView, which fails with the quoted description if the id is
 * missing. unbind sets every field back to null.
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

public class ReadMeActivity$$ViewBinder<T extends ReadMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener ignores further clicks until the main thread next runs its queue,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // castView converts each found view to its field's declared type, here ProgressBar and below
    // WebView.
    view = finder.findRequiredView(source, R.id.readme_progressBar, "field 'readmeProgressBar'");
    target.readmeProgressBar = finder.castView(view, R.id.readme_progressBar, "field 'readmeProgressBar'");
    view = finder.findRequiredView(source, R.id.readme_webview, "field 'readmeWebview'");
    target.readmeWebview = finder.castView(view, R.id.readme_webview, "field 'readmeWebview'");
  }

  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.readmeProgressBar = null;
    target.readmeWebview = null;
  }
}
