/*
 * Holds a status timeline as a bare data array of entries with title, content and createTime. The
 * list keeps the order in which entries were sent.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.stateOrderUrl (OrderStateFragment status timeline); data is a list, oldest first.
 */
public class StateOrderBen extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        private String content;

        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
