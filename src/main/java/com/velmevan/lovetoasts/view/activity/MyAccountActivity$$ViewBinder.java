/*
 * Connects MyAccountActivity to its layout. bind looks up each required view by resource id, casts
 * it to the type of the matching field on the target and stores it there. For ten of those views
 * it also installs a click listener that forwards to the target's onViewClicked. unbind later sets
 * all twenty-one fields back to null. ButterKnife.bind in the activity drives this class, so the
 * layout's views must already exist when bind runs, or the required lookups fail.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * T is bounded by MyAccountActivity so the assignments can reach its package-private fields
 * directly, which works only because this class sits in the same package.
 */
public class MyAccountActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup, so each setOnClickListener call has to
    // follow its own findRequiredView before the variable is reassigned, or the listener would
    // land on the wrong view.
    View view;
    // findRequiredView throws when no view with this id is found under source, and the quoted
    // description names the field and method in that error, so a layout without image_goback stops
    // binding at this point.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    // castView casts the found view to ImageView, the declared type of imageGoback; a view of
    // another class under this id makes the cast fail with the same description.
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener suppresses a second tap arriving right after the first, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on unchanged, and onViewClicked tells the sources apart only
        // by view.getId().
        target.onViewClicked(p0);
      }
    });
    // titleName and title get fields only; no listener is attached, since neither id appears in
    // the activity's click list.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_account_help, "field 'myAccountHelp' and method 'onViewClicked'");
    target.myAccountHelp = finder.castView(view, R.id.my_account_help, "field 'myAccountHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The balance text view is both a field and a click target, unlike the other three amount
    // views bound right after it.
    view = finder.findRequiredView(source, R.id.myaccount_balance_tv, "field 'myaccountBalanceTv' and method 'onViewClicked'");
    target.myaccountBalanceTv = finder.castView(view, R.id.myaccount_balance_tv, "field 'myaccountBalanceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_can_balance_tv, "field 'myaccountCanBalanceTv'");
    target.myaccountCanBalanceTv = finder.castView(view, R.id.myaccount_can_balance_tv, "field 'myaccountCanBalanceTv'");
    view = finder.findRequiredView(source, R.id.myaccount_no_balance_tv, "field 'myaccountNoBalanceTv'");
    target.myaccountNoBalanceTv = finder.castView(view, R.id.myaccount_no_balance_tv, "field 'myaccountNoBalanceTv'");
    view = finder.findRequiredView(source, R.id.myaccount_frozen_balance_tv, "field 'myaccountFrozenBalanceTv'");
    target.myaccountFrozenBalanceTv = finder.castView(view, R.id.myaccount_frozen_balance_tv, "field 'myaccountFrozenBalanceTv'");
    // Each numbered image is bound with no listener; the clickable area is the RelativeLayout
    // bound after it.
    view = finder.findRequiredView(source, R.id.myaccount_img1, "field 'myaccountImg1'");
    target.myaccountImg1 = finder.castView(view, R.id.myaccount_img1, "field 'myaccountImg1'");
    view = finder.findRequiredView(source, R.id.myaccount_bill_rllayout, "field 'myaccountBillRllayout' and method 'onViewClicked'");
    target.myaccountBillRllayout = finder.castView(view, R.id.myaccount_bill_rllayout, "field 'myaccountBillRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_img2, "field 'myaccountImg2'");
    target.myaccountImg2 = finder.castView(view, R.id.myaccount_img2, "field 'myaccountImg2'");
    view = finder.findRequiredView(source, R.id.myaccount_nobill_rllayout, "field 'myaccountNobillRllayout' and method 'onViewClicked'");
    target.myaccountNobillRllayout = finder.castView(view, R.id.myaccount_nobill_rllayout, "field 'myaccountNobillRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_img3, "field 'myaccountImg3'");
    target.myaccountImg3 = finder.castView(view, R.id.myaccount_img3, "field 'myaccountImg3'");
    view = finder.findRequiredView(source, R.id.myaccount_income_rllayout, "field 'myaccountIncomeRllayout' and method 'onViewClicked'");
    target.myaccountIncomeRllayout = finder.castView(view, R.id.myaccount_income_rllayout, "field 'myaccountIncomeRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_img4, "field 'myaccountImg4'");
    target.myaccountImg4 = finder.castView(view, R.id.myaccount_img4, "field 'myaccountImg4'");
    // The id keeps its capital C and must match R.id.myaccount_Cumulative_rllayout exactly, as in
    // the activity's annotations.
    view = finder.findRequiredView(source, R.id.myaccount_Cumulative_rllayout, "field 'myaccountCumulativeRllayout' and method 'onViewClicked'");
    target.myaccountCumulativeRllayout = finder.castView(view, R.id.myaccount_Cumulative_rllayout, "field 'myaccountCumulativeRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_img5, "field 'myaccountImg5'");
    target.myaccountImg5 = finder.castView(view, R.id.myaccount_img5, "field 'myaccountImg5'");
    view = finder.findRequiredView(source, R.id.myaccount_additional_rllayout, "field 'myaccountAdditionalRllayout' and method 'onViewClicked'");
    target.myaccountAdditionalRllayout = finder.castView(view, R.id.myaccount_additional_rllayout, "field 'myaccountAdditionalRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_img6, "field 'myaccountImg6'");
    target.myaccountImg6 = finder.castView(view, R.id.myaccount_img6, "field 'myaccountImg6'");
    view = finder.findRequiredView(source, R.id.myaccount_integral_rllayout, "field 'myaccountIntegralRllayout' and method 'onViewClicked'");
    target.myaccountIntegralRllayout = finder.castView(view, R.id.myaccount_integral_rllayout, "field 'myaccountIntegralRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the activity drops its references to
   * the views; the click listeners remain set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.myAccountHelp = null;
    target.myaccountBalanceTv = null;
    target.myaccountCanBalanceTv = null;
    target.myaccountNoBalanceTv = null;
    target.myaccountFrozenBalanceTv = null;
    target.myaccountImg1 = null;
    target.myaccountBillRllayout = null;
    target.myaccountImg2 = null;
    target.myaccountNobillRllayout = null;
    target.myaccountImg3 = null;
    target.myaccountIncomeRllayout = null;
    target.myaccountImg4 = null;
    target.myaccountCumulativeRllayout = null;
    target.myaccountImg5 = null;
    target.myaccountAdditionalRllayout = null;
    target.myaccountImg6 = null;
    target.myaccountIntegralRllayout = null;
  }
}
