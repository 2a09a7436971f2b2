/*
 * Fills the shared title bar of activity_recommend with its heading and makes the back arrow close
 * the screen; it loads no data.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meikoz.core.base.BaseActivity;
import com.velmevan.lovetoasts.R;

/**
 * "我的推荐" (my recommendations) screen opened from the Mine tab: its title and back button.
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_name)).setText("我的推荐");
        // The back arrow finishes this activity and returns to the Mine tab beneath.
        findViewById(R.id.image_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
