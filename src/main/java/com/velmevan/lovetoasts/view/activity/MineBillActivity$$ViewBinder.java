/*
 * Connects MineBillActivity to its inflated layout. bind looks up sixteen views by id and stores
 * each in the activity's package-visible field. It gives eight of them a click listener that
 * forwards to target.onViewClicked, where one switch on the view id handles every click. unbind
 * clears the same sixteen fields. The ids and field names here match the @Bind and @OnClick
 * annotations in the activity, so a rename on one side must be made on the other or binding fails.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * T extends MineBillActivity, so bind also accepts a subclass and writes the fields it inherits.
 */
public class MineBillActivity$$ViewBinder<T extends MineBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws an IllegalStateException that
    // quotes the description string when the id is absent from source, so a missing view stops the
    // whole bind instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    // castView casts to the field's declared type and throws if the layout element has another
    // type, so a wrong object is never stored.
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and turns it
    // back on from a runnable posted to the clicked view. A second click on any of these eight
    // views before that runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the eight apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Title and display-only views get a field but no listener.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mine_bill_left_imgbtn, "field 'mineBillLeftImgbtn' and method 'onViewClicked'");
    target.mineBillLeftImgbtn = finder.castView(view, R.id.mine_bill_left_imgbtn, "field 'mineBillLeftImgbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_right_imgbtn, "field 'mineBillRightImgbtn' and method 'onViewClicked'");
    target.mineBillRightImgbtn = finder.castView(view, R.id.mine_bill_right_imgbtn, "field 'mineBillRightImgbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_day_btn, "field 'mineBillDayBtn' and method 'onViewClicked'");
    target.mineBillDayBtn = finder.castView(view, R.id.mine_bill_day_btn, "field 'mineBillDayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_month_btn, "field 'mineBillMonthBtn' and method 'onViewClicked'");
    target.mineBillMonthBtn = finder.castView(view, R.id.mine_bill_month_btn, "field 'mineBillMonthBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_year_btn, "field 'mineBillYearBtn' and method 'onViewClicked'");
    target.mineBillYearBtn = finder.castView(view, R.id.mine_bill_year_btn, "field 'mineBillYearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_data_tv, "field 'mineBillDataTv'");
    target.mineBillDataTv = finder.castView(view, R.id.mine_bill_data_tv, "field 'mineBillDataTv'");
    view = finder.findRequiredView(source, R.id.bill_order_money_tv, "field 'billOrderMoneyTv'");
    target.billOrderMoneyTv = finder.castView(view, R.id.bill_order_money_tv, "field 'billOrderMoneyTv'");
    view = finder.findRequiredView(source, R.id.mine_bill_come_img1, "field 'mineBillComeImg1'");
    target.mineBillComeImg1 = finder.castView(view, R.id.mine_bill_come_img1, "field 'mineBillComeImg1'");
    view = finder.findRequiredView(source, R.id.mine_bill_order_rllayout, "field 'mineBillOrderRllayout' and method 'onViewClicked'");
    target.mineBillOrderRllayout = finder.castView(view, R.id.mine_bill_order_rllayout, "field 'mineBillOrderRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_reward_money_tv, "field 'billRewardMoneyTv'");
    target.billRewardMoneyTv = finder.castView(view, R.id.bill_reward_money_tv, "field 'billRewardMoneyTv'");
    view = finder.findRequiredView(source, R.id.mine_bill_come_img, "field 'mineBillComeImg'");
    target.mineBillComeImg = finder.castView(view, R.id.mine_bill_come_img, "field 'mineBillComeImg'");
    view = finder.findRequiredView(source, R.id.mine_bill_reward_rllayout, "field 'mineBillRewardRllayout' and method 'onViewClicked'");
    target.mineBillRewardRllayout = finder.castView(view, R.id.mine_bill_reward_rllayout, "field 'mineBillRewardRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the sixteen fields are cleared; the click listeners set in bind stay attached to the
    // views.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mineBillLeftImgbtn = null;
    target.mineBillRightImgbtn = null;
    target.mineBillDayBtn = null;
    target.mineBillMonthBtn = null;
    target.mineBillYearBtn = null;
    target.mineBillDataTv = null;
    target.billOrderMoneyTv = null;
    target.mineBillComeImg1 = null;
    target.mineBillOrderRllayout = null;
    target.billRewardMoneyTv = null;
    target.mineBillComeImg = null;
    target.mineBillRewardRllayout = null;
  }
}
