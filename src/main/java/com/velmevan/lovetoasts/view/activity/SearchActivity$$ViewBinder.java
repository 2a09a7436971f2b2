/*
 * Connects SearchActivity's six view fields to their views in the layout. It also sends clicks on
 * the back image and on the list view to the activity's onViewClicked. bind must run before the
 * activity uses those fields, and unbind clears them again.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure message. castView then casts the view to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.search_recyclerview, "field 'searchRecyclerview' and method 'onViewClicked'");
    target.searchRecyclerview = finder.castView(view, R.id.search_recyclerview, "field 'searchRecyclerview'");
    // The list view gets the same debounced click route as the back image, so onViewClicked tells
    // the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_refreshlayout, "field 'searchRefreshlayout'");
    target.searchRefreshlayout = finder.castView(view, R.id.search_refreshlayout, "field 'searchRefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.searchRecyclerview = null;
    target.searchRefreshlayout = null;
  }
}
