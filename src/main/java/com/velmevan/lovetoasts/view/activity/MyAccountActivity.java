/*
 * Shows the user's account amounts and routes taps on its rows to other screens. onInitialization
 * opens a loading dialog and posts a JSON body to MyUrl.mineAccountUrl with the stored token as a
 * header. The callback closes the dialog and parses the reply into MineAccountBean. On code 100000
 * it writes four formatted amounts into the bound text views and saves one of them; any other code
 * shows the server's message in a toast. onViewClicked maps each clicked view's id to an activity
 * to start, or finishes on the back image.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.MineAccountBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户
 */

public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.my_account_help)
    TextView myAccountHelp;
    @Bind(R.id.myaccount_balance_tv)
    TextView myaccountBalanceTv;
    @Bind(R.id.myaccount_can_balance_tv)
    TextView myaccountCanBalanceTv;
    @Bind(R.id.myaccount_no_balance_tv)
    TextView myaccountNoBalanceTv;
    @Bind(R.id.myaccount_frozen_balance_tv)
    TextView myaccountFrozenBalanceTv;
    @Bind(R.id.myaccount_img1)
    ImageView myaccountImg1;
    @Bind(R.id.myaccount_bill_rllayout)
    RelativeLayout myaccountBillRllayout;
    @Bind(R.id.myaccount_img2)
    ImageView myaccountImg2;
    @Bind(R.id.myaccount_nobill_rllayout)
    RelativeLayout myaccountNobillRllayout;
    @Bind(R.id.myaccount_img3)
    ImageView myaccountImg3;
    @Bind(R.id.myaccount_income_rllayout)
    RelativeLayout myaccountIncomeRllayout;
    @Bind(R.id.myaccount_img4)
    ImageView myaccountImg4;
    @Bind(R.id.myaccount_Cumulative_rllayout)
    RelativeLayout myaccountCumulativeRllayout;
    @Bind(R.id.myaccount_img5)
    ImageView myaccountImg5;
    @Bind(R.id.myaccount_additional_rllayout)
    RelativeLayout myaccountAdditionalRllayout;
    @Bind(R.id.myaccount_img6)
    ImageView myaccountImg6;
    @Bind(R.id.myaccount_integral_rllayout)
    RelativeLayout myaccountIntegralRllayout;
    /**
     * Created in onInitialization and closed from either network callback; this field is the only
     * reference used to close it.
     */
    private Dialog dialog;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account;
    }

    /**
     * Builds and sends the account request; the call returns at once and the screen is filled in
     * later by onResponse.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // The loading dialog is closed by onError or by any response.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        titleName.setText("我的账户");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = new Gson().toJson(jsonObject);
        // postString sends requestBody as a string with the declared JSON media type; execute runs
        // the call asynchronously and delivers results through the StringCallback on the main
        // thread, which lets onResponse touch the views directly.
        OkHttpUtils
                .postString()
                .url(MyUrl.mineAccountUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(requestBody)
                .build()
                .execute(new StringCallback() {

                    // A failed request only closes the dialog; the amount views keep their layout
                    // defaults and no message is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(final String response) {
                        DialogUtil.closeLoadingDialog(dialog);
                        // An empty or null body is ignored once the dialog is closed, leaving the
                        // screen unchanged.
                        if(!TextUtils.isEmpty(response)){
                            Gson gson = new Gson();
                            Log.i("tag", "onResponse: "+response);
                            MineAccountBean mineaccountBean = gson.fromJson(response, MineAccountBean.class);
                            // Code 100000 marks success; if data is still null, nothing is shown
                            // and no toast appears.
                            if(mineaccountBean.getCode()==100000){
                                if((mineaccountBean.getCode()==100000)&&(mineaccountBean.getData()!=null)){
                                    // Each amount is divided by 100 before formatting. "0.00"
                                    // always prints two decimals, rounding half-even by default,
                                    // so a quotient of 12.5 shows as 12.50 and 3 as 3.00.
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    //余额
                                    String blance = df.format(mineaccountBean.getData().getBalance()/100);
                                    myaccountBalanceTv.setText("" + blance);
                                    //冻结的金额
                                    String freezeBalance = df.format(mineaccountBean.getData().getLockCapital()/100);
                                    myaccountFrozenBalanceTv.setText("" + freezeBalance);
                                    //可以提现的金额
                                    String canBalance = df.format(mineaccountBean.getData().getExtractCapital()/100);
                                    myaccountCanBalanceTv.setText("" + canBalance);
                                    // Stores what the withdrawable view now shows, already
                                    // formatted, rather than the raw number, so readers of
                                    // AccountBalance get text such as 12.50.
                                    SharedPreferenceUtil.SaveData("AccountBalance",myaccountCanBalanceTv.getText());
                                    //未入账金额
                                    String recountCapital = df.format(mineaccountBean.getData().getRecountCapital()/100);
                                    myaccountNoBalanceTv.setText("" + recountCapital);
                                }
                            } else {
                                Toast.makeText(MyAccountActivity.this, mineaccountBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Binding follows super.onCreate, so the views are looked up only after BaseActivity's
     * onCreate has returned; any earlier use of the fields would see null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * Ten ids route here through the binder's listeners; the switch compares view.getId() against
     * them and starts the matching screen with this activity as context.
     */
    @OnClick({R.id.my_account_help,
            R.id.image_add,
            R.id.myaccount_balance_tv,
            R.id.myaccount_bill_rllayout,
            R.id.myaccount_nobill_rllayout,
            R.id.myaccount_income_rllayout,
            R.id.myaccount_Cumulative_rllayout,
            R.id.myaccount_additional_rllayout,
            R.id.myaccount_integral_rllayout,
            R.id.image_goback})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.my_account_help:
                intent = new Intent(MyAccountActivity.this, AccountHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.myaccount_balance_tv:
                intent = new Intent(MyAccountActivity.this, WithdrawalsActivity.class);
                startActivity(intent);
                break;
            case R.id.myaccount_bill_rllayout:
                intent = new Intent(MyAccountActivity.this, MineBillActivity.class);
                startActivity(intent);
                break;
            case R.id.myaccount_nobill_rllayout:
               intent = new Intent(MyAccountActivity.this,WaitAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.myaccount_income_rllayout:
                intent = new Intent(MyAccountActivity.this, InComeDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.myaccount_Cumulative_rllayout:
                intent = new Intent(MyAccountActivity.this, CumulativeMoneyActivity.class);
                startActivity(intent);
                break;
            // Both the income row and this row open InComeDetailsActivity; this one differs by the
            // id extra "1" and by writing "2" under tiao before startActivity, so the saved value
            // is in place when the new screen starts.
            case R.id.myaccount_additional_rllayout:
                intent = new Intent(MyAccountActivity.this, InComeDetailsActivity.class);
                intent.putExtra("id","1");
                SharedPreferenceUtil.SaveData("tiao","2");
                startActivity(intent);
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }
}
