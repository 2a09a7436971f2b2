package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onOrderComments (FeedBackActivity).
 */
public class FeedBackBean extends BaseBean {

}
