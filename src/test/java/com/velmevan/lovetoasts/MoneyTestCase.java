package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.velmevan.lovetoasts.view.activity.MyAccountActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the money tests: screens opened as the app opens them, pull gestures, the seed's rows. */
abstract class MoneyTestCase extends AppTestCase {

    /** Builds the screen of that class the app started (skipping the others it started meanwhile). */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not opened", next);
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Home on the Mine tab, then its "my account" row. */
    static MyAccountActivity openAccount() {
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        click(home.findViewById(R.id.mine_myaccount_rllayout));
        return follow(home, MyAccountActivity.class);
    }

    /** A finger drag over the view by dy pixels (down > 0 refreshes, up < 0 loads more). */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The view in the dialog that shows the text. */
    static View button(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertNotNull(label + " not shown", found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    static int rows(Activity activity, int recyclerId) {
        RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Store.Order order(int id) {
        return server.store().order(id);
    }

    static Store.Reward reward(int id) {
        for (Store.Reward reward : server.store().rewards) {
            if (reward.id == id) {
                return reward;
            }
        }
        throw new AssertionError("no reward " + id);
    }
}
