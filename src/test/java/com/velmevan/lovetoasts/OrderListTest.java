package com.velmevan.lovetoasts;

import android.support.v7.widget.RecyclerView;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;

import org.junit.Test;

import server.Store;

import static com.velmevan.lovetoasts.OrderFlowTest.chooseTab;
import static com.velmevan.lovetoasts.OrderFlowTest.list;
import static com.velmevan.lovetoasts.OrderFlowTest.openOrders;
import static com.velmevan.lovetoasts.OrderFlowTest.pull;
import static com.velmevan.lovetoasts.OrderFlowTest.waitForRows;
import static org.junit.Assert.assertEquals;

/** The order lists' paging and their answer to an ended session (C1–C3, C13). */
public class OrderListTest extends AppTestCase {

    @Test
    public void theFinishedListShowsTenAndLoadsMoreOnAPullUpAtItsEnd() throws Exception {
        int courier = server.store().courierByMobile(COURIER).id;
        for (int i = 1; i <= 8; i++) {
            Store.Order o = new Store.Order();
            o.id = 900 + i;
            o.orderNo = "LT2026121600090" + i;
            o.courierId = courier;
            o.state = "delivered";
            o.kitchenName = "家厨" + i;
            o.finishTime = System.currentTimeMillis() - i * 3600_000L;
            server.store().orders.add(o);
        }
        MainActivity main = openOrders();
        chooseTab(main, R.id.order_tsv_navigate_bar, 2);
        waitForRows(main, R.id.dinish_order_recycle, 10);
        assertEquals(10, SharedPreferenceUtil.getIntData("finishNum"));
        RecyclerView finished = list(main, R.id.dinish_order_recycle);
        finished.scrollToPosition(9);
        OrderFlowTest.row(main, R.id.dinish_order_recycle, 9);
        pull(main.findViewById(R.id.finish_order_refresh), -400);
        waitForRows(main, R.id.dinish_order_recycle, 12);
        assertEquals(12, SharedPreferenceUtil.getIntData("finishNum"));
    }
}
