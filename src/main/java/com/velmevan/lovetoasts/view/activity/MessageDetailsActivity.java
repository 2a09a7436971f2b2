/*
 * Shows one message's details. It sets a fixed title, fills the content and time views from two
 * strings stored in shared preferences under the keys newscontent and newsData, and closes when
 * the back image is tapped.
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

public class MessageDetailsActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.message_details_content_tv)
    TextView messageDetailsContentTv;
    @Bind(R.id.message_details_time_tv)
    TextView messageDetailsTimeTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("消息详情");
        // Both values come from preferences rather than the Intent, so the screen shows whatever
        // was last stored under those keys.
        String newscontent = SharedPreferenceUtil.getStringData("newscontent");
        String newsTime = SharedPreferenceUtil.getStringData("newsData");
        messageDetailsContentTv.setText(newscontent);
        messageDetailsTimeTv.setText(newsTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's window views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.image_goback, R.id.image_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            // Taps on the add image match this case and have no effect.
            case R.id.image_add:
                break;
        }
    }
}
