/*
 * Copies the two views that NewsFragment declares with @Bind into its fields. bind looks up
 * news_recycler and news_redreshlayout under source as required views and casts each one to its
 * field's type. unbind sets both fields back to null.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_recycler, "field 'newsRecycler'");
    target.newsRecycler = finder.castView(view, R.id.news_recycler, "field 'newsRecycler'");
    view = finder.findRequiredView(source, R.id.news_redreshlayout, "field 'newsRedreshlayout'");
    target.newsRedreshlayout = finder.castView(view, R.id.news_redreshlayout, "field 'newsRedreshlayout'");
  }

  @Override public void unbind(T target) {
    target.newsRecycler = null;
    target.newsRedreshlayout = null;
  }
}
