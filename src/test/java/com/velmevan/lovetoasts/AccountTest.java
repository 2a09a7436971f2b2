/*
 * Drives the courier's money screens end to end against the stub server. It covers the account
 * summary, the links from it to the income, pending, withdrawal-record, help and withdrawal
 * screens, and the lists behind them. Each test signs a seeded courier in and opens a screen
 * directly or follows the intent a tap started. It then polls the main looper until the server's
 * reply has filled a figure or a list. Figures are read as shown text, list sizes through the
 * adapters' item counts, and server-side effects through the shared store, which is reset before
 * each test.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AccountHelpActivity;
import com.velmevan.lovetoasts.view.activity.CumulativeMoneyActivity;
import com.velmevan.lovetoasts.view.activity.InComeDetailsActivity;
import com.velmevan.lovetoasts.view.activity.MineBillActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;
import com.velmevan.lovetoasts.view.activity.WaitAccountActivity;
import com.velmevan.lovetoasts.view.activity.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** D1 my account, D3 income, D4 pending settlement, D5 withdrawal records. */
public class AccountTest extends MoneyTestCase {

    @Test
    public void accountShowsItsFiguresAndOpensEachScreen() throws Exception {
        signIn(COURIER);
        MyAccountActivity account = openAccount();
        // Waits on the total because the figures arrive from the server after the screen opens;
        // once it shows, the others are asserted at once. They fit together: available 21.10 is
        // total 24.10 less frozen 3.00.
        waitFor(() -> "24.10".equals(text(account, R.id.myaccount_balance_tv)));
        assertEquals("3.00", text(account, R.id.myaccount_frozen_balance_tv));
        assertEquals("21.10", text(account, R.id.myaccount_can_balance_tv));
        assertEquals("16.20", text(account, R.id.myaccount_no_balance_tv));
        // The preference keeps the available figure, 21.10, not the total.
        assertEquals("21.10", SharedPreferenceUtil.getStringData("AccountBalance"));

        // The two arrays are index-aligned: the row tapped at index i must open the screen at
        // index i, so tapping the balance figure itself leads to withdrawals.
        int[] rows = {R.id.myaccount_balance_tv, R.id.myaccount_bill_rllayout, R.id.myaccount_nobill_rllayout,
                R.id.myaccount_income_rllayout, R.id.myaccount_Cumulative_rllayout, R.id.my_account_help};
        Class<?>[] screens = {WithdrawalsActivity.class, MineBillActivity.class, WaitAccountActivity.class,
                InComeDetailsActivity.class, CumulativeMoneyActivity.class, AccountHelpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // nextScreen takes the next started intent off the queue, so each pass checks only the
            // screen its own tap opened.
            click(account.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextScreen(account));
        }
        // The rewards row opens the same income screen as the income row; the id extra "1" checked
        // below tells the two apart.
        click(account.findViewById(R.id.myaccount_additional_rllayout));
        Intent rewards = shadowOf(account).getNextStartedActivity();
        assertEquals(InComeDetailsActivity.class.getName(), rewards.getComponent().getClassName());
        assertEquals("1", rewards.getStringExtra("id"));
    }

    @Test
    public void figuresFollowADeliveryAndAWithdrawal() throws Exception {
        String token = signIn(COURIER);
        // Hands in a photo for order 103 (scene 2) through the API, outside the app, before the
        // account screen opens.
        post("/expressOrder/addOrderResource", "{\"orderId\":103,\"fileId\":\"photo/p1.png\",\"scene\":2}", token);
        MyAccountActivity account = openAccount();
        // The delivery raises the pending figure by 8.00 (16.20 to 24.20) while the total stays
        // 24.10.
        waitFor(() -> "24.20".equals(text(account, R.id.myaccount_no_balance_tv)));
        assertEquals("24.10", text(account, R.id.myaccount_balance_tv));

        click(account.findViewById(R.id.myaccount_balance_tv));
        WithdrawalsActivity withdraw = follow(account, WithdrawalsActivity.class);
        ((EditText) withdraw.findViewById(R.id.withdrawals_user_balance_edt)).setText("5");
        SharedPreferenceUtil.SaveData("cardNumber", "6225880137563244");
        // Withdraws 5 of the 21.10 available; the screen finishing is the sign that the request
        // went through.
        click(withdraw.findViewById(R.id.withdrawals_btn));
        waitFor(withdraw::isFinishing);

        // A fresh account screen reloads the figures: the 5 moves from available to frozen (21.10
        // − 5 = 16.10, 3.00 + 5 = 8.00), while total and pending are unchanged.
        MyAccountActivity again = openAccount();
        waitFor(() -> "8.00".equals(text(again, R.id.myaccount_frozen_balance_tv)));
        assertEquals("16.10", text(again, R.id.myaccount_can_balance_tv));
        assertEquals("24.10", text(again, R.id.myaccount_balance_tv));
        assertEquals("24.20", text(again, R.id.myaccount_no_balance_tv));

        click(again.findViewById(R.id.myaccount_Cumulative_rllayout));
        CumulativeMoneyActivity records = follow(again, CumulativeMoneyActivity.class);
        // Tab 1 is the under-review list. It now holds two rows, the seed's one plus the new
        // request, and row 0 is the new ¥5.00.
        tab(records, 1);
        waitFor(() -> rows(records, R.id.cummulative_wait_recycler) == 2);
        assertEquals("¥5.00", text(row(records, R.id.cummulative_wait_recycler, 0), R.id.iscunulative_money_tv));
        assertEquals("审核中，系统正在处理您的请求", text(row(records, R.id.cummulative_wait_recycler, 0), R.id.iscunulative_title_tv));
    }

    @Test
    public void aSignedOutAccountClosesItsDialogAndSaysSo() throws Exception {
        // The token is signed out on the server before the screen opens, so its request is
        // refused; the screen must show the sign-out toast and dismiss its dialog.
        post("/login/signOut", "{}", signIn(COURIER));
        open(MyAccountActivity.class);
        waitForToast("您已退出登录，请重新登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void incomeListsTheSettledOrdersAndRewards() throws Exception {
        signIn(COURIER);
        MyAccountActivity account = openAccount();
        click(account.findViewById(R.id.myaccount_income_rllayout));
        InComeDetailsActivity orders = follow(account, InComeDetailsActivity.class);
        // The heading total and the row count are polled together because they may fill at
        // different moments; row 0 is order 105's, matched by its kitchen name in the store.
        waitFor(() -> "¥19.10".equals(text(orders, R.id.income_order_money_tv)) && rows(orders, R.id.income_order_recycler) == 3);
        assertEquals("¥6.50", text(row(orders, R.id.income_order_recycler, 0), R.id.task_money_tv));
        assertEquals(order(105).kitchenName, text(row(orders, R.id.income_order_recycler, 0), R.id.task_kitchen_name_tv));

        // follow already consumed the intent to the orders screen, so this tap's intent to the
        // rewards screen is the next one it finds.
        click(account.findViewById(R.id.myaccount_additional_rllayout));
        InComeDetailsActivity rewards = follow(account, InComeDetailsActivity.class);
        waitFor(() -> "¥35.00".equals(text(rewards, R.id.income_reward_money_tv)) && rows(rewards, R.id.income_reward_recycler) == 2);
        assertEquals("推荐码:AX7K2P", text(row(rewards, R.id.income_reward_recycler, 0), R.id.cumulative_bencifuwufei_tv));
        assertEquals("¥20.00", text(row(rewards, R.id.income_reward_recycler, 0), R.id.iscunulative_money_tv));
    }

    @Test
    public void loadMoreWidensTheIncomeListAndRefreshNarrowsIt() throws Exception {
        signIn(COURIER);
        // Adds twelve settled, delivered orders for courier id 1, their finish times a minute
        // apart; with the three settled orders the seed already lists, that makes fifteen.
        for (int i = 0; i < 12; i++) {
            Store.Order o = new Store.Order();
            o.id = 900 + i;
            o.courierId = 1;
            o.state = "delivered";
            o.settled = true;
            o.kitchenName = "厨房" + i;
            o.expressFee = 100;
            o.finishTime = System.currentTimeMillis() - i * 60_000L;
            server.store().orders.add(o);
        }
        InComeDetailsActivity income = open(InComeDetailsActivity.class);
        // The first load stops at ten of the fifteen rows, so the list pages by ten.
        waitFor(() -> rows(income, R.id.income_order_recycler) == 10);
        RecyclerView list = (RecyclerView) income.findViewById(R.id.income_order_recycler);
        // Scrolling to the last loaded row and settling puts the list at its end. An upward pull
        // there (negative dy, started near the bottom) loads the next page, here the remaining
        // five.
        list.scrollToPosition(9);
        settle();
        pull(income.findViewById(R.id.income_order_refreshlayout), -300);
        waitFor(() -> rows(income, R.id.income_order_recycler) == 15);
        // Back at the top, a downward pull refreshes from the first page and leaves ten rows
        // again.
        list.scrollToPosition(0);
        settle();
        pull(income.findViewById(R.id.income_order_refreshlayout), 300);
        waitFor(() -> rows(income, R.id.income_order_recycler) == 10);
    }

    @Test
    public void pendingListsTheUnsettledOrdersAndRewards() throws Exception {
        signIn(COURIER);
        MyAccountActivity account = openAccount();
        click(account.findViewById(R.id.myaccount_nobill_rllayout));
        WaitAccountActivity pending = follow(account, WaitAccountActivity.class);
        // The orders tab holds one ¥8.20 order and its heading total matches that row. The rewards
        // tab (index 1) then holds one ¥8.00 reward, and the two add up to the account's 16.20
        // pending.
        waitFor(() -> "¥8.20".equals(text(pending, R.id.income_order_money_tv)) && rows(pending, R.id.income_order_recycler) == 1);
        assertEquals("¥8.20", text(row(pending, R.id.income_order_recycler, 0), R.id.task_money_tv));
        tab(pending, 1);
        waitFor(() -> "¥8.00".equals(text(pending, R.id.income_reward_money_tv)) && rows(pending, R.id.income_reward_recycler) == 1);
        assertEquals("推荐码:CW5N1R", text(row(pending, R.id.income_reward_recycler, 0), R.id.cumulative_bencifuwufei_tv));
    }

    @Test
    public void recordTabsListTheWithdrawalsOfTheirState() throws Exception {
        signIn(COURIER);
        CumulativeMoneyActivity records = open(CumulativeMoneyActivity.class);
        // The four tab lists, amounts and titles are index-aligned, with one seeded withdrawal per
        // state.
        int[] lists = {R.id.cumulative_is_recycler, R.id.cummulative_wait_recycler, R.id.cummulative_finish_recycler,
                R.id.cumulative_abnormal_recycler};
        String[] amounts = {"¥10.00", "¥3.00", "¥20.00", "¥5.00"};
        String[] titles = {"申请通过，系统正在处理您的请求", "审核中，系统正在处理您的请求", "提现成功", "提现失败"};
        for (int i = 0; i < lists.length; i++) {
            tab(records, i);
            // Copied to a local so that the lambda below can capture it.
            int list = lists[i];
            // A tab's list may not be in the view tree until its tab is chosen, hence the null
            // check. The settle and the second count make sure no later reply adds a row.
            waitFor(() -> records.findViewById(list) != null && rows(records, list) == 1);
            settle();
            assertEquals(1, rows(records, list));
            assertEquals(amounts[i], text(row(records, list, 0), R.id.iscunulative_money_tv));
            assertEquals(titles[i], text(row(records, list, 0), R.id.iscunulative_title_tv));
        }
    }

    @Test
    public void aCourierWithoutWithdrawalsSeesEmptyTabs() throws Exception {
        // The other seeded courier has no withdrawals, so each list gets an adapter with zero
        // rows; rows would report -1 if no adapter had been set.
        signIn(OTHER_COURIER);
        CumulativeMoneyActivity records = open(CumulativeMoneyActivity.class);
        settle();
        assertEquals(0, rows(records, R.id.cumulative_is_recycler));
        tab(records, 1);
        settle();
        assertEquals(0, rows(records, R.id.cummulative_wait_recycler));
    }

    @Test
    public void anEndedSessionLeavesTheIncomeAndRecordListsEmpty() throws Exception {
        // With the session ended before the screens open, the lists still get adapters but stay
        // empty; a count of 0, unlike -1, shows that an adapter is set.
        post("/login/signOut", "{}", signIn(COURIER));
        InComeDetailsActivity income = open(InComeDetailsActivity.class);
        CumulativeMoneyActivity records = open(CumulativeMoneyActivity.class);
        settle();
        assertEquals(0, rows(income, R.id.income_reward_recycler));
        for (int list : new int[]{R.id.cumulative_is_recycler, R.id.cummulative_wait_recycler,
                R.id.cummulative_finish_recycler, R.id.cumulative_abnormal_recycler}) {
            assertEquals(0, rows(records, list));
        }
    }

    /**
     * Taps child index of the screen's tab strip; unlike chooseTab it does not settle, so callers
     * wait or settle themselves.
     */
    private static void tab(Activity screen, int index) {
        click(((ViewGroup) screen.findViewById(R.id.tsv_navigate_bar)).getChildAt(index));
    }
}
