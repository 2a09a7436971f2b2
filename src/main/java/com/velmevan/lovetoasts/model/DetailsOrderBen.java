/*
 * Builds a full order sheet in one DataBean. It holds the order number, meal time and postscript,
 * kitchen and customer contacts, and a price breakdown. It also holds three lists: foodList for
 * items, getOrderList for pickup photos and finishOrderList for delivery photos. The two photo
 * lists use GetOrderListBean and its subclass, so rows from either list answer getFileId the same
 * way.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.detailOrderUrl (DeliveOrderFragment order sheet).
 */
public class DetailsOrderBen extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;

        /**
         * mealTime is a long, large enough for a millisecond timestamp.
         */
        private long mealTime;

        private String postscript;

        private String kitchenName;

        private String kitchenPhone;

        private String kitchenImg;

        private String userName;

        private String userPhone;

        private String userAddress;

        /**
         * Tableware and rice each come as a count-and-money pair: tablewareNum with tablewareFee,
         * riceNum with ricePrice.
         */
        private int tablewareNum;

        private double tablewareFee;

        private int riceNum;

        private double ricePrice;

        /**
         * All money fields are doubles taken as sent; nothing here checks that items, fees and
         * discountAmount add up to payAmount.
         */
        private double expressFee;

        private double discountAmount;

        private double payAmount;

        /**
         * A list field that is never set reads as null, so callers check it before iterating.
         */
        private List<FoodListBean> foodList;

        private List<GetOrderListBean> getOrderList;

        private List<FinishOrderListBean> finishOrderList;

        public String getOrderNo() {
            return orderNo;
        }

        public long getMealTime() {
            return mealTime;
        }

        public String getPostscript() {
            return postscript;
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

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public int getTablewareNum() {
            return tablewareNum;
        }

        public double getTablewareFee() {
            return tablewareFee;
        }

        public int getRiceNum() {
            return riceNum;
        }

        public double getRicePrice() {
            return ricePrice;
        }

        public double getExpressFee() {
            return expressFee;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public List<FoodListBean> getFoodList() {
            return foodList;
        }

        public List<GetOrderListBean> getGetOrderList() {
            return getOrderList;
        }

        public List<FinishOrderListBean> getFinishOrderList() {
            return finishOrderList;
        }

        public static class FoodListBean {

            /**
             * One ordered item: foodName, foodNum as an int count and salePrice as a double.
             */
            private String foodName;

            private int foodNum;

            private double salePrice;

            public String getFoodName() {
                return foodName;
            }

            public int getFoodNum() {
                return foodNum;
            }

            public double getSalePrice() {
                return salePrice;
            }
        }

        /**
         * Carries only fileId as a String; FinishOrderListBean reuses this type, so getFileId
         * works on either photo list.
         */
        public static class GetOrderListBean {

            private String fileId;

            public String getFileId() {
                return fileId;
            }
        }

        /**
         * A delivery photo; same key as a pickup photo.
         */
        public static class FinishOrderListBean extends GetOrderListBean {

        }
    }
}
