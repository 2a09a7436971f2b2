/*
 * Holds data.list rows, each combining the order identifiers, the kitchen's name, phone and image,
 * the foods with a separate count, and the customer's address, phone, userJuli and coordinates.
 * Every field has only a getter, so rows are read as received.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.deliveOrderUrl (DeliveryOrderFragment, orders being delivered).
 */
public class DeliveOrderBen extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * orderId is a numeric key, while orderNo is a separate text value; the two are not
             * derived from each other here.
             */
            private int orderId;

            private int expressUserId;

            private String orderNo;

            /**
             * receiveTime is a long, large enough for millisecond epoch values.
             */
            private long receiveTime;

            private String kitchenName;

            private String kitchenPhone;

            private String kitchenImg;

            /**
             * foods is one string covering all items; allfoodnum is a separate int, so the count
             * is not worked out by parsing foods.
             */
            private String foods;

            private int allfoodnum;

            private String userAddress;

            private String userPhone;

            /**
             * userJuli arrives as a ready-made double and is not computed here from userLatitude
             * and userLongitude.
             */
            private double userJuli;

            /**
             * Coordinates are doubles and can be compared with the myLatitude/myLongitude that
             * MainActivity stores.
             */
            private double userLatitude;

            private double userLongitude;

            public int getOrderId() {
                return orderId;
            }

            public int getExpressUserId() {
                return expressUserId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public long getReceiveTime() {
                return receiveTime;
            }

            public String getKitchenName() {
                return kitchenName;
            }

            public String getKitchenPhone() {
                return kitchenPhone;
            }

            public String getKitchenImg() {
                return kitchenImg;
            }

            public String getFoods() {
                return foods;
            }

            public int getAllfoodnum() {
                return allfoodnum;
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
