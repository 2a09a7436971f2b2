/*
 * Models the withdrawal-records reply as data.list of rows, each a creation time held in a long
 * and an amount processCapital held as a double. It does not extend BaseBean, so it has only the
 * fields declared here.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.withdrawalsUrl (the four withdrawal-record tabs of CumulativeMoneyActivity).
 */
public class WithdrawalsBean {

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

            private long createTime;

            private double processCapital;

            public long getCreateTime() {
                return createTime;
            }

            public double getProcessCapital() {
                return processCapital;
            }
        }
    }
}
