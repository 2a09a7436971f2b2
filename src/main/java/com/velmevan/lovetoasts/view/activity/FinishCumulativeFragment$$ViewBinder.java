/*
 * Looks up the recycler and refresh layout of a FinishCumulativeFragment view by id, stores them
 * in its fields, and clears those fields again on unbind.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import com.velmevan.lovetoasts.R;

public class FinishCumulativeFragment$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.FinishCumulativeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so both views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.cummulative_finish_recycler, "field 'cummulativeFinishRecycler'");
    target.cummulativeFinishRecycler = finder.castView(view, R.id.cummulative_finish_recycler, "field 'cummulativeFinishRecycler'");
    view = finder.findRequiredView(source, R.id.finish_cumulative_refreshlayout, "field 'finishCumulativeRefreshlayout'");
    target.finishCumulativeRefreshlayout = finder.castView(view, R.id.finish_cumulative_refreshlayout, "field 'finishCumulativeRefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.cummulativeFinishRecycler = null;
    target.finishCumulativeRefreshlayout = null;
  }
}
