package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.myTaskUrl (FinishTaskFragment, AbnormalTaskFragment).
 */
public class MyTaskBean extends BaseBean {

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
         * A task row has the same keys as an income row: kitchenName, kitchenImg, income,
         * finishTime.
         */
        public static class ListBean extends InComeBean.DataBean.ListBean {

        }
    }
}
