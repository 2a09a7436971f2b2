/*
 * Checks the app's setup, the layout-only screens, a presenter's callback and the home screen. The
 * home tests sign in, open home, and find the tab on show as the visible fragment in its
 * container. They also check the broadcast sent for each tab choice, the tab picked by the id
 * extra and the device position saved in preferences.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.velmevan.lovetoasts.model.PersonMsgBean;
import com.velmevan.lovetoasts.presenter.PersonMsgContract;
import com.velmevan.lovetoasts.presenter.PersonMsgLogicImpl;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.FindPassWordActicity;
import com.velmevan.lovetoasts.view.activity.PersonMsgActivity;
import com.velmevan.lovetoasts.view.activity.WeclomeActivity;
import com.velmevan.lovetoasts.view.fragment.MineFragment;
import com.velmevan.lovetoasts.view.fragment.OrderFragment;
import com.velmevan.lovetoasts.view.fragment.TaskFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 the application's set-up, A9 the layout-only screens, A10 the presenter, A11 the home screen. */
public class HomeTest extends AppTestCase {

    @Test
    public void theApplicationSetsUpItsStoreTimeoutAndPushId() {
        // OkHttp reports the connect timeout in milliseconds, so this is 100 seconds.
        assertEquals(100000, OkHttpUtils.getInstance().getOkHttpClient().getConnectTimeout());
        // A push registration id must be saved in preferences during setup.
        assertFalse(SharedPreferenceUtil.getStringData("registrationId").isEmpty());
    }

    @Test
    public void theLayoutOnlyScreensOpen() {
        assertNotNull(open(WeclomeActivity.class).findViewById(android.R.id.content));
        assertNotNull(open(FindPassWordActicity.class).findViewById(android.R.id.content));
        assertNotNull(open(PersonMsgActivity.class).findViewById(android.R.id.content));
    }

    @Test
    public void thePresenterHandsTheServersAnswerToItsView() {
        final List<Object> told = new ArrayList<>();
        PersonMsgLogicImpl presenter = new PersonMsgLogicImpl();
        // Records whichever callback fires, so a failure shows up as a String instead of hanging
        // the wait.
        presenter.attachView(new PersonMsgContract.NetworkView() {
            @Override
            public void onResponse(PersonMsgBean personMsgBean) {
                told.add(personMsgBean);
            }

            @Override
            public void onFailure(String errMessage) {
                told.add(errMessage);
            }
        });
        presenter.onLoadNetworkData();
        waitFor(() -> !told.isEmpty());
        // The first answer must be a bean, meaning the request succeeded.
        assertTrue(told.get(0) instanceof PersonMsgBean);
    }

    private static Fragment shown(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Matches only the fragment shown in home's main container; null comes back when none
            // is visible.
            if (f != null && f.isVisible() && f.getId() == R.id.main_container) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeHoldsTheThreeTabsAndTellsEachTabWhenItIsChosen() throws Exception {
        signIn(COURIER);
        final List<String> sent = new ArrayList<>();
        // Registered on the application before home opens, so the broadcast for the first tab is
        // also caught.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter("0", "1", "2"));
        MainActivity home = open(MainActivity.class);
        settle();
        assertTrue(shown(home) instanceof TaskFragment);
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.main_tsv_navigate_bar);
        assertEquals(3, tabs.getChildCount());
        click(tabs.getChildAt(2));
        settle();
        assertTrue(shown(home) instanceof MineFragment);
        click(tabs.getChildAt(1));
        settle();
        assertTrue(shown(home) instanceof OrderFragment);
        // Broadcasts arrive in the order tabs were chosen: 0 at start, then 2 for mine and 1 for
        // orders.
        assertEquals("[0, 2, 1]", sent.toString());
    }

    @Test
    public void theIdExtraPicksTheTab() throws Exception {
        signIn(COURIER);
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        assertTrue(shown(home) instanceof MineFragment);
        home.onNewIntent(new Intent().putExtra("id", "1"));
        settle();
        assertTrue(shown(home) instanceof OrderFragment);
        // An id of "21" also ends on the order tab.
        home.onNewIntent(new Intent().putExtra("id", "21"));
        settle();
        assertTrue(shown(home) instanceof OrderFragment);
    }

    @Test
    public void homeKeepsTheDevicesLastPositionForTheOrderLists() throws Exception {
        signIn(COURIER);
        Application app = RuntimeEnvironment.getApplication();
        // The location permission is granted and GPS enabled before home opens, so home can read
        // the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        open(MainActivity.class);
        // The stored coordinates must match the fix to within 1e-9.
        assertEquals(39.9042, SharedPreferenceUtil.getDoubleData("myLatitude"), 1e-9);
        assertEquals(116.4074, SharedPreferenceUtil.getDoubleData("myLongitude"), 1e-9);
    }

    private static IntentFilter filter(String... actions) {
        // Each given string becomes an action the filter accepts.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }
}
