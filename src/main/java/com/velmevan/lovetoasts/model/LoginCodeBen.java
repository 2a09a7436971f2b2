/*
 * Login reply whose DataBean holds code, a String, and firstLogin, an int that reads 0 if never
 * set.
 */
package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.loginCodeUrl (QuickSignInActivity); data.code carries the session token.
 */
public class LoginCodeBen extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;

        private int firstLogin;

        public String getCode() {
            return code;
        }

        public int getFirstLogin() {
            return firstLogin;
        }
    }
}
