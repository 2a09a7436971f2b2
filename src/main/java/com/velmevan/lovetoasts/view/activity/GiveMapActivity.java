/*
 * Shows one place on a Baidu map with a title, a marker and the place's name and address.
 * onInitialization reads the kitchen's coordinates, name and address from SharedPreferenceUtil and
 * hands them to showPlace. TakeMapActivity overrides onInitialization to pass the user's place
 * instead, while reusing showPlace.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meikoz.core.base.BaseActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;

/**
 * Map of the kitchen an order is picked up from, as the waiting list saved it: its place, name
 * and address.
 */
public class GiveMapActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Missing keys read as 0 for the coordinates and "" for the text, so the marker would sit
        // at latitude 0, longitude 0.
        showPlace("家厨位置", SharedPreferenceUtil.getDoubleData("KitchenLatitude"),
                SharedPreferenceUtil.getDoubleData("KitchenLongitude"),
                SharedPreferenceUtil.getStringData("KitchenName"),
                SharedPreferenceUtil.getStringData("KitchenAddress"));
    }

    /**
     * Wires the title bar and the back button, drops a marker carrying the name at the point, and
     * fills the two labels. The layout must contain every id used here.
     */
    protected void showPlace(String title, double latitude, double longitude, String name, String address) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
        findViewById(R.id.image_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and returns to whatever opened it.
                finish();
            }
        });
        MapView mapView = (MapView) findViewById(R.id.map_view);
        mapView.getMap().addOverlay(new MarkerOptions().position(new LatLng(latitude, longitude)).title(name));
        ((TextView) findViewById(R.id.map_name_tv)).setText(name);
        ((TextView) findViewById(R.id.map_address_tv)).setText(address);
    }
}
