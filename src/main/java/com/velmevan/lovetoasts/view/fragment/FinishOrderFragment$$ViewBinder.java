/*
 * Wires the finished-order fragment's two views into its fields through ButterKnife. bind looks up
 * each view by id in the given source and casts it to the field's type. unbind sets both fields
 * back to null so the fragment keeps no views after its view is torn down.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class FinishOrderFragment$$ViewBinder<T extends com.velmevan.lovetoasts.view.fragment.FinishOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, if the layout lacks this id, so the
    // layout must define both ids.
    view = finder.findRequiredView(source, R.id.dinish_order_recycle, "field 'dinishOrderRecycle'");
    target.dinishOrderRecycle = finder.castView(view, R.id.dinish_order_recycle, "field 'dinishOrderRecycle'");
    view = finder.findRequiredView(source, R.id.finish_order_refresh, "field 'finishOrderRefresh'");
    target.finishOrderRefresh = finder.castView(view, R.id.finish_order_refresh, "field 'finishOrderRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.dinishOrderRecycle = null;
    target.finishOrderRefresh = null;
  }
}
