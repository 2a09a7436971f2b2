/*
 * Binds the feedback screen's views into a FeedBackActivity. bind looks up each required view by
 * id in the source, casts it into the matching field, and gives the back arrow, the camera image
 * and the submit button a click listener that forwards to onViewClicked. unbind clears the same
 * eight fields so the activity stops holding the views. Fields read after unbind, or before bind,
 * are null.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every one of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only cast into their fields.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.feed_cammer_img, "field 'feedCammerImg' and method 'onViewClicked'");
    target.feedCammerImg = finder.castView(view, R.id.feed_cammer_img, "field 'feedCammerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back_btn, "field 'feedBackBtn' and method 'onViewClicked'");
    target.feedBackBtn = finder.castView(view, R.id.feed_back_btn, "field 'feedBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_edit, "field 'feedEdit'");
    target.feedEdit = finder.castView(view, R.id.feed_edit, "field 'feedEdit'");
    view = finder.findRequiredView(source, R.id.feed_back_recycler, "field 'feedBackRecycler'");
    target.feedBackRecycler = finder.castView(view, R.id.feed_back_recycler, "field 'feedBackRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, one for each.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.feedCammerImg = null;
    target.feedBackBtn = null;
    target.feedEdit = null;
    target.feedBackRecycler = null;
  }
}
