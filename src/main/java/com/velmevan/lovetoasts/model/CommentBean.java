/*
 * Wraps comments two levels deep: the data object, then its list of ListBean rows. Each row holds
 * name, headImg, contents, star, createTime and imgurls.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.listMessageUrl (MyInformationActivity customer comments).
 */
public class CommentBean extends BaseBean {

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

            private String name;

            private String headImg;

            private String contents;

            /**
             * star is a double, so fractional ratings such as 4.5 are kept.
             */
            private double star;

            /**
             * A long, so values past int range, such as millisecond timestamps, fit.
             */
            private long createTime;

            /**
             * imgurls is one String, not a list, so several pictures, if any, share one string.
             */
            private String imgurls;

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getContents() {
                return contents;
            }

            public double getStar() {
                return star;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getImgurls() {
                return imgurls;
            }
        }
    }
}
