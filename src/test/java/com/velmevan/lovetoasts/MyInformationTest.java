/*
 * Robolectric tests of the my-information screen. It shows the courier's header, the
 * finished-order count, and comments that can be filtered by rating. Tests reach it from the home
 * screen's Mine tab through openMyInformation, or open it directly. They check the screen against
 * the seeded comments, add comments to the server store, and refresh. The finished count comes
 * from the "finishNum" preference that the Orders tab writes, so the first test loads that tab
 * before opening the screen.
 */
package com.velmevan.lovetoasts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.MyInformationActivity;
import com.velmevan.lovetoasts.view.activity.PersonInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E7: my information: header, finished count, the comments by rating, back to the finished orders. */
public class MyInformationTest extends MineAreaTestCase {

    /**
     * Index 2 of the home navigation bar is the Mine tab. The wait for 4 rows means the seed's
     * comments for the courier have all loaded under the default "all" filter.
     */
    private static MyInformationActivity openMyInformation(MainActivity home) {
        chooseTab(home, R.id.main_tsv_navigate_bar, 2);
        click(home.findViewById(R.id.mine_linear_my_information));
        MyInformationActivity info = follow(home, MyInformationActivity.class);
        waitForRows(info, R.id.my_information_recycler, 4);
        return info;
    }

    @Test
    public void headerFinishedCountAndCommentsThenBackToTheFinishedOrders() throws Exception {
        signIn(COURIER);
        // The Orders tab opens on its finished orders, which leave their count as "finishNum".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("id", "1")).setup();
        // The home is built through a controller so that, at the end, the intent the screen sends
        // back can be delivered to this same activity with newIntent.
        MainActivity home = controller.get();
        // The header reads its finished count from this preference, so it must hold the Orders
        // tab's count of 4 before the screen opens.
        waitFor(() -> SharedPreferenceUtil.getIntData("finishNum") == 4);
        MyInformationActivity info = openMyInformation(home);
        assertEquals("我的信息", text(info, R.id.title_name));
        waitFor(() -> "75.0%".equals(text(info, R.id.informatian_rate_tv)));
        assertEquals("3.3分", text(info, R.id.mine_information_score_tv));
        assertEquals(3, stars(info.findViewById(R.id.mine_information_rating_bar)));
        assertEquals("4", text(info, R.id.finish_task_num_tv));

        View withPicture = row(info, R.id.my_information_recycler, 0);
        assertEquals("陈先生", text(withPicture, R.id.information_user_name_tv));
        assertEquals("送餐很快，态度很好！", text(withPicture, R.id.user_reply_tv));
        assertEquals("5.0分", text(withPicture, R.id.mine_comment_score_tv));
        assertEquals(5, stars(withPicture.findViewById(R.id.mine_comment_rating_bar)));
        // The first comment has one picture. Its second picture slot stays INVISIBLE rather than
        // GONE.
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.information_img1).getVisibility());
        assertEquals(View.INVISIBLE, withPicture.findViewById(R.id.information_img2).getVisibility());
        View withoutPicture = row(info, R.id.my_information_recycler, 1);
        assertEquals("刘女士", text(withoutPicture, R.id.information_user_name_tv));
        // A comment without pictures hides the whole picture row.
        assertEquals(View.GONE, withoutPicture.findViewById(R.id.img_lear).getVisibility());

        click(info.findViewById(R.id.mine_linear_my_information));
        assertEquals(PersonInformationActivity.class.getName(), nextScreen(info));
        // The finished row starts home with "id" "1" and stores "tiao" as "2", and it finishes
        // this screen instead of leaving it on the back stack.
        click(info.findViewById(R.id.my_information_finish_rllayout));
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("id"));
        assertEquals("2", SharedPreferenceUtil.getStringData("tiao"));
        assertTrue(info.isFinishing());
        // Delivering the intent to the existing home shows how it reacts. Child 1 of its
        // navigation bar, the Orders tab, ends up selected.
        controller.newIntent(back);
        settle();
        assertTrue(((ViewGroup) home.findViewById(R.id.main_tsv_navigate_bar)).getChildAt(1).isSelected());
    }

    @Test
    public void commentFiltersAndRefresh() throws Exception {
        signIn(COURIER);
        MyInformationActivity info = openMyInformation(open(MainActivity.class));
        // The seed's four comments split into 2 good, 1 middle and 1 bad.
        click(info.findViewById(R.id.my_information_good_evaluate_btn));
        waitForRows(info, R.id.my_information_recycler, 2);
        click(info.findViewById(R.id.my_information_secondary_evaluate_btn));
        waitForRows(info, R.id.my_information_recycler, 1);
        assertEquals("周先生", text(row(info, R.id.my_information_recycler, 0), R.id.information_user_name_tv));
        click(info.findViewById(R.id.my_information_bad_evaluate_btn));
        // The middle and bad filters both show one row, so a row-count wait would pass before the
        // bad reply arrives. The wait is on the commenter's name instead.
        waitFor(() -> "吴先生".equals(text(row(info, R.id.my_information_recycler, 0), R.id.information_user_name_tv)));
        assertEquals(1, rows(info.getWindow().getDecorView(), R.id.my_information_recycler));

        Store.Comment comment = new Store.Comment();
        comment.courierId = 1;
        comment.name = "郑女士";
        comment.contents = "很差。";
        comment.star = 2;
        // A creation time of now makes this the newest comment, so after the refresh it is the
        // first of the 2 bad rows. Under "all" the count becomes 4 + 1 = 5.
        comment.createTime = System.currentTimeMillis();
        server.store().comments.add(comment);
        pull((ViewGroup) info.findViewById(R.id.my_information_refreshlayout), 400);
        waitForRows(info, R.id.my_information_recycler, 2);
        assertEquals("郑女士", text(row(info, R.id.my_information_recycler, 0), R.id.information_user_name_tv));
        click(info.findViewById(R.id.my_information_all_evaluate_btn));
        waitForRows(info, R.id.my_information_recycler, 5);
    }

    @Test
    public void aSignedOutTokenIsToldAndEachFilterKeepsTheScreen() throws Exception {
        // signIn returns the token, and signing it out leaves the app holding a token the server
        // no longer accepts.
        post("/login/signOut", "{}", signIn(COURIER));
        MyInformationActivity info = open(MyInformationActivity.class);
        waitForToast("您已退出登录，请重新登录");
        // The reply for the ended session shows a toast and closes the loading dialog.
        assertFalse(latestDialog().isShowing());
        for (int id : new int[] {R.id.my_information_good_evaluate_btn, R.id.my_information_secondary_evaluate_btn,
                R.id.my_information_bad_evaluate_btn}) {
            click(info.findViewById(id));
            settle();
        }
        // With the dead token, each filter tap leaves the list empty and the screen open.
        assertEquals(0, rows(info, R.id.my_information_recycler));
    }
}
