/*
 * Binds the fragment's list and refresh-layout fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class DeliveryOrderFragment$$ViewBinder<T extends DeliveryOrderFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up each required view by id, casts it to the field's type and assigns it. The quoted
     * field description is what ButterKnife reports if a view is missing.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.delivery_order_recycle, "field 'deliveryOrderRecycle'");
        target.deliveryOrderRecycle = finder.castView(view, R.id.delivery_order_recycle, "field 'deliveryOrderRecycle'");
        view = finder.findRequiredView(source, R.id.delivery_order_refreshlayout, "field 'deliveryOrderRefreshlayout'");
        target.deliveryOrderRefreshlayout = finder.castView(view, R.id.delivery_order_refreshlayout, "field 'deliveryOrderRefreshlayout'");
    }

    /**
     * Nulls both fields so the fragment keeps no views after its layout is torn down.
     */
    @Override
    public void unbind(T target) {
        target.deliveryOrderRecycle = null;
        target.deliveryOrderRefreshlayout = null;
    }
}
