/*
 * Copies the two views that FinishTaskFragment uses out of an inflated layout into its fields, and
 * clears them again. bind must run after the layout exists and before the fragment touches either
 * field; unbind drops the references afterwards.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class FinishTaskFragment$$ViewBinder<T extends FinishTaskFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.task_finish_recycler, "field 'taskFinishRecycler'");
        target.taskFinishRecycler = finder.castView(view, R.id.task_finish_recycler, "field 'taskFinishRecycler'");
        view = finder.findRequiredView(source, R.id.finish_task_refreshlayout, "field 'finishTaskRefreshlayout'");
        target.finishTaskRefreshlayout = finder.castView(view, R.id.finish_task_refreshlayout, "field 'finishTaskRefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields after teardown stops the fragment from keeping the destroyed list
        // and refresh layout reachable.
        target.taskFinishRecycler = null;
        target.finishTaskRefreshlayout = null;
    }
}
