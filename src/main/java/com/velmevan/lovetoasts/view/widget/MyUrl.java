/*
 * Builds every endpoint address at class load, by joining ApiInterface.BASE_URL, the fixed segment
 * "/glightning-web-express" and a path per call. The fields are grouped by area: sign-in,
 * messages, courier, orders, tasks, money and bank cards. They are public static but not final, so
 * any code can reassign one at run time, and every later reader then sees the new value. Changing
 * BASE_URL changes them all, but only before this class first loads.
 */
package com.velmevan.lovetoasts.view.widget;

import com.velmevan.lovetoasts.app.ApiInterface;

/**
 * Addresses of the back end's JSON endpoints, all under {@link ApiInterface#BASE_URL}.
 */
public class MyUrl {

    /**
     * For example, sendCodeUrl becomes BASE_URL + "/glightning-web-express/login/sendCode".
     */
    private static final String ROOT = ApiInterface.BASE_URL + "/glightning-web-express";

    // sign-in, pages
    public static String sendCodeUrl = ROOT + "/login/sendCode";
    public static String loginCodeUrl = ROOT + "/login/loginCode";
    public static String signOutUrl = ROOT + "/login/signOut";
    /**
     * The WebRootBean reply to this address gives the image URL prefix; webHUrl gives a page URL
     * for the web screens.
     */
    public static String webRootUrl = ROOT + "/common/webRoot";
    public static String webHUrl = ROOT + "/common/webH";

    // messages and notices
    public static String newsNumUrl = ROOT + "/news/newsNum";
    public static String newsUrl = ROOT + "/news/list";
    public static String newsDetailsUrl = ROOT + "/news/details";
    public static String deleteNewsUrl = ROOT + "/news/delete";
    public static String noticeUrl = ROOT + "/notice/list";

    // courier
    public static String startUrl = ROOT + "/expressuser/start";
    /**
     * The UserDataBean reply holds the courier profile from this address.
     */
    public static String mineUrl = ROOT + "/expressuser/mine";
    public static String listMessageUrl = ROOT + "/expressuser/listMessage";

    // orders
    public static String waitOrderUrl = ROOT + "/expressOrder/waitOrder";
    public static String deliveOrderUrl = ROOT + "/expressOrder/deliveOrder";
    public static String finishOrderUrl = ROOT + "/expressOrder/finishOrder";
    public static String stateOrderUrl = ROOT + "/expressOrder/stateOrder";
    public static String detailOrderUrl = ROOT + "/expressOrder/detailOrder";
    /**
     * The field named orderSereenUrl points to the path /expressOrder/orderScreen.
     */
    public static String orderSereenUrl = ROOT + "/expressOrder/orderScreen";
    public static String photoOrderUrl = ROOT + "/expressOrder/addOrderResource";

    // tasks
    public static String taskUrl = ROOT + "/task/list";
    /**
     * TaskRobBean models the reply from this address, which has no data body.
     */
    public static String taskRobUrl = ROOT + "/task/rob";
    public static String myTaskUrl = ROOT + "/task/myTask";

    // money
    public static String mineAccountUrl = ROOT + "/account/mine";
    public static String myBillUrl = ROOT + "/account/bill";
    public static String inComeUrl = ROOT + "/account/income";
    public static String waitAccountUrl = ROOT + "/account/waitAccount";
    public static String waitAccountOrderUrl = ROOT + "/account/waitAccountOrder";
    public static String waitAccountRewardUrl = ROOT + "/account/waitAccountReward";
    /**
     * withdrawalsUrl lists past records (WithdrawalsBean), while withdrawals1Url below places a
     * withdrawal (Withdrawals1Bean).
     */
    public static String withdrawalsUrl = ROOT + "/account/withdrawals";
    public static String withdrawals1Url = ROOT + "/account/withdraw";

    // bank cards
    public static String bankCardListUrl = ROOT + "/bankCard/list";
    public static String editBankCardUrl = ROOT + "/bankCard/edit";
    public static String selectBankCardUrl = ROOT + "/bankCard/delete";
}
