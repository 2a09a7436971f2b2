/*
 * Binds QuickSignInActivity's six layout views into its fields and routes clicks on three of them
 * (the verification-code link, the sign-in button and the agreement link) to the single
 * onViewClicked method, which tells them apart by view id. Each field is looked up with
 * findRequiredView, which fails with the quoted description if the id is absent from the layout.
 * The view is then cast to the field's declared type. unbind clears every field so the activity no
 * longer refers to its views.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class QuickSignInActivity$$ViewBinder<T extends QuickSignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.code_quick_edt, "field 'codeQuickEdt'");
    target.codeQuickEdt = finder.castView(view, R.id.code_quick_edt, "field 'codeQuickEdt'");
    // The field is declared as plain View, so the looked-up view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.quick_yanzhengma_tv, "field 'quickYanzhengmaTv' and method 'onViewClicked'");
    target.quickYanzhengmaTv = finder.castView(view, R.id.quick_yanzhengma_tv, "field 'quickYanzhengmaTv'");
    // The debouncing listener ignores further clicks until the main thread next runs its queue,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signin_btn_ok, "field 'signinBtnOk' and method 'onViewClicked'");
    target.signinBtnOk = finder.castView(view, R.id.signin_btn_ok, "field 'signinBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_read_me, "field 'userReadMe' and method 'onViewClicked'");
    target.userReadMe = finder.castView(view, R.id.user_read_me, "field 'userReadMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.codeQuickEdt = null;
    target.view = null;
    target.quickYanzhengmaTv = null;
    target.signinBtnOk = null;
    target.userReadMe = null;
  }
}
