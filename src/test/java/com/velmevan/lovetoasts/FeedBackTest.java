/*
 * Checks the feedback screen: its picture grid, filled from real PNG files written to the device's
 * pictures folder, and what the server stores when feedback is submitted. Each test opens feedback
 * from the settings screen, fills the text box and taps submit. The saved record is then read back
 * from the test server's store, and uploaded pictures are downloaded again and compared byte for
 * byte with the files on disk. Other tests cover an ended session and empty text, with and without
 * a picture.
 */
package com.velmevan.lovetoasts;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.FeedBackActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import host.DevicePictures;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B9: feedback with up to three pictures from the device's album. */
public class FeedBackTest extends AppTestCase {

    /** Signs in and opens feedback from its row in the settings, as the app does. */
    private FeedBackActivity openFeedback() throws Exception {
        // Feedback is opened from the settings row rather than directly, so the Intent the row
        // starts is the one used.
        signIn(COURIER);
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.setting_feedback_rllayout));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = open(FeedBackActivity.class, next);
        assertEquals("意见反馈", text(feedback, R.id.title_name));
        return feedback;
    }

    /** Real PNG files in the device's pictures folder, the first one newest. */
    private static File[] pictures(int count) throws Exception {
        File folder = DevicePictures.folder();
        folder.mkdirs();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Each picture has a different width and first-pixel colour, so every file's bytes
            // differ and an upload can be matched to its file.
            BufferedImage image = new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 0xFF0000 + i);
            files[i] = new File(folder, "feedback" + i + ".png");
            ImageIO.write(image, "png", files[i]);
            // Each later file is one minute older than the one before it, which makes file 0 the
            // newest.
            files[i].setLastModified(1_600_000_000_000L - i * 60_000L);
        }
        return files;
    }

    private static View tile(RecyclerView grid, int position) {
        // Only works for a tile that is already laid out; otherwise the view holder is null.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void submit(FeedBackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.feed_edit)).setText(text);
        click(feedback.findViewById(R.id.feed_back_btn));
    }

    private static byte[] served(String name) throws Exception {
        // Downloads an uploaded picture by the name the server stored for it.
        try (InputStream in = new URL(server.baseUrl() + "/files/" + name).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void threePicturesAddedOneRemovedThenTheRestAreUploadedWithTheText() throws Exception {
        File[] files = pictures(4);
        FeedBackActivity feedback = openFeedback();
        RecyclerView grid = feedback.findViewById(R.id.feed_back_recycler);
        settle();
        // Before any picture is chosen, the grid holds only the add tile.
        assertEquals(1, grid.getAdapter().getItemCount());
        click(tile(grid, 0));
        // With four pictures on the device, one tap fills the grid to three pictures. The third
        // tile shows a delete mark, so no add tile remains.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(grid, 2).findViewById(R.id.tv_del).getVisibility());

        click(tile(grid, 1).findViewById(R.id.tv_del));
        // Deleting the middle picture leaves files 0 and 2, and the add tile comes back in the
        // third place, keeping the count at three.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(grid, 2).findViewById(R.id.tv_add).getVisibility());

        long tapped = System.currentTimeMillis();
        submit(feedback, "取餐点太难找了");
        // Submit must return to the test within 1.5 seconds, so the upload cannot hold the main
        // thread.
        assertTrue("the tap held the screen", System.currentTimeMillis() - tapped < 1500);
        waitForToast("提交意见反馈成功");
        assertTrue(feedback.isFinishing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals(1, server.store().feedbacks.size());
        Store.Feedback saved = server.store().feedbacks.get(0);
        assertEquals("取餐点太难找了", saved.content);
        // imgUrls holds the stored picture names joined by commas.
        String[] names = saved.imgUrls.split(",");
        assertEquals(2, names.length);
        Set<String> uploaded = new HashSet<>();
        // The contents are compared as sets because the test does not fix the order of the names;
        // Arrays.toString turns each byte array into a comparable string.
        for (String name : names) {
            uploaded.add(Arrays.toString(served(name)));
        }
        Set<String> kept = new HashSet<>();
        kept.add(Arrays.toString(Files.readAllBytes(files[0].toPath())));
        kept.add(Arrays.toString(Files.readAllBytes(files[2].toPath())));
        assertEquals(kept, uploaded);
    }

    @Test
    public void feedbackWithoutPicturesIsSavedWithItsTextOnly() throws Exception {
        FeedBackActivity feedback = openFeedback();
        submit(feedback, "希望增加夜间模式");
        waitForToast("提交意见反馈成功");
        assertTrue(feedback.isFinishing());
        Store.Feedback saved = server.store().feedbacks.get(0);
        assertEquals("希望增加夜间模式", saved.content);
        // With no pictures, imgUrls is stored as an empty string.
        assertEquals("", saved.imgUrls);
    }

    @Test
    public void anEndedSessionIsReportedWithOrWithoutPicturesAndFreesTheScreen() throws Exception {
        pictures(1);
        FeedBackActivity feedback = openFeedback();
        // Ends the session on the server with the token the app saved, while the app keeps using
        // it.
        post("/login/signOut", "{}", SharedPreferenceUtil.getStringData("token"));
        submit(feedback, "希望增加夜间模式");
        waitForToast("您已退出登录，请重新登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the add tile adds a picture, so the second submit goes through the picture path.
        click(tile((RecyclerView) feedback.findViewById(R.id.feed_back_recycler), 0));
        // Clears earlier toasts so the next wait needs a fresh one.
        ShadowToast.reset();
        submit(feedback, "希望增加夜间模式");
        waitForToast("您已退出登录，请重新登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
        // Neither attempt stored anything, and the screen stays open for another try.
        assertTrue(server.store().feedbacks.isEmpty());
    }

    @Test
    public void emptyTextIsRefusedWithOrWithoutPictures() throws Exception {
        // One picture on the device lets the second attempt be made with a picture in the grid.
        pictures(1);
        FeedBackActivity feedback = openFeedback();
        submit(feedback, "");
        settle();
        // Empty text is refused on the screen itself, before anything reaches the server.
        assertEquals("请填写您的意见反馈后在提交", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = feedback.findViewById(R.id.feed_back_recycler);
        click(tile(grid, 0));
        ShadowToast.reset();
        submit(feedback, "");
        settle();
        assertEquals("请填写您的意见反馈后在提交", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.store().feedbacks.isEmpty());
    }
}
