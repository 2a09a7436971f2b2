/*
 * Exercises the Orders tab of the home screen: its title, lists and unread badge, the filter bar
 * that folds when a list scrolls, the duty panel whose choice is saved under "kai" and sent to the
 * server, and the state and date filters that open SearchActivity. For the searches the expected
 * rows are computed from the server's store with the same states or days the test picks, then
 * compared with every row the search screen shows. Both sides are sorted order-time texts, so the
 * row order doesn't matter. The ended-session search and the date range without orders must both
 * list nothing.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C8–C10: the Orders tab of the home screen, its duty panel, its filters and the search list. */
public class OrderTabTest extends AppTestCase {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private MainActivity ordersTab() throws Exception {
        signIn(COURIER);
        return ordersTabSignedIn();
    }

    /** Home opened on the Orders tab, once the delivered list and both first requests are in. */
    private MainActivity ordersTabSignedIn() {
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "1"));
        // Waiting for finished rows and then settling lets the remaining first requests finish
        // before a test reads the screen.
        waitFor(() -> rows(home, R.id.dinish_order_recycle) > 0);
        settle();
        return home;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A linear search of the store; throwing AssertionError makes a missing seed courier fail the
     * test plainly.
     */
    private static Store.Courier courier() {
        for (Store.Courier c : server.store().couriers) {
            if (COURIER.equals(c.mobile)) {
                return c;
            }
        }
        throw new AssertionError("no seed courier");
    }

    /** The order-time texts the search rows show for the courier's orders in these states and times. */
    private static List<String> expectedTimes(List<String> states, long from, long until) {
        List<String> times = new ArrayList<>();
        for (Store.Order o : server.store().orders) {
            // from is inclusive and until exclusive, so the range from one midnight to the next
            // covers exactly one whole day.
            if (o.courierId == courier().id && states.contains(o.state) && o.pushTime >= from && o.pushTime < until) {
                // The prefix and DataUtils.getDateToString rebuild the row's own text so both
                // lists compare as plain strings.
                times.add("下单时间:" + DataUtils.getDateToString(o.pushTime));
            }
        }
        // Sorted so it lines up with times(), which sorts the shown rows the same way.
        Collections.sort(times);
        return times;
    }

    /** Each search row's order time and its mark, once the reply has filled the list. */
    private static List<String[]> searchRows(Intent intent) {
        SearchActivity search = open(SearchActivity.class, intent);
        settle();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recyclerview);
        List<String[]> rows = new ArrayList<>();
        // Each position is scrolled to and the looper idled before findViewByPosition, because
        // rows far from the screen have no view and would come back null.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(position);
            rows.add(new String[]{text(row, R.id.search_time_tv), text(row, R.id.search_item_bg_tv)});
        }
        return rows;
    }

    /**
     * Keeps only the order-time column, sorted to match expectedTimes.
     */
    private static List<String> times(List<String[]> rows) {
        List<String> times = new ArrayList<>();
        for (String[] row : rows) {
            times.add(row[0]);
        }
        Collections.sort(times);
        return times;
    }

    /**
     * A 50 px scroll followed by settling is enough to run the list's scroll handling that folds
     * the filter bar.
     */
    private static void scroll(Activity activity, int recycler) {
        ((RecyclerView) activity.findViewById(recycler)).smoothScrollBy(0, 50);
        settle();
    }

    /**
     * Opening the filter bar swaps the title row for the filter row.
     */
    private static void openFilterBar(MainActivity home) {
        click(home.findViewById(R.id.order_bar_screen_imgbtn));
        assertTrue(shown(home, R.id.order_screen_linear));
        assertFalse(shown(home, R.id.order_title_rlayout));
    }

    private static void assertFolded(MainActivity home) {
        assertFalse(shown(home, R.id.order_screen_linear));
        assertTrue(shown(home, R.id.order_title_rlayout));
    }

    /**
     * Opens the duty panel from the left label, taps the given row and checks the panel closed
     * itself.
     */
    private static void chooseDuty(MainActivity home, int row) {
        click(home.findViewById(R.id.order_tird_left_name));
        Dialog panel = ShadowDialog.getLatestDialog();
        click(panel.findViewById(row));
        assertFalse(panel.isShowing());
    }

    @Test
    public void ordersTabShowsItsListsBadgeAndMessages() throws Exception {
        MainActivity home = ordersTab();
        assertEquals("爱品味", text(home, R.id.order_third_title_name));
        // The seed courier has 4 finished orders and 2 unread messages.
        assertEquals(4, rows(home, R.id.dinish_order_recycle));
        assertTrue(shown(home, R.id.order_news_tv_title));
        assertEquals("2", text(home, R.id.order_news_tv_title));

        click(home.findViewById(R.id.order_bar_message_imgbtn));
        assertEquals(NewsActivity.class.getName(), nextScreen(home));

        openFilterBar(home);
        // Scrolling the finished list while the filter bar is open folds it back.
        scroll(home, R.id.dinish_order_recycle);
        assertFolded(home);
    }

    @Test
    public void tiaoTwoOpensOnTheWaitingList() throws Exception {
        signIn(COURIER);
        SharedPreferenceUtil.SaveData("tiao", "2");
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> rows(home, R.id.wait_order_recycle) == 2);
        assertTrue(home.findViewById(R.id.wait_order_recycle).isShown());
        assertFalse(home.findViewById(R.id.dinish_order_recycle).isShown());
    }

    @Test
    public void everyListsScrollAndTheFoldButtonFoldTheFilterBar() throws Exception {
        MainActivity home = ordersTab();
        ViewGroup subTabs = (ViewGroup) home.findViewById(R.id.order_tsv_navigate_bar);
        // The sub-tabs are the bar's children: 0 is waiting, 1 is delivering.
        click(subTabs.getChildAt(0));
        waitFor(() -> rows(home, R.id.wait_order_recycle) == 2);
        openFilterBar(home);
        scroll(home, R.id.wait_order_recycle);
        assertFolded(home);

        click(subTabs.getChildAt(1));
        waitFor(() -> rows(home, R.id.delivery_order_recycle) == 2);
        openFilterBar(home);
        scroll(home, R.id.delivery_order_recycle);
        assertFolded(home);

        openFilterBar(home);
        // Tapping the count text in the filter bar also folds it.
        click(home.findViewById(R.id.order_screen_num_tv));
        assertFolded(home);
    }

    @Test
    public void badgeCountsUnreadMessagesAndHidesAtZero() throws Exception {
        String token = signIn(COURIER);
        // Reading message 1 drops the badge from 2 to 1; each check opens a fresh home so the
        // count is loaded anew.
        post("/news/details", "{\"id\":1}", token);
        assertEquals("1", text(ordersTabSignedIn(), R.id.order_news_tv_title));

        // Deleting card 3 leaves no unread message, and at zero the badge is hidden, not shown as
        // 0.
        post("/news/delete", "{\"cardId\":3}", token);
        assertFalse(shown(ordersTabSignedIn(), R.id.order_news_tv_title));
    }

    @Test
    public void signOutBroadcastClosesHome() throws Exception {
        MainActivity home = ordersTab();
        // The "unlogin" broadcast alone, without any server call, is enough to finish home.
        home.sendBroadcast(new Intent("unlogin"));
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dutyPanelTellsTheServerAndKeepsTheLabel() throws Exception {
        MainActivity home = ordersTab();
        assertEquals("开工", text(home, R.id.order_tird_left_name));

        chooseDuty(home, R.id.dialog_shougong);
        assertEquals("收工", text(home, R.id.order_tird_left_name));
        assertEquals("shougong", SharedPreferenceUtil.getStringData("kai"));
        // The server's flag is updated asynchronously, so it is waited for rather than read at
        // once.
        waitFor(() -> !courier().onDuty);
        // A new home's three tabs tell the server the kept state, not "on duty".
        home = ordersTabSignedIn();
        assertEquals("收工", text(home, R.id.order_tird_left_name));
        assertFalse(courier().onDuty);

        // Choosing on duty again stores "kaigong" and turns the server flag back on.
        chooseDuty(home, R.id.dialog_kaigong);
        assertEquals("开工", text(home, R.id.order_tird_left_name));
        assertEquals("kaigong", SharedPreferenceUtil.getStringData("kai"));
        waitFor(() -> courier().onDuty);
    }

    @Test
    public void dutyLabelFollowsKaiAfterARestartAndOnTheTabBroadcast() throws Exception {
        signIn(COURIER);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", "1")).setup();
        settle();
        chooseDuty(controller.get(), R.id.dialog_kaigong);
        // recreate rebuilds the activity; the label comes back from the saved "kai" value.
        controller.recreate();
        settle();
        MainActivity home = controller.get();
        assertEquals("开工", text(home, R.id.order_tird_left_name));

        // The Task and Mine panels save "kai" the same way; coming back to Orders relabels it.
        SharedPreferenceUtil.SaveData("kai", "shougong");
        // Leaving the Orders tab and coming back makes it relabel from "kai", which was changed
        // while home stayed open.
        ViewGroup mainTabs = (ViewGroup) home.findViewById(R.id.main_tsv_navigate_bar);
        click(mainTabs.getChildAt(0));
        settle();
        click(mainTabs.getChildAt(1));
        settle();
        assertEquals("收工", text(home, R.id.order_tird_left_name));
    }

    @Test
    public void eachStateOpensSearchWithTheMatchingOrders() throws Exception {
        MainActivity home = ordersTab();
        // The arrays run in parallel: index i ties a dialog row, its label, its shown name and the
        // order states that choice stands for.
        int[] rows = {R.id.state_dialog_linear1, R.id.state_dialog_linear2, R.id.state_dialog_linear3, R.id.state_dialog_linear4};
        int[] labels = {R.id.state_all_dialog, R.id.state_finish_dialog, R.id.state_no_dialog, R.id.state_is_dialog};
        String[] names = {"全部", "已完成", "未配送", "配送中"};
        List<List<String>> states = new ArrayList<>();
        states.add(Arrays.asList("waiting", "delivering", "delivered"));
        states.add(Collections.singletonList("delivered"));
        states.add(Arrays.asList("waiting", "delivering"));
        states.add(Collections.singletonList("delivering"));
        for (int i = 0; i < rows.length; i++) {
            openFilterBar(home);
            click(home.findViewById(R.id.order_screen_state_tv));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(names[i], text(dialog.findViewById(android.R.id.content), labels[i]));
            click(dialog.findViewById(rows[i]));
            click(dialog.findViewById(R.id.dialog_state_ok_tv));
            assertFalse(dialog.isShowing());
            // The state filter opens SearchActivity with id "1"; the date filter uses "2".
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("id"));

            List<String[]> found = searchRows(intent);
            // names[i] is the assertion message, so a failure says which filter returned the wrong
            // orders.
            assertEquals(names[i], expectedTimes(states.get(i), 0, Long.MAX_VALUE), times(found));
            for (String[] row : found) {
                // The mark column is empty for a delivered order and reads 未配送 for any other,
                // delivering ones included.
                boolean delivered = expectedTimes(Collections.singletonList("delivered"), 0, Long.MAX_VALUE).contains(row[0]);
                assertEquals(row[0], delivered ? "" : "未配送", row[1]);
            }
        }
    }

    @Test
    public void aSearchRefusedForAnEndedSessionListsNothing() throws Exception {
        // The session ends on the server first, so the search screen's request is refused and its
        // list stays empty.
        post("/login/signOut", "{}", signIn(COURIER));
        assertEquals(0, searchRows(new Intent().putExtra("id", "1")).size());
    }

    /** Picks the start and end days in the date dialog and taps OK; answers the search intent. */
    private static Intent searchByDates(MainActivity home, Calendar start, Calendar end) {
        // The start day is set in the first picker, then tapping the end label switches the hint
        // and the second picker.
        openFilterBar(home);
        click(home.findViewById(R.id.order_screen_time_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_data_star_tv));
        ((DatePicker) dialog.findViewById(R.id.dialog_selector_datapicker))
                .updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        click(dialog.findViewById(R.id.dialog_data_finish_tv));
        assertEquals("请选择截止日期", text(dialog.findViewById(android.R.id.content), R.id.dialog_data_selector_tv));
        ((DatePicker) dialog.findViewById(R.id.dialog_selector_datapicker1))
                .updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from 0, so the label adds 1: December is index 11 and shows as
        // 12月.
        assertEquals(end.get(Calendar.YEAR) + "年" + (end.get(Calendar.MONTH) + 1) + "月" + end.get(Calendar.DAY_OF_MONTH) + "日",
                text(dialog.findViewById(android.R.id.content), R.id.dialog_data_finish_tv));
        click(dialog.findViewById(R.id.dialog_data_ok_tv));
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        return intent;
    }

    /**
     * Returns local midnight of the given time's day, the start of that day.
     */
    private static Calendar dayOf(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Test
    public void dateRangeListsTheOrdersOfThoseWholeDays() throws Exception {
        MainActivity home = ordersTab();
        // The range runs from order 108's day to order 105's day; until is the midnight after the
        // end day, so that whole last day counts.
        Calendar start = dayOf(server.store().order(108).pushTime);
        Calendar end = dayOf(server.store().order(105).pushTime);
        List<String[]> found = searchRows(searchByDates(home, start, end));
        Calendar until = (Calendar) end.clone();
        until.add(Calendar.DAY_OF_MONTH, 1);
        List<String> expected = expectedTimes(Arrays.asList("waiting", "delivering", "delivered"),
                start.getTimeInMillis(), until.getTimeInMillis());
        // At least 2 expected rows, orders 108 and 105 themselves, so an empty search can't pass
        // by matching an empty list.
        assertTrue(expected.size() >= 2);
        assertEquals(expected, times(found));
    }

    @Test
    public void dateRangeWithoutOrdersListsNothing() throws Exception {
        MainActivity home = ordersTab();
        long now = System.currentTimeMillis();
        // A range from 25 to 15 days ago, over ten whole days with no seeded orders, must return
        // no rows.
        List<String[]> found = searchRows(searchByDates(home, dayOf(now - 25 * DAY), dayOf(now - 15 * DAY)));
        assertEquals(0, found.size());
    }
}
