/*
 * Wires the message details screen: bind looks up each of six views by id, casts it into the
 * activity's field, and attaches click listeners to the back and add images that forward to
 * onViewClicked. unbind nulls the six fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such
    // listener until a runnable it posts to the view runs, so a quick double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The add image gets the same forwarding listener, so onViewClicked has to tell the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message_details_content_tv, "field 'messageDetailsContentTv'");
    target.messageDetailsContentTv = finder.castView(view, R.id.message_details_content_tv, "field 'messageDetailsContentTv'");
    view = finder.findRequiredView(source, R.id.message_details_time_tv, "field 'messageDetailsTimeTv'");
    target.messageDetailsTimeTv = finder.castView(view, R.id.message_details_time_tv, "field 'messageDetailsTimeTv'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.messageDetailsContentTv = null;
    target.messageDetailsTimeTv = null;
  }
}
