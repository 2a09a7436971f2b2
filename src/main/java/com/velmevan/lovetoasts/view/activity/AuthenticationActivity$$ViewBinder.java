/*
 * Binds the ten view fields of AuthenticationActivity from the inflated source by id and routes
 * clicks on four of them (back image, both photo images, confirm button) to the activity's single
 * onViewClicked handler. unbind then clears every field it set.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * T is bounded to AuthenticationActivity so bind can write its package-private fields directly,
 * with no reflection.
 */
public class AuthenticationActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error, so a renamed layout id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    // castView casts to the declared field type, so a layout whose view class differs from the
    // field fails here.
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These next views get a field only; no click listener is attached.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.authentication_name_tv, "field 'authenticationNameTv'");
    target.authenticationNameTv = finder.castView(view, R.id.authentication_name_tv, "field 'authenticationNameTv'");
    view = finder.findRequiredView(source, R.id.authentication_idcard_tv, "field 'authenticationIdcardTv'");
    target.authenticationIdcardTv = finder.castView(view, R.id.authentication_idcard_tv, "field 'authenticationIdcardTv'");
    view = finder.findRequiredView(source, R.id.authentication_phone_tv, "field 'authenticationPhoneTv'");
    target.authenticationPhoneTv = finder.castView(view, R.id.authentication_phone_tv, "field 'authenticationPhoneTv'");
    view = finder.findRequiredView(source, R.id.authentication_img1, "field 'authenticationImg1' and method 'onViewClicked'");
    target.authenticationImg1 = finder.castView(view, R.id.authentication_img1, "field 'authenticationImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_img2, "field 'authenticationImg2' and method 'onViewClicked'");
    target.authenticationImg2 = finder.castView(view, R.id.authentication_img2, "field 'authenticationImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_ok_btn, "field 'authenticationOkBtn' and method 'onViewClicked'");
    target.authenticationOkBtn = finder.castView(view, R.id.authentication_ok_btn, "field 'authenticationOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references. The listeners set in bind
    // stay attached to the views themselves.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.authenticationNameTv = null;
    target.authenticationIdcardTv = null;
    target.authenticationPhoneTv = null;
    target.authenticationImg1 = null;
    target.authenticationImg2 = null;
    target.authenticationOkBtn = null;
  }
}
