/*
 * Connects OrderDetailActivity's five views to its fields. Each required view is found by id in
 * the source, cast and stored, and the back and call icons forward their clicks to onViewClicked.
 * unbind nulls those fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the source, or a view has another type, findRequiredView or
    // castView throws, citing this description.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_call, "field 'imageCall' and method 'onViewClicked'");
    target.imageCall = finder.castView(view, R.id.image_call, "field 'imageCall'");
    // The call icon's clicks are debounced like the back icon's, so a rapid double tap reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The container and the tab strip get no click handling; they are only stored for the activity
    // to use.
    view = finder.findRequiredView(source, R.id.order_container, "field 'orderContainer'");
    target.orderContainer = finder.castView(view, R.id.order_container, "field 'orderContainer'");
    view = finder.findRequiredView(source, R.id.order_detail_tsv_navigate_bar, "field 'orderDetailTsvNavigateBar'");
    target.orderDetailTsvNavigateBar = finder.castView(view, R.id.order_detail_tsv_navigate_bar, "field 'orderDetailTsvNavigateBar'");
  }

  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageCall = null;
    target.orderContainer = null;
    target.orderDetailTsvNavigateBar = null;
  }
}
