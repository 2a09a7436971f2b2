/*
 * Holds filtered order rows under data.list, each with kitchenName, time and status. It does not
 * extend BaseBean, so no code or message is read through it.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.orderSereenUrl (SearchActivity filtered order list).
 */
public class OrderScreenBean {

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

            private String kitchenName;

            private long time;

            private int status;

            public String getKitchenName() {
                return kitchenName;
            }

            public long getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
