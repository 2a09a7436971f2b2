package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.signOutUrl (SettingActivity log out).
 */
public class SignOutBean extends BaseBean {

}
