package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.withdrawals1Url (WithdrawalsActivity, withdrawal request).
 */
public class Withdrawals1Bean extends BaseBean {

}
