/*
 * Fills NoticeFragment's two @Bind fields from the inflated layout. bind finds notice_recycler and
 * notice_refreshlayout under source as required views and casts each one into its matching field.
 * unbind nulls both fields, so the fragment stops holding those views.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_recycler, "field 'noticeRecycler'");
    target.noticeRecycler = finder.castView(view, R.id.notice_recycler, "field 'noticeRecycler'");
    view = finder.findRequiredView(source, R.id.notice_refreshlayout, "field 'noticeRefreshlayout'");
    target.noticeRefreshlayout = finder.castView(view, R.id.notice_refreshlayout, "field 'noticeRefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.noticeRecycler = null;
    target.noticeRefreshlayout = null;
  }
}
