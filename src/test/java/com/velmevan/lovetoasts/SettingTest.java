/*
 * Checks the settings screen reached from the home screen's bottom bar. Each row opens its own
 * page. Log-out, after a confirmation dialog, ends the session on the device and on the server,
 * opens quick sign-in and closes home.
 */
package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AboutAiPinWinActivity;
import com.velmevan.lovetoasts.view.activity.DisclaimerActivity;
import com.velmevan.lovetoasts.view.activity.FeedBackActivity;
import com.velmevan.lovetoasts.view.activity.HelpActivity;
import com.velmevan.lovetoasts.view.activity.ModifyPassActivity;
import com.velmevan.lovetoasts.view.activity.MyBankActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.ReadMeActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B11: the settings screen's links and log-out. */
public class SettingTest extends MoneyTestCase {

    private static SettingActivity openSettings(MainActivity home) {
        // Child 2 of the bottom bar is the tab holding the settings row; settle lets the tab
        // switch finish before the row is looked up.
        click(((ViewGroup) home.findViewById(R.id.main_tsv_navigate_bar)).getChildAt(2));
        settle();
        click(home.findViewById(R.id.mine_setting_rllayout));
        return follow(home, SettingActivity.class);
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        signIn(COURIER);
        SettingActivity settings = openSettings(open(MainActivity.class));
        // Rows and pages are paired by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.setting_mybankcard_rllayout, R.id.setting_modifypassword_rllayout, R.id.setting_about_rllayout,
                R.id.setting_readme_rllayout, R.id.setting_disclaimer_rllayout, R.id.mine_help_rllayout,
                R.id.setting_feedback_rllayout};
        Class<?>[] pages = {MyBankActivity.class, ModifyPassActivity.class, AboutAiPinWinActivity.class,
                ReadMeActivity.class, DisclaimerActivity.class, HelpActivity.class, FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(pages[i].getName(), nextScreen(settings));
        }
    }

    @Test
    public void logOutEndsTheTokenOpensSignInAndClosesHome() throws Exception {
        String token = signIn(COURIER);
        MainActivity home = open(MainActivity.class);
        settle();
        // Home is switched to bottom tab 1 before openSettings moves it to tab 2.
        click(((ViewGroup) home.findViewById(R.id.main_tsv_navigate_bar)).getChildAt(1));
        settle();
        SettingActivity settings = openSettings(home);

        click(settings.findViewById(R.id.mine_setting_out_btn));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗?", shadowOf(ask).getMessage().toString());
        // Confirming clears the saved token and the signed-in flag and starts quick sign-in from
        // settings; the next settle lets home finish as well.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(settings::isFinishing);
        assertEquals(QuickSignInActivity.class.getName(), nextScreen(settings));
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertFalse(SharedPreferenceUtil.getBooleanData("unlogin"));
        settle();
        assertTrue(home.isFinishing());
        // The old token is then sent straight to the server, which must answer with the code this
        // test expects for an ended token.
        assertTrue(post("/account/mine", "{}", token).contains("\"code\":200300"));
    }
}
