/*
 * Shows a fixed about screen titled with the app's name and routes three clickable views through
 * one ButterKnife click handler. The back arrow closes the screen, and the user row opens
 * UserAgreementActivity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;

public class AboutAiPinWinActivity extends BaseActivity {
	@Bind(R.id.image_goback)
	ImageView imageGoback;
	@Bind(R.id.title_name)
	ColorTextView titleName;
	@Bind(R.id.title)
	ColorRelativeLayout title;
	@Bind(R.id.about_clear_rllayout)
	RelativeLayout aboutClearRllayout;
	@Bind(R.id.about_user_rllayout)
	RelativeLayout aboutUserRllayout;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_about_ai_pin_win;
	}

	@Override
	protected void onInitialization(Bundle bundle) {
		titleName.setText("关于爱品味");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding here attaches both the @Bind fields and the @OnClick handler below; without it
		// no click would reach onViewClicked.
		ButterKnife.bind(this);
	}


	@OnClick({R.id.image_goback, R.id.about_clear_rllayout, R.id.about_user_rllayout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.image_goback:
				finish();
				break;
			case R.id.about_clear_rllayout:
				break;
			case R.id.about_user_rllayout:
				Intent intent = new Intent(this, UserAgreementActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
