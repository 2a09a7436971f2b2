/*
 * Shows the common-problems page: it asks a server for a page address and loads that address into
 * an embedded WebView, with a progress bar tracking the load. onInitialization sets the title,
 * starts the asynchronous request in initData and then configures the WebView. The response
 * callback either shows a load-failure toast or hands the returned address to loadUrl. The back
 * arrow closes the screen.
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

/*
* 常见问题界面*/
public class CommonProblemActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.problem_progressBar)
    ProgressBar problemProgressBar;
    @Bind(R.id.problem_webview)
    WebView problemWebview;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        //初始化头部标题
        titleName.setText("常见问题");
        // Only starts the request; the page itself is loaded later from the response callback, not
        // here.
        initData();
        WebSettings webSettings = problemWebview.getSettings();
        problemWebview.setWebChromeClient(new WebChromeClient());

        problemWebview.getSettings().setJavaScriptEnabled(true);
        // JavaScript and content access are turned on and the app cache is off; wide viewport with
        // overview mode fits the page to the screen width, and SINGLE_COLUMN reflows text into one
        // column.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This client replaces the plain WebChromeClient set above, so that progress reports drive
        // the bar.
        problemWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden. Below 100 the bar is
                // shown again if it was hidden, so a later load such as a followed link brings it
                // back, and it takes the reported value: a report of 40 sets progress 40.
                if(newProgress==100){
                    problemProgressBar.setVisibility(View.INVISIBLE);
                }else{
                    if(View.INVISIBLE==problemProgressBar.getVisibility()){
                        problemProgressBar.setVisibility(View.VISIBLE);
                    }
                    problemProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 从网络接口获取常见问题
     */
    private void initData() {
        // The stored login token goes out as the token header. The body carries only a type field,
        // which is 23 here and 6 on the disclaimer screen, and both screens post to the same
        // MyUrl.webHUrl.
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",23);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(jsonObject);
        // The body is the JSONObject's toString through string concatenation, for example
        // {"type":23}, posted with a UTF-8 JSON media type.
        OkHttpUtils.postString().url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(""+jsonObject)
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // When the request fails the user only sees a toast and the WebView stays
                        // empty.
                        ToastUtils.showToast(CommonProblemActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: "+response);
                        Gson gson = new Gson();
                        WebHbean webHbean;
                        try {
                            // Malformed JSON makes Gson throw JsonParseException, which is turned
                            // into null so the same failure toast below covers it.
                            webHbean = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            webHbean = null;
                        }
                        // A response that parses but has no data also counts as a failure, so
                        // loadUrl never receives null.
                        if (webHbean == null || webHbean.getData() == null) {
                            ToastUtils.showToast(CommonProblemActivity.this, "加载失败");
                            return;
                        }
                        Log.i("h6", "onResponse: "+webHbean.getData());
                        // The data field is treated as a URL and loaded as is.
                        problemWebview.loadUrl(webHbean.getData());
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick handler through the matching view
        // binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the back arrow and the progress bar are routed here, but only the back arrow has a
     * case; a tap on the bar falls through the switch and does nothing.
     */
    @OnClick({R.id.image_goback, R.id.problem_progressBar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
        }
    }

}
