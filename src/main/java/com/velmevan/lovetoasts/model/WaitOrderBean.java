/*
 * Models the reply listing orders that wait for pickup. data holds a list of rows, and each row is
 * one order: its id, the id in expressUserId, a fee, a push time and two ends. The kitchen end has
 * a name, address, phone, image, kitchenJuli and a latitude/longitude pair. The user end has an
 * address, phone, userJuli and its own pair. Every value is read-only through getters.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.waitOrderUrl (WaitOrderFragment, orders waiting for pickup).
 */
public class WaitOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An unset list reads as null, so callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int orderId;

            private int expressUserId;

            private double expressFee;

            /**
             * A long, the type the DataUtils date formatters take as epoch milliseconds.
             */
            private long pushTime;

            private String kitchenName;

            private String kitchenAddress;

            private String kitchenPhone;

            private String kitchenImg;

            /**
             * The double kitchenJuli sits beside the kitchen's coordinates; userJuli does the same
             * for the user end.
             */
            private double kitchenJuli;

            /**
             * The kitchen pair has the same names as the KitchenLatitude and KitchenLongitude keys
             * GiveMapActivity reads; LatLng takes latitude first.
             */
            private double kitchenLatitude;

            private double kitchenLongitude;

            private String userAddress;

            /**
             * The user and kitchen phones have the same names as the keys Popwindow looks up,
             * though the key spellings differ in case (UserPhone, kitchenPhone).
             */
            private String userPhone;

            private double userJuli;

            private double userLatitude;

            private double userLongitude;

            public int getOrderId() {
                return orderId;
            }

            public int getExpressUserId() {
                return expressUserId;
            }

            public double getExpressFee() {
                return expressFee;
            }

            public long getPushTime() {
                return pushTime;
            }

            public String getKitchenName() {
                return kitchenName;
            }

            public String getKitchenAddress() {
                return kitchenAddress;
            }

            public String getKitchenPhone() {
                return kitchenPhone;
            }

            public String getKitchenImg() {
                return kitchenImg;
            }

            public double getKitchenJuli() {
                return kitchenJuli;
            }

            public double getKitchenLatitude() {
                return kitchenLatitude;
            }

            public double getKitchenLongitude() {
                return kitchenLongitude;
            }

            public String getUserAddress() {
                return userAddress;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public double getUserJuli() {
                return userJuli;
            }

            public double getUserLatitude() {
                return userLatitude;
            }

            public double getUserLongitude() {
                return userLongitude;
            }
        }
    }
}
