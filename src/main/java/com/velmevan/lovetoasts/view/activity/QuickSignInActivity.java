/*
 * Signs a user in with a phone number and a texted verification code. Tapping the code link
 * validates the number with getMobiile; if it passes, requestVerifyCode posts it to the send-code
 * endpoint and starts a 60-second countdown driven by mCountHandler, during which a second request
 * is refused. Tapping the sign-in button posts the stored number and the typed code. On success,
 * login saves the "unlogin" flag and a token, opens MainActivity or AuthenticationActivity, and
 * fetches the web root address into preferences. onCreate skips the whole screen when "unlogin" is
 * already set.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.LoginCodeBen;
import com.velmevan.lovetoasts.model.SendCodeBen;
import com.velmevan.lovetoasts.model.WebRootBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.base.BaseActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSignInActivity extends BaseActivity {


    /**
     * Assigned by QuickSignInActivity$$ViewBinder; the fields are package-private so that class,
     * in the same package, can set them.
     */
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.code_quick_edt)
    EditText codeQuickEdt;
    @Bind(R.id.quick_yanzhengma_tv)
    TextView quickYanzhengmaTv;
    @Bind(R.id.signin_btn_ok)
    Button signinBtnOk;
    @Bind(R.id.user_read_me)
    TextView userReadMe;
    @Bind(R.id.view)
    View view;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String dataCode;
    /**
     * Number captured from editText when the verification link was tapped; login sends this value,
     * not what the field holds when sign-in is pressed, and it is null until the first tap.
     */
    private String mobile;
    /**
     * Shared by both requests; each request replaces it, and the callbacks read the field when
     * they run, so they close the most recently created loading dialog.
     */
    private Dialog dialog;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_quick_signin;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The flag is written true after a successful code login, so a returning user goes
        // straight to MainActivity and this screen is finished.
        boolean unlogin = SharedPreferenceUtil.getBooleanData("unlogin");
        if (unlogin) {
            Intent intent = new Intent(QuickSignInActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /*
        倒计时显示
     */
    private int countSeconds = 60;
    /**
     * Each message lowers countSeconds by one and queues the next message a second later; once it
     * is 0, the next message resets it to 60 and stops. Starting from 60, the first message makes
     * it 59 with "59秒后重新获取验证码", and so on until 1 becomes 0, where the text is left showing 1
     * second and one more message is queued; that message sees 0, restores 60 and shows
     * "请重新获取验证码", about 60 seconds in all.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                if (mCountHandler != null) {
                    mCountHandler.sendEmptyMessageDelayed(0, 1000);
                    if (countSeconds != 0 && null != quickYanzhengmaTv) {
                        quickYanzhengmaTv.setText(countSeconds + "秒后重新获取验证码");
                    }
                }
            } else {
                // Restoring 60 is what lets onViewClicked accept the next code request, since 60
                // is the idle value.
                countSeconds = 60;
                if (null != quickYanzhengmaTv) {
                    quickYanzhengmaTv.setText("请重新获取验证码");
                }
            }
        }
    };

    @OnClick({R.id.quick_yanzhengma_tv, R.id.signin_btn_ok, R.id.user_read_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_yanzhengma_tv:

                // 60 is the idle value: the handler lowers it in its first message and restores it
                // only after the countdown ends, so a tap mid-countdown gets the toast instead.
                if (countSeconds==60){
                    mobile = editText.getText().toString();
                    Log.e("tag", "mobile==" + mobile);
                    getMobiile(mobile);
                }else {
                    Toast.makeText(this, "不能重复发送验证码", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.signin_btn_ok:
                login();
                break;
            case R.id.user_read_me:
                //进入阅读页面
                Intent it = new Intent(this,UserAgreementActivity.class);
                startActivity(it);
                break;
        }
    }


    /*
    * 验证码登陆的接口
    * */
    private void login() {
        // Shown before the request and closed in onError or in either branch of onResponse.
        dialog = DialogUtil.createLoadingDialog(QuickSignInActivity.this, "正在登录中...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile","" + mobile);
            jsonObject.put("code",codeQuickEdt.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSONObject's text form with the mobile and code keys, posted as UTF-8
        // JSON to loginCodeUrl.
        OkHttpUtils
                .postString()
                .url(MyUrl.loginCodeUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("" + jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        LoginCodeBen loginCodeBen = gson.fromJson(response, LoginCodeBen.class);
                        Toast.makeText(QuickSignInActivity.this,"code:"+loginCodeBen.getCode()+"   信息："+loginCodeBen.getMessage()+"data:"+loginCodeBen.getData(),Toast.LENGTH_SHORT);

                        if (loginCodeBen.getCode() == 100000) {

                            SharedPreferenceUtil.SaveData("unlogin",true);
                            /*
                            * 结束dialog
                            * */
                            DialogUtil.closeLoadingDialog(dialog);
                            /*
                            * 登陆状态下保存token到SharePreferences中
                            * */
                            SharedPreferenceUtil.SaveData("token",loginCodeBen.getData().getCode());

                            // Only 0 and 1 lead anywhere: 0 opens MainActivity, 1 opens
                            // AuthenticationActivity; any other value leaves this screen open with
                            // the dialog already closed.
                            if (loginCodeBen.getData().getFirstLogin() == 0) {
                                Intent intent = new Intent(QuickSignInActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                //非首次登陆
                                Log.i("datata","" + loginCodeBen.getData().getFirstLogin());

                            } else if (loginCodeBen.getData().getFirstLogin() == 1) {
                                Intent intent = new Intent(QuickSignInActivity.this, AuthenticationActivity.class);
                                startActivity(intent);
                                finish();
                                //首次登陆
                                Log.i("datata","首次登录" + loginCodeBen.getData().getFirstLogin());
                            }
                            // Runs after the navigation in every success case; it reads the token
                            // saved just above, so it must follow that save.
                            initWebRoot();
                        } else {
                            /*
                            * 结束dialog
                            * */
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(QuickSignInActivity.this, loginCodeBen.getMessage().toString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 根目录网站
     * */
    private void initWebRoot() {
        // Token stored by login; initWebRoot is only called from login, after that save.
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike login, the body here is Gson's serialization of the JSONObject rather than its
        // toString text.
        String json = new Gson().toJson(jsonObject);
        OkHttpUtils
                .postString()
                .url(MyUrl.webRootUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the "webRoot" entry keeps whatever value it held
                    // before.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        //解析类
                        WebRootBean jsonResponseResult = gson.fromJson(response, WebRootBean.class);

                        Log.i("tag", "onResponse: " + jsonResponseResult.getData());
                        //保存根目录网站到sp
                        SharedPreferenceUtil.SaveData("webRoot",jsonResponseResult.getData());
                    }
                });
    }

    /**
     * 判断手机格式是否正确，正确时请求验证码
     *
     * @param mobile
     */
    private void getMobiile(String mobile) {

        // An empty field is reported first; a non-empty value then has to pass isMobileNO before
        // any request is sent.
        if ("".equals(mobile)) {
            Log.e("tag", "mobile=" + mobile);
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("手机号码不能为空")
                    .setCancelable(true)
                    .show();
        } else if (!(isMobileNO(mobile))) {

            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请输入正确的手机号码")
                    .setCancelable(true)
                    .show();
        } else {
            Log.e("tag", "输入了正确的手机号");
            requestVerifyCode(mobile);

        }
    }/*发送验证码*/

    /**
     * Posts the number to the send-code endpoint and starts the countdown. The loading dialog
     * closes on a network error or any response; a refusal shows the server's message.
     */
    private void requestVerifyCode(String mobile) {
        dialog = DialogUtil.createLoadingDialog(QuickSignInActivity.this, "正在发送验证码...");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("code","1456");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // startCountBack runs as soon as this request is queued, not from a callback, so the
        // 60-second lock starts whether or not the server accepts the number.
        OkHttpUtils
                .postString()
                .url(MyUrl.sendCodeUrl)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(""+jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        SendCodeBen sendCodeBen = gson.fromJson(response, SendCodeBen.class);
                        if (sendCodeBen.getCode() == 100000) {
                            dataCode = sendCodeBen.getData();
                            DialogUtil.closeLoadingDialog(dialog);
                        } else {
                            DialogUtil.closeLoadingDialog(dialog);
                            Toast.makeText(QuickSignInActivity.this, sendCodeBen.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        //调用计时方法
        startCountBack();
   }


    /*启动倒数计时*/
    private void startCountBack() {
        // Shows the starting value "60" and sends the first message at once; the handler then
        // lowers it to 59 straight away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                quickYanzhengmaTv.setText(countSeconds + "");
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }


    private boolean isMobileNO(String tel) {
        // Accepts exactly 11 digits: a three-digit prefix from the listed ranges followed by 8
        // digits. "13812345678" passes as 138 plus 12345678; "12812345678" fails because no prefix
        // starts with 12, and "1381234567" fails with only 7 digits after the prefix.
        String telRegex = "^(13[0-9]|15([0-3]|[5-9])|14[5,7,9]|17[1,3,5,6,7,8]|18[0-9])\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(tel);
        // matches() re-runs the whole match each time, so the printed and returned values agree.
        System.out.println(m.matches() + "---");
        return m.matches();
    }
}
