/*
 * Shows the disclaimer page: it posts a request for the page address, then loads the returned
 * address into a WebView while a progress bar tracks the load. onInitialization sets the title,
 * starts the asynchronous request in initData and configures the WebView. The response callback
 * either shows a load-failure toast or calls loadUrl. The back arrow finishes the activity; the
 * add icon is bound to the same handler but its case is empty.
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
* 免责声明界面*/
public class DisclaimerActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.disclaimer_progressBar)
    ProgressBar disclaimerProgressBar;
    @Bind(R.id.disclaimer_webview)
    WebView disclaimerWebview;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        //初始化头部标题
        titleName.setText("免责声明");
            // Only fires the request; the page is loaded later in the response callback.
            initData();

        WebSettings webSettings = disclaimerWebview.getSettings();
        disclaimerWebview.setWebChromeClient(new WebChromeClient());

        disclaimerWebview.getSettings().setJavaScriptEnabled(true);
        // Enables JavaScript and content access and turns the app cache off; wide viewport plus
        // overview mode scales the page to the screen width, and SINGLE_COLUMN lays text out in
        // one column.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Replaces the plain client set above so that load progress updates the bar.
        disclaimerWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. For any lower value it is made visible again if hidden
                // and set to that value; for example, a report of 65 sets progress 65.
                if(newProgress==100){
                    disclaimerProgressBar.setVisibility(View.INVISIBLE);
                }else{
                    if(View.INVISIBLE==disclaimerProgressBar.getVisibility()){
                        disclaimerProgressBar.setVisibility(View.VISIBLE);
                    }
                    disclaimerProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }
    /**
     * 从网络接口获取免责声明
     */
    private void initData() {
        // Sends the stored token as a header and a body whose only field is type, set to 6 here
        // and to 23 on the common-problems screen; both screens post to MyUrl.webHUrl.
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(jsonObject);
        // The posted body is the JSONObject's string form, for example {"type":6}, sent with a
        // UTF-8 JSON media type.
        OkHttpUtils.postString().url(MyUrl.webHUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(""+jsonObject)
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // When the request fails the user only gets a toast and the WebView stays
                        // blank.
                        ToastUtils.showToast(DisclaimerActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: "+response);
                        Gson gson = new Gson();
                        WebHbean webHbean;
                        try {
                            // Malformed JSON makes Gson throw JsonParseException, which is mapped
                            // to null so the single check below handles it.
                            webHbean = gson.fromJson(response, WebHbean.class);
                        } catch (JsonParseException e) {
                            webHbean = null;
                        }
                        // A missing object or a missing data field both end in the failure toast,
                        // so loadUrl only gets a non-null value.
                        if (webHbean == null || webHbean.getData() == null) {
                            ToastUtils.showToast(DisclaimerActivity.this, "加载失败");
                            return;
                        }
                        // The data string is loaded directly as the page URL.
                        disclaimerWebview.loadUrl(webHbean.getData());
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click handler through the matching view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            // The add icon is matched here but has no action, so tapping it changes nothing.
            case R.id.image_add:
                break;
        }
    }

}
