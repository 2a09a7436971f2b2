/*
 * Robolectric tests of the messages screen, which has a notices tab and a messages tab, and of the
 * detail screens each tab opens. openMessages signs in and opens the screen from the Task tab's
 * button the same way the app does. The tests add notices and messages to the server store with
 * fixed ids and ages so their order and page counts are known. Then they drive refresh and
 * load-more with simulated finger drags on the TwinklingRefreshLayout. Reads and deletes are
 * checked both on screen and in the store after the asynchronous requests finish.
 */
package com.velmevan.lovetoasts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.velmevan.lovetoasts.view.activity.MessageDetailsActivity;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.NoticeDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1–B6: the messages screen, its notices and messages tabs and their detail screens. */
public class NewsTest extends AppTestCase {

    /**
     * The token is kept so a test can query the server's unread count under the same session the
     * app uses.
     */
    private String token;

    /** Signs in and opens the messages screen from the Task tab's messages button, as the app does. */
    private NewsActivity openMessages() throws Exception {
        token = signIn(COURIER);
        MainActivity main = open(MainActivity.class);
        settle();
        // Drains every activity start the home queued while opening, so the next
        // getNextStartedActivity returns the one the messages button starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests and the like made while the home screen opened
        }
        click(main.findViewById(R.id.bar_message_imgbtn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        NewsActivity news = open(NewsActivity.class, next);
        settle();
        return news;
    }

    private static void chooseTab(NewsActivity news, int index) {
        click(((ViewGroup) news.findViewById(R.id.news_tsv_navigate_bar)).getChildAt(index));
    }

    /**
     * Scrolls to the position first: findViewHolderForAdapterPosition returns null for a position
     * that has no view laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, not the views on screen, so rows outside the window are
     * included.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A finger drag on the refresh layout: down-wards pulls to refresh, up-wards at the end loads more. */
    private static void drag(TwinklingRefreshLayout layout, float dp) {
        // The drag is given in dp and turned into pixels. At density 1, 150 dp is 150 px, and the
        // moves land at 37.5, 75, 112.5 and 150 px from the start. A downward drag starts 5 px
        // below the top and an upward one 5 px above the bottom.
        float dy = dp * layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f;
        float y = dy > 0 ? 5 : layout.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * The list must be at its first row before a downward drag counts as pull-to-refresh.
     */
    private static void pullDownAtTheTop(TwinklingRefreshLayout layout, RecyclerView list) {
        row(list, 0);
        drag(layout, 150);
    }

    /**
     * The list must be at its last row before an upward drag loads the next page.
     */
    private static void pullUpAtTheEnd(TwinklingRefreshLayout layout, RecyclerView list) {
        row(list, rows(list) - 1);
        drag(layout, -150);
    }

    private static void addNotices(int count, int top) {
        for (int i = 0; i < count; i++) {
            Store.Notice notice = new Store.Notice();
            // Ids of 500 plus the current count stay unique across calls. Unpinned notices are
            // dated 30 − i days back, so 10 of them span 30 to 21 days ago. Pinned ones are dated
            // now.
            notice.id = 500 + server.store().notices.size();
            notice.title = "通知" + notice.id;
            notice.content = "内容" + notice.id;
            notice.createTime = System.currentTimeMillis() - (top == 0 ? 30 - i : 0) * 86_400_000L;
            notice.top = top;
            server.store().notices.add(notice);
        }
    }

    private static void addMessages(int count, int courierId, long age) {
        for (int i = 0; i < count; i++) {
            Store.News message = new Store.News();
            // Ids of 700 plus the current count stay unique. Each message is one minute older than
            // the one before, starting age milliseconds back.
            message.id = 700 + server.store().news.size();
            message.courierId = courierId;
            message.title = "消息" + message.id;
            message.content = "消息内容" + message.id;
            message.createTime = System.currentTimeMillis() - age - i * 60_000L;
            server.store().news.add(message);
        }
    }

    /**
     * Returns null once the message has been removed from the store, which the delete test waits
     * for.
     */
    private Store.News message(int id) {
        for (Store.News n : server.store().news) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void messagesScreenOpensFromTheTaskTabWithNoticesThenMessages() throws Exception {
        NewsActivity news = openMessages();
        assertEquals("消息", text(news, R.id.title_name));
        assertEquals(3, rows(news.findViewById(R.id.notice_recycler)));
        chooseTab(news, 1);
        RecyclerView messages = news.findViewById(R.id.news_recycler);
        waitFor(() -> rows(messages) == 3);
        assertEquals(View.GONE, ((View) news.findViewById(R.id.notice_refreshlayout).getParent()).getVisibility());
        click(news.findViewById(R.id.image_goback));
        assertTrue(news.isFinishing());
    }

    @Test
    public void noticesShowThePinAndFollowPullDownAndLoadMore() throws Exception {
        addNotices(10, 0);
        NewsActivity news = openMessages();
        RecyclerView notices = news.findViewById(R.id.notice_recycler);
        TwinklingRefreshLayout layout = news.findViewById(R.id.notice_refreshlayout);
        // The 3 seeded notices plus 10 added make 13. The first page shows 10 of them, and loading
        // more brings the list to 13.
        assertEquals(10, rows(notices));
        assertEquals("春节期间配送安排", text(row(notices, 0), R.id.notice_title_tv));
        assertEquals(View.VISIBLE, row(notices, 0).findViewById(R.id.notice_top_img).getVisibility());
        assertEquals("新功能上线", text(row(notices, 1), R.id.notice_title_tv));
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.notice_top_img).getVisibility());

        pullUpAtTheEnd(layout, notices);
        waitFor(() -> rows(notices) == 13);

        addNotices(1, 1);
        pullDownAtTheTop(layout, notices);
        waitFor(() -> rows(notices) == 10);
        // The new pinned notice gets id 500 + 13 = 513 and comes first after the refresh resets
        // the list to one page of 10. The seeded pinned notice below it still shows its pin.
        assertEquals("通知513", text(row(notices, 0), R.id.notice_title_tv));
        assertEquals(View.VISIBLE, row(notices, 1).findViewById(R.id.notice_top_img).getVisibility());
    }

    @Test
    public void openingANoticeShowsItsTextAndTime() throws Exception {
        NewsActivity news = openMessages();
        View first = row(news.findViewById(R.id.notice_recycler), 1);
        String time = text(first, R.id.noyice_item_time_tv);
        click(first);
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        NoticeDetailsActivity details = open(NoticeDetailsActivity.class, next);
        assertEquals("公告详情", text(details, R.id.title_name));
        assertEquals("订单筛选功能已上线，可按状态和日期查找订单。", text(details, R.id.notice_details_content_tv));
        assertEquals(time, text(details, R.id.notice_details_time_tv));
    }

    @Test
    public void messagesShowTheUnreadDotAndFollowPullDownAndLoadMore() throws Exception {
        addMessages(1, 2, 0);
        // The message for courier 2 must not appear. The 10 added for courier 1 are 10 days old,
        // so the seed's 3 stay first, and load-more brings 13 rows.
        addMessages(10, 1, 10 * 86_400_000L);
        NewsActivity news = openMessages();
        chooseTab(news, 1);
        RecyclerView messages = news.findViewById(R.id.news_recycler);
        TwinklingRefreshLayout layout = news.findViewById(R.id.news_redreshlayout);
        waitFor(() -> rows(messages) == 10);
        assertEquals("订单提醒", text(row(messages, 0), R.id.news_item_title_tv));
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.news_item_spot_img).getVisibility());
        assertEquals("结算通知", text(row(messages, 1), R.id.news_item_title_tv));
        assertEquals(View.INVISIBLE, row(messages, 1).findViewById(R.id.news_item_spot_img).getVisibility());

        pullUpAtTheEnd(layout, messages);
        waitFor(() -> rows(messages) == 13);

        // The read status is changed only in the store, so the dot disappears only after the
        // refresh fetches it.
        message(1).status = 1;
        pullDownAtTheTop(layout, messages);
        waitFor(() -> rows(messages) == 10);
        assertEquals(View.INVISIBLE, row(messages, 0).findViewById(R.id.news_item_spot_img).getVisibility());
    }

    @Test
    public void openingAMessageMarksItReadOnTheServerAndShowsIt() throws Exception {
        NewsActivity news = openMessages();
        chooseTab(news, 1);
        RecyclerView messages = news.findViewById(R.id.news_recycler);
        waitFor(() -> rows(messages) == 3);
        View first = row(messages, 0);
        String time = text(first, R.id.news_item_time);
        click(first);
        // Tapping an unread message first reports it read on the server, shown by the toast and
        // the stored status, and then opens the detail.
        waitForToast("消息已读");
        assertEquals(1, message(1).status);
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailsActivity details = open(MessageDetailsActivity.class, next);
        assertEquals("消息详情", text(details, R.id.title_name));
        assertEquals("您有一个新订单待取餐，请尽快前往。", text(details, R.id.message_details_content_tv));
        assertEquals(time, text(details, R.id.message_details_time_tv));
        click(details.findViewById(R.id.image_goback));
        assertTrue(details.isFinishing());

        pullDownAtTheTop(news.findViewById(R.id.news_redreshlayout), messages);
        waitFor(() -> row(messages, 0).findViewById(R.id.news_item_spot_img).getVisibility() == View.INVISIBLE);
        // With the first message read, the server's unread count drops to 1.
        assertTrue(post("/news/newsNum", "{}", token).contains("\"data\":1"));
    }

    @Test
    public void longPressAsksBeforeDeletingAndTheDeletedMessageStaysGone() throws Exception {
        NewsActivity news = openMessages();
        chooseTab(news, 1);
        RecyclerView messages = news.findViewById(R.id.news_recycler);
        waitFor(() -> rows(messages) == 3);

        longPress(row(messages, 2));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除吗?", shadowOf(ask).getMessage().toString());
        // A long press only asks. It neither opens a screen nor changes the message's read status.
        assertNull(nextScreen(news));
        assertEquals(0, message(3).status);
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, rows(messages));

        longPress(row(messages, 0));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming removes the row from the list at once. The server-side delete finishes later,
        // so it is awaited.
        assertEquals(2, rows(messages));
        waitFor(() -> message(1) == null);
        assertNull(nextScreen(news));

        pullDownAtTheTop(news.findViewById(R.id.news_redreshlayout), messages);
        settle();
        // After a fresh fetch the deleted message does not come back, and the second seeded
        // message is now first.
        assertEquals(2, rows(messages));
        assertEquals("结算通知", text(row(messages, 0), R.id.news_item_title_tv));
    }
}
