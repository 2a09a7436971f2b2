/*
 * Shows a splash layout for two seconds, then chooses the next screen and closes itself. On the
 * first launch it opens a guide screen; otherwise it opens sign-in when no token is stored and the
 * main screen when one is.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.utils.CommonUtils;
import com.velmevan.lovetoasts.utils.PreferenceUtils;
import com.meikoz.core.base.BaseActivity;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_start;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The Handler is bound to the looper of the thread that creates it, so the routing runs
        // there after 2000 ms. finish follows at once so the splash does not stay on the back
        // stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstLoadjudge();
                finish();
            }
        }, 2000);

    }

    //打开应用程序是否加载导航
    public  void firstLoadjudge(){
        //获取首次加载应用TRUE或FALSE
        boolean fristload = PreferenceUtils.getBoolean(StartActivity.this, "fristload");
        // When the flag reads false, the guide opens and the flag is set to true, so later
        // launches go to the token check instead.
        if (!fristload) {  //为TURE不加载
            CommonUtils.launchActivity(this, DaoHangActivity.class);
            PreferenceUtils.setBoolean(this,"fristload",true);
        } else {
            if (TextUtils.isEmpty(PreferenceUtils.getString(this,"token"))) {
                CommonUtils.launchActivity(this, QuickSignInActivity.class);
            } else {
                CommonUtils.launchActivity(this, MainActivity.class);
            }

        }

    }
}
