/*
 * Shows the user's order income and reward income for one day, month or year, and lets the user
 * step through those periods. The selected state of the day, month and year buttons is the mode.
 * The left and right arrows read that mode, move the shared Calendar c (or only mYear in year
 * mode), copy the result into mYear, mMonth and mDay, and show it in mineBillDataTv. Pressing a
 * mode button, or making an accepted arrow step, posts a JSON body with type 1, a time key and
 * status 0, 1 or 2, together with the saved token, to MyUrl.myBillUrl. A Gson-parsed response with
 * code 100000 rewrites both money TextViews and stores the same strings in SharedPreferences, and
 * forward steps stop at today, the launch month and the launch year.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.MyBillBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineBillActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.mine_bill_left_imgbtn)
    ImageButton mineBillLeftImgbtn;
    @Bind(R.id.mine_bill_right_imgbtn)
    ImageButton mineBillRightImgbtn;
    @Bind(R.id.mine_bill_day_btn)
    Button mineBillDayBtn;
    @Bind(R.id.mine_bill_month_btn)
    Button mineBillMonthBtn;
    @Bind(R.id.mine_bill_year_btn)
    Button mineBillYearBtn;
    @Bind(R.id.mine_bill_data_tv)
    TextView mineBillDataTv;
    @Bind(R.id.bill_order_money_tv)
    TextView billOrderMoneyTv;
    @Bind(R.id.mine_bill_come_img1)
    ImageView mineBillComeImg1;
    @Bind(R.id.mine_bill_order_rllayout)
    RelativeLayout mineBillOrderRllayout;
    @Bind(R.id.bill_reward_money_tv)
    TextView billRewardMoneyTv;
    @Bind(R.id.mine_bill_come_img)
    ImageView mineBillComeImg;
    @Bind(R.id.mine_bill_reward_rllayout)
    RelativeLayout mineBillRewardRllayout;
    /**
     * Zero-padded month text that both month arrows use as scratch while they build leftMonth or
     * rightMonth.
     */
    private String mMonthuP;
    /**
     * Year sent by inviteyearDates; it is set at launch and again by the year button before each
     * call.
     */
    private int yearSc;
    private String monthUp;
    /**
     * yyyyMM text sent by inviteMonthDates; the month button rebuilds it from mYear and mMonth
     * just before that call.
     */
    private String monthSc;
    /**
     * Last parsed response; every callback of every request overwrites it, whichever request it
     * answers.
     */
    private MyBillBean bean;
    private int mmMonth;
    private String rightMonth;
    private long data;
    private long billTime;
    private int selecteData;
    /**
     * yyyyMM key built by the left arrow in month mode; rightMonth is the right arrow's
     * counterpart.
     */
    private String leftMonth;
    /**
     * One Calendar shared by the day and month arrows; each accepted press moves it from wherever
     * the last one left it, and a refused press leaves it. Year mode steps mYear alone.
     */
    private final Calendar c = Calendar.getInstance();
    // 当前实时的 年 月 日
    int mYear = c.get(Calendar.YEAR);
    /**
     * mMonth is 1-based for display and for the request keys, while Calendar.MONTH counts from 0.
     * That is why 1 is added here and wherever the month is read back from c.
     */
    int mMonth = c.get(Calendar.MONTH) + 1;
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Scratch value for the arrows: it holds the day of month in day mode and the 0-based month in
     * month mode.
     */
    private int mCurrentDay;
    /**
     * mYear1, mMonth1 and mDay1 keep the date the screen was opened with and are never reassigned;
     * the right arrow caps months and years against them. Field initializers run in textual order,
     * so all of these can read c only because c is declared above them.
     */
    int mMonth1 = c.get(Calendar.MONTH) + 1;
    int mYear1 = c.get(Calendar.YEAR);
    int mDay1 = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Day value sent by inviteDates, produced by DataUtils.getStringToDate from the date written
     * in year年month月day日 form.
     */
    private long dat;
    /**
     * Day value the left arrow sends, produced by the same DataUtils conversion as dat.
     */
    private long leftDataDay;
    private List<MyBillBean.DataBean> list = new ArrayList<>();
    /**
     * Each request callback posts empty message 0 to this handler, but only when it is non-null.
     */
    private Handler handler;
    /**
     * Loading dialog of the most recent inviteDates, inviteMonthDates or inviteyearDates call;
     * each call replaces the reference before its request starts.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutResource() {
        // Layout holding every id that the @Bind fields and the generated ViewBinder look up.
        return R.layout.activity_mine_bill;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Starts in day mode on the launch date. The label reads, for example, 2024.3.5 with no
        // zero padding, and selecting the day button makes both arrows step by days.
        mineBillDataTv.setText(mYear + "." + mMonth + "." + mDay);
        mineBillDayBtn.setSelected(true);
        //设置标题
        titleName.setText("我的账单");

        //获取日期
        dat = DataUtils.getStringToDate(mYear + "年" + mMonth + "月" + mDay + "日");
        // Builds the yyyyMM key and zero-pads months below 10, so 2024 and 3 give "202403".
        if (mMonth < 10) {
            monthUp = "0" + mMonth;
            monthSc = mYear + monthUp;
        } else {
            // The leading "" makes + concatenate; without it, 2024 + 11 would add up to 2035
            // instead of giving "202411".
            monthSc = "" + mYear + mMonth;
        }
        yearSc = mYear;
        //如果是日
        inviteDates();
        Log.i("data", "onInitialization: " + mineBillDataTv.getText());

    }

    //如果选的是日期
    private void inviteDates() {
        // Day request. It shows a loading dialog, then posts type 1, time dat and status 0. Both
        // callbacks close the dialog, so it does not outlive the request.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载数据中...");
        // The token is read from SharedPreferences on each request and sent as the token header.
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + dat);
        JSONObject js = new JSONObject();
        try {
            js.put("type", 1);
            js.put("time", dat);
            js.put("status", 0);//日期
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postString sends js.toString() (written js + "") as the raw body with a JSON UTF-8 media
        // type. execute returns at once, and the outcome arrives in one of the two callbacks.
        OkHttpUtils
                .postString()
                .url(MyUrl.myBillUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the totals keep whatever the previous response wrote.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so it is already closed even if the
                        // body then fails to parse.
                        DialogUtil.closeLoadingDialog(dialog);
                        // An empty body skips parsing and leaves the totals unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            bean = gson.fromJson(response, MyBillBean.class);
                            // Only code 100000 updates the screen; any other code leaves the
                            // previous totals in place.
                            if (bean.getCode() == 100000) {
                                DecimalFormat df = new DecimalFormat("0.00");
                                // Both amounts are divided by 100 and formatted with "0.00", which
                                // always prints two decimals: a quotient of 12.3 shows as "12.30"
                                // and 5 shows as "5.00".
                                String balance = df.format(bean.getData().getOrderMoney() / 100);
                                //显示全部订单收益
                                billOrderMoneyTv.setText("¥" + balance);
                                // The same formatted string, without the ¥ sign, is saved under
                                // allOrderMoney; the reward amount is saved the same way under
                                // allReawMoney.
                                SharedPreferenceUtil.SaveData("allOrderMoney", balance);

                                String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                //全部奖励收益
                                billRewardMoneyTv.setText("¥" + allReawMoney);
                                SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                                DialogUtil.closeLoadingDialog(dialog);
                            }
                        }
                    }
                });
    }

    //如果选的是月份
    private void inviteMonthDates() {
        // Month request for the key in monthSc, with status 1.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + dat);
        final JSONObject js = new JSONObject();
        Log.i("monthSc", "inviteMonthDates: " + monthSc);
        try {
            js.put("type", 1);
            // time is the yyyyMM string here, unlike the long sent for a day and the int sent for
            // a year.
            js.put("time", monthSc);
            js.put("status", 1);//月份

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.myBillUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogUtil.closeLoadingDialog(dialog);
                        Log.i("qwe", "onResponse: " + response);
                        // Unlike inviteDates, this version passes an empty body straight to Gson,
                        // which returns null for it. The null check below then skips the update.
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, MyBillBean.class);
                        if (bean != null && bean.getCode() == 100000) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            String balance = df.format(bean.getData().getOrderMoney() / 100);
                            //显示全部订单收益
                            billOrderMoneyTv.setText("¥" + balance);
                            SharedPreferenceUtil.SaveData("allOrderMoney", balance);

                            String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                            //全部奖励收益
                            billRewardMoneyTv.setText("¥" + allReawMoney);
                            SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                            DialogUtil.closeLoadingDialog(dialog);
                        }
                    }
                });
    }

    //如果选的是年份
    private void inviteyearDates() {
        // Year request. It follows the same flow as inviteDates but sends yearSc as an int with
        // status 2.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + dat);
        JSONObject js = new JSONObject();
        try {
            js.put("type", 1);
            js.put("time", yearSc);
            js.put("status", 2);//年份

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.myBillUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogUtil.closeLoadingDialog(dialog);
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, MyBillBean.class);
                        if (bean != null && bean.getCode() == 100000) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            String balance = df.format(bean.getData().getOrderMoney() / 100);
                            //显示全部订单收益
                            billOrderMoneyTv.setText("¥" + balance);
                            SharedPreferenceUtil.SaveData("allOrderMoney", balance);

                            String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                            //全部奖励收益
                            billRewardMoneyTv.setText("¥" + allReawMoney);
                            SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                            DialogUtil.closeLoadingDialog(dialog);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs the generated MineBillActivity$$ViewBinder after super.onCreate.
        // It fills the @Bind fields and routes the eight clickable ids to onViewClicked.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles every bound click by id. The arrows act on whichever of the three mode buttons is
     * selected, and unlike the invite methods they send their requests without a loading dialog. A
     * press with no mode selected changes nothing.
     */
    @OnClick({R.id.mine_bill_left_imgbtn, R.id.mine_bill_right_imgbtn, R.id.mine_bill_day_btn, R.id.mine_bill_month_btn, R.id.mine_bill_year_btn, R.id.mine_bill_order_rllayout, R.id.mine_bill_reward_rllayout, R.id.image_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上一个
            case R.id.mine_bill_left_imgbtn:
                //日
                if (mineBillDayBtn.isSelected()) {
                    // Calendar is lenient, so stepping below day 1 rolls back a month: from
                    // 2024.3.1, setting DATE to 0 gives 2024.2.29, and 2024.1.1 becomes
                    // 2023.12.31. The left arrow has no lower limit.
                    mCurrentDay = c.get(Calendar.DATE);
                    c.set(Calendar.DATE, mCurrentDay - 1);
                    int mCurrentMonth = c.get(Calendar.MONTH) + 1;
                    int mCurrentYear = c.get(Calendar.YEAR);
                    mCurrentDay = c.get(Calendar.DATE);
                    // Copying c into mYear, mMonth and mDay means a later press of a mode button
                    // requests the period now shown.
                    mYear = mCurrentYear;
                    mMonth = mCurrentMonth;
                    mDay = mCurrentDay;
                    // 按照自己的格式设置一下显示的字符串
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mCurrentYear + "." + mCurrentMonth + "." + mCurrentDay);
                    mineBillDataTv.setText(stringBuffer);
                    String leftDay = mCurrentYear + "年" + mCurrentMonth + "月" + mCurrentDay + "日";
                    // This converted value, not dat, is what the request sends as time.
                    leftDataDay = DataUtils.getStringToDate(leftDay);
                    Log.i("leftDataDay", "onViewClicked: " + leftDataDay);
                    String token = SharedPreferenceUtil.getStringData("token");
                    Log.i("tag", "inviteDates: " + leftDataDay);
                    JSONObject js = new JSONObject();
                    try {
                        js.put("type", 1);
                        js.put("time", leftDataDay);
                        js.put("status", 0);//日期
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils
                            .postString()
                            .url(MyUrl.myBillUrl)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("token", token)
                            .content(js + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // Arrow requests show no loading dialog, so on failure only
                                    // the handler is notified and the new label sits beside the
                                    // previous totals.
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }

                                // Handled the same way as in inviteDates, except there is no
                                // dialog to close, and a null bean or any other code returns
                                // early.
                                @Override
                                public void onResponse(String response) {
                                    Log.i("qwe", "onResponse: " + response);
                                    Gson gson = new Gson();
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                    bean = gson.fromJson(response, MyBillBean.class);
                                    if (bean == null || bean.getCode() != 100000) {
                                        return;
                                    }
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String balance = df.format(bean.getData().getOrderMoney() / 100);
                                    //显示全部订单收益
                                    billOrderMoneyTv.setText("¥" + balance);
                                    SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                    String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                    //全部奖励收益
                                    billRewardMoneyTv.setText("¥" + allReawMoney);
                                    SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                                }
                            });
                } else if (mineBillMonthBtn.isSelected()) {
                    //月
                    mCurrentDay = c.get(Calendar.MONTH);
                    // mCurrentDay holds the 0-based month here. Moving from January (0) to -1
                    // rolls c to December of the previous year, so 2024.1 becomes 2023.12.
                    c.set(Calendar.MONTH, mCurrentDay - 1);
                    mYear = c.get(Calendar.YEAR);
                    // mDay is left as it was, since month mode shows only year and month.
                    mMonth = c.get(Calendar.MONTH) + 1;
                    // 按照自己的格式设置一下显示的字符串
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mYear + "." + mMonth);
                    Long currentData = getTime(stringBuffer.toString());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
                    String now = format.format(new Date());
                    Long time = getTime(now + "");
                    mineBillDataTv.setText(stringBuffer.toString());
                    // Same yyyyMM key as monthSc, e.g. 2023 and 12 give "202312" and 2024 and 2 give
                    // "202402".
                    if (mMonth < 10) {
                        mMonthuP = "0" + mMonth;
                        leftMonth = mYear + mMonthuP;
                    } else {
                        leftMonth = "" + mYear + mMonth;
                    }
                    String token = SharedPreferenceUtil.getStringData("token");
                    Log.i("datadata", "leftMonth: " + leftMonth);
                    JSONObject js = new JSONObject();
                    try {
                        js.put("type", 1);
                        js.put("time", leftMonth);
                        js.put("status", 1);//月
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils
                            .postString()
                            .url(MyUrl.myBillUrl)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("token", token)
                            .content(js + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.i("qwe", "onResponse: " + response);
                                    Gson gson = new Gson();
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                    bean = gson.fromJson(response, MyBillBean.class);
                                    if (bean == null || bean.getCode() != 100000) {
                                        return;
                                    }
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String balance = df.format(bean.getData().getOrderMoney() / 100);
                                    //显示全部订单收益
                                    billOrderMoneyTv.setText("¥" + balance);
                                    SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                    String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                    //全部奖励收益
                                    billRewardMoneyTv.setText("¥" + allReawMoney);
                                    SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);

                                }
                            });
                } else if (mineBillYearBtn.isSelected()) {
                    //年
                    mYear--;
                    // Year mode moves only mYear and has no lower limit. c keeps its old date, so
                    // the next day or month arrow press recomputes mYear from c.
                    mineBillDataTv.setText(mYear + "");
                    int leftYear = mYear;
                    String token = SharedPreferenceUtil.getStringData("token");
                    Log.i("tag", "inviteDates: " + dat);
                    JSONObject js = new JSONObject();
                    try {
                        js.put("type", 1);
                        js.put("time", leftYear);
                        js.put("status", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils
                            .postString()
                            .url(MyUrl.myBillUrl)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("token", token)
                            .content(js + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.i("qwe", "onResponse: " + response);
                                    Gson gson = new Gson();
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                    bean = gson.fromJson(response, MyBillBean.class);
                                    if (bean == null || bean.getCode() != 100000) {
                                        return;
                                    }
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String balance = df.format(bean.getData().getOrderMoney() / 100);
                                    //显示全部订单收益
                                    billOrderMoneyTv.setText("¥" + balance);
                                    SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                    String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                    //全部奖励收益
                                    billRewardMoneyTv.setText("¥" + allReawMoney);
                                    SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                                }
                            });
                }
                break;
            //下一个
            case R.id.mine_bill_right_imgbtn:
                //日
                if (mineBillDayBtn.isSelected()) {
                    mCurrentDay = c.get(Calendar.DATE);
                    // shown keeps c's time before the step so that a refused step can put c back.
                    long shown = c.getTimeInMillis();
                    // Leniency also rolls forward: 2023.12.31 plus one day becomes 2024.1.1.
                    c.set(Calendar.DATE, mCurrentDay + 1);
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH) + 1;
                    mDay = c.get(Calendar.DATE);
                    // 按照自己的格式设置一下显示的字符串
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mYear + "." + mMonth + "." + mDay);
                    Long currentData = getTime(stringBuffer.toString());
                    // Today's date is formatted in the same dotted form so that getTime parses
                    // both sides alike.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                    String now = format.format(new Date());
                    Long time = getTime(now + "");
                    // getTime turns the unpadded stepped date and today's padded date into local
                    // midnights. The step is accepted only when the new day is not after today at
                    // press time, so today itself stays reachable. For example, on 2024.3.5 a step
                    // from 2024.3.5 to 2024.3.6 makes currentData greater than time and takes the
                    // else branch.
                    if (time >= currentData) {
                        mineBillDataTv.setText(stringBuffer.toString());
                        String rightDay = mYear + "年" + mMonth + "月" + mDay + "日";
                        // rightDataDay goes out as time with status 0, made by the same conversion
                        // that produces dat for inviteDates.
                        long rightDataDay = DataUtils.getStringToDate(rightDay);
                        String token = SharedPreferenceUtil.getStringData("token");
                        JSONObject js = new JSONObject();
                        try {
                            js.put("type", 1);
                            js.put("time", rightDataDay);
                            js.put("status", 0);//日期
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OkHttpUtils
                                .postString()
                                .url(MyUrl.myBillUrl)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("token", token)
                                .content(js + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        if (handler != null) {
                                            handler.sendEmptyMessage(0);
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.i("qwe", "onResponse: " + response);
                                        Gson gson = new Gson();
                                        if (handler != null) {
                                            handler.sendEmptyMessage(0);
                                        }
                                        bean = gson.fromJson(response, MyBillBean.class);
                                        if (bean == null || bean.getCode() != 100000) {
                                            return;
                                        }
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        String balance = df.format(bean.getData().getOrderMoney() / 100);
                                        //显示全部订单收益
                                        billOrderMoneyTv.setText("¥" + balance);
                                        SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                        String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                        //全部奖励收益
                                        billRewardMoneyTv.setText("¥" + allReawMoney);
                                        SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                                    }
                                });
                    } else {
                        // A refused step goes back, as the year branch does.
                        c.setTimeInMillis(shown);
                        // mYear, mMonth and mDay are re-read from the restored c, so they agree
                        // again with the label, which this branch leaves unchanged.
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH) + 1;
                        mDay = c.get(Calendar.DATE);
                    }
                    //月
                } else if (mineBillMonthBtn.isSelected()) {
                    mCurrentDay = c.get(Calendar.MONTH);
                    // Saved so that a refused step can restore c.
                    long shown = c.getTimeInMillis();
                    // December (11) plus 1 is 12, which the lenient Calendar turns into January of
                    // the next year, so 2023.12 becomes 2024.1.
                    c.set(Calendar.MONTH, mCurrentDay + 1);
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH) + 1;
                    // 按照自己的格式设置一下显示的字符串
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mYear + "." + mMonth);
                    Long currentData = getTime(stringBuffer.toString());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
                    String now = format.format(new Date());
                    Long time = getTime(now + "");
                    // A month later than the launch month is neither shown nor fetched and the step
                    // goes back; only the branch below updates the display and sends a request.
                    if (mYear * 100 + mMonth > mYear1 * 100 + mMonth1) {
                        Log.i("time", "onViewClicked: " + "dsadasdasdasd");
                        // Example: opened in 2024.3, a step from 2024.3 to 2024.4 compares 202404
                        // with 202403. c is restored, and mYear and mMonth return to 2024 and 3.
                        c.setTimeInMillis(shown);
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH) + 1;
                    } else {
                        mineBillDataTv.setText(stringBuffer.toString());
                        // rightMonth uses the same yyyyMM padding, so 2024 and 2 give "202402".
                        if (mMonth < 10) {
                            mMonthuP = "0" + mMonth;
                            rightMonth = mYear + mMonthuP;
                        } else {
                            rightMonth = "" + mYear + mMonth;
                        }
                        String token = SharedPreferenceUtil.getStringData("token");
                        Log.i("datadata", "rightMonth: " + rightMonth);
                        JSONObject js = new JSONObject();
                        try {
                            js.put("type", 1);
                            js.put("time", rightMonth);
                            js.put("status", 1);//月
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OkHttpUtils
                                .postString()
                                .url(MyUrl.myBillUrl)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("token", token)
                                .content(js + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        if (handler != null) {
                                            handler.sendEmptyMessage(0);
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.i("qwe", "onResponse: " + response);
                                        Gson gson = new Gson();
                                        if (handler != null) {
                                            handler.sendEmptyMessage(0);
                                        }
                                        bean = gson.fromJson(response, MyBillBean.class);
                                        if (bean == null || bean.getCode() != 100000) {
                                            return;
                                        }
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        String balance = df.format(bean.getData().getOrderMoney() / 100);
                                        //显示全部订单收益
                                        billOrderMoneyTv.setText("¥" + balance);
                                        SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                        String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                        //全部奖励收益
                                        billRewardMoneyTv.setText("¥" + allReawMoney);
                                        SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);

                                    }
                                });
                    }
                    //年
                } else if (mineBillYearBtn.isSelected()) {
                    mYear++;
                    // The step is undone past the launch year, but the label is still set and the
                    // request still sent. With mYear1 = 2024, pressing right tries 2025, returns
                    // to 2024 and requests 2024 again.
                    if (mYear > mYear1) {
                        mYear--;
                    }
                    mineBillDataTv.setText(mYear + "");
                    int rightYear = mYear;
                    String token = SharedPreferenceUtil.getStringData("token");
                    Log.i("tag", "inviteDates: " + dat);
                    JSONObject js = new JSONObject();
                    try {
                        js.put("type", 1);
                        js.put("time", rightYear);
                        js.put("status", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils
                            .postString()
                            .url(MyUrl.myBillUrl)
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("token", token)
                            .content(js + "")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.i("qwe", "onResponse: " + response);
                                    Gson gson = new Gson();
                                    if (handler != null) {
                                        handler.sendEmptyMessage(0);
                                    }
                                    bean = gson.fromJson(response, MyBillBean.class);
                                    if (bean == null || bean.getCode() != 100000) {
                                        return;
                                    }
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String balance = df.format(bean.getData().getOrderMoney() / 100);
                                    //显示全部订单收益
                                    billOrderMoneyTv.setText("¥" + balance);
                                    SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                                    String allReawMoney = df.format(bean.getData().getReadyMoney() / 100);
                                    //全部奖励收益
                                    billRewardMoneyTv.setText("¥" + allReawMoney);
                                    SharedPreferenceUtil.SaveData("allReawMoney", allReawMoney);
                                }
                            });
                }
                break;
            //按日期查询
            case R.id.mine_bill_day_btn:
                //按照日期查询
                if (mineBillDayBtn.isSelected() == false) {
                    // The three selected flags act as one exclusive mode; each mode button clears
                    // the other two when it becomes selected.
                    mineBillDayBtn.setSelected(true);
                    mineBillYearBtn.setSelected(false);
                    mineBillMonthBtn.setSelected(false);
                }
                // The request is sent even when day mode was already selected, so pressing the
                // button again refreshes the totals of the day shown.
                dat = billTime = DataUtils.getStringToDate(mYear + "年" + mMonth + "月" + mDay + "日");
                // dat is assigned first because inviteDates reads it when it builds the request
                // body.
                inviteDates();
                // The label reverts to the full day form, for example 2024.3.5, using mDay, which
                // month and year steps leave unchanged.
                mineBillDataTv.setText(mYear + "." + mMonth + "." + mDay);
                break;
            //按月份查询
            case R.id.mine_bill_month_btn:
                if (mineBillMonthBtn.isSelected() == false) {
                    mineBillDayBtn.setSelected(false);
                    mineBillYearBtn.setSelected(false);
                    mineBillMonthBtn.setSelected(true);
                }
                // monthSc is rebuilt before inviteMonthDates reads it, so the month requested is
                // the one mYear and mMonth now hold; 2024 and 3 give "202403".
                monthSc = mYear + (mMonth < 10 ? "0" : "") + mMonth;
                inviteMonthDates();
                billTime = (mYear + mMonth);
                // The month label is unpadded, for example 2024.3, while the key sent is "202403".
                mineBillDataTv.setText(mYear + "." + mMonth);
                break;
            //按年份查询
            case R.id.mine_bill_year_btn:
                if (mineBillYearBtn.isSelected() == false) {
                    mineBillDayBtn.setSelected(false);
                    mineBillYearBtn.setSelected(true);
                    mineBillMonthBtn.setSelected(false);
                }
                //按照每年查询全部収入
                billTime = mYear;
                // yearSc must be set before inviteyearDates, which sends it.
                yearSc = mYear;
                inviteyearDates();
                // Year mode shows just the year, for example 2024.
                mineBillDataTv.setText(mYear + "");
                break;
            //订单收入
            case R.id.mine_bill_order_rllayout:
                Log.i("isSelected", "onViewClicked: " + mineBillDayBtn.isSelected());
                // Both income rows open InComeDetailsActivity and differ only in the string extra
                // "id": "9" here and "1" for the reward row. The selected mode and period are not
                // passed on.
                Intent intent = new Intent(this, InComeDetailsActivity.class);
                intent.putExtra("id", "9");
                startActivity(intent);
                break;
            //奖励收入
            case R.id.mine_bill_reward_rllayout:
                Intent rewardIntent = new Intent(this, InComeDetailsActivity.class);
                rewardIntent.putExtra("id", "1");
                startActivity(rewardIntent);
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }

    /*
         * 将时间戳转换为时间
         */
    public static String getStrTime(String timeStamp) {
        // Formats a millisecond timestamp, given as text, as yyyy-MM-dd in the default time zone.
        // Long.valueOf throws NumberFormatException for null or non-numeric text, and nothing here
        // catches it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long l = Long.valueOf(timeStamp);
        return sdf.format(new Date(l));
    }

    /*
    * 将时间转换为时间戳
    */
    public static long getTime(String timeString) {
        // Parses a yyyy.MM.dd date to local-midnight milliseconds. Unpadded input such as
        // "2024.3.5" parses, while text without a day part, such as "2024.03", throws inside and
        // returns 0 after the stack trace is printed. A new SimpleDateFormat is made on each call,
        // so callers share no formatter instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date d;
        long l = 0;
        try {
            d = sdf.parse(timeString);
            l = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

}
