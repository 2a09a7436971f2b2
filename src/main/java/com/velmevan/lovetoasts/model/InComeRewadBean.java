/*
 * Does not extend BaseBean, so no code or message is read through it. Rows under data.list carry
 * title, money, inviteCode and createTime.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.waitAccountRewardUrl as read by InComeRewardFragment (reward income).
 */
public class InComeRewadBean {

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

            /**
             * money is a double and reads 0.0 if never set.
             */
            private double money;

            private String inviteCode;

            private long createTime;

            public String getTitle() {
                return title;
            }

            public double getMoney() {
                return money;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
