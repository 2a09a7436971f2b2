/*
 * Copies the activity's views into its fields by resource id and sends taps on the back image, the
 * center image and the OK button to the activity's onViewClicked. bind runs when the activity
 * calls ButterKnife.bind, and unbind clears the same nine fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;

/**
 * The type parameter lets the binder write the activity's package-private fields directly, with no
 * reflection.
 */
public class GivePhotoActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.GivePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted text
    // names the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.give_photo_recycler, "field 'givePhotoRecycler'");
    target.givePhotoRecycler = finder.castView(view, R.id.give_photo_recycler, "field 'givePhotoRecycler'");
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // ButterKnife's DebouncingOnClickListener drops further taps until a reset posted to the main
    // thread has run, so a quick double tap on the back image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.give_photo_left_img, "field 'givePhotoLeftImg'");
    target.givePhotoLeftImg = finder.castView(view, R.id.give_photo_left_img, "field 'givePhotoLeftImg'");
    view = finder.findRequiredView(source, R.id.give_photo_center_img, "field 'givePhotoCenterImg' and method 'onViewClicked'");
    target.givePhotoCenterImg = finder.castView(view, R.id.give_photo_center_img, "field 'givePhotoCenterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.give_photo_right_img, "field 'givePhotoRightImg'");
    target.givePhotoRightImg = finder.castView(view, R.id.give_photo_right_img, "field 'givePhotoRightImg'");
    view = finder.findRequiredView(source, R.id.give_photo_ok_btn, "field 'givePhotoOkBtn' and method 'onViewClicked'");
    target.givePhotoOkBtn = finder.castView(view, R.id.give_photo_ok_btn, "field 'givePhotoOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Sets each bound field to null so the activity no longer holds those views after unbinding. The
   * click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.givePhotoRecycler = null;
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.givePhotoLeftImg = null;
    target.givePhotoCenterImg = null;
    target.givePhotoRightImg = null;
    target.givePhotoOkBtn = null;
  }
}
