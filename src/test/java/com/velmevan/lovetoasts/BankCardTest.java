/*
 * Checks the bank-card list reached from settings and the add/edit form behind it, against the
 * stub server's card store. openCards reaches the list by the app's own path from the home screen,
 * so each screen is built from the intent the previous one started. Tests assert both what the
 * screens show and what the store holds after a save, a delete or a refused request. The toasts
 * from the form's checks are read right after each click.
 */
package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AddBankCardActivity;
import com.velmevan.lovetoasts.view.activity.MyBankActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** D7 the bank cards list, D8 adding and editing a card. */
public class BankCardTest extends MoneyTestCase {

    /** Home, Mine tab, settings, then its bank-card row. */
    private static MyBankActivity openCards() {
        // The "2" id extra opens the home screen on its Mine tab; settle lets the tab build before
        // its settings row is tapped.
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        click(home.findViewById(R.id.mine_setting_rllayout));
        SettingActivity settings = follow(home, SettingActivity.class);
        click(settings.findViewById(R.id.setting_mybankcard_rllayout));
        return follow(settings, MyBankActivity.class);
    }

    private static void type(AddBankCardActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * The toast is read straight after the click, which has already run the looper; no server
     * reply is awaited.
     */
    private static void submitShows(AddBankCardActivity add, String toast) {
        click(add.findViewById(R.id.add_bank_ok_btn));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACardEditsIt() throws Exception {
        signIn(COURIER);
        MyBankActivity cards = openCards();
        waitFor(() -> rows(cards, R.id.my_bank_recyclerview) == 1);
        // The list masks the number down to its last four digits, and the card count goes to the
        // bankCardList preference. The full number must appear in no log line.
        assertEquals("**** **** **** ***3244", text(row(cards, R.id.my_bank_recyclerview, 0), R.id.my_bank_num_tv_item));
        assertEquals(1, SharedPreferenceUtil.getIntData("bankCardList"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("6225880137563244")));
        click(row(cards, R.id.my_bank_recyclerview, 0));
        AddBankCardActivity edit = follow(cards, AddBankCardActivity.class);
        // Tapping a row opens the form in edit mode, titled and filled from that card.
        assertEquals("编辑银行卡", text(edit, R.id.title_name));
        assertEquals("6225880137563244", text(edit, R.id.add_bank_card_number_edt));
        assertEquals("北京市北京市", text(edit, R.id.add_bank_card_plance_edt));
        assertEquals("张三", text(edit, R.id.add_bank_name_edt));
        assertEquals("招商银行", text(edit, R.id.add_bank_card_edt));

        // Only the opening branch changes; saving shows a toast and returns to the list.
        type(edit, R.id.add_bank_oppenbank_edt, "招商银行上海分行");
        click(edit.findViewById(R.id.add_bank_ok_btn));
        waitForToast("保存成功");
        follow(edit, MyBankActivity.class);
        // The edit updates the one card in place: there is still one card, with the new branch and
        // the same district 110100.
        assertEquals(1, server.store().cards.size());
        Store.Card card = server.store().cards.get(0);
        assertEquals("招商银行上海分行", card.bankScreentone);
        assertEquals(110100, card.districtCode);
    }

    @Test
    public void aRefusedEditOrAddClosesItsLoadingDialog() throws Exception {
        String token = signIn(COURIER);
        MyBankActivity cards = openCards();
        waitFor(() -> rows(cards, R.id.my_bank_recyclerview) == 1);
        click(row(cards, R.id.my_bank_recyclerview, 0));
        AddBankCardActivity edit = follow(cards, AddBankCardActivity.class);
        // The session ends while the edit form is open, so its save is refused and its loading
        // dialog must close.
        post("/login/signOut", "{}", token);
        click(edit.findViewById(R.id.add_bank_ok_btn));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A new form, filled in full with place and bank chosen through their dialogs, is refused
        // the same way, and the store keeps its one card.
        AddBankCardActivity add = open(AddBankCardActivity.class);
        type(add, R.id.add_bank_card_number_edt, "6222021234567894");
        type(add, R.id.add_bank_oppenbank_edt, "招商银行杭州分行");
        type(add, R.id.add_bank_name_edt, "李四");
        type(add, R.id.add_bank_id_card_edt, "110101199003076632");
        click(add.findViewById(R.id.add_bank_local_rela));
        click(button(ShadowDialog.getLatestDialog(), "确定"));
        click(add.findViewById(R.id.add_bank_card_rela));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_ok_tv));
        click(add.findViewById(R.id.add_bank_ok_btn));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.store().cards.size());
    }

    @Test
    public void aDeletedCardLeavesTheEmptyStateAfterARefresh() throws Exception {
        signIn(COURIER);
        MyBankActivity cards = openCards();
        waitFor(() -> rows(cards, R.id.my_bank_recyclerview) == 1);
        // A long press asks for confirmation. Confirming removes the row from the list at once,
        // before the server's store is empty; the empty store is awaited afterwards.
        longPress(row(cards, R.id.my_bank_recyclerview, 0));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除吗?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, rows(cards, R.id.my_bank_recyclerview));
        waitFor(() -> server.store().cards.isEmpty());

        // A downward pull reloads the now empty list, which swaps the list for the empty-state
        // image and the add button.
        pull(cards.findViewById(R.id.my_bank_refreshlayout), 300);
        waitFor(() -> cards.findViewById(R.id.mybank_bg_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cards.findViewById(R.id.my_bank_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.image_add).getVisibility());
    }

    @Test
    public void theEightChecksRunInOrderBeforeACardIsAdded() throws Exception {
        // The other courier starts with no cards, so the empty state shows and its add button
        // opens the form in add mode.
        signIn(OTHER_COURIER);
        MyBankActivity cards = openCards();
        waitFor(() -> cards.findViewById(R.id.mybank_bg_img).getVisibility() == View.VISIBLE);
        click(cards.findViewById(R.id.image_add));
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        assertEquals("添加银行卡", text(add, R.id.title_name));

        // Eight checks are passed in turn, and every submit shows the message of the first field
        // still failing. Card numbers ...890 and ...894, and ID numbers ...631 and ...632, differ
        // only in their last digit; the first of each pair is refused as malformed.
        submitShows(add, "银行卡号不能为空");
        type(add, R.id.add_bank_card_number_edt, "6222021234567890");
        submitShows(add, "您输入的银行卡号格式不对，请重新输入");
        type(add, R.id.add_bank_card_number_edt, "6222021234567894");
        submitShows(add, "银行卡开户行不能为空");
        type(add, R.id.add_bank_oppenbank_edt, "招商银行杭州分行");
        submitShows(add, "姓名不能为空");
        type(add, R.id.add_bank_name_edt, "李四");
        submitShows(add, "证件号不能为空");
        type(add, R.id.add_bank_id_card_edt, "110101199003076631");
        submitShows(add, "您输入的身份证号格式不对，请重新输入");
        type(add, R.id.add_bank_id_card_edt, "110101199003076632");
        submitShows(add, "所在地不能为空，请重新输入");
        // Accepting the place dialog with 确定 fills the place without changing the picker's choice.
        click(add.findViewById(R.id.add_bank_local_rela));
        click(button(ShadowDialog.getLatestDialog(), "确定"));
        submitShows(add, "银行卡不能为空，请重新输入");
        // No check has let a card through for courier 2 yet.
        assertEquals(0, server.store().cards.stream().filter(c -> c.courierId == 2).count());

        // Confirming the bank dialog fills 招商银行, the last missing field, so the submit that
        // follows saves.
        click(add.findViewById(R.id.add_bank_card_rela));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_ok_tv));
        assertEquals("招商银行", text(add, R.id.add_bank_card_edt));
        click(add.findViewById(R.id.add_bank_ok_btn));
        waitForToast("保存成功");
        MyBankActivity list = follow(add, MyBankActivity.class);
        waitFor(() -> rows(list, R.id.my_bank_recyclerview) == 1);
        // The newest card in the store belongs to courier 2, with the typed number, and the place
        // accepted above is stored as district 110100.
        Store.Card card = server.store().cards.get(server.store().cards.size() - 1);
        assertEquals(2, card.courierId);
        assertEquals("6222021234567894", card.cardNumber);
        assertEquals(110100, card.districtCode);
    }
}
