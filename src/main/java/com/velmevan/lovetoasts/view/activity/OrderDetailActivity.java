/*
 * Presents an order screen with a tab strip of two fragments, order state and delivery order,
 * whose state is saved to and restored from the instance bundle. onCreate binds the views, and
 * onInitialization sets the title and builds the tabs. onViewClicked either closes the screen or
 * opens a popup window tied to the call icon. The header's back and call icons are the only views
 * wired for clicks.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.fragment.DeliveOrderFragment;
import com.velmevan.lovetoasts.view.fragment.OrderStateFragment;
import com.velmevan.lovetoasts.view.widget.Popwindow;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_call)
    ImageView imageCall;
    @Bind(R.id.order_container)
    LinearLayout orderContainer;
    @Bind(R.id.order_detail_tsv_navigate_bar)
    TabStripView orderDetailTsvNavigateBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("订单");
        // Restores what onSaveInstanceState wrote, before any tab is added.
        orderDetailTsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        // Tabs are added in this order, order state before delivery order; both use the same two
        // shape drawables and differ only in fragment and label.
        orderDetailTsvNavigateBar.addTab(OrderStateFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap,
                        R.string.tab_order_state), 2);
        orderDetailTsvNavigateBar.addTab(DeliveOrderFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap,
                        R.string.tab_order_detail), 2);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the activity's current content, so binding follows
        // super.onCreate; a missing bound id throws at this point.
        ButterKnife.bind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the strip's state into the outgoing bundle, the counterpart of the restore call
        // in onInitialization.
        orderDetailTsvNavigateBar.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.image_goback, R.id.image_call})
    public void onViewClicked(View view) {
        // Dispatch is by view id, so this one handler serves both icons listed in the annotation
        // and in the binder.
        switch (view.getId()) {
            case R.id.image_goback:
                // Closing the activity is all the back icon does; no result is set for the caller.
                finish();
                break;
            case R.id.image_call:
                // A new popup is built on every tap and shown against the call icon; findViewById
                // returns the same view that imageCall holds.
                Popwindow popwindow = new Popwindow(this);
                popwindow.showPopupWindow(findViewById(R.id.image_call));
                break;
        }
    }

    private void dialogphoneData() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_order_phone, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.y = titleName.getHeight() + 10;
            lp.gravity = Gravity.TOP;  //调整dialog位置大小
            window.setAttributes(lp);
            window.setContentView(view);
            TextView user = (TextView) view.findViewById(R.id.order_phone_user_tv);
            TextView cooker = (TextView) view.findViewById(R.id.order_phone_cooker_tv);
            LinearLayout service = (LinearLayout) view.findViewById(R.id.order_phone_service_linear);
            user.setOnClickListener(new View.OnClickListener() {
                private String kitchenPhone;
                private String userPhone;

                @Override
                public void onClick(View v) {
                }
            });

            cooker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
