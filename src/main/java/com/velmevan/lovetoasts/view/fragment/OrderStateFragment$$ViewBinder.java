/*
 * Wires the fragment's two view fields to views in its layout and clears them again. bind looks up
 * each id as a required view and casts it to the field's type, so a missing id fails at bind time.
 * unbind nulls both fields so the fragment stops holding views after they are destroyed.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class OrderStateFragment$$ViewBinder<T extends OrderStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._order_state_recycler, "field 'OrderStateRecycler'");
    target.OrderStateRecycler = finder.castView(view, R.id._order_state_recycler, "field 'OrderStateRecycler'");
    view = finder.findRequiredView(source, R.id.order_state_refresh, "field 'orderStateRefresh'");
    target.orderStateRefresh = finder.castView(view, R.id.order_state_refresh, "field 'orderStateRefresh'");
  }

  @Override public void unbind(T target) {
    target.OrderStateRecycler = null;
    target.orderStateRefresh = null;
  }
}
