/*
 * Runs under the test runner with native graphics on a fixed 360 by 640 dp xhdpi screen, so
 * screenshots are really drawn and have one size. start walks the chain of screens the app starts
 * by itself, and classOf and screenshot serve that loop.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velmevan.lovetoasts.view.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (not a test; the README's start command runs it): the replacement
 * server on a free port, the app pointed at it, StartActivity launched and each screen the app
 * opens by itself followed, its class printed and its screenshot written to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        System.out.println("server: " + server.baseUrl());
        // setup takes the activity through create, start and resume, so its layout exists before
        // the first screenshot.
        Activity screen = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        for (int step = 1; screen != null; step++) {
            settle();
            System.out.println("screen " + step + ": " + screen.getClass().getName());
            screenshot(screen, new File("target/screens", step + "-" + screen.getClass().getSimpleName() + ".png"));
            // Idling three seconds lets timed transitions, such as the launch screen's two-second
            // routing, fire before the next started screen is read. When nothing was started,
            // screen becomes null and the loop ends.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws the window's decor view into a bitmap of its own size and writes it as PNG, creating
     * the folder first; PNG is lossless, so the quality argument has no effect.
     */
    static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
