/*
 * Displays one notice by setting a fixed title and copying two strings from shared preferences,
 * stored under the keys contentTv and data, into the content and time text views. The notice comes
 * from those stored keys rather than from the intent, so whatever was last written under them is
 * what appears.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.notice_details_content_tv)
    TextView noticeDetailsContentTv;
    @Bind(R.id.notice_details_time_tv)
    TextView noticeDetailsTimeTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("公告详情");
        String contentTv = SharedPreferenceUtil.getStringData("contentTv");
        // The value under the key data is what fills the time field.
        String data = SharedPreferenceUtil.getStringData("data");
        noticeDetailsContentTv.setText(contentTv);
        noticeDetailsTimeTv.setText(data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because it looks up views in the activity's current
        // content; a missing bound id throws here.
        ButterKnife.bind(this);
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
