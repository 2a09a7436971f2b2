/*
 * Shows income details as two tabs, orders first and rewards second, under a title bar whose back
 * image closes the activity. An "id" extra in the launching intent picks the starting tab.
 */
package com.velmevan.lovetoasts.view.activity;

import android.content.Intent;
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

public class InComeDetailsActivity extends BaseActivity {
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
        return R.layout.activity_income_details;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("收入明细");
        // Restores the strip's saved state before the tabs are added.
        tsvNavigateBar.onRestoreInstanceState(bundle);
        // The order of these calls fixes the indices used below: the order fragment is tab 0 and
        // the reward fragment is tab 1.
        tsvNavigateBar.addTab(InComeOrderFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_income_order), 2);
        tsvNavigateBar.addTab(InComeRewardFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_income_reward), 2);

        Intent intent = getIntent();
        if (intent != null) {
            // An id of "1" opens the reward tab and "9" opens the order tab; any other value, or
            // no extra at all, leaves the strip's default.
            if (intent.getStringExtra("id") != null) {
                if (intent.getStringExtra("id").equals("1")) {
                    tsvNavigateBar.setDefaultSelectedTab(1);
                }
                if (intent.getStringExtra("id")!=null && intent.getStringExtra("id").equals("9")) {
                    tsvNavigateBar.setDefaultSelectedTab(0);
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        // The back image finishes the activity; the add image is handled but does nothing.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.image_add:
                break;
        }
    }
}
