package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.editBankCardUrl (AddBankCardActivity add/edit card).
 */
public class EditBankCardBean extends BaseBean {

}
