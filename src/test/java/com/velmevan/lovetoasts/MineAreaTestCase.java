package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import org.robolectric.Robolectric;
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

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    static int rows(View root, int id) {
        RecyclerView list = list(root, id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void waitForRows(Activity activity, int id, int count) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> rows(root, id) == count);
        settle();
    }

    static View row(Activity activity, int id, int position) {
        RecyclerView list = list(activity.getWindow().getDecorView(), id);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many stars of a rating bar are filled. */
    static int stars(View bar) {
        int selected = 0;
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            selected += ((ViewGroup) bar).getChildAt(i).isSelected() ? 1 : 0;
        }
        return selected;
    }

    /** Chooses tab {@code index} of a TabStripView. */
    static void chooseTab(Activity activity, int bar, int index) {
        click(((ViewGroup) activity.findViewById(bar)).getChildAt(index));
        settle();
    }

    /**
     * A finger pull on a refresh layout: down, then dy pixels (down to refresh, up to load more),
     * once the refresh running before has ended (its header or footer hidden).
     */
    static void pull(ViewGroup view, float dy) {
        waitFor(() -> {
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if ((child instanceof SinaRefreshView || child instanceof LoadingView) && child.getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 20 : view.getHeight() - 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Opens the screen the activity started last, with the Intent it started it with. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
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
