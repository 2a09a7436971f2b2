/*
 * Withdrawal screen: shows the stored account balance and a masked bank card, checks the amount
 * the user types and posts a withdrawal request. onInitialization reads the balance, card number
 * and token-independent display data from SharedPreferenceUtil; onViewClicked dispatches the three
 * bound clicks. The submit click validates the text, stores it in money and calls initData, which
 * builds the JSON body, shows a loading dialog and sends it with the stored token. The response
 * handler closes or leaves the screen depending on the numeric code the server returns.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.Withdrawals1Bean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.AmountEditText;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */

public class WithdrawalsActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.my_bank_type_tv)
    TextView myBankTypeTv;
    @Bind(R.id.my_bank_chuxuka_tv)
    TextView myBankChuxukaTv;
    @Bind(R.id.my_bank_num_tv_item)
    TextView myBankNumTvItem;
    @Bind(R.id.withdrawals_rela)
    RelativeLayout withdrawalsRela;
    @Bind(R.id.withdrawals_balance)
    TextView withdrawalsBalance;
    @Bind(R.id.withdrawals_user_balance_edt)
    AmountEditText withdrawalsUserBalanceEdt;
    @Bind(R.id.withdrawals_btn)
    Button withdrawalsBtn;
    /**
     * Balance read once at start-up; the submit check compares the typed amount against this copy,
     * not a fresh value.
     */
    private double accountBalance;
    /**
     * Loading dialog created in initData and closed from the network callback.
     */
    private Dialog dialog;
    /**
     * Amount in the units typed by the user; initData sends it multiplied by 100 and rounded to
     * whole cents, e.g. 12.5 is sent as 1250.
     */
    private double money;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the title, balance line, card line and a starting amount of "0" from values saved in
     * SharedPreferenceUtil.
     */
    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("提现");

        accountBalance = SharedPreferenceUtil.getDoubleData("AccountBalance");
        withdrawalsBalance.setText("账户余额:¥" + accountBalance);
        String cardNumber = SharedPreferenceUtil.getStringData("cardNumber");
        // Only a number longer than four characters is masked; "123456789" shows as "**** ****
        // ***6789", while null or a four-character value shows the prompt to choose a card.
        if (cardNumber != null && cardNumber.length() > 4) {
            String card = cardNumber.substring(cardNumber.length() - 4);
            myBankNumTvItem.setText("**** **** ***" + card);
        } else {
            myBankNumTvItem.setText("点击选择银行卡");
        }
        withdrawalsUserBalanceEdt.setText("0");
    }

    /**
     * Handles the clicks the generated ViewBinder forwards from the back image, bank-card row and
     * submit button.
     */
    @OnClick({R.id.image_goback, R.id.withdrawals_rela, R.id.withdrawals_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            // Opens the card list with the extra "card" and closes this screen, so on return
            // onInitialization runs again and reads the newly stored card number.
            case R.id.withdrawals_rela:
                Intent intent = new Intent(WithdrawalsActivity.this, MyBankActivity.class);
                intent.putExtra("card", "card");
                startActivity(intent);
                finish();
                break;
            case R.id.withdrawals_btn:
                // Checks run in order (empty, zero, above balance) and each returns early with a
                // toast; with a balance of 50, typing 60 passes the first two and stops at the
                // third.
                if (withdrawalsUserBalanceEdt.getText().toString().equals("")) {
                    Toast.makeText(this, "提现金额不得为空", Toast.LENGTH_SHORT).show();
                    withdrawalsBtn.setEnabled(true);
                    return;
                }
                // Compares the parsed value, so "0", "0.0" and "0.00" are all refused.
                if (Double.valueOf(withdrawalsUserBalanceEdt.getText().toString()) == 0) {
                    Toast.makeText(WithdrawalsActivity.this, "提现金额不得为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.valueOf(withdrawalsUserBalanceEdt.getText().toString()) > accountBalance) {
                    Toast.makeText(WithdrawalsActivity.this, "提现金额不得大于账户余额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an amount that passed all three checks reaches money and the network call.
                money = Double.valueOf(withdrawalsUserBalanceEdt.getText().toString());
                initData();
            default:
                break;
        }
    }

    /**
     * Sends the withdrawal as a JSON string body, with the card number read from storage at this
     * moment and the token as a header.
     */
    private void initData() {
        dialog = DialogUtil.createLoadingDialog(WithdrawalsActivity.this, "正在提交数据...");
        String token = SharedPreferenceUtil.getStringData("token");
        String cardNumber = SharedPreferenceUtil.getStringData("cardNumber");
        JSONObject jsonObject = new JSONObject();
        try {
            // Math.round keeps floating-point error out of the cent value: 0.29 * 100 is
            // 28.999999999999996 in double arithmetic and is sent as 29.
            jsonObject.put("money", Math.round(money * 100));
            jsonObject.put("cardId", cardNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously; the callbacks below run after initData has returned.
        OkHttpUtils
                .postString()
                .url(MyUrl.withdrawals1Url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(jsonObject + "")
                .build()
                .execute(new StringCallback() {
                    // A transport failure closes the dialog and keeps the screen open so the user
                    // can submit again.
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                        Toast.makeText(WithdrawalsActivity.this, "提现申请提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        // The body is parsed into Withdrawals1Bean and the branch depends only on
                        // its numeric code, with the server's message shown in every branch.
                        Withdrawals1Bean withdrawals1Bean = gson.fromJson(response, Withdrawals1Bean.class);
                        // Code 100000 closes the dialog, shows the message and leaves the screen.
                        if (withdrawals1Bean.getCode() == 100000) {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(WithdrawalsActivity.this, withdrawals1Bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (withdrawals1Bean.getCode() == 200100 || withdrawals1Bean.getCode() == 200200
                                || withdrawals1Bean.getCode() == 200300 || withdrawals1Bean.getCode() == 200400) {
                            // login no longer valid: clear the session and go to sign-in
                            SharedPreferenceUtil.SaveData("token", "");
                            // Together with the empty token, this stored flag is what the sign-in
                            // flow reads after the redirect below.
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(WithdrawalsActivity.this, QuickSignInActivity.class);
                            startActivity(intent);
                            finish();
                            Toast.makeText(WithdrawalsActivity.this, withdrawals1Bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(WithdrawalsActivity.this, withdrawals1Bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
