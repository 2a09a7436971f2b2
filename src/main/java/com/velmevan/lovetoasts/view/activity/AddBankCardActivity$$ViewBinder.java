/*
 * Connects the bank-card screen's layout to the activity's fields and clicks. bind runs when the
 * activity is bound: for each id it finds the view in the source, casts it to the field's declared
 * type, and stores it on the target. Four of those views also get a listener that sends the click
 * to the activity's shared onViewClicked, which then dispatches on the view id. unbind clears the
 * same thirteen fields. Every field and click is tied to exactly one id here, so adding or
 * renaming a bound field means changing this class and the activity together.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * The type parameter lets this binder also serve subclasses of the activity, since it touches only
 * fields and methods declared there.
 */
public class AddBankCardActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, and each one overwrites the local view variable. Each
   * listener must therefore be attached directly after its own lookup, before the variable is
   * reused.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error reported when the id is absent from the
    // inflated layout, so a missing view fails here at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // The debouncing wrapper drops rapid repeated taps before forwarding. Because of this, a
    // double tap on a button such as the submit button does not produce two calls to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without an "and method" part in their description are display or input only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_bank_card_edt, "field 'addBankCardEdt'");
    target.addBankCardEdt = finder.castView(view, R.id.add_bank_card_edt, "field 'addBankCardEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_card_rela, "field 'addBankCardRela' and method 'onViewClicked'");
    target.addBankCardRela = finder.castView(view, R.id.add_bank_card_rela, "field 'addBankCardRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank_card_plance_edt, "field 'addBankCardPlanceEdt'");
    target.addBankCardPlanceEdt = finder.castView(view, R.id.add_bank_card_plance_edt, "field 'addBankCardPlanceEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_local_rela, "field 'addBankLocalRela' and method 'onViewClicked'");
    target.addBankLocalRela = finder.castView(view, R.id.add_bank_local_rela, "field 'addBankLocalRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank_oppenbank_edt, "field 'addBankOppenbankEdt'");
    target.addBankOppenbankEdt = finder.castView(view, R.id.add_bank_oppenbank_edt, "field 'addBankOppenbankEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_card_number_edt, "field 'addBankCardNumberEdt'");
    target.addBankCardNumberEdt = finder.castView(view, R.id.add_bank_card_number_edt, "field 'addBankCardNumberEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_name_edt, "field 'addBankNameEdt'");
    target.addBankNameEdt = finder.castView(view, R.id.add_bank_name_edt, "field 'addBankNameEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_id_card_edt, "field 'addBankIdCardEdt'");
    target.addBankIdCardEdt = finder.castView(view, R.id.add_bank_id_card_edt, "field 'addBankIdCardEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_ok_btn, "field 'addBankOkBtn' and method 'onViewClicked'");
    target.addBankOkBtn = finder.castView(view, R.id.add_bank_ok_btn, "field 'addBankOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding view references. The click
   * listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.addBankCardEdt = null;
    target.addBankCardRela = null;
    target.addBankCardPlanceEdt = null;
    target.addBankLocalRela = null;
    target.addBankOppenbankEdt = null;
    target.addBankCardNumberEdt = null;
    target.addBankNameEdt = null;
    target.addBankIdCardEdt = null;
    target.addBankOkBtn = null;
  }
}
