/*
 * Shows the activity_weclome layout through BaseActivity and does no further setup when
 * initialised.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;

import com.velmevan.lovetoasts.R;
import com.meikoz.core.base.BaseActivity;

public class WeclomeActivity extends BaseActivity {


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_weclome;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
    }
}
