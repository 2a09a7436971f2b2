package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onSaveHeadImg (MineFragment avatar).
 */
public class SaveHeadImgBean extends BaseBean {

}
