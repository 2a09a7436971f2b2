/*
 * Runs a settings screen whose rows open other screens and whose logout button ends the session
 * through a server call. onCreate binds the layout's views into the annotated fields, and
 * onViewClicked handles every bound click by switching on the view id. Logging out goes through
 * confirmSignOut, then signOut, then the asynchronous network callback. The loading dialog is kept
 * in a field so that callback can close it. The stored token is read before the request and
 * cleared only when the response carries code 100000.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.SignOutBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.setting_mybankcard_rllayout)
    RelativeLayout settingMybankcardRllayout;
    @Bind(R.id.setting_modifypassword_rllayout)
    RelativeLayout settingModifypasswordRllayout;
    @Bind(R.id.setting_news_rllayout)
    RelativeLayout settingNewsRllayout;
    @Bind(R.id.setting_clearcache_rllayout)
    RelativeLayout settingClearcacheRllayout;
    @Bind(R.id.setting_update_rllayout)
    RelativeLayout settingUpdateRllayout;
    @Bind(R.id.setting_about_rllayout)
    RelativeLayout settingAboutRllayout;
    @Bind(R.id.setting_readme_rllayout)
    RelativeLayout settingReadmeRllayout;
    @Bind(R.id.setting_disclaimer_rllayout)
    RelativeLayout settingDisclaimerRllayout;
    @Bind(R.id.mine_help_rllayout)
    RelativeLayout mineHelpRllayout;
    @Bind(R.id.setting_feedback_rllayout)
    RelativeLayout settingFeedbackRllayout;
    @Bind(R.id.mine_setting_out_btn)
    Button mineSettingOutBtn;
    @Bind(R.id.setting_news_cb)
    CheckBox settingNewsCb;
    @Bind(R.id.setting_clear_tv)
    TextView settingClearTv;

    /**
     * Holds the loading dialog created in signOut so both network callbacks close the same
     * instance; it is replaced on each sign-out attempt.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("设置");

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields and click listeners exist only after this call; code that touches them
        // must run after it.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.image_goback, R.id.setting_mybankcard_rllayout, R.id.setting_modifypassword_rllayout,
            R.id.setting_news_rllayout, R.id.setting_clearcache_rllayout, R.id.setting_update_rllayout,
            R.id.setting_about_rllayout, R.id.setting_readme_rllayout, R.id.setting_disclaimer_rllayout,
            R.id.mine_help_rllayout, R.id.setting_feedback_rllayout, R.id.mine_setting_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            // Each navigation case starts a new screen on top of this one without finishing it, so
            // Back returns to settings. Only the back arrow finishes the activity.
            case R.id.setting_mybankcard_rllayout:
                Intent myBankInt = new Intent(SettingActivity.this, MyBankActivity.class);
                startActivity(myBankInt);
                break;
            case R.id.setting_modifypassword_rllayout:   //点击修改密码按钮
                Intent mdifyInt = new Intent(SettingActivity.this, ModifyPassActivity.class);
                startActivity(mdifyInt);
                break;

            case R.id.setting_about_rllayout:   //点击关于
                Intent aboutCenInt = new Intent(SettingActivity.this, AboutAiPinWinActivity.class);
                startActivity(aboutCenInt);
                break;

            case R.id.setting_readme_rllayout:   //点击说明
                Intent readmeIntent = new Intent(SettingActivity.this, ReadMeActivity.class);
                startActivity(readmeIntent);
                break;
            case R.id.setting_disclaimer_rllayout:   //点击免责声明
                Intent disclaimerIntent = new Intent(SettingActivity.this, DisclaimerActivity.class);
                startActivity(disclaimerIntent);
                break;
            case R.id.mine_help_rllayout:   //点击帮助
                Intent helpIntent = new Intent(SettingActivity.this, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.setting_feedback_rllayout:   //点击意见反馈
                Intent feedInt = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(feedInt);
                break;

            // Logging out does not start here; confirmSignOut asks for confirmation first.
            case R.id.mine_setting_out_btn:    //点击退出按钮
                confirmSignOut();
                break;
            default:
                break;
        }
    }



    /**
     * Builds a two-button dialog. Only the positive button goes on to signOut; the negative one
     * just dismisses and leaves the session untouched.
     */
    private void confirmSignOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog is the confirmation dialog passed to the listener, not the
                // loading-dialog field that signOut assigns next.
                dialog.dismiss();
                signOut();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    private void signOut() {
        // The loading dialog is created before the request so it covers the whole round trip; each
        // callback path closes it.
        dialog = DialogUtil.createLoadingDialog(this, "退出登录中...");
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject object = new JSONObject();
        try {
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = new Gson().toJson(object);

        // A JSON POST to the sign-out URL carrying the token header. execute is asynchronous, so
        // signOut returns at once and the result is handled in the callback below.
        OkHttpUtils
                .postString()
                .url(MyUrl.signOutUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String json) {
                        Gson gson = new Gson();
                        // The body is parsed into SignOutBean, and its code picks the branch:
                        // 100000 ends the session locally, and any other code keeps it.
                        SignOutBean data = gson.fromJson(json, SignOutBean.class);
                        if (data.getCode() == 100000) {
                            DialogUtil.closeLoadingDialog(dialog);

                            // Starts the sign-in screen first. It then clears the token, stores
                            // false under unlogin, and broadcasts an unlogin intent for any
                            // listening component. Last, it finishes this activity so Back cannot
                            // return to settings.
                            Intent intent=new Intent(SettingActivity.this,QuickSignInActivity.class);
                            startActivity(intent);
                            SharedPreferenceUtil.SaveData("token", "");
                            SharedPreferenceUtil.SaveData("unlogin",false);
                            sendBroadcast(new Intent("unlogin"));
                            finish();
                        } else {
                            DialogUtil.closeLoadingDialog(dialog);
                            // Any other code shows the server's message as a toast and leaves the
                            // stored token in place.
                            Toast.makeText(SettingActivity.this, data.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

}
