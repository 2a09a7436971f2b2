/*
 * Checks the courier's bill screen, which shows order and reward totals for a day, month or year
 * and moves between periods with left and right arrows. Before each test, every finished order and
 * every reward in the test server's store is moved back to noon on 1 January 2000. Each test then
 * dates a few chosen items relative to today, so only those items fall in the periods it visits.
 * Dates come from one Calendar taken when the test object is built. Each test opens the bill
 * through the account screen, taps buttons and waits for the totals the server sends back.
 */
package com.velmevan.lovetoasts;

import android.view.View;

import com.velmevan.lovetoasts.view.activity.MineBillActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** D2: the bill's order and reward totals by day, month and year, and its arrows. */
public class BillTest extends MoneyTestCase {

    /**
     * Captured once per test instance, so every date and label a test computes refers to the same
     * day even if the clock passes midnight during the run.
     */
    private final Calendar today = Calendar.getInstance();
    private final int year = today.get(Calendar.YEAR);
    /**
     * Calendar months count from 0, so one is added to match the 1-based months in the screen's
     * labels.
     */
    private final int month = today.get(Calendar.MONTH) + 1;

    /** Every delivered order and reward of the courier moved out of the periods the tests look at. */
    @Before
    public void moveEverythingAway() {
        for (Store.Order o : server.store().orders) {
            // An order whose finishTime is 0 keeps 0; only orders that already have a finish time
            // are moved into 2000.
            o.finishTime = o.finishTime == 0 ? 0 : noon(2000, 1, 1);
        }
        for (Store.Reward r : server.store().rewards) {
            r.createTime = noon(2000, 1, 1);
        }
    }

    private static long noon(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so two calls for the
        // same date give the same instant.
        c.clear();
        // Takes a 1-based month; noon keeps the instant well inside its date rather than on a day
        // boundary.
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    private long daysAgo(int days) {
        // Works on a clone so today stays fixed; subtracting days rolls over months and years,
        // e.g. one day before 1 January gives 31 December of the year before.
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DATE, -days);
        return noon(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    private String dayLabel(int days) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DATE, -days);
        // Unpadded year.month.day, e.g. 5 March shows as "2024.3.5"-style with single-digit month
        // and day.
        return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DATE);
    }

    private MineBillActivity openBill() throws Exception {
        signIn(COURIER);
        MyAccountActivity account = openAccount();
        click(account.findViewById(R.id.myaccount_bill_rllayout));
        // follow takes the screen the bill row started from the account screen, so the bill opens
        // the same way a tap does in the app.
        return follow(account, MineBillActivity.class);
    }

    private static void waitForTotals(MineBillActivity bill, String orders, String rewards) {
        // Waits until both fields match together, because the order and reward totals may arrive
        // at different moments.
        waitFor(() -> orders.equals(text(bill, R.id.bill_order_money_tv)) && rewards.equals(text(bill, R.id.bill_reward_money_tv)));
    }

    /** Presses the arrow, each time letting its reply land, until the period label reads the text. */
    private static void pressUntil(MineBillActivity bill, int arrow, String label) {
        // Capped at 14 presses: going from this month back to last December needs at most 12 (from
        // December), and one more reaches November; if the label is never reached, the assertion
        // below fails.
        for (int i = 0; i < 14 && !label.equals(text(bill, R.id.mine_bill_data_tv)); i++) {
            click(bill.findViewById(arrow));
            settle();
        }
        assertEquals(label, text(bill, R.id.mine_bill_data_tv));
    }

    @Test
    public void dayBillMovesBackAndNoFurtherThanToday() throws Exception {
        // From the totals asserted below, order 105 counts ¥6.50 and order 106 ¥7.00, and reward 1
        // counts ¥20.00.
        order(105).finishTime = daysAgo(0);
        order(106).finishTime = daysAgo(1);
        reward(1).createTime = daysAgo(0);
        MineBillActivity bill = openBill();
        // The bill opens on today's day view: order 105 and reward 1 are today, and order 106 is
        // yesterday.
        waitForTotals(bill, "¥6.50", "¥20.00");
        assertEquals(dayLabel(0), text(bill, R.id.mine_bill_data_tv));

        click(bill.findViewById(R.id.mine_bill_left_imgbtn));
        // Yesterday holds only order 106, so the reward total drops to zero.
        waitForTotals(bill, "¥7.00", "¥0.00");
        assertEquals(dayLabel(1), text(bill, R.id.mine_bill_data_tv));

        click(bill.findViewById(R.id.mine_bill_right_imgbtn));
        waitForTotals(bill, "¥6.50", "¥20.00");
        assertEquals(dayLabel(0), text(bill, R.id.mine_bill_data_tv));

        click(bill.findViewById(R.id.mine_bill_right_imgbtn));
        // A step past today is refused, so there is no new reply to wait for; settle just lets any
        // pending work run before the label and total are checked.
        settle();
        assertEquals(dayLabel(0), text(bill, R.id.mine_bill_data_tv));
        assertEquals("¥6.50", text(bill, R.id.bill_order_money_tv));

        // the refused step moved nothing: 日 shows today and ◀ steps one day back from it
        click(bill.findViewById(R.id.mine_bill_day_btn));
        // The day button is pressed while still on the day view, after the refused step.
        settle();
        assertEquals(dayLabel(0), text(bill, R.id.mine_bill_data_tv));
        click(bill.findViewById(R.id.mine_bill_left_imgbtn));
        waitForTotals(bill, "¥7.00", "¥0.00");
        assertEquals(dayLabel(1), text(bill, R.id.mine_bill_data_tv));
        // 日 again refreshes the day that ◀ moved to
        click(bill.findViewById(R.id.mine_bill_day_btn));
        settle();
        assertEquals(dayLabel(1), text(bill, R.id.mine_bill_data_tv));
        assertEquals("¥7.00", text(bill, R.id.bill_order_money_tv));
    }

    @Test
    public void monthBillsReachOctoberToDecemberBothWays() throws Exception {
        order(105).finishTime = daysAgo(0);
        reward(1).createTime = daysAgo(0);
        // Last December gets ¥7.00 of orders and reward 2, which the totals below show as ¥15.00;
        // last November gets order 108 at ¥5.60.
        order(106).finishTime = noon(year - 1, 12, 15);
        reward(2).createTime = noon(year - 1, 12, 20);
        order(108).finishTime = noon(year - 1, 11, 15);
        MineBillActivity bill = openBill();
        waitForTotals(bill, "¥6.50", "¥20.00");

        click(bill.findViewById(R.id.mine_bill_month_btn));
        // The month view of this month shows the same totals as today, because this month holds
        // only today's items.
        waitForTotals(bill, "¥6.50", "¥20.00");
        assertEquals(year + "." + month, text(bill, R.id.mine_bill_data_tv));
        click(bill.findViewById(R.id.mine_bill_right_imgbtn));
        settle();
        assertEquals(year + "." + month, text(bill, R.id.mine_bill_data_tv));
        click(bill.findViewById(R.id.mine_bill_left_imgbtn));
        settle();
        // The expected label wraps January back to December of the year before.
        assertEquals(month == 1 ? (year - 1) + ".12" : year + "." + (month - 1), text(bill, R.id.mine_bill_data_tv));

        pressUntil(bill, R.id.mine_bill_left_imgbtn, (year - 1) + ".12");
        waitForTotals(bill, "¥7.00", "¥15.00");
        pressUntil(bill, R.id.mine_bill_left_imgbtn, (year - 1) + ".11");
        // November holds only order 108 and no reward.
        waitForTotals(bill, "¥5.60", "¥0.00");
        pressUntil(bill, R.id.mine_bill_right_imgbtn, (year - 1) + ".12");
        waitForTotals(bill, "¥7.00", "¥15.00");

        // 年 fetches the year its label shows
        click(bill.findViewById(R.id.mine_bill_year_btn));
        // The year view of last year adds both of its orders, 7.00 + 5.60 = 12.60, and its one
        // reward of ¥15.00.
        waitForTotals(bill, "¥12.60", "¥15.00");
        assertEquals(String.valueOf(year - 1), text(bill, R.id.mine_bill_data_tv));
    }

    @Test
    public void yearBillsMoveBackAndNoFurtherThanThisYear() throws Exception {
        order(105).finishTime = daysAgo(0);
        reward(1).createTime = daysAgo(0);
        // Last year holds orders 106 (¥7.00, March) and 108 (¥5.60, November) and reward 2
        // (December).
        order(106).finishTime = noon(year - 1, 3, 15);
        order(108).finishTime = noon(year - 1, 11, 15);
        reward(2).createTime = noon(year - 1, 12, 20);
        MineBillActivity bill = openBill();
        waitForTotals(bill, "¥6.50", "¥20.00");

        View yearButton = bill.findViewById(R.id.mine_bill_year_btn);
        click(yearButton);
        // The year total here is only today's order 105, since every other item is either last
        // year or in 2000.
        settle();
        assertEquals(String.valueOf(year), text(bill, R.id.mine_bill_data_tv));
        assertEquals("¥6.50", text(bill, R.id.bill_order_money_tv));

        click(bill.findViewById(R.id.mine_bill_left_imgbtn));
        // 7.00 + 5.60 = 12.60 of orders in last year, plus reward 2's ¥15.00.
        waitForTotals(bill, "¥12.60", "¥15.00");
        assertEquals(String.valueOf(year - 1), text(bill, R.id.mine_bill_data_tv));

        click(bill.findViewById(R.id.mine_bill_right_imgbtn));
        waitForTotals(bill, "¥6.50", "¥20.00");
        // This second right step, from this year, is refused and leaves label and total as they
        // were.
        click(bill.findViewById(R.id.mine_bill_right_imgbtn));
        settle();
        assertEquals(String.valueOf(year), text(bill, R.id.mine_bill_data_tv));
        assertEquals("¥6.50", text(bill, R.id.bill_order_money_tv));
    }

    @Test
    public void anEndedSessionClosesTheSpinnerAndTheArrowsKeepTheTotals() throws Exception {
        // Signs in, then posts to the sign-out endpoint with what signIn returned, so the server
        // ends the session while the app still holds its token.
        post("/login/signOut", "{}", signIn(COURIER));
        MineBillActivity bill = open(MineBillActivity.class);
        settle();
        // The loading dialog must be closed once the refused reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String shown = text(bill, R.id.bill_order_money_tv);
        click(bill.findViewById(R.id.mine_bill_left_imgbtn));
        settle();
        // With the session ended, a left step changes nothing shown.
        assertEquals(shown, text(bill, R.id.bill_order_money_tv));
    }
}
