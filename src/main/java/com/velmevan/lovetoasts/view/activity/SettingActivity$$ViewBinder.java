/*
 * Connects the views of a settings screen to a SettingActivity instance and detaches them again.
 * bind looks up sixteen views by resource id in the given source and stores each in a
 * package-visible field of the target. Twelve of them also get a click listener that forwards to
 * the target's single onViewClicked handler. unbind sets the same sixteen fields back to null. The
 * binder sits in the activity's package because it writes those package-private fields directly.
 */
package com.velmevan.lovetoasts.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

/**
 * The type parameter lets the same binder fill a subclass of SettingActivity, since only fields
 * declared on SettingActivity are touched.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through the same steps in order: find it, failing if the id is absent from the
   * layout, then cast it into the field's declared type, then attach any listener. The field is
   * therefore set before a click can reach the handler. The description string names the field and
   * method, and ButterKnife puts it in the error it raises when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener suppresses a quick repeat click, so a fast double tap does not run
    // the handler twice, for example by opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view itself, and onViewClicked tells the twelve views
        // apart by its id, so one handler serves them all.
        target.onViewClicked(p0);
      }
    });
    // titleName and title get no listener; titleName receives its heading text in the activity's
    // onInitialization.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.setting_mybankcard_rllayout, "field 'settingMybankcardRllayout' and method 'onViewClicked'");
    target.settingMybankcardRllayout = finder.castView(view, R.id.setting_mybankcard_rllayout, "field 'settingMybankcardRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_modifypassword_rllayout, "field 'settingModifypasswordRllayout' and method 'onViewClicked'");
    target.settingModifypasswordRllayout = finder.castView(view, R.id.setting_modifypassword_rllayout, "field 'settingModifypasswordRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row, like the clear-cache and update rows, gets a listener, but onViewClicked has no
    // case for these ids, so their clicks land in its default branch and do nothing.
    view = finder.findRequiredView(source, R.id.setting_news_rllayout, "field 'settingNewsRllayout' and method 'onViewClicked'");
    target.settingNewsRllayout = finder.castView(view, R.id.setting_news_rllayout, "field 'settingNewsRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clearcache_rllayout, "field 'settingClearcacheRllayout' and method 'onViewClicked'");
    target.settingClearcacheRllayout = finder.castView(view, R.id.setting_clearcache_rllayout, "field 'settingClearcacheRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update_rllayout, "field 'settingUpdateRllayout' and method 'onViewClicked'");
    target.settingUpdateRllayout = finder.castView(view, R.id.setting_update_rllayout, "field 'settingUpdateRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_rllayout, "field 'settingAboutRllayout' and method 'onViewClicked'");
    target.settingAboutRllayout = finder.castView(view, R.id.setting_about_rllayout, "field 'settingAboutRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_readme_rllayout, "field 'settingReadmeRllayout' and method 'onViewClicked'");
    target.settingReadmeRllayout = finder.castView(view, R.id.setting_readme_rllayout, "field 'settingReadmeRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_disclaimer_rllayout, "field 'settingDisclaimerRllayout' and method 'onViewClicked'");
    target.settingDisclaimerRllayout = finder.castView(view, R.id.setting_disclaimer_rllayout, "field 'settingDisclaimerRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_help_rllayout, "field 'mineHelpRllayout' and method 'onViewClicked'");
    target.mineHelpRllayout = finder.castView(view, R.id.mine_help_rllayout, "field 'mineHelpRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_feedback_rllayout, "field 'settingFeedbackRllayout' and method 'onViewClicked'");
    target.settingFeedbackRllayout = finder.castView(view, R.id.setting_feedback_rllayout, "field 'settingFeedbackRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_out_btn, "field 'mineSettingOutBtn' and method 'onViewClicked'");
    target.mineSettingOutBtn = finder.castView(view, R.id.mine_setting_out_btn, "field 'mineSettingOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and the cache text view are bound as fields only; clicks on them are not
    // forwarded to the activity.
    view = finder.findRequiredView(source, R.id.setting_news_cb, "field 'settingNewsCb'");
    target.settingNewsCb = finder.castView(view, R.id.setting_news_cb, "field 'settingNewsCb'");
    view = finder.findRequiredView(source, R.id.setting_clear_tv, "field 'settingClearTv'");
    target.settingClearTv = finder.castView(view, R.id.setting_clear_tv, "field 'settingClearTv'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds the
   * views. Listeners already attached to those views are left in place.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.title = null;
    target.settingMybankcardRllayout = null;
    target.settingModifypasswordRllayout = null;
    target.settingNewsRllayout = null;
    target.settingClearcacheRllayout = null;
    target.settingUpdateRllayout = null;
    target.settingAboutRllayout = null;
    target.settingReadmeRllayout = null;
    target.settingDisclaimerRllayout = null;
    target.mineHelpRllayout = null;
    target.settingFeedbackRllayout = null;
    target.mineSettingOutBtn = null;
    target.settingNewsCb = null;
    target.settingClearTv = null;
  }
}
