/*
 * Shows the service center menu. It has a back button that closes the screen, a row that opens
 * CommonProblemActivity, and an online row whose click has no action.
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

public class ServiceCenterActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.service_problem_rllayout)
    RelativeLayout serviceProblemRllayout;
    @Bind(R.id.service_online_rllayout)
    RelativeLayout serviceOnlineRllayout;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("服务中心");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the five @Bind fields and sends the three @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_goback, R.id.service_problem_rllayout, R.id.service_online_rllayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.service_problem_rllayout:
                // Opens CommonProblemActivity on top of this screen, which stays in the back stack
                // because it is not finished.
                Intent intent =new Intent(this,CommonProblemActivity.class);

                startActivity(intent);
                break;
            // This id is matched only so the click is accepted; nothing follows it.
            case R.id.service_online_rllayout:
                break;
        }
    }
}
