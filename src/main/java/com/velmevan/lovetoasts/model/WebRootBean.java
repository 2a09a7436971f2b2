package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.webRootUrl (QuickSignInActivity); data is the image URL prefix saved as "webRoot".
 */
public class WebRootBean {

    private String data;

    public String getData() {
        return data;
    }
}
