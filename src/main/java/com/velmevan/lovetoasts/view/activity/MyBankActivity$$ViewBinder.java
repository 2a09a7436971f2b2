/*
 * Binds the MyBankActivity views once its layout exists. Each of the eight fields is looked up by
 * resource id and cast to the field's declared type. Three of them also get a click listener that
 * forwards to onViewClicked. unbind clears the same eight fields, so the activity stops holding
 * the views.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;

public class MyBankActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.MyBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The description string only
    // feeds that error message, naming the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing listener ignores repeat clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onViewClicked once. The same pattern follows for
    // image_add and my_bank_add_img.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleName, title, mybankBgImg, myBankRecyclerview and myBankRefreshlayout are only bound,
    // with no listener. The activity drives them itself.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mybank_bg_img, "field 'mybankBgImg'");
    target.mybankBgImg = finder.castView(view, R.id.mybank_bg_img, "field 'mybankBgImg'");
    view = finder.findRequiredView(source, R.id.my_bank_recyclerview, "field 'myBankRecyclerview'");
    target.myBankRecyclerview = finder.castView(view, R.id.my_bank_recyclerview, "field 'myBankRecyclerview'");
    view = finder.findRequiredView(source, R.id.my_bank_add_img, "field 'myBankAddImg' and method 'onViewClicked'");
    target.myBankAddImg = finder.castView(view, R.id.my_bank_add_img, "field 'myBankAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank_refreshlayout, "field 'myBankRefreshlayout'");
    target.myBankRefreshlayout = finder.castView(view, R.id.my_bank_refreshlayout, "field 'myBankRefreshlayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the views can be released while
   * the activity object lives on. Any field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mybankBgImg = null;
    target.myBankRecyclerview = null;
    target.myBankAddImg = null;
    target.myBankRefreshlayout = null;
  }
}
