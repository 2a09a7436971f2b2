/*
 * Walks a new courier's identity check through its screen: two ID photos picked and uploaded, the
 * order of the form's checks, and the profile the server stores. Setup signs the new number in,
 * grants camera and storage permissions and puts a picture in the device's pictures folder before
 * the screen opens; each test then works on that one screen instance. Upload results are read from
 * the screen's private fields by reflection, and the saved profile from the server's store.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A8: the identity check of a new courier: two ID photos, the form's checks, the saved profile. */
public class AuthenticationTest extends AppTestCase {

    private static final String NEW_COURIER = "13700137000";
    private AuthenticationActivity check;

    @Before
    public void openAsANewCourier() throws Exception {
        signIn(NEW_COURIER);
        // Granted before the screen opens, with the picture already in place, so either photo
        // source has what it needs when picked.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putPicture("id.png");
        check = open(AuthenticationActivity.class);
    }

    private void fill(String phone, String name, String idCard) {
        ((EditText) check.findViewById(R.id.authentication_phone_tv)).setText(phone);
        ((EditText) check.findViewById(R.id.authentication_name_tv)).setText(name);
        ((EditText) check.findViewById(R.id.authentication_idcard_tv)).setText(idCard);
    }

    /**
     * Reads a private String field of the screen by name; it stays null until the upload has
     * answered, and pickPhoto polls for that.
     */
    private String uploaded(String field) throws Exception {
        Field f = AuthenticationActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (String) f.get(check);
    }

    /** Picks a photo for the view: 0 camera, 1 album. */
    private void pickPhoto(int viewId, int source, String field) throws Exception {
        click(check.findViewById(viewId));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        waitFor(() -> uploaded(field) != null);
    }

    @Test
    public void bothPhotosAndAValidFormPassTheCheck() throws Exception {
        pickPhoto(R.id.authentication_img1, 0, "takeName");
        pickPhoto(R.id.authentication_img2, 1, "givefull");
        fill(NEW_COURIER, "王五", "110101199003076632");
        click(check.findViewById(R.id.authentication_ok_btn));
        waitFor(check::isFinishing);
        // A passed check finishes the screen and opens the main screen.
        assertEquals(MainActivity.class.getName(), nextScreen(check));

        Store.Courier courier = server.store().courierByMobile(NEW_COURIER);
        assertTrue(courier.checked);
        assertEquals("王五", courier.fullName);
        assertEquals("110101199003076632", courier.authentication);
        // The first image's upload (camera) is stored as the group photo, the second's (album) as
        // the front side.
        assertEquals(uploaded("takeName"), courier.idCardGroup);
        assertEquals(uploaded("givefull"), courier.idCardFront);
        // Signing in again afterwards reports firstLogin 0 for this courier.
        assertTrue(post("/login/sendCode", "{\"mobile\":\"" + NEW_COURIER + "\"}", null).contains("100000"));
        assertTrue(post("/login/loginCode", "{\"mobile\":\"" + NEW_COURIER + "\",\"code\":\"" + smsCode(NEW_COURIER) + "\"}", null)
                .contains("\"firstLogin\":0"));
    }

    @Test
    public void theChecksRunInOrderAndStopAtTheFirstFailure() {
        // Each case fixes one more field than the case before, so each message shows which check
        // comes next. The last case has a valid form and no photos, so the photo check runs after
        // all the form checks.
        String[][] cases = {
                {"1234", "王五", "110101199003076632", "您输入的手机号格式不对，请重新输入"},
                {"", "王五", "110101199003076632", "您输入的手机号格式不对，请重新输入"},
                {NEW_COURIER, "", "", "姓名不能为空"},
                {NEW_COURIER, "王五", "", "证件号不能为空"},
                {NEW_COURIER, "王五", "110101199003076633", "您输入的身份证号格式不对，请重新输入"},
                {NEW_COURIER, "王五", "110101209913316632", "您输入的身份证号格式不对，请重新输入"},
                {NEW_COURIER, "王五", "110101199003076632", "您尚未上传手持身份证的照片，请重新上传"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            click(check.findViewById(R.id.authentication_ok_btn));
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        // Nothing may have been submitted: the screen stays open and the courier is still
        // unchecked.
        settle();
        assertFalse(check.isFinishing());
        assertFalse(server.store().courierByMobile(NEW_COURIER).checked);
    }

    @Test
    public void aSessionEndedElsewhereClosesTheUploadAndSubmitDialogs() throws Exception {
        pickPhoto(R.id.authentication_img1, 0, "takeName");
        pickPhoto(R.id.authentication_img2, 1, "givefull");
        // Ends the session with the stored token after both uploads, so the next album upload is
        // refused.
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        click(check.findViewById(R.id.authentication_img2));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast("您已退出登录，请重新登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        fill(NEW_COURIER, "王五", "110101199003076632");
        click(check.findViewById(R.id.authentication_ok_btn));
        // A refused submit must also close its dialog without marking the courier checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.store().courierByMobile(NEW_COURIER).checked);
    }

    @Test
    public void aNameKeepsOnlyChineseCharacters() {
        // Text set on the name field loses its Latin letters and digits.
        fill(NEW_COURIER, "Wang王五1", "");
        assertEquals("王五", ((EditText) check.findViewById(R.id.authentication_name_tv)).getText().toString());
    }
}
