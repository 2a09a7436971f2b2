/*
 * Checks the help and information screens reached from settings, the account screen and the home
 * screen's mine tab, and the password screen. tap opens each screen with the exact Intent a real
 * tap starts. showsPage then checks the screen's title and the address its WebView loaded. That
 * address must be the test server's page for a numbered type, and fetching it must return a page
 * with the expected heading.
 */
package com.velmevan.lovetoasts;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velmevan.lovetoasts.view.activity.AboutAiPinWinActivity;
import com.velmevan.lovetoasts.view.activity.AccountHelpActivity;
import com.velmevan.lovetoasts.view.activity.CommonProblemActivity;
import com.velmevan.lovetoasts.view.activity.DisclaimerActivity;
import com.velmevan.lovetoasts.view.activity.HelpActivity;
import com.velmevan.lovetoasts.view.activity.ModifyPassActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;
import com.velmevan.lovetoasts.view.activity.NewGuidHelpActivity;
import com.velmevan.lovetoasts.view.activity.ReadMeActivity;
import com.velmevan.lovetoasts.view.activity.ServiceCenterActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;
import com.velmevan.lovetoasts.view.activity.UserAgreementActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B7, B8, B10: the help pages, the service centre and about screens, and the password screen. */
public class HelpPagesTest extends AppTestCase {

    /** Taps the view and opens the screen it starts, with the Intent it starts it with. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        // Empties the queue of screens already started, so the next one read is the one the tap
        // starts.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens and permission requests started while the screen opened
        }
        click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = open(expected, next);
        settle();
        return screen;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The page must be served with status 200 before its body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** The screen's WebView was asked to load the server's page of that type, and the server serves it. */
    private static void showsPage(Activity screen, String title, int webview, int type, String pageTitle) throws Exception {
        assertEquals(title, text(screen, R.id.title_name));
        WebView web = screen.findViewById(webview);
        // The address may be loaded after the screen opens, so the test waits for it.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/pages/" + type + ".html", url);
        assertTrue(get(url).contains("<h3>" + pageTitle + "</h3>"));
    }

    private static MainActivity mineTab() {
        // The id extra "2" opens home on the mine tab.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        return main;
    }

    @Test
    public void helpPagesLoadTheirPagesFromTheServer() throws Exception {
        signIn(COURIER);
        SettingActivity settings = open(SettingActivity.class);
        // Each page has its own type number, which becomes its file name on the server, e.g. type
        // 5 loads /pages/5.html.
        showsPage(tap(settings, R.id.setting_readme_rllayout, ReadMeActivity.class), "骑手需知", R.id.readme_webview, 5, "骑手须知");
        showsPage(tap(settings, R.id.setting_disclaimer_rllayout, DisclaimerActivity.class), "免责声明", R.id.disclaimer_webview, 6, "免责声明");
        showsPage(tap(settings, R.id.mine_help_rllayout, HelpActivity.class), "帮助", R.id.help_webview, 7, "帮助");
        MyAccountActivity account = open(MyAccountActivity.class);
        showsPage(tap(account, R.id.my_account_help, AccountHelpActivity.class), "帮助说明", R.id.help_webview, 20, "帮助说明");
        showsPage(tap(mineTab(), R.id.mine_newguid_rllayout, NewGuidHelpActivity.class), "新人指导", R.id.newguid_webview, 22, "新人指导");
    }

    @Test
    public void serviceCentreOpensCommonProblemsAndAboutOpensTheAgreement() throws Exception {
        signIn(COURIER);
        ServiceCenterActivity service = tap(mineTab(), R.id.mine_servicecentre_rllayout, ServiceCenterActivity.class);
        assertEquals("服务中心", text(service, R.id.title_name));
        showsPage(tap(service, R.id.service_problem_rllayout, CommonProblemActivity.class), "常见问题", R.id.problem_webview, 23, "常见问题");
        AboutAiPinWinActivity about = tap(open(SettingActivity.class), R.id.setting_about_rllayout, AboutAiPinWinActivity.class);
        assertEquals("关于爱品味", text(about, R.id.title_name));
        showsPage(tap(about, R.id.about_user_rllayout, UserAgreementActivity.class), "爱品味协议协议", R.id.user_webview, 21, "用户协议");
    }

    @Test
    public void aReplyWithoutAPageAddressSaysSoInsteadOfABlankPage() {
        // Without page 21 in the store, the reply for the agreement carries no page address.
        server.store().pages.remove("21");
        UserAgreementActivity agreement = open(UserAgreementActivity.class);
        waitForToast("加载失败");
        // In that case nothing is loaded into the WebView; a failure toast is shown instead.
        assertNull(shadowOf((WebView) agreement.findViewById(R.id.user_webview)).getLastLoadedUrl());
    }

    @Test
    public void modifyPasswordOpensAndGoesBack() throws Exception {
        signIn(COURIER);
        ModifyPassActivity modify = tap(open(SettingActivity.class), R.id.setting_modifypassword_rllayout, ModifyPassActivity.class);
        click(modify.findViewById(R.id.modify_complete_btn));
        // Complete with the fields left empty does not close the screen; only the back button
        // does.
        assertFalse(modify.isFinishing());
        click(modify.findViewById(R.id.image_goback));
        assertTrue(modify.isFinishing());
    }
}
