/*
 * Builds the bottom tab bar, then picks the open tab from the launching intent and again from any
 * later intent via onNewIntent, both going through selectTab. If fine location is not yet granted,
 * it asks for it at startup. On every resume, saveLastLocation writes the newest cached position
 * to shared preferences. The bar's own state is saved in onSaveInstanceState and handed back on
 * recreation through onRestoreInstanceState.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.fragment.MineFragment;
import com.velmevan.lovetoasts.view.fragment.OrderFragment;
import com.velmevan.lovetoasts.view.fragment.TaskFragment;

/**
 * Home screen: the Task, Order and Mine tabs. The "id" extra "0", "1" or "2" picks a tab; choosing
 * a tab broadcasts its index, which the tab listens for to relabel 开工/收工. It keeps the device's
 * last known position as "myLatitude"/"myLongitude" for the order lists.
 */
public class MainActivity extends BaseActivity {

    /**
     * Requested as a group at startup, but only element 0 is checked, both here and in
     * saveLastLocation.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set in onInitialization; onSaveInstanceState dereferences it, so it must be assigned before
     * any state save.
     */
    private TabStripView mainTsvNavigateBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mainTsvNavigateBar = (TabStripView) findViewById(R.id.main_tsv_navigate_bar);
        // Passes savedInstanceState unchanged; it is null on a first launch and holds what
        // onSaveInstanceState wrote on a recreation.
        mainTsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        // Tabs are added in order, so TaskFragment is index 0, OrderFragment 1 and MineFragment 2;
        // these are the indexes that selectTab accepts and that onTabSelected broadcasts.
        mainTsvNavigateBar.addTab(TaskFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_task), 2);
        mainTsvNavigateBar.addTab(OrderFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_order), 2);
        mainTsvNavigateBar.addTab(MineFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_mine), 2);
        mainTsvNavigateBar.setOnTabSelectedListener(new TabStripView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The intent action is just the index as text; choosing Mine sends action "2",
                // which reaches receivers whose filter names that action.
                sendBroadcast(new Intent(String.valueOf(index)));
            }
        });
        // Applies the "id" extra of the launching intent; with no extra, or any other value, no
        // tab is set here.
        selectTab(getIntent());
        // Only asks; the outcome is picked up later by the permission check in saveLastLocation.
        if (ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, so later reads see the newest "id" rather than the
        // one the activity was created with.
        setIntent(intent);
        selectTab(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored position each time the screen comes to the front, not only on
        // creation.
        saveLastLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the bar put its selected tab into the bundle that onInitialization later passes to
        // onRestoreInstanceState.
        mainTsvNavigateBar.onSaveInstanceState(outState);
    }

    private void selectTab(Intent intent) {
        String id = intent.getStringExtra("id");
        // Only the exact strings "0", "1" and "2" pass, so parseInt never sees bad input; "3", "
        // 1" or a missing extra are ignored.
        if ("0".equals(id) || "1".equals(id) || "2".equals(id)) {
            mainTsvNavigateBar.setDefaultSelectedTab(Integer.parseInt(id));
        }
    }

    private void saveLastLocation() {
        // Without the grant, getLastKnownLocation would throw a SecurityException, so the method
        // returns early and any earlier saved position stays.
        if (ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists only enabled providers; each cached fix is compared and the one
        // with the largest getTime() wins, e.g. gps at 1000 and network at 1500 keeps the network
        // fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // If no provider has a fix, nothing is written and any earlier myLatitude/myLongitude keep
        // their values.
        if (last != null) {
            SharedPreferenceUtil.SaveData("myLatitude", last.getLatitude());
            SharedPreferenceUtil.SaveData("myLongitude", last.getLongitude());
        }
    }
}
