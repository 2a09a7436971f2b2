/*
 * Binds the fragment's two layout views into its fields and clears them again. bind looks up each
 * view by id in source and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class AbnormalTaskFragment$$ViewBinder<T extends AbnormalTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.task_abnormal_recycler, "field 'taskAbnormalRecycler'");
    target.taskAbnormalRecycler = finder.castView(view, R.id.task_abnormal_recycler, "field 'taskAbnormalRecycler'");
    view = finder.findRequiredView(source, R.id.abnormal_task_refreshlayout, "field 'abnormalTaskRefreshlayout'");
    target.abnormalTaskRefreshlayout = finder.castView(view, R.id.abnormal_task_refreshlayout, "field 'abnormalTaskRefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.taskAbnormalRecycler = null;
    target.abnormalTaskRefreshlayout = null;
  }
}
