/*
 * Connects the nine view fields of TakePhotoActivity to views in its layout and later clears them.
 * bind looks up each view by id through the finder, casts it to the field's type and stores it on
 * the target. For the back image, the center image and the OK button it also attaches a click
 * listener that forwards to the activity's onViewClicked. unbind nulls the same nine fields, so
 * after it runs the target must no longer touch those views.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class TakePhotoActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming this field and method when the id is missing from
    // the source, instead of returning null. The same view reference is then reused for the
    // listener below.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. The same pattern is repeated for the center image and the OK
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.take_photo_left_img, "field 'takePhotoLeftImg'");
    target.takePhotoLeftImg = finder.castView(view, R.id.take_photo_left_img, "field 'takePhotoLeftImg'");
    view = finder.findRequiredView(source, R.id.take_photo_center_img, "field 'takePhotoCenterImg' and method 'onViewClicked'");
    target.takePhotoCenterImg = finder.castView(view, R.id.take_photo_center_img, "field 'takePhotoCenterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo_right_img, "field 'takePhotoRightImg'");
    target.takePhotoRightImg = finder.castView(view, R.id.take_photo_right_img, "field 'takePhotoRightImg'");
    view = finder.findRequiredView(source, R.id.take_photo_ok_btn, "field 'takePhotoOkBtn' and method 'onViewClicked'");
    target.takePhotoOkBtn = finder.castView(view, R.id.take_photo_ok_btn, "field 'takePhotoOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo_recycler, "field 'takePhotoRecycler'");
    target.takePhotoRecycler = finder.castView(view, R.id.take_photo_recycler, "field 'takePhotoRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order, so the activity no longer
    // holds references to its views.
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.takePhotoLeftImg = null;
    target.takePhotoCenterImg = null;
    target.takePhotoRightImg = null;
    target.takePhotoOkBtn = null;
    target.takePhotoRecycler = null;
  }
}
