/*
 * Holds message rows under data.list, each with id, title, content, createTime and status. Fields
 * have only getters.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.newsUrl (NewsFragment message list).
 */
public class NewsBean extends BaseBean {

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

            /**
             * id, an int, is the only field that tells rows apart; title and content are plain
             * strings.
             */
            private int id;

            private String title;

            private String content;

            private long createTime;

            /**
             * status is an int code and reads 0 if never set.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
