package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.waitAccountUrl (pending totals in WaitAccountOrder/RewardFragment).
 */
public class WaitAccountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Same keys as the bill totals: orderMoney and readyMoney.
     */
    public static class DataBean extends MyBillBean.DataBean {

    }
}
