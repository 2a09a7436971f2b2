/*
 * Covers the withdrawal flow reached from the account screen. It adds a bank card through the card
 * screens, chooses it and withdraws to it. It then checks the amount rules the screen enforces
 * itself and the refusals only the server makes. The chosen card is kept in the cardNumber
 * preference, which several tests set directly to skip the card screens. Assertions read the
 * screens, the toasts and the server's stored withdrawals, which number four before any new
 * request.
 */
package com.velmevan.lovetoasts;

import android.app.Dialog;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AddBankCardActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;
import com.velmevan.lovetoasts.view.activity.MyBankActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D6 withdraw: a card added through the screens, chosen and withdrawn to; the checks and refusals. */
public class WithdrawTest extends MoneyTestCase {

    private static WithdrawalsActivity openWithdraw(MyAccountActivity account) {
        // The balance label reads 0.00 until the account loads, so waiting for another value
        // avoids tapping before the balance is known; tapping the balance opens the withdrawal
        // screen.
        waitFor(() -> !"0.00".equals(text(account, R.id.myaccount_balance_tv)));
        click(account.findViewById(R.id.myaccount_balance_tv));
        return follow(account, WithdrawalsActivity.class);
    }

    /**
     * Types the amount in yuan and taps withdraw; a toast from the screen's checks or from the
     * server's answer follows.
     */
    private static void amount(WithdrawalsActivity withdraw, String yuan) {
        ((EditText) withdraw.findViewById(R.id.withdrawals_user_balance_edt)).setText(yuan);
        click(withdraw.findViewById(R.id.withdrawals_btn));
    }

    @Test
    public void aCardAddedThroughTheScreensIsUsedForAWithdrawal() throws Exception {
        signIn(COURIER);
        MyAccountActivity account = openAccount();
        WithdrawalsActivity withdraw = openWithdraw(account);
        // The balance comes from the account, and no card has been chosen yet.
        assertEquals("账户余额:¥21.1", text(withdraw, R.id.withdrawals_balance));
        assertEquals("点击选择银行卡", text(withdraw, R.id.my_bank_num_tv_item));

        click(withdraw.findViewById(R.id.withdrawals_rela));
        MyBankActivity cards = follow(withdraw, MyBankActivity.class);
        // The card list starts with one card.
        waitFor(() -> rows(cards, R.id.my_bank_recyclerview) == 1);
        click(cards.findViewById(R.id.my_bank_add_img));
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.add_bank_card_number_edt)).setText("6222021234567894");
        ((EditText) add.findViewById(R.id.add_bank_oppenbank_edt)).setText("招商银行深圳分行");
        ((EditText) add.findViewById(R.id.add_bank_name_edt)).setText("张三");
        ((EditText) add.findViewById(R.id.add_bank_id_card_edt)).setText("110101199003076632");
        // The card-type row opens a dialog that is confirmed as it is, and the location picker is
        // confirmed on its first entries.
        click(add.findViewById(R.id.add_bank_card_rela));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_ok_tv));
        click(add.findViewById(R.id.add_bank_local_rela));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(button(picker, "确定"));
        assertEquals("北京市北京市东城区", text(add, R.id.add_bank_card_plance_edt));
        click(add.findViewById(R.id.add_bank_ok_btn));
        waitForToast("保存成功");
        // Saving returns to a fresh card list, which now has two cards.
        MyBankActivity added = follow(add, MyBankActivity.class);
        waitFor(() -> rows(added, R.id.my_bank_recyclerview) == 2);

        WithdrawalsActivity again = openWithdraw(account);
        click(again.findViewById(R.id.withdrawals_rela));
        MyBankActivity choose = follow(again, MyBankActivity.class);
        waitFor(() -> rows(choose, R.id.my_bank_recyclerview) == 2);
        // Tapping the new card returns to a new withdrawal screen with that card chosen and starts
        // nothing else; the number is masked down to its last four digits.
        click(row(choose, R.id.my_bank_recyclerview, 1));
        WithdrawalsActivity chosen = follow(choose, WithdrawalsActivity.class);
        assertNull(nextScreen(choose));
        assertEquals("**** **** ***7894", text(chosen, R.id.my_bank_num_tv_item));
        amount(chosen, "10.05");
        waitForToast("提现申请已提交，请等待审核");
        assertTrue(chosen.isFinishing());

        // The newest stored withdrawal is for the chosen card. The 10.05 yuan amount is stored as
        // 1005, a hundredth of a yuan per unit, with status 2.
        Store.Withdrawal made = server.store().withdrawals.get(server.store().withdrawals.size() - 1);
        assertEquals("6222021234567894", made.cardNumber);
        assertEquals(1005, made.processCapital, 0);
        assertEquals(2, made.status);
        // Reopening the account shows the available balance down 10.05, from 21.10 to 11.05, and
        // the frozen balance at 13.05.
        MyAccountActivity after = openAccount();
        waitFor(() -> "11.05".equals(text(after, R.id.myaccount_can_balance_tv)));
        assertEquals("13.05", text(after, R.id.myaccount_frozen_balance_tv));
    }

    @Test
    public void emptyZeroAndAboveTheBalanceAreRefusedOnTheScreen() throws Exception {
        signIn(COURIER);
        // The withdrawal screen picks up a saved card number and shows it masked, skipping the
        // card screens.
        SharedPreferenceUtil.SaveData("cardNumber", "6225880137563244");
        WithdrawalsActivity withdraw = openWithdraw(openAccount());
        assertEquals("**** **** ***3244", text(withdraw, R.id.my_bank_num_tv_item));
        // An empty amount, zero, and one fen over the 21.10 balance are each refused by the screen
        // with a toast. After settling, the store still holds only its four withdrawals.
        amount(withdraw, "");
        assertEquals("提现金额不得为空", ShadowToast.getTextOfLatestToast());
        amount(withdraw, "0");
        assertEquals("提现金额不得为0", ShadowToast.getTextOfLatestToast());
        amount(withdraw, "21.11");
        assertEquals("提现金额不得大于账户余额", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(4, server.store().withdrawals.size());

        // The full balance passes the checks and is stored as 2110 at index 4.
        amount(withdraw, "21.10");
        waitForToast("提现申请已提交，请等待审核");
        assertEquals(2110, server.store().withdrawals.get(4).processCapital, 0.001);
    }

    @Test
    public void theServerRefusesAnotherCouriersCardOrMoreThanWithdrawable() throws Exception {
        signIn(COURIER);
        SharedPreferenceUtil.SaveData("cardNumber", "6222021234567894");
        WithdrawalsActivity withdraw = openWithdraw(openAccount());
        // This card is not registered to this courier here, so the server refuses the 1 yuan
        // withdrawal.
        amount(withdraw, "1");
        settle();
        SharedPreferenceUtil.SaveData("cardNumber", "6225880137563244");
        // A local balance of 99.00 lets 21.11 past the screen's own check, so only the server's
        // limit on the withdrawable amount refuses it. The dialog closes, the screen stays open,
        // and no withdrawal is added.
        SharedPreferenceUtil.SaveData("AccountBalance", "99.00");
        withdraw = open(WithdrawalsActivity.class);
        amount(withdraw, "21.11");
        waitForToast("提现金额大于可提现余额");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(withdraw.isFinishing());
        assertEquals(4, server.store().withdrawals.size());
    }

    @Test
    public void aSignedOutWithdrawalGoesToSignIn() throws Exception {
        String token = signIn(COURIER);
        SharedPreferenceUtil.SaveData("cardNumber", "6225880137563244");
        WithdrawalsActivity withdraw = openWithdraw(openAccount());
        // The token is ended on the server after the screen opened. The withdrawal request
        // therefore comes back signed out, which clears the token and opens quick sign-in.
        post("/login/signOut", "{}", token);
        amount(withdraw, "1");
        waitFor(withdraw::isFinishing);
        assertEquals(QuickSignInActivity.class.getName(), nextScreen(withdraw));
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertEquals("您已退出登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
