/*
 * Hosts the pending-income screen as a title bar above a tab strip with two tabs, one showing the
 * order fragment and one the reward fragment. Each tab is built from a pair of drawables and a
 * label string. The back icon closes the screen.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;

/**
 * 待入账单界面
 */

public class WaitAccountActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.tsv_navigate_bar)
    TabStripView tsvNavigateBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wait_account;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("待入账账单");
        // Hands the saved bundle, which is null on a fresh start, to the tab strip before the tabs
        // are added.
        tsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        tsvNavigateBar.addTab(WaitAccountOrderFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_income_order), 2);
        tsvNavigateBar.addTab(WaitAccountRewardFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_income_reward), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated WaitAccountActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.image_add:
                break;
        }
    }
}
