/*
 * Robolectric tests of phone calls and map screens started from order list rows, and of the order
 * detail's phone pop-up. Setup, rows, tabs and details come from OrderFlowTest's static helpers.
 * Each call is checked by reading the ACTION_CALL intent the activity started and taking its
 * number. Where it applies, the test first checks the confirmation text or the permission request
 * that comes before the call.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.velmevan.lovetoasts.view.activity.GiveMapActivity;
import com.velmevan.lovetoasts.view.activity.OrderDetailActivity;
import com.velmevan.lovetoasts.view.activity.TakeMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.velmevan.lovetoasts.OrderFlowTest.chooseTab;
import static com.velmevan.lovetoasts.OrderFlowTest.follow;
import static com.velmevan.lovetoasts.OrderFlowTest.openDetail;
import static com.velmevan.lovetoasts.OrderFlowTest.openOrders;
import static com.velmevan.lovetoasts.OrderFlowTest.row;
import static com.velmevan.lovetoasts.OrderFlowTest.showSheet;
import static com.velmevan.lovetoasts.OrderFlowTest.waitForRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Calls from the list rows (C5), the map screens (C6) and the order detail's phone pop-up (C7). */
public class OrderCallTest extends AppTestCase {

    private static void grantCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The number of the call the activity placed last. */
    private static String dialled(Activity activity) {
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().getSchemeSpecificPart();
    }

    /** Taps the row's phone icon and answers the confirmation. */
    private static String call(MainActivity main, int list, int icon, String question) {
        row(main, list, 0).findViewById(icon).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialled(main);
    }

    @Test
    public void rowCallsAskForThePermissionThenConfirmAndDial() throws Exception {
        MainActivity main = openOrders();
        waitForRows(main, R.id.wait_order_recycle, 2);
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.item_wait_call_give_img).performClick();
        // Without CALL_PHONE, the tap requests the permission with request code 2 and shows no
        // confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        grantCalls();
        // Both calls come from the same first row. One dials the kitchen and the other the
        // customer, so the numbers differ.
        assertEquals("13611110001", call(main, R.id.wait_order_recycle, R.id.item_wait_call_give_img, "确认拨打家厨电话吗?"));
        assertEquals("13522220001", call(main, R.id.wait_order_recycle, R.id.item_wait_call_take_img, "确认拨打用户电话吗?"));
        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        waitForRows(main, R.id.delivery_order_recycle, 2);
        assertEquals("13611110003", call(main, R.id.delivery_order_recycle, R.id.item_wait_gps_take_img, "确认拨打家厨电话吗?"));
        assertEquals("13522220003", call(main, R.id.delivery_order_recycle, R.id.item_wait_call_take_img, "确认拨打用户电话吗?"));
    }

    @Test
    public void mapIconsShowTheKitchenOrTheCustomerOfTheirRow() throws Exception {
        MainActivity main = openOrders();
        waitForRows(main, R.id.wait_order_recycle, 2);
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.item_wait_gps_give_img).performClick();
        // follow starts the map screen, so its name and address labels can be read for the row's
        // kitchen. The next tap shows the customer's address.
        GiveMapActivity kitchen = follow(main, GiveMapActivity.class);
        assertEquals("王阿姨家厨", text(kitchen, R.id.map_name_tv));
        assertEquals("北京市东城区东四北大街107号", text(kitchen, R.id.map_address_tv));
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.item_wait_gps_take_img).performClick();
        assertEquals("北京市东城区王府井大街255号", text(follow(main, TakeMapActivity.class), R.id.map_address_tv));

        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        waitForRows(main, R.id.delivery_order_recycle, 2);
        row(main, R.id.delivery_order_recycle, 0).findViewById(R.id.item_delivery_gps_take_img).performClick();
        assertEquals("北京市朝阳区三里屯路19号", text(follow(main, TakeMapActivity.class), R.id.map_address_tv));
    }

    /** Opens the detail's phone pop-up and taps one of its lines. */
    private static String popupCall(OrderDetailActivity detail, int line) {
        detail.findViewById(R.id.image_call).performClick();
        // The pop-up is found through the application shadow's latest PopupWindow and is opened
        // again for every line.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(line).performClick();
        return dialled(detail);
    }

    @Test
    public void theDetailsPhonePopupCallsTheOrdersCustomerKitchenOrService() throws Exception {
        grantCalls();
        MainActivity main = openOrders();
        waitForRows(main, R.id.wait_order_recycle, 2);
        OrderDetailActivity detail = openDetail(main, R.id.wait_order_recycle, 1, 2);
        assertEquals("13522220002", popupCall(detail, R.id.order_phone_user_tv));
        assertEquals("13611110002", popupCall(detail, R.id.order_phone_cooker_tv));
        // The service line dials a fixed number that is not one of the order's phone numbers.
        assertEquals("010-00000000", popupCall(detail, R.id.order_phone_service_linear));

        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        waitForRows(main, R.id.delivery_order_recycle, 2);
        detail = openDetail(main, R.id.delivery_order_recycle, 1, 3);
        assertEquals("13522220003", popupCall(detail, R.id.order_phone_user_tv));

        chooseTab(main, R.id.order_tsv_navigate_bar, 2);
        waitForRows(main, R.id.dinish_order_recycle, 4);
        detail = openDetail(main, R.id.dinish_order_recycle, 0, 4);
        showSheet(detail, "LT20261217000107");
        assertEquals("13522220002", popupCall(detail, R.id.order_phone_user_tv));
        assertEquals("13611110001", popupCall(detail, R.id.order_phone_cooker_tv));
    }
}
