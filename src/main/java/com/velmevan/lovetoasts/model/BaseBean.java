package com.velmevan.lovetoasts.model;

/**
 * Reply envelope shared by most requests: the result code (100000 means success) and the server
 * message.
 */
public class BaseBean {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
