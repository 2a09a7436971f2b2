/*
 * Holds data.list rows, each with kitchenName, kitchenImg, income and finishTime. MyTaskBean rows
 * extend ListBean, so any field added here also appears in task rows.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.inComeUrl (InComeOrderFragment, received order income).
 */
public class InComeBean extends BaseBean {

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

            private String kitchenImg;

            private double income;

            private long finishTime;

            public String getKitchenName() {
                return kitchenName;
            }

            public String getKitchenImg() {
                return kitchenImg;
            }

            public double getIncome() {
                return income;
            }

            public long getFinishTime() {
                return finishTime;
            }
        }
    }
}
