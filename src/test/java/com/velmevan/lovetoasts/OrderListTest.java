/*
 * Checks two behaviours of the order lists: the finished list loading a second page on a pull-up,
 * and a pull-to-refresh after the server has ended the session sending the user to sign in. The
 * paging test adds delivered orders straight into the server's store so the finished list holds
 * more than one page. Both tests open home through OrderFlowTest's helpers.
 */
package com.velmevan.lovetoasts;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;

import org.junit.Test;

import server.Store;

import static com.velmevan.lovetoasts.OrderFlowTest.chooseTab;
import static com.velmevan.lovetoasts.OrderFlowTest.openOrders;
import static com.velmevan.lovetoasts.OrderFlowTest.pull;
import static com.velmevan.lovetoasts.OrderFlowTest.row;
import static com.velmevan.lovetoasts.OrderFlowTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The order lists' paging and their answer to an ended session (C1–C3, C13). */
public class OrderListTest extends AppTestCase {

    @Test
    public void theFinishedListShowsTenAndLoadsMoreOnAPullUpAtItsEnd() throws Exception {
        // Eight extra delivered orders for the seed courier join the four it already has finished,
        // 12 in all.
        int courier = server.store().courierByMobile(COURIER).id;
        for (int i = 1; i <= 8; i++) {
            Store.Order o = new Store.Order();
            o.id = 900 + i;
            o.orderNo = "LT2026121600090" + i;
            o.courierId = courier;
            o.state = "delivered";
            o.kitchenName = "家厨" + i;
            // finishTime steps one hour back per order, i * 3600_000 ms, so each added order has
            // its own past time.
            o.finishTime = System.currentTimeMillis() - i * 3600_000L;
            server.store().orders.add(o);
        }
        MainActivity main = openOrders();
        chooseTab(main, R.id.order_tsv_navigate_bar, 2);
        // The first load stops at 10 rows of the 12, and finishNum matches the rows shown.
        waitForRows(main, R.id.dinish_order_recycle, 10);
        assertEquals(10, SharedPreferenceUtil.getIntData("finishNum"));
        // Row 9, the last loaded, is reached first so the pull-up starts at the list's end.
        row(main, R.id.dinish_order_recycle, 9);
        // A negative distance pulls up instead of down, which loads the remaining 2 rows.
        pull(main.findViewById(R.id.finish_order_refresh), -400);
        waitForRows(main, R.id.dinish_order_recycle, 12);
        assertEquals(12, SharedPreferenceUtil.getIntData("finishNum"));
    }

    @Test
    public void aListReloadAfterTheSessionEndedSendsTheUserToSignIn() throws Exception {
        MainActivity main = openOrders();
        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        waitForRows(main, R.id.delivery_order_recycle, 2);
        // Any start already queued is taken off, so nextScreen later returns the one the reload
        // caused.
        shadowOf(main).getNextStartedActivity();
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        pull(main.findViewById(R.id.delivery_order_refreshlayout), 400);
        waitFor(main::isFinishing);
        assertEquals(QuickSignInActivity.class.getName(), nextScreen(main));
        // The redirect also clears the token and leaves the unlogin flag false.
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertFalse(SharedPreferenceUtil.getBooleanData("unlogin"));
    }
}
