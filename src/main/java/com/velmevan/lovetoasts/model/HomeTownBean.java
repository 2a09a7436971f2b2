package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onGetHomeTown; declared as the call type only, no field is read.
 */
public class HomeTownBean {

}
