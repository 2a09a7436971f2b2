/*
 * Shows a help page whose address comes from the server. onInitialization sets the title, starts
 * an asynchronous POST for type 20, then configures the WebView and a progress-tracking chrome
 * client. When the reply parses into a WebHbean with data, that string is loaded as a URL; a
 * network error, a parse error or missing data instead shows a load-failure toast. Page-load
 * progress drives the progress bar until the page completes.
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

public class AccountHelpActivity extends BaseActivity {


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
		return R.layout.activity_account_help;
	}

	@Override
	protected void onInitialization(Bundle bundle) {
		titleName.setText("帮助说明");
		initData();

		WebSettings webSettings = helpWebview.getSettings();
		// This plain chrome client is replaced by the progress-tracking one set below, since a
		// WebView keeps only the last client set.
		helpWebview.setWebChromeClient(new WebChromeClient());
		helpWebview.getSettings().setJavaScriptEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAppCacheEnabled(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		helpWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// At 100 the bar is hidden; any lower value, e.g. 40, reshows a hidden bar and
				// sets it to 40, so a later navigation brings the bar back.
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
		// The stored login token travels as a request header.
		String token = SharedPreferenceUtil.getStringData("token");
		JSONObject object = new JSONObject();
		try {
			// Unlike the withdrawal request, type is put as a number, so the body sent is
			// {"type":20}.
			object.put("type", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		String json = gson.toJson(object);
		OkHttpUtils.postString().url(MyUrl.webHUrl)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.addHeader("token", token)
				.content(object + "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showToast(AccountHelpActivity.this, "加载失败");
					}

					@Override
					public void onResponse(String response) {
						Log.i("yyy", "onResponse: " + response);
						Gson gson = new Gson();
						WebHbean bean;
						// Malformed JSON is caught and treated like an empty reply rather than
						// escaping the callback.
						try {
							bean = gson.fromJson(response, WebHbean.class);
						} catch (JsonParseException e) {
							bean = null;
						}
						if (bean == null || bean.getData() == null) {
							ToastUtils.showToast(AccountHelpActivity.this, "加载失败");
							return;
						}

						Log.i("h6", "onResponse: " + bean.getData());

						// The data field is used directly as the page URL.
						helpWebview.loadUrl(bean.getData());

					}
				});
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the views and the click handler; the back button works only after this has run.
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
			case R.id.image_add:
				break;
		}
	}
}
