/*
 * Shows the help page by asking the server for a page address and loading that address into a
 * WebView, with a progress bar tracking the load. onInitialization sets the title, starts the
 * request in initData and configures the WebView. The request's callback then calls loadUrl, so
 * the page starts loading only once the reply arrives. A failed request or an unparsable reply
 * shows a load-failed toast. The back image closes the activity.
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

public class HelpActivity extends BaseActivity {


    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.help_progressBar)
    ProgressBar helpProgressBar;
    @Bind(R.id.help_webview)
    WebView helpWebview;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("帮助");
        initData();

        WebSettings webSettings = helpWebview.getSettings();
        helpWebview.setWebChromeClient(new WebChromeClient());
        helpWebview.getSettings().setJavaScriptEnabled(true);//设置WebView属性，运行执行js脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setBuiltInZoomControls(false);//设置是否显示缩放工具
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Single-column layout, together with wide viewport and overview mode, fits the loaded
        // page to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Replaces the plain WebChromeClient set above with one that drives the progress bar.
        helpWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden
                // and updates it; for example, 40 makes a hidden bar visible at 40.
                if (newProgress == 100) {
                    helpProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == helpProgressBar.getVisibility()) {
                        helpProgressBar.setVisibility(View.VISIBLE);
                    }
                    helpProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


    }

    private void initData() {
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject object = new JSONObject();
        try {
            // The body is {"type":7}, with type sent as a number rather than a string; the token
            // goes in a header.
            object.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();

        String json = gson.toJson(object);

        OkHttpUtils
                .postString()
                .url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(object + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(HelpActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: " + response);
                        Gson gson = new Gson();
                        WebHbean bean;
                        try {
                            // A malformed reply raises JsonParseException and is then treated like
                            // an empty reply.
                            bean = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        // The data field holds the address passed to loadUrl; without it a toast
                        // is shown and nothing loads.
                        if (bean == null || bean.getData() == null) {
                            ToastUtils.showToast(HelpActivity.this, "加载失败");
                            return;
                        }
                        helpWebview.loadUrl(bean.getData());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        // The back image finishes the activity; the add image is accepted but does nothing.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.image_add:
                break;
        }
    }
}
