/*
 * Looks up each view of the task screen's layout by id, casts it to the type of the matching
 * activity field and stores it there. It also attaches click forwarding to the back arrow, the
 * filter icon and the three range buttons. bind must run before the activity touches those fields,
 * and unbind later clears the same fields that bind set.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class MineMyTaskActivity$$ViewBinder<T extends MineMyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source view tree. A layout without this id therefore stops binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.mine_mytask_container, "field 'mineMytaskContainer'");
    // castView converts the found view to the field's declared type. The description string only
    // appears in the error message if that cast fails.
    target.mineMytaskContainer = finder.castView(view, R.id.mine_mytask_container, "field 'mineMytaskContainer'");
    view = finder.findRequiredView(source, R.id.mine_mytask_tsv_navigate_bar, "field 'mineMytaskTsvNavigateBar'");
    target.mineMytaskTsvNavigateBar = finder.castView(view, R.id.mine_mytask_tsv_navigate_bar, "field 'mineMytaskTsvNavigateBar'");
    view = finder.findRequiredView(source, R.id.mine_mytask_image_goback, "field 'mineMytaskImageGoback' and method 'onViewClicked'");
    target.mineMytaskImageGoback = finder.castView(view, R.id.mine_mytask_image_goback, "field 'mineMytaskImageGoback'");
    // Every clickable view routes to the same onViewClicked, which tells the views apart by id.
    // The debouncing listener drops rapid repeat taps, so one tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.titles_name, "field 'titlesName'");
    target.titlesName = finder.castView(view, R.id.titles_name, "field 'titlesName'");
    view = finder.findRequiredView(source, R.id.mine_mytask_screen, "field 'mineMytaskScreen' and method 'onViewClicked'");
    target.mineMytaskScreen = finder.castView(view, R.id.mine_mytask_screen, "field 'mineMytaskScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_mytask_rela, "field 'mineMytaskRela'");
    target.mineMytaskRela = finder.castView(view, R.id.mine_mytask_rela, "field 'mineMytaskRela'");
    view = finder.findRequiredView(source, R.id.mine_mytask_day_btn, "field 'mineMytaskDayBtn' and method 'onViewClicked'");
    target.mineMytaskDayBtn = finder.castView(view, R.id.mine_mytask_day_btn, "field 'mineMytaskDayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_mytask_month_btn, "field 'mineMytaskMonthBtn' and method 'onViewClicked'");
    target.mineMytaskMonthBtn = finder.castView(view, R.id.mine_mytask_month_btn, "field 'mineMytaskMonthBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_mytask_all_btn, "field 'mineMytaskAllBtn' and method 'onViewClicked'");
    target.mineMytaskAllBtn = finder.castView(view, R.id.mine_mytask_all_btn, "field 'mineMytaskAllBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the views, but the click listeners
    // set in bind stay attached to the views.
    target.mineMytaskContainer = null;
    target.mineMytaskTsvNavigateBar = null;
    target.mineMytaskImageGoback = null;
    target.titlesName = null;
    target.mineMytaskScreen = null;
    target.mineMytaskRela = null;
    target.mineMytaskDayBtn = null;
    target.mineMytaskMonthBtn = null;
    target.mineMytaskAllBtn = null;
  }
}
