/*
 * Builds a full-width drop-down with three call buttons, user, kitchen and service, each dialling
 * a number fixed when the pop-up is built. Numbers come from SharedPreferenceUtil: the constructor
 * first tries a key prefixed with the activity's "phone" extra, then falls back to an unprefixed
 * key. A tap closes the pop-up and asks PersonMissUtil for the call permission. The call starts
 * only if the permission is already held; otherwise the platform is asked and the user must tap
 * again.
 */
package com.velmevan.lovetoasts.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;

/**
 * The order detail's phone pop-up: call the customer, the kitchen or the service line. The
 * numbers are the ones the list the detail was opened from saved (its "phone" extra: "wait" or
 * "delivery"), else the ones the order sheet saved.
 */
public class Popwindow extends PopupWindow {

    /**
     * The service line's number, dialled as it stands.
     */
    private static final String SERVICE_PHONE = "010-00000000";

    private final Activity activity;

    public Popwindow(Activity activity) {
        // The last argument makes the window focusable, so it takes key events and Back closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_order_phone, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // PopupWindow reacts to outside touches only when it has a background, so a transparent
        // ColorDrawable is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Prefix for the list keys, e.g. "wait" gives "waitUserPhone". With no extra, the string
        // is null and concatenation yields "nullUserPhone", which finds nothing and so falls back.
        final String list = activity.getIntent().getStringExtra("phone");
        // Numbers are read once, here, so a phone saved after the pop-up is built is not used.
        dialOn(R.id.order_phone_user_tv, saved(list + "UserPhone", "userPhone"));
        dialOn(R.id.order_phone_cooker_tv, saved(list + "kitchenPhone", "kitchenPhone"));
        dialOn(R.id.order_phone_service_linear, SERVICE_PHONE);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    private static String saved(String listKey, String sheetKey) {
        String phone = SharedPreferenceUtil.getStringData(listKey);
        // An empty list value, which is also what a missing key gives, falls back to the sheet
        // key; if that is missing too, the dial string is just "tel:".
        return phone.isEmpty() ? SharedPreferenceUtil.getStringData(sheetKey) : phone;
    }

    private void dialOn(int id, final String phone) {
        getContentView().findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the pop-up is gone before any permission prompt appears.
                dismiss();
                PersonMissUtil.requestPermission(activity, PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dialler start as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }
}
