/*
 * Shows a guidance web page whose address comes from the server. onInitialization sets the title,
 * starts an asynchronous POST asking for the address, and configures the web view with a
 * progress-tracking client. When a usable reply arrives, its data string is loaded into the web
 * view, and loading progress drives the progress bar. The back image closes the screen.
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

//新人指导
public class NewGuidHelpActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.newguid_progressBar)
    ProgressBar newguidProgressBar;
    @Bind(R.id.newguid_webview)
    WebView newguidWebview;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_guid_help;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("新人指导");
        //加载网页
        initData();
        WebSettings webSettings = newguidWebview.getSettings();
        newguidWebview.setWebChromeClient(new WebChromeClient());
        newguidWebview.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(false);//设置是否使用H5本地缓存
        webSettings.setBuiltInZoomControls(false);// 设置显示缩放按钮
        // Wide viewport plus overview mode scale the page to the view's width, and SINGLE_COLUMN
        // fits content into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This client replaces the plain one set above, so only this one receives progress
        // callbacks.
        newguidWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is finished and the bar is hidden. Below 100, a bar hidden by an
                // earlier load is shown again before its value is set; for example, 40 shows the
                // bar at 40 and a later 100 hides it.
                if (newProgress == 100) {
                    newguidProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == newguidProgressBar.getVisibility()) {
                        newguidProgressBar.setVisibility(View.VISIBLE);
                    }
                    newguidProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Asks for the page address by posting {"type":22} as JSON with the saved token in a header.
     * On a usable reply, it hands the returned data string to the web view.
     */
    private void initData() {
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject object = new JSONObject();
        try {
            object.put("type", 22);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(object);
        OkHttpUtils.postString()
                .url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(object + "")
                .build()
                .execute(new StringCallback() {
                    // A failure is toasted, and the web view stays empty.
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(NewGuidHelpActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: " + response);
                        Gson gson = new Gson();
                        WebHbean bean;
                        // Gson's syntax errors extend JsonParseException, so malformed reply text
                        // is caught here and treated like a missing bean.
                        try {
                            bean = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        // A null bean and a null data field both end here with the same failure
                        // toast, so loadUrl is reached only with a non-null address.
                        if (bean == null || bean.getData() == null) {
                            ToastUtils.showToast(NewGuidHelpActivity.this, "加载失败");
                            return;
                        }
                        Log.i("h6", "onResponse: " + bean.getData());

                        newguidWebview.loadUrl(bean.getData());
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

    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        // The back image closes the screen. The add image is bound and listened to, but its case
        // does nothing.
        switch (view.getId()) {
            case R.id.image_goback:

                this.finish();
                break;
            case R.id.image_add:

                break;
        }
    }
}
