package com.velmevan.lovetoasts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.request.Request;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the Task and Mine tabs and the screens they open share. */
public abstract class MineAreaTestCase extends AppTestCase {

    /**
     * ButterKnife's click listeners take one click a frame: a click turns them off until a posted
     * runnable turns them on again. A test that ended before the looper ran it would leave them
     * off for the next.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps the view and lets the frame end, as between two taps of a finger. */
    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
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
        tap(((ViewGroup) activity.findViewById(bar)).getChildAt(index));
        settle();
    }

    /** A finger pull on the view: down, then dy pixels (down to refresh, up to load more). */
    static void pull(View view, float dy) {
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

    /** Puts a real picture in the device's pictures folder, where the camera and album take it from. */
    static File devicePicture(String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File picture = new File(folder, name);
        Files.copy(Paths.get("stubs/server/files/photo/p1.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return picture;
    }
}
