/*
 * Wires CumulativeMoneyActivity's annotated fields to its layout views and sends back-arrow taps
 * to its onViewClicked. bind looks up each id with findRequiredView, which fails with the quoted
 * description when the view is missing, then casts the view to the field's type. unbind clears all
 * six fields so the activity no longer references its views.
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

public class CumulativeMoneyActivity$$ViewBinder<T extends CumulativeMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // Only the back arrow gets a listener; the tab strip, the container and the other title views
    // are bound as fields only.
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
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
    target.tsvNavigateBar = finder.castView(view, R.id.tsv_navigate_bar, "field 'tsvNavigateBar'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mainContainer = null;
    target.tsvNavigateBar = null;
  }
}
