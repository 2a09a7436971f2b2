/*
 * Robolectric tests of the Mine tab that run against the test server, whose store they also edit
 * and read directly. Each test goes through openMine first, then drives the tab's views with the
 * MineAreaTestCase helpers. It checks the result on screen, in SharedPreferenceUtil, and in
 * server.store(). Edits made straight to the store reach the screen only after a pull-to-refresh
 * makes the app fetch again. Work the app does over the network is awaited with waitFor, while
 * changes the app makes locally are asserted at once.
 */
package com.velmevan.lovetoasts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.MineMyTaskActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;
import com.velmevan.lovetoasts.view.activity.MyInformationActivity;
import com.velmevan.lovetoasts.view.activity.NewGuidHelpActivity;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.RecommendActivity;
import com.velmevan.lovetoasts.view.activity.ServiceCenterActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;
import com.velmevan.lovetoasts.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E4–E6, E9: the Mine tab's header, duty panel and rows, the avatar, call us, recommend. */
public class MineTest extends MineAreaTestCase {

    /**
     * Signs in before opening so that the app's requests carry a valid token. The extra "id" "2"
     * opens home on the Mine tab. Waiting for the seeded name proves the profile reply has
     * arrived, and every later header assertion relies on that wait.
     */
    private static MainActivity openMine() throws Exception {
        signIn(COURIER);
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        waitFor(() -> "张三".equals(text(home, R.id.minefragment_name)));
        return home;
    }

    @Test
    public void headerShowsNameScoreStarsRateAndBadgeAndRefreshes() throws Exception {
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        assertEquals("个人中心", text(mine, R.id.third_title_name));
        assertEquals("3.3分", text(mine, R.id.mine_score_tv));
        assertEquals(3, stars(mine.findViewById(R.id.mine_rating_bar)));
        assertEquals("75.0%", text(mine, R.id.mine_rate_tv));
        // The badge shows the unread count, which is 2 for the seed. In NewsTest the server count
        // falls to 1 once one message is read.
        assertEquals("2", text(mine, R.id.news_tv_title));

        // This change goes only to the server store, so the old name stays on screen until the
        // pull below makes the app fetch the profile again.
        server.store().courier(1).fullName = "张小三";
        pull((ViewGroup) mine.findViewById(R.id.mine_tw_refresh), 400);
        waitFor(() -> "张小三".equals(text(mine, R.id.minefragment_name)));
    }

    @Test
    public void dutyPanelSwitchesTheCourierOffAndOn() throws Exception {
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        click(mine.findViewById(R.id.tird_left_name));
        // The label and the "kai" preference are set at once and asserted without waiting, but the
        // server's onDuty flag changes only after the request returns, so it is polled.
        click(latestDialog().findViewById(R.id.dialog_shougong));
        assertEquals("收工", text(mine, R.id.tird_left_name));
        assertEquals("shougong", SharedPreferenceUtil.getStringData("kai"));
        waitFor(() -> !server.store().courier(1).onDuty);
        click(mine.findViewById(R.id.tird_left_name));
        click(latestDialog().findViewById(R.id.dialog_kaigong));
        assertEquals("开工", text(mine, R.id.tird_left_name));
        waitFor(() -> server.store().courier(1).onDuty);
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        // rows and screens are parallel arrays: the click on rows[i] must start screens[i]. A new
        // row needs its screen at the same index.
        int[] rows = {R.id.mine_linear_my_information, R.id.bar_message_imgbtn, R.id.mine_myaccount_rllayout,
                R.id.mine_mytask_rllayout, R.id.mine_newguid_rllayout, R.id.mine_servicecentre_rllayout,
                R.id.mine_setting_rllayout};
        Class<?>[] screens = {MyInformationActivity.class, NewsActivity.class, MyAccountActivity.class,
                MineMyTaskActivity.class, NewGuidHelpActivity.class, ServiceCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            // nextScreen takes the next started intent, so each iteration checks only the screen
            // its own click opened.
            assertEquals(screens[i].getName(), nextScreen(home));
        }
        click(mine.findViewById(R.id.mine_myrecommend_rllayout));
        // Unlike the loop, this screen is actually started through follow, so its title and back
        // button can be checked.
        RecommendActivity recommend = follow(home, RecommendActivity.class);
        assertEquals("我的推荐", text(recommend, R.id.title_name));
        click(recommend.findViewById(R.id.image_goback));
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void avatarFromTheCameraIsUploadedSavedAndLoadedNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front so the camera path runs straight away instead of
        // stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = putPicture("avatar.png");
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        click(mine.findViewById(R.id.mine_round_drawable));
        AlertDialog chooser = (AlertDialog) latestDialog();
        // Item 0 is the camera entry of the chooser. The picture staged above is what the upload
        // should send.
        shadowOf(chooser).clickOnItem(0);
        waitForToast("头像修改成功");
        String headImg = server.store().courier(1).headImg;
        // The store keeps a relative path under "upload/". Served files are reached at baseUrl +
        // "/files/" + that path.
        assertTrue(headImg.startsWith("upload/"));
        try (InputStream in = new URL(server.baseUrl() + "/files/" + headImg).openStream()) {
            // A byte-for-byte compare proves the upload carried the picture unchanged.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        pull((ViewGroup) mine.findViewById(R.id.mine_tw_refresh), 400);
        ImageView avatar = (ImageView) mine.findViewById(R.id.mine_round_drawable);
        // After the refresh, the avatar's Glide model must be the full URL, which shows the
        // profile reply's relative path is joined to the server address.
        waitFor(() -> (server.baseUrl() + "/files/" + headImg).equals(glideModel(avatar)));
    }

    @Test
    public void afterTheSessionEndedAvatarAndProfileRepliesCloseTheirSpinners() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putPicture("avatar.png");
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        // Signing out with the app's own token ends the session on the server while the app still
        // holds the token, so its next replies report the ended session.
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        click(mine.findViewById(R.id.mine_round_drawable));
        shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        // Idling the main looper first lets the upload's progress dialog appear. Without it,
        // latestDialog would still return the chooser.
        shadowOf(getMainLooper()).idle();
        Dialog upload = latestDialog();
        waitFor(() -> ShadowToast.getLatestToast() != null && !upload.isShowing());

        pull((ViewGroup) mine.findViewById(R.id.mine_tw_refresh), 400);
        // The profile reply for an ended session finishes home and closes the spinner, so both are
        // awaited together.
        waitFor(() -> home.isFinishing() && !latestDialog().isShowing());
    }

    @Test
    public void callUsDialsTheChosenLineAfterConfirming() throws Exception {
        // With CALL_PHONE granted, the confirmation and the call run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = openMine();
        View mine = tab(home, MineFragment.class);
        click(mine.findViewById(R.id.mine_callus_rllayout));
        Dialog sheet = latestDialog();
        // The line's text is read from the sheet's decor view. It holds a name and a number joined
        // by a newline.
        assertEquals("管家小爱\n(13000000000 (09:00-21:00))", text(sheet.getWindow().getDecorView(), R.id.diolog_tv2));
        click(sheet.findViewById(R.id.diolog_tv2));
        // Tapping a line closes the sheet before the confirmation is asked.
        assertFalse(sheet.isShowing());
        confirm("确认拨打管家小爱电话吗?");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent uses ACTION_CALL with a tel: URI built from the number in the chosen
        // line.
        assertEquals("tel:13000000000", call.getDataString());
    }
}
