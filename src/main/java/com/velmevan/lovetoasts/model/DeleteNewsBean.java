package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.deleteNewsUrl (NewsFragment); parsed, no field is read.
 */
public class DeleteNewsBean {

}
