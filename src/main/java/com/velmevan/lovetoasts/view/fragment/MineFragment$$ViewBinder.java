/*
 * Connects every view field of MineFragment to its view in the layout, and routes the clickable
 * ones to onViewClicked. bind walks a fixed list of ids in the source view and stores each view it
 * finds in the matching package-private field of the target. For eleven of those views it also
 * installs a click listener that passes the clicked view on. unbind undoes only the field half: it
 * sets all twenty-one fields to null, so the fragment's asynchronous callbacks can test a field
 * against null to see whether the views are still bound. bind must run before MineFragment reads
 * any of these fields.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevan.lovetoasts.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how a view is looked up inside source. The description strings only label
   * the field or method in the error thrown when a required id is missing or the view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without this id fails during
    // bind rather than leaving a null field. The same view reference is then reused for the
    // listener below.
    view = finder.findRequiredView(source, R.id.bar_message_imgbtn, "field 'barMessageImgbtn' and method 'onViewClicked'");
    target.barMessageImgbtn = finder.castView(view, R.id.bar_message_imgbtn, "field 'barMessageImgbtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task. That gate is shared by every such listener, so a fast double tap across two rows opens
    // at most one screen. All eleven listeners pass the view to the same onViewClicked, which
    // branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no castView here because the field is declared as a plain View, so any view type
    // under this id is accepted.
    view = finder.findRequiredView(source, R.id.third_shape_view, "field 'thirdShapeView'");
    target.thirdShapeView = view;
    view = finder.findRequiredView(source, R.id.mine_linear_my_information, "field 'mineLinearMyInformation' and method 'onViewClicked'");
    target.mineLinearMyInformation = finder.castView(view, R.id.mine_linear_my_information, "field 'mineLinearMyInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no listener, but castView still checks that the found view matches the
    // declared field type, such as XLHRatingBar for mineRatingBar.
    view = finder.findRequiredView(source, R.id.mine_rating_bar, "field 'mineRatingBar'");
    target.mineRatingBar = finder.castView(view, R.id.mine_rating_bar, "field 'mineRatingBar'");
    view = finder.findRequiredView(source, R.id.mine_score_tv, "field 'mineScoreTv'");
    target.mineScoreTv = finder.castView(view, R.id.mine_score_tv, "field 'mineScoreTv'");
    view = finder.findRequiredView(source, R.id.mine_rate_tv, "field 'mineRateTv'");
    target.mineRateTv = finder.castView(view, R.id.mine_rate_tv, "field 'mineRateTv'");
    view = finder.findRequiredView(source, R.id.mine_round_drawable, "field 'mineRoundDrawable' and method 'onViewClicked'");
    target.mineRoundDrawable = finder.castView(view, R.id.mine_round_drawable, "field 'mineRoundDrawable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.minefragment_name, "field 'minefragmentName'");
    target.minefragmentName = finder.castView(view, R.id.minefragment_name, "field 'minefragmentName'");
    view = finder.findRequiredView(source, R.id.mine_tw_refresh, "field 'mineTwRefresh'");
    target.mineTwRefresh = finder.castView(view, R.id.mine_tw_refresh, "field 'mineTwRefresh'");
    view = finder.findRequiredView(source, R.id.mine_myaccount_rllayout, "field 'mineMyaccountRllayout' and method 'onViewClicked'");
    target.mineMyaccountRllayout = finder.castView(view, R.id.mine_myaccount_rllayout, "field 'mineMyaccountRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_mytask_rllayout, "field 'mineMytaskRllayout' and method 'onViewClicked'");
    target.mineMytaskRllayout = finder.castView(view, R.id.mine_mytask_rllayout, "field 'mineMytaskRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_myrecommend_rllayout, "field 'mineMyrecommendRllayout' and method 'onViewClicked'");
    target.mineMyrecommendRllayout = finder.castView(view, R.id.mine_myrecommend_rllayout, "field 'mineMyrecommendRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_newguid_rllayout, "field 'mineNewguidRllayout' and method 'onViewClicked'");
    target.mineNewguidRllayout = finder.castView(view, R.id.mine_newguid_rllayout, "field 'mineNewguidRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_servicecentre_rllayout, "field 'mineServicecentreRllayout' and method 'onViewClicked'");
    target.mineServicecentreRllayout = finder.castView(view, R.id.mine_servicecentre_rllayout, "field 'mineServicecentreRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_callus_rllayout, "field 'mineCallusRllayout' and method 'onViewClicked'");
    target.mineCallusRllayout = finder.castView(view, R.id.mine_callus_rllayout, "field 'mineCallusRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_rllayout, "field 'mineSettingRllayout' and method 'onViewClicked'");
    target.mineSettingRllayout = finder.castView(view, R.id.mine_setting_rllayout, "field 'mineSettingRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tird_left_name, "field 'tirdLeftName' and method 'onViewClicked'");
    target.tirdLeftName = finder.castView(view, R.id.tird_left_name, "field 'tirdLeftName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_title_name, "field 'thirdTitleName'");
    target.thirdTitleName = finder.castView(view, R.id.third_title_name, "field 'thirdTitleName'");
    view = finder.findRequiredView(source, R.id.news_tv_title, "field 'newsTvTitle'");
    target.newsTvTitle = finder.castView(view, R.id.news_tv_title, "field 'newsTvTitle'");
    view = finder.findRequiredView(source, R.id.news_rlayout_title, "field 'newsRlayoutTitle'");
    target.newsRlayoutTitle = finder.castView(view, R.id.news_rlayout_title, "field 'newsRlayoutTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views and keep a reference
   * to the target until those views are discarded. MineFragment calls this from onDestroyView, and
   * its network callbacks check mineRateTv or newsTvTitle for null to skip replies that arrive
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.barMessageImgbtn = null;
    target.thirdShapeView = null;
    target.mineLinearMyInformation = null;
    target.mineRatingBar = null;
    target.mineScoreTv = null;
    target.mineRateTv = null;
    target.mineRoundDrawable = null;
    target.minefragmentName = null;
    target.mineTwRefresh = null;
    target.mineMyaccountRllayout = null;
    target.mineMytaskRllayout = null;
    target.mineMyrecommendRllayout = null;
    target.mineNewguidRllayout = null;
    target.mineServicecentreRllayout = null;
    target.mineCallusRllayout = null;
    target.mineSettingRllayout = null;
    target.tirdLeftName = null;
    target.thirdTitleName = null;
    target.newsTvTitle = null;
    target.newsRlayoutTitle = null;
    target.title = null;
  }
}
