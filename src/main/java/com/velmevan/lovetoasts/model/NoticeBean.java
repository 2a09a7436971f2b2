/*
 * Holds notice rows under data.list with title, content, createTime and top.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.noticeUrl (NoticeFragment notice list).
 */
public class NoticeBean extends BaseBean {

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

            private String title;

            private String content;

            private long createTime;

            /**
             * top is an int rather than a boolean; the reader decides which values count.
             */
            private int top;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getTop() {
                return top;
            }
        }
    }
}
