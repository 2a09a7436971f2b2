package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AuthenticationActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4, A5: requesting a code and signing in with it. */
public class SignInTest extends AppTestCase {

    private QuickSignInActivity requestCode(String mobile) {
        QuickSignInActivity signIn = open(QuickSignInActivity.class);
        ((EditText) signIn.findViewById(R.id.editText)).setText(mobile);
        signIn.findViewById(R.id.quick_yanzhengma_tv).performClick();
        return signIn;
    }

    @Test
    public void rightCodeSavesTheTokenAndOpensHome() throws Exception {
        QuickSignInActivity signIn = requestCode(COURIER);
        waitFor(() -> text(signIn, R.id.quick_yanzhengma_tv).endsWith("秒后重新获取验证码"));
        ((EditText) signIn.findViewById(R.id.code_quick_edt)).setText(smsCode(COURIER));
        signIn.findViewById(R.id.signin_btn_ok).performClick();
        waitFor(() -> !SharedPreferenceUtil.getStringData("webRoot").isEmpty());
        assertEquals(MainActivity.class.getName(), nextScreen(signIn));
        assertTrue(SharedPreferenceUtil.getBooleanData("unlogin"));
        assertEquals(server.baseUrl() + "/files", SharedPreferenceUtil.getStringData("webRoot"));
        assertNotEquals("", SharedPreferenceUtil.getStringData("token"));
    }

    @Test
    public void newNumberGoesToTheIdentityCheck() throws Exception {
        QuickSignInActivity signIn = requestCode("13700137000");
        settle();
        ((EditText) signIn.findViewById(R.id.code_quick_edt)).setText(smsCode("13700137000"));
        signIn.findViewById(R.id.signin_btn_ok).performClick();
        waitFor(signIn::isFinishing);
        assertEquals(AuthenticationActivity.class.getName(), nextScreen(signIn));
    }
}
