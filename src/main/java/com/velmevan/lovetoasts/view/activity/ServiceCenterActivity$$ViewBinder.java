/*
 * Connects ServiceCenterActivity's five view fields to their views in the layout. It sends clicks
 * on the back image and on both option rows to the activity's onViewClicked. unbind nulls the
 * fields again afterwards.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class ServiceCenterActivity$$ViewBinder<T extends ServiceCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field and method in that failure message. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.service_problem_rllayout, "field 'serviceProblemRllayout' and method 'onViewClicked'");
    target.serviceProblemRllayout = finder.castView(view, R.id.service_problem_rllayout, "field 'serviceProblemRllayout'");
    // The problem row and the online row get the same debounced listener as the back image, so the
    // activity tells all three clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_online_rllayout, "field 'serviceOnlineRllayout' and method 'onViewClicked'");
    target.serviceOnlineRllayout = finder.castView(view, R.id.service_online_rllayout, "field 'serviceOnlineRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the click listeners on
    // those views are left in place.
    target.imageGoback = null;
    target.titleName = null;
    target.title = null;
    target.serviceProblemRllayout = null;
    target.serviceOnlineRllayout = null;
  }
}
