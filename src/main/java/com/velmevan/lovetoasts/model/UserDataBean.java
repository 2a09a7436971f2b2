/*
 * Wraps the courier profile reply's data object: a name, a head image and the two doubles star and
 * onTime, all read-only through getters. An unset data or String field reads as null, and an unset
 * double reads as 0.
 */
package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.mineUrl (MineFragment, MyInformationActivity courier profile).
 */
public class UserDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        private String headImg;

        private double star;

        private double onTime;

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public double getStar() {
            return star;
        }

        public double getOnTime() {
            return onTime;
        }
    }
}
