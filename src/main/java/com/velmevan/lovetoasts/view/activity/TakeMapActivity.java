package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;

/**
 * Map of the customer an order is delivered to, as the list saved it: the place and address.
 */
public class TakeMapActivity extends GiveMapActivity {

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        showPlace("用户位置", SharedPreferenceUtil.getDoubleData("UserLatitude"),
                SharedPreferenceUtil.getDoubleData("UserLongitude"), "用户",
                SharedPreferenceUtil.getStringData("UserAddress"));
    }
}
