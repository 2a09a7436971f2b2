package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.selectBankCardUrl (MyBankActivity card delete); parsed, no field is read.
 */
public class SelectBankCard {

}
