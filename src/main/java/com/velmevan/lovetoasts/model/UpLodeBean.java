package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onUploadImage (photo uploads); data.fullName is the stored file name.
 */
public class UpLodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }
}
