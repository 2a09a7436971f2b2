package com.velmevan.lovetoasts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import host.DevicePictures;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, started once on a free port of
 * this machine and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seed's courier with orders in every state. */
    protected static final String COURIER = "13800138000";
    protected static final String OTHER_COURIER = "13900139000";

    protected static final StubServer server;

    static {
        try {
            server = new StubServer(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        server.start();
        System.setProperty("lovetoasts.baseUrl", server.baseUrl());
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
        Files.deleteIfExists(server.sms().outbox().toPath());
    }

    /**
     * Runs what the test left queued on the main looper; among it is butterknife's re-enabling of
     * clicks, which otherwise stays off for the next test.
     */
    @After
    public void runPendingWork() {
        shadowOf(getMainLooper()).idle();
    }

    /** A user's tap: the click, then what it posted (butterknife takes one tap per loop). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Builds the screen of that class the activity started (skipping others it started meanwhile). */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not opened", next);
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The rows of the list with that id under the root; -1 while it has no adapter. */
    protected static int rows(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static int rows(Activity activity, int id) {
        return rows(activity.getWindow().getDecorView(), id);
    }

    protected static void waitForRows(Activity activity, int id, int count) {
        waitFor(() -> rows(activity, id) == count);
        settle();
    }

    /** The row's view, scrolled into sight. */
    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses tab {@code index} of a TabStripView. */
    protected static void chooseTab(Activity activity, int bar, int index) {
        click(((ViewGroup) activity.findViewById(bar)).getChildAt(index));
        settle();
    }

    /**
     * A finger pull on a refresh layout, dy pixels (down to refresh, up at the end to load more),
     * once the refresh running before has ended (its header or footer hidden).
     */
    protected static void pull(View layout, float dy) {
        ViewGroup group = (ViewGroup) layout;
        waitFor(() -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ((child instanceof SinaRefreshView || child instanceof LoadingView) && child.getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = dy > 0 ? 20 : layout.getHeight() - 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending replies and posted work finish. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The code last texted to the number, read from the SMS outbox once it is there. */
    protected static String smsCode(String mobile) {
        String[] code = new String[1];
        waitFor(() -> {
            File outbox = server.sms().outbox();
            List<String> lines = outbox.exists() ? Files.readAllLines(outbox.toPath(), StandardCharsets.UTF_8)
                    : Collections.<String>emptyList();
            for (int i = lines.size() - 1; i >= 0 && code[0] == null; i--) {
                if (lines.get(i).startsWith(mobile + "\t")) {
                    code[0] = lines.get(i).split("\t")[1].replaceAll("\\D*(\\d{6}).*", "$1");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** POSTs JSON to the server as the app does and answers the reply's text. */
    protected static String post(String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/glightning-web-express" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Signs the courier in through the server's code flow, the way sign-in leaves the preferences. */
    protected static String signIn(String mobile) throws IOException {
        post("/login/sendCode", "{\"mobile\":\"" + mobile + "\"}", null);
        String reply = post("/login/loginCode", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + smsCode(mobile) + "\"}", null);
        String token = reply.replaceAll(".*\"code\":\"([0-9a-f]+)\".*", "$1");
        SharedPreferenceUtil.SaveData("token", token);
        SharedPreferenceUtil.SaveData("unlogin", true);
        SharedPreferenceUtil.SaveData("webRoot", server.baseUrl() + "/files");
        return token;
    }

    /** Puts a picture (a copy of a seed image) into the device's pictures folder, as if taken. */
    protected static File putPicture(String name) throws IOException {
        File file = new File(DevicePictures.folder(), name);
        file.getParentFile().mkdirs();
        try (InputStream in = StubServer.class.getResourceAsStream("files/photo/p1.png")) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    protected static <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The class of the screen the activity opened last, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
