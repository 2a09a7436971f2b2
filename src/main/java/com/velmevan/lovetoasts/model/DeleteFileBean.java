package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onDelFile (MineFragment, PersonInformationActivity).
 */
public class DeleteFileBean extends BaseBean {

}
