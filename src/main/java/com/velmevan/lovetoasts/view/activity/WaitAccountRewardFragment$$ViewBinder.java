/*
 * Connects the three view fields of WaitAccountRewardFragment to views in a layout through
 * ButterKnife: bind looks up each required id in the source, casts it to the field's type and
 * stores it on the target, and unbind clears the same three fields.
 */
package com.velmevan.lovetoasts.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.R;

public class WaitAccountRewardFragment$$ViewBinder<T extends WaitAccountRewardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent or its view has another type, the finder fails and reports the quoted field
   * name.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.income_reward_money_tv, "field 'incomeRewardMoneyTv'");
    target.incomeRewardMoneyTv = (TextView) finder.castView(view, R.id.income_reward_money_tv, "field 'incomeRewardMoneyTv'");
    View view1 = (View) finder.findRequiredView(source, R.id.income_reward_recycler, "field 'incomeRewardRecycler'");
    target.incomeRewardRecycler = (RecyclerView) finder.castView(view1, R.id.income_reward_recycler, "field 'incomeRewardRecycler'");
    View view2 = (View) finder.findRequiredView(source, R.id.income_reward_refreshlayout, "field 'incomeRewardRefreshlayout'");
    target.incomeRewardRefreshlayout = (TwinklingRefreshLayout) finder.castView(view2, R.id.income_reward_refreshlayout, "field 'incomeRewardRefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.incomeRewardMoneyTv = null;
    target.incomeRewardRecycler = null;
    target.incomeRewardRefreshlayout = null;
  }
}
