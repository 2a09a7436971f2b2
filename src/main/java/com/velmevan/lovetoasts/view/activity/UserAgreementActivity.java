/*
 * Shows the user agreement in a WebView whose address comes from the server. Setup posts a request
 * carrying the stored token. When the response parses and has data, that string is loaded as the
 * URL; a network or parse failure only shows a load-failed toast. The WebView settings and the
 * progress listener are applied in the same call that sends the request, while the reply arrives
 * later on the callback. The title bar's back icon finishes the activity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WebHbean;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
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

public class UserAgreementActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.user_webview)
    WebView userWebview;
    @Bind(R.id.user_progressBar)
    ProgressBar userProgressBar;

    @Override
    protected int getLayoutResource() {
        // Layout holding the title bar, the progress bar and the WebView that the generated binder
        // fills in.
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("爱品味协议协议");
         initData();
        // JavaScript, a wide viewport and overview mode together let the page fit the device
        // width. SINGLE_COLUMN layout and disabled zoom controls keep it to one readable column.
        WebSettings webSettings = userWebview.getSettings();
        userWebview.setWebChromeClient(new WebChromeClient());
        userWebview.getSettings().setJavaScriptEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This second client replaces the plain one set above and drives the progress bar. For
        // example, 40 makes the bar visible again if an earlier load hid it and sets it to 40,
        // while 100 hides it. INVISIBLE, unlike GONE, keeps the bar's space so the layout does not
        // shift.
        userWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    userProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == userProgressBar.getVisibility()) {
                        userProgressBar.setVisibility(View.VISIBLE);
                    }
                    userProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initData() {
        // Token saved earlier in shared preferences; it is sent as a header, and the body is a
        // JSON object holding only the type field.
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject object = new JSONObject();
        try {
            object.put("type", 21);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(object);
        OkHttpUtils
                .postString()
                .url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(object+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(UserAgreementActivity.this, "加载失败");
                    }
                    @Override
                    public void onResponse(String response) {

                        Log.i("yyy", "onResponse: "+response);
                        Gson gson = new Gson();
                        WebHbean webHbean;
                        // Gson throws JsonSyntaxException, a subclass of JsonParseException, on
                        // malformed text. Mapping that to null lets the single check below handle
                        // bad JSON, an empty body and a missing data field alike.
                        try {
                            webHbean = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            webHbean = null;
                        }
                        if (webHbean == null || webHbean.getData() == null) {
                            ToastUtils.showToast(UserAgreementActivity.this, "加载失败");
                            return;
                        }
                        // The data string is used directly as the address to load.
                        userWebview.loadUrl(webHbean.getData());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The generated binder wires this to both title icons; only the back icon has an action.
     */
    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.image_add:
                break;
        }
    }
}
