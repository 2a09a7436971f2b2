/*
 * Exercises the quick sign-in screen against the test server. It covers asking for an SMS code and
 * the countdown that follows, and signing in with the right code, a wrong code, or a code for an
 * unknown number. It also covers the skip for a user already signed in and the user-agreement
 * link. requestCode and signInWith wrap the two taps the flow needs, in that order, and smsCode
 * supplies the code the server issued for a number.
 */
package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AuthenticationActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4–A7: requesting a code, signing in with it, the signed-in skip and the user agreement. */
public class SignInTest extends AppTestCase {

    private QuickSignInActivity requestCode(String mobile) {
        QuickSignInActivity signIn = open(QuickSignInActivity.class);
        ((EditText) signIn.findViewById(R.id.editText)).setText(mobile);
        click(signIn.findViewById(R.id.quick_yanzhengma_tv));
        return signIn;
    }

    private static void signInWith(QuickSignInActivity signIn, String code) {
        ((EditText) signIn.findViewById(R.id.code_quick_edt)).setText(code);
        click(signIn.findViewById(R.id.signin_btn_ok));
    }

    /**
     * Reads the text of the newest alert dialog, which is where the screen reports its number
     * checks; the repeat-request refusal comes as a toast instead.
     */
    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rightCodeSavesTheTokenAndOpensHome() {
        QuickSignInActivity signIn = requestCode(COURIER);
        // The countdown starts at once, at 59 seconds.
        assertEquals("59秒后重新获取验证码", text(signIn, R.id.quick_yanzhengma_tv));
        signInWith(signIn, smsCode(COURIER));
        // The web root is saved once the sign-in answer is handled, so waiting on it waits for the
        // whole exchange; it is the server address plus /files.
        waitFor(() -> !SharedPreferenceUtil.getStringData("webRoot").isEmpty());
        assertEquals(MainActivity.class.getName(), nextScreen(signIn));
        assertTrue(SharedPreferenceUtil.getBooleanData("unlogin"));
        assertEquals(server.baseUrl() + "/files", SharedPreferenceUtil.getStringData("webRoot"));
        assertNotEquals("", SharedPreferenceUtil.getStringData("token"));
    }

    @Test
    public void newNumberGoesToTheIdentityCheck() {
        QuickSignInActivity signIn = requestCode("13700137000");
        signInWith(signIn, smsCode("13700137000"));
        waitFor(signIn::isFinishing);
        assertEquals(AuthenticationActivity.class.getName(), nextScreen(signIn));
    }

    @Test
    public void wrongOrUsedCodeShowsTheServersMessage() {
        QuickSignInActivity signIn = requestCode(COURIER);
        String code = smsCode(COURIER);
        // Any code other than the issued one will do: 000000, or 111111 when 000000 is the real
        // code.
        signInWith(signIn, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(signIn.isFinishing());
        // A refused code leaves the screen open and saves no token.
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
    }

    @Test
    public void emptyOrMalformedNumbersAreRefusedAndTheCountdownBlocksASecondRequest() {
        QuickSignInActivity signIn = requestCode("");
        assertEquals("手机号码不能为空", alertMessage());
        ((EditText) signIn.findViewById(R.id.editText)).setText("15412345678");
        click(signIn.findViewById(R.id.quick_yanzhengma_tv));
        assertEquals("请输入正确的手机号码", alertMessage());
        assertEquals("获取验证码", text(signIn, R.id.quick_yanzhengma_tv));

        ((EditText) signIn.findViewById(R.id.editText)).setText(COURIER);
        click(signIn.findViewById(R.id.quick_yanzhengma_tv));
        smsCode(COURIER);
        // The second tap comes while the countdown from the first is still running and is refused
        // with a toast.
        click(signIn.findViewById(R.id.quick_yanzhengma_tv));
        assertEquals("不能重复发送验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountdownEndsAfterSixtySeconds() {
        QuickSignInActivity signIn = requestCode(COURIER);
        // Idling 58 of the 60 seconds leaves the label at 1 second. Two more seconds end the
        // countdown and set the retry text, and a new tap restarts it at 59.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(58));
        assertEquals("1秒后重新获取验证码", text(signIn, R.id.quick_yanzhengma_tv));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("请重新获取验证码", text(signIn, R.id.quick_yanzhengma_tv));
        click(signIn.findViewById(R.id.quick_yanzhengma_tv));
        assertEquals("59秒后重新获取验证码", text(signIn, R.id.quick_yanzhengma_tv));
    }

    @Test
    public void aSignedInUserSkipsTheSignInScreen() {
        // The saved signed-in flag is enough for the screen to forward to home and finish at once.
        SharedPreferenceUtil.SaveData("unlogin", true);
        QuickSignInActivity signIn = open(QuickSignInActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen(signIn));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void theAgreementLinkLoadsTheServersPageBeforeSignIn() throws Exception {
        QuickSignInActivity signIn = open(QuickSignInActivity.class);
        click(signIn.findViewById(R.id.user_read_me));
        assertEquals(UserAgreementActivity.class.getName(), nextScreen(signIn));
        // nextScreen only reports the intent, so the agreement screen is opened directly to see
        // what it loads.
        UserAgreementActivity agreement = open(UserAgreementActivity.class);
        WebView page = (WebView) agreement.findViewById(R.id.user_webview);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/pages/21.html", url);
        // The loaded URL is fetched over HTTP. The Scanner's start-of-input delimiter makes the
        // whole body a single token.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
            assertTrue(body.useDelimiter("\\A").next().contains("用户协议"));
        }
    }
}
