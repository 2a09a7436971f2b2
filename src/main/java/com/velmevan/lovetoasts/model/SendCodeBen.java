package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.sendCodeUrl (QuickSignInActivity, SMS code request); data is a plain string.
 */
public class SendCodeBen extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
