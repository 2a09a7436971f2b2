/*
 * Connects the fragment's list and its pull-to-refresh container to their fields: bind finds each
 * view by resource id in the source, failing with the quoted description if the layout lacks it,
 * and casts it into the target's field, while unbind nulls both fields so the target stops holding
 * the old views.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class IsCunulativeFragment$$ViewBinder<T extends IsCunulativeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cumulative_is_recycler, "field 'cumulativeIsRecycler'");
    target.cumulativeIsRecycler = finder.castView(view, R.id.cumulative_is_recycler, "field 'cumulativeIsRecycler'");
    view = finder.findRequiredView(source, R.id.iscunulative_refreshlayout, "field 'iscunulativeRefreshlayout'");
    target.iscunulativeRefreshlayout = finder.castView(view, R.id.iscunulative_refreshlayout, "field 'iscunulativeRefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.cumulativeIsRecycler = null;
    target.iscunulativeRefreshlayout = null;
  }
}
