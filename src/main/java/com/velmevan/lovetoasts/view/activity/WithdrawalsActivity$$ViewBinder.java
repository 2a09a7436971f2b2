/*
 * Wires the views of the withdrawal screen into a WithdrawalsActivity through ButterKnife. bind
 * looks up each view by its resource id in source, casts it to the declared field type and stores
 * it on target. Three of these views (the back image, the bank-card row and the submit button)
 * also get a click listener that forwards to target.onViewClicked, so one method on the activity
 * handles all three clicks. unbind nulls the same eleven fields, so the activity stops holding the
 * views between calls.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.ui.AmountEditText;

public class WithdrawalsActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored in its field, and given its
    // listener where it has one, before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error if the id is absent from source, so a layout missing
    // one of these ids stops bind rather than leaving a null field; the quoted text names the
    // field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = (ImageView) finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap on the back image reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (ColorTextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = (ImageView) finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (ColorRelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.my_bank_type_tv, "field 'myBankTypeTv'");
    target.myBankTypeTv = (TextView) finder.castView(view, R.id.my_bank_type_tv, "field 'myBankTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.my_bank_chuxuka_tv, "field 'myBankChuxukaTv'");
    target.myBankChuxukaTv = (TextView) finder.castView(view, R.id.my_bank_chuxuka_tv, "field 'myBankChuxukaTv'");
    view = (View) finder.findRequiredView(source, R.id.my_bank_num_tv_item, "field 'myBankNumTvItem'");
    target.myBankNumTvItem = (TextView) finder.castView(view, R.id.my_bank_num_tv_item, "field 'myBankNumTvItem'");
    view = (View) finder.findRequiredView(source, R.id.withdrawals_rela, "field 'withdrawalsRela' and method 'onViewClicked'");
    target.withdrawalsRela = (RelativeLayout) finder.castView(view, R.id.withdrawals_rela, "field 'withdrawalsRela'");
    // The bank-card row uses the same forwarding listener; onViewClicked tells the three views
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.withdrawals_balance, "field 'withdrawalsBalance'");
    target.withdrawalsBalance = (TextView) finder.castView(view, R.id.withdrawals_balance, "field 'withdrawalsBalance'");
    view = (View) finder.findRequiredView(source, R.id.withdrawals_btn, "field 'withdrawalsBtn' and method 'onViewClicked'");
    target.withdrawalsBtn = (Button) finder.castView(view, R.id.withdrawals_btn, "field 'withdrawalsBtn'");
    // Debouncing here keeps a quick double tap on the submit button from sending two withdrawal
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.withdrawals_user_balance_edt, "field 'withdrawalsUserBalanceEdt'");
    target.withdrawalsUserBalanceEdt = (AmountEditText) finder.castView(view, R.id.withdrawals_user_balance_edt, "field 'withdrawalsUserBalanceEdt'");
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.myBankTypeTv = null;
    target.myBankChuxukaTv = null;
    target.myBankNumTvItem = null;
    target.withdrawalsRela = null;
    target.withdrawalsBalance = null;
    target.withdrawalsBtn = null;
    target.withdrawalsUserBalanceEdt = null;
  }
}
