/*
 * Generated ButterKnife binder for the pending order list fragment. It binds the total-money text,
 * the list and the refresh layout from the fragment's inflated view and sets no click listeners.
 * unbind nulls the three fields when the fragment's view is destroyed.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class WaitAccountOrderFragment$$ViewBinder<T extends WaitAccountOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here source is the fragment's root view, passed in by ButterKnife.bind(this, view); a
    // missing id throws at bind time.
    view = finder.findRequiredView(source, R.id.income_order_money_tv, "field 'incomeOrderMoneyTv'");
    target.incomeOrderMoneyTv = finder.castView(view, R.id.income_order_money_tv, "field 'incomeOrderMoneyTv'");
    view = finder.findRequiredView(source, R.id.income_order_recycler, "field 'incomeOrderRecycler'");
    target.incomeOrderRecycler = finder.castView(view, R.id.income_order_recycler, "field 'incomeOrderRecycler'");
    view = finder.findRequiredView(source, R.id.income_order_refreshlayout, "field 'incomeOrderRefreshlayout'");
    target.incomeOrderRefreshlayout = finder.castView(view, R.id.income_order_refreshlayout, "field 'incomeOrderRefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.incomeOrderMoneyTv = null;
    target.incomeOrderRecycler = null;
    target.incomeOrderRefreshlayout = null;
  }
}
