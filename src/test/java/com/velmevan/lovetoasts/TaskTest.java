/*
 * Drives the home screen's task tab against the test server. It covers the pool of open orders
 * with distances from the kept position, the badge, refresh and load-more, grabbing an order
 * through a confirmation dialog, and the duty panel that turns the courier on and off. openHome
 * saves the kept position before home opens, so the first list already measures from it.
 * Assertions read both the rows and the orders and courier the server stores.
 */
package com.velmevan.lovetoasts;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.fragment.TaskFragment;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** E1, E2: the Task tab's pool of open orders, grabbing one, and the on/off duty panel. */
public class TaskTest extends MineAreaTestCase {

    private static MainActivity openHome() throws Exception {
        signIn(COURIER);
        SharedPreferenceUtil.SaveData("myLatitude", 39.92);
        SharedPreferenceUtil.SaveData("myLongitude", 116.41);
        MainActivity home = open(MainActivity.class);
        // With the seeded data, home's first load of the pool has 3 rows.
        waitForRows(home, R.id.task_recycle, 3);
        return home;
    }

    private static String distance(MainActivity home, int position) {
        return text(row(home, R.id.task_recycle, position), R.id.new_task_distance_tv);
    }

    /** Taps the task and confirms the grab; answers the toast that follows. */
    private static void grab(MainActivity home, int position, String toast) {
        click(row(home, R.id.task_recycle, position));
        confirm("确认抢单吗?");
        waitForToast(toast);
    }

    private static void chooseDuty(MainActivity home, int choice) {
        // Opens the duty panel, taps one choice and checks that the panel closed; settle lets the
        // choice's request and label change run.
        click(home.findViewById(R.id.task_kaigong_re));
        Dialog panel = latestDialog();
        click(panel.findViewById(choice));
        assertFalse(panel.isShowing());
        settle();
    }

    @Test
    public void poolShowsDistancesFromTheKeptPositionWithBadgeRefreshAndLoadMore() throws Exception {
        MainActivity home = openHome();
        assertEquals("2", text(tab(home, TaskFragment.class), R.id.news_tv_title));
        // The Orders tab's waiting list hands the kept position to the server; a pull measures from it.
        waitFor(() -> server.store().courier(1).latitude == 39.92);
        for (int i = 0; i < 12; i++) {
            Store.Order o = new Store.Order();
            o.id = 400 + i;
            o.state = "open";
            o.kitchenLatitude = 39.92;
            o.kitchenLongitude = 116.41;
            // Each added order is open, has its kitchen at the kept position, and was pushed a day
            // ago (86,400,000 ms).
            o.pushTime = System.currentTimeMillis() - 86_400_000L;
            server.store().orders.add(o);
        }
        // A downward pull of 400 refreshes to a first page of 10 rows; an added order at the kept
        // position reads 0.00KM.
        pull((ViewGroup) home.findViewById(R.id.task_refreshlayout), 400);
        waitForRows(home, R.id.task_recycle, 10);
        assertEquals("1.50KM", distance(home, 0));
        assertEquals("4.49KM", distance(home, 1));
        assertEquals("0.00KM", distance(home, 9));
        // An upward pull loads the rest: the 3 seeded orders plus the 12 added make 15 rows.
        pull((ViewGroup) home.findViewById(R.id.task_refreshlayout), -400);
        waitForRows(home, R.id.task_recycle, 15);

        click(tab(home, TaskFragment.class).findViewById(R.id.bar_message_imgbtn));
        assertEquals(NewsActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void grabbedTaskJoinsTheWaitingListAndASecondGrabIsRefused() throws Exception {
        MainActivity home = openHome();
        grab(home, 0, "抢单成功");
        // A successful grab starts home again with an id extra, and the server moves order 201 to
        // waiting.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("21", started.getStringExtra("id"));
        assertFalse(latestDialog().isShowing());
        assertEquals("waiting", server.store().order(201).state);

        // The pool was not reloaded, so row 0 still holds the same order, and the server refuses
        // it as taken.
        grab(home, 0, "该订单已被抢");

        // The waiting list was loaded with home; a pull shows the order joined it.
        chooseTab(home, R.id.main_tsv_navigate_bar, 1);
        chooseTab(home, R.id.order_tsv_navigate_bar, 0);
        pull((ViewGroup) home.findViewById(R.id.wait_order_refreshlayout), 400);
        waitForRows(home, R.id.wait_order_recycle, 3);
        assertEquals("王阿姨家厨", text(row(home, R.id.wait_order_recycle, 0), R.id.order_wait_take_name_tv));
    }

    @Test
    public void offDutyCourierIsRefusedUntilBackOnDuty() throws Exception {
        MainActivity home = openHome();
        // The off-duty choice changes the label, saves it in preferences and reaches the server;
        // waiting on the stored flag keeps the grab from racing that request.
        chooseDuty(home, R.id.dialog_shougong);
        assertEquals("收工", text(home, R.id.task_tv));
        assertEquals("shougong", SharedPreferenceUtil.getStringData("kai"));
        waitFor(() -> !server.store().courier(1).onDuty);
        // Row 1's order 202 is refused and stays open. After going back on duty, the same row is
        // granted to courier 1.
        grab(home, 1, "您已收工，请先开工再抢单");
        assertEquals("open", server.store().order(202).state);

        chooseDuty(home, R.id.dialog_kaigong);
        assertEquals("开工", text(home, R.id.task_tv));
        waitFor(() -> server.store().courier(1).onDuty);
        grab(home, 1, "抢单成功");
        assertEquals(1, server.store().order(202).courierId);
    }
}
