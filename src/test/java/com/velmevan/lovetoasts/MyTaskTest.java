/*
 * Robolectric tests of the my-tasks screen. It lists finished and abnormal orders for today, this
 * month or all time, and has a dialog for picking a start and an end date. openMyTasks signs in
 * and reaches the screen from the Mine tab. The first test moves seeded finish times around the
 * start of the month so that each range returns a known count. The second test drives the two date
 * pickers and reads back the labels they fill in.
 */
package com.velmevan.lovetoasts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.velmevan.lovetoasts.view.activity.MineMyTaskActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E3: my tasks, finished and abnormal, for today, this month or all time; the date dialog. */
public class MyTaskTest extends MineAreaTestCase {

    /**
     * The extra "id" "2" opens home on the Mine tab. settle lets the tab lay out before its
     * my-tasks row is clicked.
     */
    private static MineMyTaskActivity openMyTasks() throws Exception {
        signIn(COURIER);
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        click(home.findViewById(R.id.mine_mytask_rllayout));
        return follow(home, MineMyTaskActivity.class);
    }

    /**
     * Midnight local time on the first day of the current month, the lower edge of the "this
     * month" range.
     */
    private static long startOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void dayMonthAndAllRefetchBothTabs() throws Exception {
        long monthStart = startOfMonth();
        // Order 107 finishes now and order 105 exactly at the month start. Orders 108 and 109
        // finish one millisecond before it, so this month holds 2 of the 4 finished orders and all
        // time holds 4.
        server.store().order(107).finishTime = System.currentTimeMillis();
        server.store().order(105).finishTime = monthStart;
        server.store().order(108).finishTime = monthStart - 1;
        server.store().order(109).finishTime = monthStart - 1;
        // Normally only 107 is from today. On the 1st of the month, 105's midnight finish is today
        // too, so the expected day count becomes 2.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;

        MineMyTaskActivity tasks = openMyTasks();
        waitForRows(tasks, R.id.task_finish_recycler, today);
        View first = row(tasks, R.id.task_finish_recycler, 0);
        assertEquals("王阿姨家厨", text(first, R.id.task_kitchen_name_tv));
        assertEquals("8.20", text(first, R.id.task_money_tv));
        assertTrue(text(first, R.id.task_time_tv).startsWith("送达时间:"));

        click(tasks.findViewById(R.id.mine_mytask_month_btn));
        waitForRows(tasks, R.id.task_finish_recycler, 2);
        click(tasks.findViewById(R.id.mine_mytask_all_btn));
        waitForRows(tasks, R.id.task_finish_recycler, 4);
        assertTrue(tasks.findViewById(R.id.mine_mytask_all_btn).isSelected());
        assertFalse(tasks.findViewById(R.id.mine_mytask_day_btn).isSelected());
        click(tasks.findViewById(R.id.mine_mytask_day_btn));
        waitForRows(tasks, R.id.task_finish_recycler, today);

        // The abnormal tab inherits the day filter chosen above, under which it has no rows.
        // Switching to all time shows its one order.
        chooseTab(tasks, R.id.mine_mytask_tsv_navigate_bar, 1);
        waitForRows(tasks, R.id.task_abnormal_recycler, 0);
        click(tasks.findViewById(R.id.mine_mytask_all_btn));
        waitForRows(tasks, R.id.task_abnormal_recycler, 1);
        assertEquals("赵家小馆", text(row(tasks, R.id.task_abnormal_recycler, 0), R.id.task_kitchen_name_tv));
        // The all-time choice made on the abnormal tab also refetches the finished tab, which now
        // holds 4 rows.
        waitForRows(tasks, R.id.task_finish_recycler, 4);
    }

    @Test
    public void dateDialogShowsThePickedStartAndEndDates() throws Exception {
        MineMyTaskActivity tasks = openMyTasks();
        click(tasks.findViewById(R.id.mine_mytask_screen));
        Dialog dialog = latestDialog();
        ((DatePicker) dialog.findViewById(R.id.dialog_selector_datapicker)).updateDate(2025, 2, 5);
        // DatePicker months are zero-based, so month 2 is shown as 3月 in the start label.
        assertEquals("2025年3月5日", text(dialog.getWindow().getDecorView(), R.id.dialog_data_star_tv));

        // Tapping the end label swaps to the second picker and changes the prompt. Month 3 is then
        // shown as 4月.
        click(dialog.findViewById(R.id.dialog_data_finish_tv));
        assertEquals("请选择截止日期", text(dialog.getWindow().getDecorView(), R.id.dialog_data_selector_tv));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_selector_datapicker).getVisibility());
        DatePicker end = (DatePicker) dialog.findViewById(R.id.dialog_selector_datapicker1);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.updateDate(2025, 3, 9);
        assertEquals("2025年4月9日", text(dialog.getWindow().getDecorView(), R.id.dialog_data_finish_tv));
    }
}
