/*
 * Checks where the launch screen routes once its two-second delay passes: the guide on the first
 * run, quick sign-in on later runs without a saved token, and home with one.
 */
package com.velmevan.lovetoasts;

import com.velmevan.lovetoasts.utils.PreferenceUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.DaoHangActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.StartActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: the launch screen's routing after 2 s. */
public class StartTest extends AppTestCase {

    /**
     * Idles 1.9 s and asserts nothing has started, then 0.1 s more and asserts the screen is
     * finishing, which pins the delay to 2 s; the result is the class name of the started screen.
     */
    private String routeAfterTwoSeconds() {
        StartActivity start = open(StartActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextScreen(start));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(start.isFinishing());
        return nextScreen(start);
    }

    @Test
    public void firstRunOpensTheGuide() {
        assertEquals(DaoHangActivity.class.getName(), routeAfterTwoSeconds());
        // The first run sets the first-load flag, so later launches skip the guide.
        assertTrue(PreferenceUtils.getBoolean(null, "fristload"));
    }

    @Test
    public void laterRunsOpenSignInWithoutTokenAndHomeWithOne() {
        // Setting the flag first skips the guide. The same test then saves a token and routes
        // again, this time reaching home.
        PreferenceUtils.setBoolean(null, "fristload", true);
        assertEquals(QuickSignInActivity.class.getName(), routeAfterTwoSeconds());
        SharedPreferenceUtil.SaveData("token", "abc");
        assertEquals(MainActivity.class.getName(), routeAfterTwoSeconds());
    }
}
