/*
 * Supplies only the activity_person_msg layout to its base class and does nothing in
 * onInitialization.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;

import com.velmevan.lovetoasts.R;
import com.meikoz.core.base.BaseActivity;

public class PersonMsgActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_person_msg;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

    }
}
