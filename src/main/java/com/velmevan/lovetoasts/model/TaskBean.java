/*
 * Task rows under data.list carry only orderId and juli. juli is a double taken as received and
 * reads 0.0 if never set.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.taskUrl (TaskFragment, orders open for grabbing).
 */
public class TaskBean extends BaseBean {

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

            private int orderId;

            private double juli;

            public int getOrderId() {
                return orderId;
            }

            public double getJuli() {
                return juli;
            }
        }
    }
}
