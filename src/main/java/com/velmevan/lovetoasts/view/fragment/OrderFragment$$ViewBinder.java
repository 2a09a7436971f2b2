/*
 * Binds the order screen's views onto an OrderFragment. bind looks up each view by resource id in
 * the source, casts it to its field's type and stores it on the target. Six of the views also get
 * a debouncing click listener that forwards to target.onViewClicked. unbind nulls the same
 * thirteen fields again.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * T is bounded by OrderFragment so bind and unbind can write the fragment's package-visible fields
 * directly.
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must use it before the next
    // findRequiredView overwrites it.
    View view;
    // The description string names the field in the error the finder raises when the id is absent
    // from the source, so a missing view fails at bind time rather than later as a null.
    view = finder.findRequiredView(source, R.id.order_container, "field 'orderContainer'");
    target.orderContainer = finder.castView(view, R.id.order_container, "field 'orderContainer'");
    view = finder.findRequiredView(source, R.id.order_tsv_navigate_bar, "field 'orderTsvNavigateBar'");
    target.orderTsvNavigateBar = finder.castView(view, R.id.order_tsv_navigate_bar, "field 'orderTsvNavigateBar'");
    // The description mentions the method too, because this view also gets the click listener set
    // just below.
    view = finder.findRequiredView(source, R.id.order_tird_left_name, "field 'orderTirdLeftName' and method 'onViewClicked'");
    target.orderTirdLeftName = finder.castView(view, R.id.order_tird_left_name, "field 'orderTirdLeftName'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the six listeners calls the same handler, which switches on p0's id to pick
        // the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_third_title_name, "field 'orderThirdTitleName'");
    target.orderThirdTitleName = finder.castView(view, R.id.order_third_title_name, "field 'orderThirdTitleName'");
    view = finder.findRequiredView(source, R.id.order_bar_message_imgbtn, "field 'orderBarMessageImgbtn' and method 'onViewClicked'");
    target.orderBarMessageImgbtn = finder.castView(view, R.id.order_bar_message_imgbtn, "field 'orderBarMessageImgbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_news_tv_title, "field 'orderNewsTvTitle'");
    target.orderNewsTvTitle = finder.castView(view, R.id.order_news_tv_title, "field 'orderNewsTvTitle'");
    view = finder.findRequiredView(source, R.id.order_rlayout_title, "field 'orderRlayoutTitle'");
    target.orderRlayoutTitle = finder.castView(view, R.id.order_rlayout_title, "field 'orderRlayoutTitle'");
    view = finder.findRequiredView(source, R.id.order_bar_screen_imgbtn, "field 'orderBarScreenImgbtn' and method 'onViewClicked'");
    target.orderBarScreenImgbtn = finder.castView(view, R.id.order_bar_screen_imgbtn, "field 'orderBarScreenImgbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_title_rlayout, "field 'orderTitleRlayout'");
    target.orderTitleRlayout = finder.castView(view, R.id.order_title_rlayout, "field 'orderTitleRlayout'");
    view = finder.findRequiredView(source, R.id.order_screen_state_tv, "field 'orderScreenStateTv' and method 'onViewClicked'");
    target.orderScreenStateTv = finder.castView(view, R.id.order_screen_state_tv, "field 'orderScreenStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_screen_time_tv, "field 'orderScreenTimeTv' and method 'onViewClicked'");
    target.orderScreenTimeTv = finder.castView(view, R.id.order_screen_time_tv, "field 'orderScreenTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_screen_num_tv, "field 'orderScreenNumTv' and method 'onViewClicked'");
    target.orderScreenNumTv = finder.castView(view, R.id.order_screen_num_tv, "field 'orderScreenNumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_screen_linear, "field 'orderScreenLinear'");
    target.orderScreenLinear = finder.castView(view, R.id.order_screen_linear, "field 'orderScreenLinear'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView. After this, any late callback that reads
    // these fields sees null, which is why the message-count reply checks orderNewsTvTitle first.
    target.orderContainer = null;
    target.orderTsvNavigateBar = null;
    target.orderTirdLeftName = null;
    target.orderThirdTitleName = null;
    target.orderBarMessageImgbtn = null;
    target.orderNewsTvTitle = null;
    target.orderRlayoutTitle = null;
    target.orderBarScreenImgbtn = null;
    target.orderTitleRlayout = null;
    target.orderScreenStateTv = null;
    target.orderScreenTimeTv = null;
    target.orderScreenNumTv = null;
    target.orderScreenLinear = null;
  }
}
