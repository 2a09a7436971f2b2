package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.newsNumUrl (Order/Task/Mine fragments); data is the unread message count.
 */
public class NewsNumBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
