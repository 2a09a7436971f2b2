package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.newsDetailsUrl (NewsFragment, opening a message); only the message is shown.
 */
public class NewsDetailsBean extends BaseBean {

}
