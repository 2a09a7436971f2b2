/*
 * Checks the guide screen's three-page pager and when a swipe leaves it. A swipe is a touch down
 * and a touch up with no moves in between, replayed on the pager. Leaving needs the last page and
 * a left drag of at least a quarter of the screen width. The target then depends on the first-load
 * preference flag: with it set, the next screen is quick sign-in; without it, the next screen is
 * home.
 */
package com.velmevan.lovetoasts;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.velmevan.lovetoasts.utils.PreferenceUtils;
import com.velmevan.lovetoasts.view.activity.DaoHangActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A3: the guide's three pages and the left swipe on the last page that leaves it. */
public class GuideTest extends AppTestCase {

    private static void swipe(ViewPager pager, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same height; the horizontal distance from fromX to toX is
        // the swipe's length.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void aLeftSwipeOfAQuarterOnTheLastPageLeavesTheGuide() {
        // The key is used exactly as the app spells it.
        PreferenceUtils.setBoolean(null, "fristload", true);
        DaoHangActivity guide = open(DaoHangActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        int width = guide.getResources().getDisplayMetrics().widthPixels;

        // A full-width left swipe on the first page does not leave.
        swipe(pager, width - 1, 0);
        assertNull("only the last page leaves", nextScreen(guide));
        pager.setCurrentItem(2, false);
        settle();
        // Just under a quarter, a width/4 - 2 pixel drag, stays.
        swipe(pager, width / 2f, width / 2f - width / 4f + 2);
        assertNull("a shorter swipe stays", nextScreen(guide));
        assertFalse(guide.isFinishing());

        // A drag of exactly a quarter of the width leaves.
        swipe(pager, width - 1, width - 1 - width / 4f);
        assertEquals(QuickSignInActivity.class.getName(), nextScreen(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void beforeTheFirstLoadFlagIsSetTheGuideOpensHome() {
        // The flag is left unset here, so the same full swipe on the last page goes to home
        // instead.
        DaoHangActivity guide = open(DaoHangActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp)).setCurrentItem(2, false);
        int width = guide.getResources().getDisplayMetrics().widthPixels;
        swipe((ViewPager) guide.findViewById(R.id.vp), width - 1, 0);
        assertEquals(MainActivity.class.getName(), nextScreen(guide));
    }
}
