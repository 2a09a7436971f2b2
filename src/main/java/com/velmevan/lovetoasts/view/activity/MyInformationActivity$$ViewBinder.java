/*
 * Binds the views of the comment screen to the fields of MyInformationActivity and routes its
 * clicks there, filling in when ButterKnife.bind(this) runs and clearing on unbind. bind looks
 * each view up by id, casts it to the field's type and stores it; seven of the views also get a
 * click listener, and every listener calls the same onViewClicked, which tells them apart by view
 * id. unbind nulls each field that bind set, so the activity does not keep views after teardown.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.ui.CircleImageView;

/**
 * ButterKnife finds this class at runtime by appending "$$ViewBinder" to the activity's class
 * name, so renaming either class without the other breaks binding.
 */
public class MyInformationActivity$$ViewBinder<T extends com.velmevan.lovetoasts.view.activity.MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'imageGoback' and method 'onViewClicked'");
    target.imageGoback = finder.castView(view, R.id.image_goback, "field 'imageGoback'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap on a tab does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast; the title bar views and the rating
    // widgets fall in this group.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mine_information_rating_bar, "field 'mineInformationRatingBar'");
    target.mineInformationRatingBar = finder.castView(view, R.id.mine_information_rating_bar, "field 'mineInformationRatingBar'");
    view = finder.findRequiredView(source, R.id.mine_information_score_tv, "field 'mineInformationScoreTv'");
    target.mineInformationScoreTv = finder.castView(view, R.id.mine_information_score_tv, "field 'mineInformationScoreTv'");
    // Opening the profile details screen from this row happens in onViewClicked, like every other
    // click bound here.
    view = finder.findRequiredView(source, R.id.mine_linear_my_information, "field 'mineLinearMyInformation' and method 'onViewClicked'");
    target.mineLinearMyInformation = finder.castView(view, R.id.mine_linear_my_information, "field 'mineLinearMyInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_information_in_img, "field 'myInformationInImg'");
    target.myInformationInImg = finder.castView(view, R.id.my_information_in_img, "field 'myInformationInImg'");
    view = finder.findRequiredView(source, R.id.my_information_finish_rllayout, "field 'myInformationFinishRllayout' and method 'onViewClicked'");
    target.myInformationFinishRllayout = finder.castView(view, R.id.my_information_finish_rllayout, "field 'myInformationFinishRllayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The four evaluate buttons are bound one after another with identical listeners;
    // onViewClicked maps each id to its own comment type.
    view = finder.findRequiredView(source, R.id.my_information_all_evaluate_btn, "field 'myInformationAllEvaluateBtn' and method 'onViewClicked'");
    target.myInformationAllEvaluateBtn = finder.castView(view, R.id.my_information_all_evaluate_btn, "field 'myInformationAllEvaluateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_information_good_evaluate_btn, "field 'myInformationGoodEvaluateBtn' and method 'onViewClicked'");
    target.myInformationGoodEvaluateBtn = finder.castView(view, R.id.my_information_good_evaluate_btn, "field 'myInformationGoodEvaluateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_information_secondary_evaluate_btn, "field 'myInformationSecondaryEvaluateBtn' and method 'onViewClicked'");
    target.myInformationSecondaryEvaluateBtn = finder.castView(view, R.id.my_information_secondary_evaluate_btn, "field 'myInformationSecondaryEvaluateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_information_bad_evaluate_btn, "field 'myInformationBadEvaluateBtn' and method 'onViewClicked'");
    target.myInformationBadEvaluateBtn = finder.castView(view, R.id.my_information_bad_evaluate_btn, "field 'myInformationBadEvaluateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The recycler, rate label, refresh layout, head image and finished-task label are written to
    // later by the activity's network callbacks, so they must be bound before those replies
    // arrive.
    view = finder.findRequiredView(source, R.id.my_information_recycler, "field 'myInformationRecycler'");
    target.myInformationRecycler = finder.castView(view, R.id.my_information_recycler, "field 'myInformationRecycler'");
    view = finder.findRequiredView(source, R.id.informatian_rate_tv, "field 'informatianRateTv'");
    target.informatianRateTv = finder.castView(view, R.id.informatian_rate_tv, "field 'informatianRateTv'");
    view = finder.findRequiredView(source, R.id.my_information_refreshlayout, "field 'myInformationRefreshlayout'");
    target.myInformationRefreshlayout = finder.castView(view, R.id.my_information_refreshlayout, "field 'myInformationRefreshlayout'");
    view = finder.findRequiredView(source, R.id.information_user_circle_img, "field 'informationUserCircleImg'");
    target.informationUserCircleImg = finder.castView(view, R.id.information_user_circle_img, "field 'informationUserCircleImg'");
    view = finder.findRequiredView(source, R.id.finish_task_num_tv, "field 'finishTaskNumTv'");
    target.finishTaskNumTv = finder.castView(view, R.id.finish_task_num_tv, "field 'finishTaskNumTv'");
  }

  /**
   * Sets the same eighteen fields that bind assigned back to null; a field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.imageGoback = null;
    target.titleName = null;
    target.imageAdd = null;
    target.title = null;
    target.mineInformationRatingBar = null;
    target.mineInformationScoreTv = null;
    target.mineLinearMyInformation = null;
    target.myInformationInImg = null;
    target.myInformationFinishRllayout = null;
    target.myInformationAllEvaluateBtn = null;
    target.myInformationGoodEvaluateBtn = null;
    target.myInformationSecondaryEvaluateBtn = null;
    target.myInformationBadEvaluateBtn = null;
    target.myInformationRecycler = null;
    target.informatianRateTv = null;
    target.myInformationRefreshlayout = null;
    target.informationUserCircleImg = null;
    target.finishTaskNumTv = null;
  }
}
