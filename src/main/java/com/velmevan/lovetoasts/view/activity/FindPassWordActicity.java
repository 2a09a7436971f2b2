/*
 * Forgot-password screen that only supplies its layout to BaseActivity and does no setup in
 * onInitialization.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;

import com.velmevan.lovetoasts.R;
import com.meikoz.core.base.BaseActivity;

/**
 * 忘记密码
 */

public class FindPassWordActicity extends BaseActivity {


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onInitialization(Bundle bundle) {

    }
}
