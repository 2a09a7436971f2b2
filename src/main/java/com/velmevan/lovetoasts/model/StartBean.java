package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.startUrl (on/off duty switch); data is only logged.
 */
public class StartBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
