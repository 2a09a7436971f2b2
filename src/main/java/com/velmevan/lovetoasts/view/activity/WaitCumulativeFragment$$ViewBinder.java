/*
 * Connects WaitCumulativeFragment's recycler and refresh-layout fields to their views through
 * ButterKnife. bind finds each required id in the source, casts it and assigns it, and unbind
 * nulls both fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class WaitCumulativeFragment$$ViewBinder<T extends WaitCumulativeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the finder fail, and it names the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.cummulative_wait_recycler, "field 'cummulativeWaitRecycler'");
    target.cummulativeWaitRecycler = (RecyclerView) finder.castView(view, R.id.cummulative_wait_recycler, "field 'cummulativeWaitRecycler'");
    View view1 = (View) finder.findRequiredView(source, R.id.wait_cumulative_refreshlayout, "field 'waitCumulativeRefreshlayout'");
    target.waitCumulativeRefreshlayout = (TwinklingRefreshLayout) finder.castView(view1, R.id.wait_cumulative_refreshlayout, "field 'waitCumulativeRefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.cummulativeWaitRecycler = null;
    target.waitCumulativeRefreshlayout = null;
  }
}
