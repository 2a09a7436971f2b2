/*
 * Fills a TaskFragment's view fields from an inflated layout, and clears them again later. bind
 * looks up each id through the ButterKnife finder, casts the view to the field's type and assigns
 * it. It also attaches click listeners to two of the views, and both forward to the fragment's
 * onViewClicked. unbind sets the same eleven fields back to null. bind must run on a source that
 * holds every listed id before the fragment touches those fields, and the fields must not be used
 * after unbind.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.weavey.loading.lib.LoadingLayout;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field, using the description string,
    // when the id is absent from source, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.third_title_name, "field 'thirdTitleName'");
    target.thirdTitleName = finder.castView(view, R.id.third_title_name, "field 'thirdTitleName'");
    view = finder.findRequiredView(source, R.id.bar_message_imgbtn, "field 'barMessageImgbtn' and method 'onViewClicked'");
    target.barMessageImgbtn = finder.castView(view, R.id.bar_message_imgbtn, "field 'barMessageImgbtn'");
    // The debouncing listener filters out rapid repeat clicks. This view and taskKaigongRe share
    // the fragment's single onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.news_tv_title, "field 'newsTvTitle'");
    target.newsTvTitle = finder.castView(view, R.id.news_tv_title, "field 'newsTvTitle'");
    view = finder.findRequiredView(source, R.id.news_rlayout_title, "field 'newsRlayoutTitle'");
    target.newsRlayoutTitle = finder.castView(view, R.id.news_rlayout_title, "field 'newsRlayoutTitle'");
    view = finder.findRequiredView(source, R.id.third_shape_view, "field 'thirdShapeView'");
    // No cast is needed here because the field is declared as a plain View.
    target.thirdShapeView = view;
    view = finder.findRequiredView(source, R.id.task_kaigong_re, "field 'taskKaigongRe' and method 'onViewClicked'");
    target.taskKaigongRe = finder.castView(view, R.id.task_kaigong_re, "field 'taskKaigongRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.task_tv, "field 'taskTv'");
    target.taskTv = finder.castView(view, R.id.task_tv, "field 'taskTv'");
    view = finder.findRequiredView(source, R.id.task_refreshlayout, "field 'taskRefreshlayout'");
    target.taskRefreshlayout = finder.castView(view, R.id.task_refreshlayout, "field 'taskRefreshlayout'");
    view = finder.findRequiredView(source, R.id.task_title_rela, "field 'taskTitleRela'");
    target.taskTitleRela = finder.castView(view, R.id.task_title_rela, "field 'taskTitleRela'");
    view = finder.findRequiredView(source, R.id.task_recycle, "field 'taskRecycle'");
    target.taskRecycle = finder.castView(view, R.id.task_recycle, "field 'taskRecycle'");
    view = finder.findRequiredView(source, R.id.task_lodinglayout, "field 'taskLodinglayout'");
    target.taskLodinglayout = finder.castView(view, R.id.task_lodinglayout, "field 'taskLodinglayout'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.thirdTitleName = null;
    target.barMessageImgbtn = null;
    target.newsTvTitle = null;
    target.newsRlayoutTitle = null;
    target.thirdShapeView = null;
    target.taskKaigongRe = null;
    target.taskTv = null;
    target.taskRefreshlayout = null;
    target.taskTitleRela = null;
    target.taskRecycle = null;
    target.taskLodinglayout = null;
  }
}
