/*
 * Binds the NewGuidHelpActivity views. Six fields are looked up by resource id and cast to their
 * declared types, and the back and add images forward their clicks to onViewClicked. unbind clears
 * the same six fields.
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

public class NewGuidHelpActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.NewGuidHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw. The description string names the field and method
    // for that error message.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener drops repeat clicks until its re-enable has run on the main thread,
    // so one tap yields one onViewClicked call. image_add is wired the same way below.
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
    view = finder.findRequiredView(source, R.id.newguid_progressBar, "field 'newguidProgressBar'");
    target.newguidProgressBar = finder.castView(view, R.id.newguid_progressBar, "field 'newguidProgressBar'");
    // newguidWebview later receives the page address fetched by the activity, and
    // newguidProgressBar shows that page's loading progress.
    view = finder.findRequiredView(source, R.id.newguid_webview, "field 'newguidWebview'");
    target.newguidWebview = finder.castView(view, R.id.newguid_webview, "field 'newguidWebview'");
  }

  /**
   * Nulls all six fields that bind assigned. The activity must not touch them after this.
   */
  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.newguidProgressBar = null;
    target.newguidWebview = null;
  }
}
