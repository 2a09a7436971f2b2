/*
 * Runs a task screen that holds two fragment tabs in a tab strip, a day/month/all toggle and a
 * date-range dialog. ButterKnife fills the annotated view fields in onCreate. onInitialization
 * then preselects the day button and adds the tabs, and the tab strip's state is written to and
 * read back from the saved-instance bundle. Clicks on the bound views land in onViewClicked, which
 * finishes the activity, opens the dialog or moves the toggle and sends a broadcast for the chosen
 * range.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.view.fragment.AbnormalTaskFragment;
import com.velmevan.lovetoasts.view.fragment.FinishTaskFragment;
import com.velmevan.lovetoasts.view.widget.CustomDatePicker;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.TabStripView;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MineMyTaskActivity extends BaseActivity {

    @Bind(R.id.mine_mytask_container)
    LinearLayout mineMytaskContainer;
    @Bind(R.id.mine_mytask_tsv_navigate_bar)
    TabStripView mineMytaskTsvNavigateBar;
    //日期选择器
    private int mYear, mMonth, mDay;
    //设置日历
    private final Calendar calendar = Calendar.getInstance();
    //获取年月日
    int maxYear = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the calendar month: for March, MONTH is 2
     * and maxMonth is 3. All three values are read once, when the activity object is built.
     */
    int maxMonth = calendar.get(Calendar.MONTH) + 1;
    int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
    @Bind(R.id.mine_mytask_image_goback)
    ImageView mineMytaskImageGoback;
    @Bind(R.id.titles_name)
    ColorTextView titlesName;
    @Bind(R.id.mine_mytask_screen)
    ImageView mineMytaskScreen;
    @Bind(R.id.mine_mytask_day_btn)
    Button mineMytaskDayBtn;
    @Bind(R.id.mine_mytask_month_btn)
    Button mineMytaskMonthBtn;
    @Bind(R.id.mine_mytask_all_btn)
    Button mineMytaskAllBtn;

    private int index =1;
    @Bind(R.id.mine_mytask_rela)
    RelativeLayout mineMytaskRela;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mine_my_task;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Day is the starting choice of the toggle. No broadcast is sent for it here, only on
        // clicks.
        mineMytaskDayBtn.setSelected(true);
        // Reads back the tab strip state that onSaveInstanceState below writes into the bundle.
        mineMytaskTsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        mineMytaskTsvNavigateBar.addTab(
                FinishTaskFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_finish_task),
                2);
        mineMytaskTsvNavigateBar.addTab(
                AbnormalTaskFragment.class,
                new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_abnormal_task),
                2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mineMytaskTsvNavigateBar.onSaveInstanceState(outState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // this activity inflates. It has to happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this call fills them from the activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mine_mytask_image_goback,R.id.mine_mytask_screen,
            R.id.mine_mytask_day_btn, R.id.mine_mytask_month_btn, R.id.mine_mytask_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_mytask_image_goback:
                finish();
                break;
            case R.id.mine_mytask_screen:
                show();
                break;
            case R.id.mine_mytask_day_btn:
                // The selection changes only when this button is not already selected, but the
                // broadcast below is sent on every click. For example, tapping day while day is
                // selected leaves all three buttons as they are and still sends the action.
                if (!mineMytaskDayBtn.isSelected()) {
                    mineMytaskDayBtn.setSelected(true);
                    mineMytaskMonthBtn.setSelected(false);
                    mineMytaskAllBtn.setSelected(false);
                }
                // Each button sends its own action string, so receivers can tell the three ranges
                // apart by the action alone.
                sendBroadcast(new Intent("i"));
                break;
            case R.id.mine_mytask_month_btn:
                if (!mineMytaskMonthBtn.isSelected()) {
                    mineMytaskDayBtn.setSelected(false);
                    mineMytaskMonthBtn.setSelected(true);
                    mineMytaskAllBtn.setSelected(false);
                }
                sendBroadcast(new Intent("ii"));
                break;
            case R.id.mine_mytask_all_btn:
                if (!mineMytaskAllBtn.isSelected()) {
                    mineMytaskDayBtn.setSelected(false);
                    mineMytaskMonthBtn.setSelected(false);
                    mineMytaskAllBtn.setSelected(true);
                }
                sendBroadcast(new Intent("iii"));
                break;
        }
    }


    /**
     * Builds a new dialog from a freshly inflated layout on every call. The only state carried
     * over from an earlier dialog is mYear, mMonth and mDay, and these are reset from the current
     * date below.
     */
    private void show() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.dialog_data_selector, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.add_dialog)
                    .create();
            alertDialog.setCancelable(false);
            // Passing true here also makes the dialog cancelable again and undoes the line above.
            // As a result, both the back key and a touch outside dismiss the dialog.
            alertDialog.setCanceledOnTouchOutside(true);
            // The dialog is shown first so that its window exists for getWindow. setContentView at
            // the end then puts the inflated layout in place of the dialog's own content.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog spans the full screen width, is pinned to the top and is pushed down by
            // the height of mineMytaskRela. With a 120-pixel bar, for example, the dialog starts
            // 120 pixels from the top. These values only take effect when setAttributes runs near
            // the end.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.y = mineMytaskRela.getHeight();
            layoutParams.gravity = Gravity.TOP;

            final CustomDatePicker cdp_star = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker);
            cdp_star.setDividerColor(Color.WHITE);
            cdp_star.setPickerMargin(15);

            final CustomDatePicker cdp_finsh = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker1);
            cdp_finsh.setDividerColor(Color.WHITE);
            cdp_finsh.setPickerMargin(15);

            // Both pickers are capped one second before the current time, so no later day can be
            // chosen.
            cdp_star.setMaxDate(System.currentTimeMillis() - 1000L);
            cdp_finsh.setMaxDate(System.currentTimeMillis() - 1000L);

            final TextView starTv=(TextView) view.findViewById(R.id.dialog_data_star_tv);
            final TextView finshTv=(TextView) view.findViewById(R.id.dialog_data_finish_tv);
            final TextView selectorTV=(TextView)view.findViewById(R.id.dialog_data_selector_tv);

            starTv.setSelected(true);
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // The month is kept 0-based here because init takes a 0-based month. The listeners
            // below add 1, so after the first pick mMonth holds the 1-based month.
            mMonth = c.get(Calendar.MONTH);// 获取当前月份
            mDay = c.get(Calendar.DAY_OF_MONTH);

            // Both pickers open on today's date. The labels are only written from the listeners,
            // so they show a date only after a picker changes.
            cdp_star.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear + 1;
                    mDay = dayOfMonth;
                    // monthOfYear is 0-based, so the label uses monthOfYear + 1, with a year,
                    // month and day marker after each number.
                    starTv.setText(mYear + "年" + mMonth + "月"+ mDay+"日");
                }
            });
            cdp_finsh.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear + 1;
                    mDay = dayOfMonth;
                    finshTv.setText(mYear + "年" + mMonth + "月"+ mDay+"日");
                }
            });
            starTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a label turns it red and the other label black, swaps the prompt
                    // text, and shows only that label's picker. After any label click, exactly one
                    // picker is visible.
                    starTv.setTextColor(Color.RED);
                    finshTv.setTextColor(Color.BLACK);
                    selectorTV.setText("请选择起始日期");
                    cdp_star.setVisibility(View.VISIBLE);
                    cdp_finsh.setVisibility(View.GONE);
                }
            });
            finshTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finshTv.setTextColor(Color.RED);
                    starTv.setTextColor(Color.BLACK);
                    cdp_star.setVisibility(View.GONE);
                    cdp_finsh.setVisibility(View.VISIBLE);
                    selectorTV.setText("请选择截止日期");
                }
            });
            window.setAttributes(layoutParams);
            window.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
