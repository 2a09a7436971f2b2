package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.waitAccountRewardUrl (WaitAccountRewardFragment, pending rewards).
 */
public class WaitAccountRewadbean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A pending reward row has the same keys as a received reward row.
         */
        public static class ListBean extends InComeRewadBean.DataBean.ListBean {

        }
    }
}
