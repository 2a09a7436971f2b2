/*
 * Shows the password change screen. ButterKnife fills the view fields in onCreate, and
 * onViewClicked finishes the activity when the back arrow is clicked.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;

public class ModifyPassActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.modify_complete_btn)
    Button modifyCompleteBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_pass;    }

    /**
     * Left empty, so the screen starts with its layout exactly as inflated.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_goback, R.id.modify_complete_btn})
    public void onViewClicked(View view) {
        // Only the back arrow id has a case. A click on the complete button reaches the default
        // branch and does nothing.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            default:
                break;
        }
    }

}
