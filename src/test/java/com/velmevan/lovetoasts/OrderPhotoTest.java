/*
 * Covers the pickup photo screen's failure paths: the server refusing photos for an order that has
 * moved on, a sign-out on the server, nothing chosen, and a chosen file deleted before the upload.
 * Each test opens the screen from the first waiting order, order 101, then checks the toast, that
 * the screen stayed open, that no loading dialog still covers it and the order's state in the
 * server's store. The ended-session test also opens the delivery screen and checks both.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.GivePhotoActivity;
import com.velmevan.lovetoasts.view.activity.TakePhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.velmevan.lovetoasts.OrderFlowTest.choosePictures;
import static com.velmevan.lovetoasts.OrderFlowTest.follow;
import static com.velmevan.lovetoasts.OrderFlowTest.openOrders;
import static com.velmevan.lovetoasts.OrderFlowTest.row;
import static com.velmevan.lovetoasts.OrderFlowTest.rows;
import static com.velmevan.lovetoasts.OrderFlowTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The photo screens' branches (C11; the delivery screen's code is the same): an order in another
 * state by now, an ended session, no picture chosen, a chosen picture gone before the upload.
 */
public class OrderPhotoTest extends AppTestCase {

    /**
     * Opens home on its waiting sub-tab, waits for both orders and taps the first one's photo
     * button, returning the screen it started.
     */
    private GivePhotoActivity pickupScreen() throws Exception {
        MainActivity main = openOrders();
        waitForRows(main, R.id.wait_order_recycle, 2);
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.feed_back_btn).performClick();
        return follow(main, GivePhotoActivity.class);
    }

    /**
     * Reads the state from the server's store, not from the app, so it shows what the server
     * accepted.
     */
    private String state(int order) {
        return server.store().order(order).state;
    }

    /** Whether a dialog of the screen (its loading spinner) still covers it. */
    private static boolean covered(Activity screen) {
        // Each dialog's context is unwrapped through ContextWrapper layers until it is the screen
        // or no longer a wrapper, so a dialog built on a wrapped context of the activity still
        // counts as the screen's.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != screen && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Listed dialogs may already be dismissed, so only one of this screen that is still
            // showing counts.
            if (context == screen && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void photosForAnOrderNoLongerWaitingGetTheServersRefusal() throws Exception {
        putPicture("pickup1.png");
        putPicture("pickup2.png");
        GivePhotoActivity pickup = pickupScreen();
        // Meanwhile the order is picked up from elsewhere.
        post("/expressOrder/addOrderResource", "{\"orderId\":101,\"scene\":1,\"fileId\":\"photo/p1.png\"}",
                SharedPreferenceUtil.getStringData("token"));
        // The pictures are chosen after the server-side pickup, so the upload is the first request
        // to meet the changed state.
        choosePictures(pickup, R.id.give_photo_recycler, 2);
        long tapped = System.currentTimeMillis();
        click(pickup.findViewById(R.id.give_photo_ok_btn));
        // The elapsed time bounds how long the tap may block; over 1500 ms fails with the given
        // message.
        assertTrue("the tap held the screen", System.currentTimeMillis() - tapped < 1500);
        waitForToast("订单状态不符，不能上传此照片");
        assertFalse(pickup.isFinishing());
        assertFalse(covered(pickup));
        // The order moved on only through the photo sent elsewhere; the server holds just that
        // one, so neither chosen picture was stored.
        assertEquals("delivering", state(101));
        assertEquals("[photo/p1.png]", server.store().order(101).pickupPhotos.toString());
    }

    /**
     * Both screens are opened and given a picture before the sign-out, so each upload is its first
     * request after the session ended.
     */
    @Test
    public void anEndedSessionIsReportedOnBothPhotoScreens() throws Exception {
        putPicture("photo.png");
        MainActivity main = openOrders();
        waitForRows(main, R.id.wait_order_recycle, 2);
        row(main, R.id.wait_order_recycle, 0).findViewById(R.id.feed_back_btn).performClick();
        GivePhotoActivity pickup = follow(main, GivePhotoActivity.class);
        choosePictures(pickup, R.id.give_photo_recycler, 1);
        chooseTab(main, R.id.order_tsv_navigate_bar, 1);
        waitForRows(main, R.id.delivery_order_recycle, 2);
        row(main, R.id.delivery_order_recycle, 0).findViewById(R.id.feed_back_btn).performClick();
        TakePhotoActivity delivery = follow(main, TakePhotoActivity.class);
        choosePictures(delivery, R.id.take_photo_recycler, 1);
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        click(pickup.findViewById(R.id.give_photo_ok_btn));
        waitForToast("您已退出登录，请重新登录");
        // Resetting the toasts makes the next wait need the delivery screen's own toast instead of
        // passing on the pickup screen's.
        ShadowToast.reset();
        click(delivery.findViewById(R.id.take_photo_ok_btn));
        waitForToast("您已退出登录，请重新登录");
        assertFalse(covered(pickup) || covered(delivery));
        assertFalse(pickup.isFinishing() || delivery.isFinishing());
        // Order 101 is still waiting, so the pickup upload was refused before it changed anything.
        assertEquals("waiting", state(101));
    }

    @Test
    public void withNoPictureChosenNothingIsSent() throws Exception {
        GivePhotoActivity pickup = pickupScreen();
        // No picture was put in place, so tapping the add tile leaves the grid at just the tile, 1
        // row.
        row(pickup, R.id.give_photo_recycler, 0).performClick();
        settle();
        assertEquals(1, rows(pickup, R.id.give_photo_recycler));
        click(pickup.findViewById(R.id.give_photo_ok_btn));
        settle();
        // No toast at all: with nothing chosen the OK tap shows no message and the order stays
        // waiting.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(pickup.isFinishing());
        assertEquals("waiting", state(101));
    }

    @Test
    public void aPictureGoneBeforeTheUploadIsReportedAndNothingIsSent() throws Exception {
        File picture = putPicture("pickup.png");
        GivePhotoActivity pickup = pickupScreen();
        choosePictures(pickup, R.id.give_photo_recycler, 1);
        // The file is removed after it was chosen but before OK, so the upload finds it missing.
        picture.delete();
        click(pickup.findViewById(R.id.give_photo_ok_btn));
        waitForToast("文件不存在");
        // Settling after the toast lets any remaining work run before checking the screen and
        // spinner.
        settle();
        assertFalse(pickup.isFinishing());
        assertFalse(covered(pickup));
        assertEquals("waiting", state(101));
    }
}
