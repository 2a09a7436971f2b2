/*
 * Two totals, orderMoney and readyMoney, held as doubles in one DataBean; each reads 0.0 if never
 * set.
 */
package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.myBillUrl (MineBillActivity, income totals in cents).
 */
public class MyBillBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double orderMoney;

        private double readyMoney;

        public double getOrderMoney() {
            return orderMoney;
        }

        public double getReadyMoney() {
            return readyMoney;
        }
    }
}
