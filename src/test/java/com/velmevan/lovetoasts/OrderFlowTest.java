/*
 * Drives one order through the courier's Orders tab under Robolectric against the test server,
 * from the waiting list through both photo screens to the finished list, and checks the order's
 * detail timeline and sheet at each stage. The static helpers here are shared: the other order
 * tests import them to open home, pick pictures and read the detail. home must run before any list
 * is read, because it signs in and saves the position. The first test is one sequence in which
 * each stage relies on server state left by the one before. The second checks a detail opened
 * after the server ended the session.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.GivePhotoActivity;
import com.velmevan.lovetoasts.view.activity.OrderDetailActivity;
import com.velmevan.lovetoasts.view.activity.TakePhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C1–C4, C11, C12: an order waits for pickup, gets its pickup photos, is in delivery, gets its
 * delivery photos and is delivered; the lists of the Orders tab and the order's detail follow it.
 */
public class OrderFlowTest extends AppTestCase {

    /** Home on the Orders tab, signed in as the courier at a known position. */
    static MainActivity home() throws IOException {
        // Sign-in comes first so the session exists before the position is saved and MainActivity
        // opens and requests its lists.
        signIn(COURIER);
        // These two values are kept fixed so the distance asserted in the first test, 1.50KM,
        // stays the same from run to run.
        SharedPreferenceUtil.SaveData("myLatitude", 39.92);
        SharedPreferenceUtil.SaveData("myLongitude", 116.41);
        return open(MainActivity.class, new Intent().putExtra("id", "1"));
    }

    /** The same with its waiting sub-tab first ("tiao" "2"). */
    static MainActivity openOrders() throws IOException {
        // tiao must be stored before home() opens MainActivity, since the screen reads it when it
        // is created.
        SharedPreferenceUtil.SaveData("tiao", "2");
        return home();
    }

    /** Taps the grid's add tile and waits for the chosen pictures to show before it. */
    static void choosePictures(Activity screen, int grid, int count) {
        // Row 0 is the add tile while the grid is empty.
        row(screen, grid, 0).performClick();
        // count + 1 includes the add tile: two pictures make three rows.
        waitForRows(screen, grid, count + 1);
    }

    /** The timeline's last step, the order's current one, which is drawn red. */
    static String currentStep(Activity detail) {
        // The timeline has one row per reached state, so its last index is the current one: a
        // waiting order with 2 rows gives index 1.
        int last = rows(detail, R.id._order_state_recycler) - 1;
        TextView title = (TextView) row(detail, R.id._order_state_recycler, last).findViewById(R.id.order_state_toptv);
        // The colour check makes the helper fail when the last row is not styled as current, not
        // only when its text differs.
        assertEquals(0xffff0000, title.getCurrentTextColor());
        return title.getText().toString();
    }

    /**
     * Taps a list row, follows the OrderDetailActivity it started and returns only once the
     * timeline holds steps rows, so currentStep never reads a half-loaded list.
     */
    static OrderDetailActivity openDetail(MainActivity main, int list, int position, int steps) {
        row(main, list, position).performClick();
        OrderDetailActivity detail = follow(main, OrderDetailActivity.class);
        waitForRows(detail, R.id._order_state_recycler, steps);
        return detail;
    }

    /**
     * Switches the detail's top bar to its second tab and waits until its order number equals
     * orderNo, so the sheet is known to be filled for this order.
     */
    static void showSheet(OrderDetailActivity detail, String orderNo) {
        chooseTab(detail, R.id.order_detail_tsv_navigate_bar, 1);
        waitFor(() -> orderNo.equals(text(detail, R.id.order_delive_ordernum_tv)));
    }

    /**
     * Returns the raw visibility constant so callers can tell GONE from INVISIBLE.
     */
    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The stages can't be reordered or split into separate tests: each reads server state the
     * stage before left behind.
     */
    @Test
    public void anOrderGoesFromWaitingThroughBothPhotoScreensToFinished() throws Exception {
        // Both pictures are put in place before any screen opens; the pickup screen later picks
        // two.
        putPicture("order1.png");
        putPicture("order2.png");
        MainActivity main = home();
        // The finished list starts at 4 rows; it reaches 5 once this order is delivered.
        waitForRows(main, R.id.dinish_order_recycle, 4);
        chooseTab(main, R.id.order_tsv_navigate_bar, 0);
        waitForRows(main, R.id.wait_order_recycle, 2);
        View waiting = row(main, R.id.wait_order_recycle, 0);
        assertEquals("王阿姨家厨", text(waiting, R.id.order_wait_take_name_tv));
        assertEquals("¥6.50", text(waiting, R.id.order_wait_money_tv));
        assertEquals("北京市东城区王府井大街255号", text(waiting, R.id.order_wait_give_address_tv));
        assertEquals("1.50KM", text(waiting, R.id.wait_order_distance_tv1));

        OrderDetailActivity detail = openDetail(main, R.id.wait_order_recycle, 0, 2);
        assertEquals("骑手已接单", currentStep(detail));
        showSheet(detail, "LT20261217000101");
        // Before any pickup photo exists the pickup photo row is GONE.
        assertEquals(View.GONE, shown(detail, R.id.order_state_take_linear));
        assertEquals("41.50", text(detail, R.id.order_state_actual_pay_tv));

        // The photo button sits on the list row, so the started screen is followed from main, not
        // from the detail.
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.feed_back_btn).performClick();
        GivePhotoActivity pickup = follow(main, GivePhotoActivity.class);
        choosePictures(pickup, R.id.give_photo_recycler, 2);
        // Deleting the first picture leaves one picture plus the tile, 2 rows, so only one picture
        // is uploaded.
        row(pickup, R.id.give_photo_recycler, 0).findViewById(R.id.tv_del).performClick();
        waitForRows(pickup, R.id.give_photo_recycler, 2);
        click(pickup.findViewById(R.id.give_photo_ok_btn));
        waitForToast("取单照片上传成功");
        // After a successful upload the screen finishes itself and the waiting list drops from 2
        // to 1, leaving the second order on top.
        assertTrue(pickup.isFinishing());
        waitForRows(main, R.id.wait_order_recycle, 1);
        assertEquals("李师傅私房菜", text(row(main, R.id.wait_order_recycle, 0), R.id.order_wait_take_name_tv));

        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        // A pull down refreshes the delivering list so the order that just left the waiting list
        // appears; it then shows first of 3 rows.
        pull(main.findViewById(R.id.delivery_order_refreshlayout), 400);
        waitForRows(main, R.id.delivery_order_recycle, 3);
        View delivering = row(main, R.id.delivery_order_recycle, 0);
        assertEquals("LT20261217000101", text(delivering, R.id.delivery_order_ordernum_tv));
        assertEquals("3份", text(delivering, R.id.delivery_order_food_size_tv));
        detail = openDetail(main, R.id.delivery_order_recycle, 0, 3);
        assertEquals("骑手已取餐", currentStep(detail));
        showSheet(detail, "LT20261217000101");
        // After pickup the pickup row shows; its second image slot stays INVISIBLE because one
        // picture was uploaded, and the delivery row is still GONE.
        assertEquals(View.VISIBLE, shown(detail, R.id.order_state_take_linear));
        assertEquals(View.INVISIBLE, shown(detail, R.id.order_state_take_img2));
        assertEquals(View.GONE, shown(detail, R.id.order_state_give_linear));

        row(main, R.id.delivery_order_recycle, 0).findViewById(R.id.feed_back_btn).performClick();
        TakePhotoActivity delivery = follow(main, TakePhotoActivity.class);
        choosePictures(delivery, R.id.take_photo_recycler, 2);
        // Timing the click bounds how long the tap may block the main thread; more than 1500 ms
        // fails with the given message.
        long tapped = System.currentTimeMillis();
        click(delivery.findViewById(R.id.take_photo_ok_btn));
        assertTrue("the tap held the screen", System.currentTimeMillis() - tapped < 1500);
        waitForToast("送达照片上传成功");
        assertTrue(delivery.isFinishing());
        // The delivered order leaves the delivering list, 3 rows down to 2.
        waitForRows(main, R.id.delivery_order_recycle, 2);

        chooseTab(main, R.id.order_tsv_navigate_bar, 2);
        // A pull down reloads the finished list, 4 rows up to 5 with this order first.
        pull(main.findViewById(R.id.finish_order_refresh), 400);
        waitForRows(main, R.id.dinish_order_recycle, 5);
        View finished = row(main, R.id.dinish_order_recycle, 0);
        assertEquals("王阿姨家厨", text(finished, R.id.task_kitchen_name_tv));
        assertEquals("¥6.50", text(finished, R.id.task_money_tv));
        // The saved finishNum follows the finished list's row count.
        assertEquals(5, SharedPreferenceUtil.getIntData("finishNum"));
        detail = openDetail(main, R.id.dinish_order_recycle, 0, 4);
        assertEquals("订单已送达", currentStep(detail));
        showSheet(detail, "LT20261217000101");
        // Two delivery pictures were uploaded, so the second slot shows and the third stays
        // INVISIBLE.
        assertEquals(View.VISIBLE, shown(detail, R.id.order_state_give_img2));
        assertEquals(View.INVISIBLE, shown(detail, R.id.order_state_give_img3));
    }

    @Test
    public void aDetailOpenedAfterTheSessionEndedClosesItsSpinnersAndSaysWhy() throws Exception {
        MainActivity main = home();
        waitForRows(main, R.id.dinish_order_recycle, 4);
        // The sign-out goes straight to the server with the app's stored token, so the app still
        // holds a token the server no longer accepts.
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        row(main, R.id.dinish_order_recycle, 0).performClick();
        follow(main, OrderDetailActivity.class);
        waitForToast("您已退出登录，请重新登录");
        // Spinners are checked through every shown dialog: the test waits until none of them is
        // still showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
