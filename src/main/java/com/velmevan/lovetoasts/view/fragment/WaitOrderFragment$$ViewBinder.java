/*
 * Wires the two views WaitOrderFragment needs. Each view is looked up by resource id in the given
 * source and cast into the matching fragment field, and unbind clears both fields so the fragment
 * stops holding the views.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class WaitOrderFragment$$ViewBinder<T extends WaitOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so a missing view shows up at bind time rather than as a null later.
        view = finder.findRequiredView(source, R.id.wait_order_recycle, "field 'waitOrderRecycle'");
        target.waitOrderRecycle = finder.castView(view, R.id.wait_order_recycle, "field 'waitOrderRecycle'");
        view = finder.findRequiredView(source, R.id.wait_order_refreshlayout, "field 'waitOrderRefreshlayout'");
        target.waitOrderRefreshlayout = finder.castView(view, R.id.wait_order_refreshlayout, "field 'waitOrderRefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.waitOrderRecycle = null;
        target.waitOrderRefreshlayout = null;
    }
}
