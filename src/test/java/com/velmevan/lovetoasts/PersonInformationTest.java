/*
 * Drives the courier's personal-information screen end to end against the test server. It opens
 * the screen from the my-information page and waits for the profile to load. It then edits fields
 * by typing, through the gender, date and hometown pickers, and by attaching device pictures, and
 * saves. Helpers wrap each gesture so the tests read as user steps, and the assertions check both
 * the screen and the courier the server stores. The four scenarios are a full edit with reload,
 * the order of the empty-field checks, a picture that vanishes before upload, and a token signed
 * out on the server.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.MyInformationActivity;
import com.velmevan.lovetoasts.view.activity.PersonInformationActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E8: personal information: the profile, its pickers and photos, the checks, saving. */
public class PersonInformationTest extends MineAreaTestCase {

    /**
     * Taps the my-information row and returns the screen that tap starts; the profile may still be
     * loading when it returns.
     */
    private static PersonInformationActivity openPersonInformation() {
        MyInformationActivity info = open(MyInformationActivity.class);
        click(info.findViewById(R.id.mine_linear_my_information));
        return follow(info, PersonInformationActivity.class);
    }

    /**
     * The name field stays empty until the server's profile has been applied, so a non-empty name
     * marks the load as done. Callers that expect the load to fail use openPersonInformation
     * instead.
     */
    private static PersonInformationActivity openLoaded() {
        PersonInformationActivity person = openPersonInformation();
        waitFor(() -> !field(person, R.id.person_name_edt).isEmpty());
        return person;
    }

    private static String field(PersonInformationActivity person, int id) {
        return text(person, id);
    }

    private static void setField(PersonInformationActivity person, int id, String value) {
        ((EditText) person.findViewById(id)).setText(value);
    }

    /**
     * Opens the date dialog from a row, sets the picker and confirms. DatePicker months count from
     * 0 while the screen shows them from 1, so (1992, 4, 8) appears as 1992-5-8. The dialog must
     * close on confirm, which the last line checks.
     */
    private static void pickDate(PersonInformationActivity person, int row, int year, int month, int day) {
        click(person.findViewById(row));
        Dialog dialog = latestDialog();
        ((DatePicker) dialog.findViewById(R.id.dialog_selector_datapicker)).updateDate(year, month, day);
        click(dialog.findViewById(R.id.person_information_ok_tv));
        assertFalse(dialog.isShowing());
    }

    /** Turns the wheel as a finger would, so the wheels after it follow. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // setValue alone does not notify the listener, so the old value is kept and the listener
        // is called by hand with it; a wheel without a listener just keeps the new value.
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
    }

    /**
     * Walks the tree depth-first, each parent before its children, appending every view to the
     * given list and returning that same list.
     */
    private static List<View> all(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void pickHometown(PersonInformationActivity person, int province, int city, int area) {
        click(person.findViewById(R.id.person_information_home_edt));
        Dialog picker = latestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        View ok = null;
        // The picker dialog's wheels are found in layout order and taken as province, city and
        // area; its confirm button is the text view whose text equals the confirm label.
        for (View view : all(picker.getWindow().getDecorView(), new ArrayList<View>())) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                ok = view;
            }
        }
        // Wheels are turned in order because each turn refreshes the wheels after it, so the city
        // and area indices pick from the lists the province choice leaves.
        turn(wheels.get(0), province);
        turn(wheels.get(1), city);
        turn(wheels.get(2), area);
        click(ok);
    }

    /** Picks the newest device picture with the camera (0) or the album (1) and waits for the upload. */
    private static void photo(PersonInformationActivity person, int image, int source) {
        // The tap offers a source list. Once the pick settles, the newest dialog is the upload
        // progress dialog, and waiting for it to hide means the upload has ended, whether the
        // server accepted it or refused it.
        click(person.findViewById(image));
        shadowOf((AlertDialog) latestDialog()).clickOnItem(source);
        settle();
        Dialog uploading = latestDialog();
        waitFor(() -> !uploading.isShowing());
    }

    @Test
    public void profileEditedWithPickersAndPhotosIsSavedAndShownOnReload() throws Exception {
        // Camera and storage permissions are granted up front so the picker does not stop to ask,
        // and putPicture places the picture the album and camera hand back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putPicture("card.png");
        signIn(COURIER);
        PersonInformationActivity person = openLoaded();
        // These are the profile values as the server seeds them: gender shows as text, and dates
        // as year-month-day without zero padding.
        assertEquals("个人信息", field(person, R.id.title_name));
        assertEquals("张三", field(person, R.id.person_name_edt));
        assertEquals("男", field(person, R.id.person_information_sex_edt));
        assertEquals("1990-3-7", field(person, R.id.person_information_birthday_edt));
        assertEquals("北京市北京市", field(person, R.id.person_information_home_edt));
        assertEquals("2027-6-30", field(person, R.id.person_information_health_edt));

        setField(person, R.id.person_name_edt, "张三丰");
        // The value itself opens its picker, as does the rest of its row.
        click(person.findViewById(R.id.person_information_sex_edt));
        click(latestDialog().findViewById(R.id.dialog_shougong));
        assertEquals("女", field(person, R.id.person_information_sex_edt));
        pickDate(person, R.id.person_information_birthday_rela, 1992, 4, 8);
        assertEquals("1992-5-8", field(person, R.id.person_information_birthday_edt));
        // The health-card date is set in the year after the current one, with month index 0 shown
        // as 1.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(person, R.id.person_information_health_rela, nextYear, 0, 31);
        assertEquals(nextYear + "-1-31", field(person, R.id.person_information_health_edt));
        // Choosing the second entry of each wheel shows all three names joined.
        pickHometown(person, 1, 1, 1);
        assertEquals("广东省深圳市南山区", field(person, R.id.person_information_home_edt));
        photo(person, R.id.person_information_idcard_img, 1);
        photo(person, R.id.person_information_health_card_img, 0);

        // Saving shows the success toast and closes the screen. The server stores the hometown as
        // one number and the gender 女 as 1, and keeps each photo under its own upload path.
        click(person.findViewById(R.id.person_information_ok_btn));
        waitForToast("保存成功");
        assertTrue(person.isFinishing());
        Store.Courier courier = server.store().courier(1);
        assertEquals(440300, courier.hometown);
        assertEquals(1, courier.gender);
        assertTrue(courier.idCardFront.startsWith("upload/"));
        assertTrue(courier.healthCertificate.startsWith("upload/"));
        assertNotEquals(courier.idCardFront, courier.healthCertificate);

        // Reopening reads the saved profile back. The hometown returns as province and city only,
        // and each photo loads from the server's files URL followed by its stored path.
        PersonInformationActivity again = openLoaded();
        assertEquals("张三丰", field(again, R.id.person_name_edt));
        assertEquals("女", field(again, R.id.person_information_sex_edt));
        assertEquals("1992-5-8", field(again, R.id.person_information_birthday_edt));
        assertEquals("广东省深圳市", field(again, R.id.person_information_home_edt));
        assertEquals(nextYear + "-1-31", field(again, R.id.person_information_health_edt));
        String files = server.baseUrl() + "/files/";
        assertEquals(files + courier.idCardFront, glideModel((ImageView) again.findViewById(R.id.person_information_idcard_img)));
        assertEquals(files + courier.healthCertificate,
                glideModel((ImageView) again.findViewById(R.id.person_information_health_card_img)));
    }

    @Test
    public void checksRunInOrderAndNothingIsSavedUntilTheyPass() throws Exception {
        signIn(COURIER);
        PersonInformationActivity person = openLoaded();
        // All four required fields are cleared. Each save tap is then refused with the message for
        // the first still-empty field, and filling that field lets the next tap reach the next
        // check, so the messages arrive in field order.
        int[] fields = {R.id.person_name_edt, R.id.person_information_sex_edt, R.id.person_information_birthday_edt,
                R.id.person_information_home_edt};
        String[] refusals = {"姓名不能为空", "性别不能为空", "生日不能为空", "家乡不能为空"};
        for (int id : fields) {
            setField(person, id, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(person.findViewById(R.id.person_information_ok_btn));
            waitForToast(refusals[i]);
            // Index 1 is the gender field and takes a gender value; the other fields take any
            // text.
            setField(person, fields[i], i == 1 ? "女" : "张三");
        }
        // The loop never taps save after the last fill, so the screen stays open and the server
        // still holds the seeded name and gender 0.
        assertFalse(person.isFinishing());
        assertEquals("张三", server.store().courier(1).fullName);
        assertEquals(0, server.store().courier(1).gender);
    }

    @Test
    public void photoWhoseFileIsMissingIsNotUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = putPicture("gone.png");
        signIn(COURIER);
        PersonInformationActivity person = openLoaded();
        click(person.findViewById(R.id.person_information_idcard_img));
        AlertDialog chooser = (AlertDialog) latestDialog();
        // The picker hands the file back a moment later; by then it is gone.
        chooser.getListView().performItemClick(null, 0, 0);
        // The file is deleted after the pick but before the looper runs, so it is missing when the
        // picture comes back; the assert also proves it existed.
        assertTrue(picture.delete());
        // The device refuses the upload with a toast and closes the upload dialog.
        waitForToast("文件不存在");
        assertFalse(latestDialog().isShowing());

        // Saving still succeeds and keeps the photo path the server already had.
        click(person.findViewById(R.id.person_information_ok_btn));
        waitForToast("保存成功");
        assertEquals("photo/p1.png", server.store().courier(1).idCardFront);
    }

    @Test
    public void signedOutTokenOnTheProfileLeadsToSignIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putPicture("card.png");
        String token = signIn(COURIER);
        // The token is ended on the server while the app still holds it, so every request from the
        // profile screen is answered as signed out.
        post("/login/signOut", "{}", token);
        PersonInformationActivity person = openPersonInformation();
        waitForToast("您已退出登录，请重新登录");
        assertFalse(latestDialog().isShowing());
        // The failed load leaves the fields empty.
        assertEquals("", field(person, R.id.person_name_edt));
        // A refused upload closes its dialog too (photo waits for that).
        photo(person, R.id.person_information_idcard_img, 1);
        // Filling the required fields by hand lets save pass the screen's checks and reach the
        // server. The server's signed-out answer clears the token and the signed-in flag and sends
        // the user to quick sign-in.
        setField(person, R.id.person_name_edt, "张三");
        setField(person, R.id.person_information_sex_edt, "男");
        setField(person, R.id.person_information_birthday_edt, "1990-3-7");
        setField(person, R.id.person_information_home_edt, "北京市北京市");
        click(person.findViewById(R.id.person_information_ok_btn));
        waitFor(person::isFinishing);
        assertEquals(QuickSignInActivity.class.getName(), nextScreen(person));
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertFalse(SharedPreferenceUtil.getBooleanData("unlogin"));
    }
}
