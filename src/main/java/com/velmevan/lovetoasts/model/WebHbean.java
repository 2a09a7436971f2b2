package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.webHUrl (help and agreement web screens); data is the page URL to load.
 */
public class WebHbean {

    private String data;

    public String getData() {
        return data;
    }
}
