package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.waitAccountOrderUrl (WaitAccountOrderFragment, pending order income).
 */
public class WaitAccountOrderBean extends BaseBean {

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
         * A pending row has the same keys as a received income row.
         */
        public static class ListBean extends InComeBean.DataBean.ListBean {

        }
    }
}
