/*
 * Shows a page whose address is fetched from the server. onInitialization sets the title, queues
 * the request in initData, then configures the WebView and a progress listener. When the response
 * arrives, its data string is loaded as a URL, and the progress bar follows the load until it
 * reaches 100. If the request fails or the reply cannot be parsed, a "加载失败" toast is shown and the
 * WebView stays empty. The back image closes the screen.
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

public class ReadMeActivity extends BaseActivity {

    /**
     * Assigned by ReadMeActivity$$ViewBinder, which reaches these package-private fields from the
     * same package.
     */
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.readme_progressBar)
    ProgressBar readmeProgressBar;
    @Bind(R.id.readme_webview)
    WebView readmeWebview;



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_read_me;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("骑手需知");
        // initData only queues the request, so the settings below are still applied during this
        // call.
        initData();
        WebSettings webSettings = readmeWebview.getSettings();
        readmeWebview.setWebChromeClient(new WebChromeClient());
        readmeWebview.getSettings().setJavaScriptEnabled(true);
        //设置网页支持Javascript编程
        webSettings.setJavaScriptEnabled(true);
        //支持接内容
        webSettings.setAllowContentAccess(true);
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        /*不显示缩放控件*/
        webSettings.setBuiltInZoomControls(false);
        //设置屏幕的自适应
        //将图片调整到适合的窗口大小
        webSettings.setUseWideViewPort(true);              //这两个方法一起用才有效
        webSettings.setLoadWithOverviewMode(true);          //这两个方法一起用才有效
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // This listener replaces the plain WebChromeClient set above, since a WebView holds one
        // chrome client at a time.
        readmeWebview.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again and sets its
                // level, so 40 shows the bar at 40 and a later load starting at 10 brings it back.
                if(newProgress==100){
                    readmeProgressBar.setVisibility(View.INVISIBLE);
                    //网页正常加载

                }else{
                    if(View.INVISIBLE==readmeProgressBar.getVisibility()){
                        readmeProgressBar.setVisibility(View.VISIBLE);
                    }
                    readmeProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initData() {
        // Token saved by the code login, sent as the "token" header.
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = new Gson().toJson(jsonObject);
        // The body is the text form of the object holding type 5, posted as UTF-8 JSON to webHUrl.
        OkHttpUtils
                .postString()
                .url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content("" + jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        //网络请求失败
                        ToastUtils.showToast(ReadMeActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: "+response);
                        Gson gson = new Gson();
                        //解析类
                        WebHbean jsonResponseResult;
                        // Gson throws JsonSyntaxException, a subclass of JsonParseException, for
                        // malformed text and returns null for an empty body, so both cases reach
                        // the check below.
                        try {
                            jsonResponseResult = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            jsonResponseResult = null;
                        }
                        // A missing data field also counts as failure, which keeps loadUrl from
                        // being called with null.
                        if (jsonResponseResult == null || jsonResponseResult.getData() == null) {
                            ToastUtils.showToast(ReadMeActivity.this, "加载失败");
                            return;
                        }
                        Log.i("h6", "onResponse: " + jsonResponseResult.getData());
                        //加载网页
                        readmeWebview.loadUrl(jsonResponseResult.getData());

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
     * image_add is routed here too, but only image_goback has a case; it finishes the activity.
     */
    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
        }
    }
}
