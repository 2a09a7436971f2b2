/*
 * Builds the loading dialog in code, with no layout file: a dark, centred vertical box holding a
 * spinner above white message text. createLoadingDialog shows the dialog at once and returns it.
 * The caller keeps that dialog and passes it to closeLoadingDialog when the request ends.
 */
package com.velmevan.lovetoasts.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a request runs: a spinner and a message; Back closes it.
 */
public class DialogUtil {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the box looks smaller on denser screens.
        layout.setPadding(48, 32, 48, 32);
        // ARGB value: alpha 0xCC (about 80% opaque) over black.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    public static void closeLoadingDialog(Dialog dialog) {
        // Passing null or an already hidden dialog does nothing, so the close may run more than
        // once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
