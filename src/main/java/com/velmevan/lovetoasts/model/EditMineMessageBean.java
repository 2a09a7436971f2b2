package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onEditMineMessage (AuthenticationActivity, PersonInformationActivity).
 */
public class EditMineMessageBean extends BaseBean {

}
