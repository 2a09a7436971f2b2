package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the Task and Mine tabs and the screens they open share. */
public abstract class MineAreaTestCase extends AppTestCase {

    /** The view of home's tab fragment of that class (the tabs share some view ids). */
    static View tab(MainActivity home, Class<? extends Fragment> fragment) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** How many stars of a rating bar are filled. */
    static int stars(View bar) {
        int selected = 0;
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            selected += ((ViewGroup) bar).getChildAt(i).isSelected() ? 1 : 0;
        }
        return selected;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the alert shown last, after checking its message. */
    static void confirm(String message) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The address Glide was last asked to load into the view. */
    static Object glideModel(ImageView view) throws Exception {
        Request request = (Request) view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
