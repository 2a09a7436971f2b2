/*
 * Generated ButterKnife binder for the pending-income screen. bind resolves the title bar views,
 * the fragment container and the tab strip into the activity's fields, and routes clicks on the
 * back and add icons to onViewClicked. unbind clears the same six fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.ui.TabStripView;

public class WaitAccountActivity$$ViewBinder<T extends WaitAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing image_goback reports which
    // binding failed. The same looked-up view is then reused for the click listener.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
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
    // Both icons share one handler, which tells them apart by the view id it receives. The
    // debouncing listener swallows a second tap that lands before the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
    target.tsvNavigateBar = finder.castView(view, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
  }

  @Override
  public void unbind(T target) {
    // Each field is simply set to null, so the activity stops referencing the views after
    // unbinding.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mainContainer = null;
    target.tsvNavigateBar = null;
  }
}
