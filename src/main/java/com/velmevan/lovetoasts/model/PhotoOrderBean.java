package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onPhotoOrder and MyUrl.photoOrderUrl (Take/GivePhotoActivity).
 */
public class PhotoOrderBean extends BaseBean {

}
