/*
 * Runs the order screen: a title bar with a duty label, a message badge and a filter button, over
 * a tab strip of three order lists. View setup registers two broadcast receivers, fetches the
 * unread message count and posts the current duty state; onDestroyView unbinds the views, then
 * unregisters both receivers. The duty state lives in the preference "kai": "shougong" means 收工
 * and any other value means 开工. The label is repainted from it on resume, on broadcast "1" and
 * from the duty dialog. The filter row replaces the title bar while open, and its state and date
 * dialogs save choices to preferences before opening SearchActivity.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.NewsNumBean;
import com.velmevan.lovetoasts.model.StartBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.SearchActivity;
import com.velmevan.lovetoasts.view.widget.CustomDatePicker;
import com.velmevan.lovetoasts.view.widget.CustomNumberPicker;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.TabStripView;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单部分
 */

public class OrderFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.order_container)
    LinearLayout orderContainer;
    @Bind(R.id.order_tsv_navigate_bar)
    TabStripView orderTsvNavigateBar;
    @Bind(R.id.order_tird_left_name)
    TextView orderTirdLeftName;
    @Bind(R.id.order_third_title_name)
    ColorTextView orderThirdTitleName;
    @Bind(R.id.order_bar_message_imgbtn)
    ImageButton orderBarMessageImgbtn;
    @Bind(R.id.order_news_tv_title)
    TextView orderNewsTvTitle;
    @Bind(R.id.order_rlayout_title)
    RelativeLayout orderRlayoutTitle;
    @Bind(R.id.order_bar_screen_imgbtn)
    ImageButton orderBarScreenImgbtn;
    @Bind(R.id.order_title_rlayout)
    RelativeLayout orderTitleRlayout;
    @Bind(R.id.order_screen_state_tv)
    TextView orderScreenStateTv;
    @Bind(R.id.order_screen_time_tv)
    TextView orderScreenTimeTv;
    @Bind(R.id.order_screen_num_tv)
    TextView orderScreenNumTv;
    @Bind(R.id.order_screen_linear)
    LinearLayout orderScreenLinear;
    List<String> datas = new ArrayList<>();
    /**
     * Only checked for null before sending message 0 from each network callback; while it is null,
     * those sends are skipped.
     */
    private Handler handler;
    /**
     * Shared by both date pickers. Set from the current calendar before the pickers are
     * initialised, then overwritten by whichever picker changed last.
     */
    private int mYear, mMonth, mDay;
    /**
     * Set by showDataDialog together with startTv, selectorTv and okTv, and read inside that
     * dialog's listeners.
     */
    private TextView finishTv1;
    private TextView startTv;
    private TextView selectorTv;
    private TextView okTv;
    /**
     * allTv, finishTv, noTv and isTv are set by showScreenDialog before it makes this fragment the
     * rows' listener, so onClick finds them assigned when a row is tapped.
     */
    private TextView allTv;
    private TextView finishTv;
    private TextView noTv;
    private TextView isTv;
    /**
     * Chosen filter state: -1 for the first row and 0, 1, 2 for the next three; it stays 0 if no
     * row has been tapped. For example, tapping the third row and then OK saves 1 under
     * "orderState".
     */
    private int orderState;
    /**
     * Start-date picker; customDatePicker1 is the end-date picker. Only one of the two is visible
     * at a time.
     */
    private CustomDatePicker customDatePicker;
    private CustomDatePicker customDatePicker1;
    /**
     * Action "1" makes the label follow "kai", so another screen can change the duty state and
     * broadcast it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("1")) {
                if (SharedPreferenceUtil.getStringData("kai").equals("shougong")){
                    orderTirdLeftName.setText("收工");// 收到广播时，修改副标题内容
                }else {
                    orderTirdLeftName.setText("开工");// 收到广播时，修改副标题内容
                }
            }
        }
    };
    /**
     * "ss", "sss" and "ssss" all fold the filter row back into the title bar; "unlogin" closes the
     * host activity.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("ss")){
                // The swap happens only while the filter row is showing, so a broadcast leaves a
                // closed filter untouched.
                if (orderScreenLinear.getVisibility()==View.VISIBLE){

                    orderScreenLinear.setVisibility(View.GONE);
                    orderTitleRlayout.setVisibility(View.VISIBLE);
                }
            }
            if(intent.getAction().equals("unlogin")){

                // Finishes the whole activity that hosts this fragment, not just the fragment.
                getActivity().finish();
            }
            if(intent.getAction().equals("sss")){
                if (orderScreenLinear.getVisibility()==View.VISIBLE){

                    orderScreenLinear.setVisibility(View.GONE);
                    orderTitleRlayout.setVisibility(View.VISIBLE);
                }
            }
            if(intent.getAction().equals("ssss")){
                if (orderScreenLinear.getVisibility()==View.VISIBLE){

                    orderScreenLinear.setVisibility(View.GONE);
                    orderTitleRlayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Object fragment;
    private int openState;
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Read once, when the fragment is constructed. The month gets +1 because Calendar.MONTH counts
     * from 0, so March yields 3.
     */
    int maxYear = calendar.get(Calendar.YEAR);
    int maxMonth =calendar.get(Calendar.MONTH)+1;
    int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * The last parsed message-count reply, replaced on each successful response.
     */
    private NewsNumBean bean;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("ss");
        myFilter.addAction("sss");
        myFilter.addAction("ssss");
        myFilter.addAction("unlogin");
        // Registered on the activity; onDestroyView unregisters it, so each view setup must be
        // paired with one view teardown.
        getActivity().registerReceiver(myReceiver, myFilter);
        registerBoradcastReceiver();
        // Nothing in this class assigns openState, so this stores 0 and the branch below writes
        // 收工. onResume then repaints the label from "kai".
        SharedPreferenceUtil.SaveData("openOrClose",openState);
        int openOrClose = SharedPreferenceUtil.getIntData("openOrClose");
        if (openOrClose ==1){
            orderTirdLeftName.setText("开工");
        }else if (openOrClose ==0){
            orderTirdLeftName.setText("收工");
        }
        orderThirdTitleName.setText("爱品味");
        // Restores the tab strip from the Bundle written in onSaveInstanceState.
        orderTsvNavigateBar.onRestoreInstanceState(savedInstanceState);
        // The tabs take indices 0, 1 and 2 in this order, and selectDefaultTab relies on
        // FinishOrderFragment being index 2.
        orderTsvNavigateBar.addTab(WaitOrderFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_wait_order), 2);
        orderTsvNavigateBar.addTab(DeliveryOrderFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_is_order), 2);
        orderTsvNavigateBar.addTab(FinishOrderFragment.class, new TabStripView.TabParam(R.drawable.whiteshap, R.drawable.redshap, R.string.tab_complete_order), 2);
        // Both requests go out on every view setup, and the duty request sends the state "kai"
        // holds: type 0 for "shougong", type 1 otherwise.
        initDatas();
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")){
            initShouGongData();
        }else {
            initKaiGongData();
        }

        // When "tiao" is "2", the third tab is not forced and the strip keeps its initial or
        // restored selection.
        if (!SharedPreferenceUtil.getStringData("tiao").equals("2")) {
            selectDefaultTab();
        }

    }
    /**
     * Listens only for action "1"; it is unregistered alongside myReceiver in onDestroyView.
     */
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("1");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")){
        orderTirdLeftName.setText("收工");
    }else {
        orderTirdLeftName.setText("开工");
    }
    }

    /**
     * Posts a JSON body with the stored token as a header to the message-count endpoint. Code
     * 100000 updates the badge, and codes 200100 to 200400 all log out. For example, data 3 shows
     * the badge with "3", and data 0 hides it.
     */
    private void initDatas() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();

        try {
            //todo 此处需要传递的参数
            js.put("", "");
            js.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.newsNumUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Both the error and the success paths send message 0, so whatever the
                        // handler does happens whether or not the request succeeded.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // An empty reply, or one after onDestroyView unbound the badge, is dropped.
                        if (TextUtils.isEmpty(response) || orderNewsTvTitle == null) return;
                        bean = gson.fromJson(response, NewsNumBean.class);
                        // Codes not listed below fall through with no effect on the screen.
                        if (bean.getCode() == 100000) {
                            if (bean.getData()==0){
                                orderNewsTvTitle.setVisibility(View.GONE);
                            }else {
                                orderNewsTvTitle.setVisibility(View.VISIBLE);
                                orderNewsTvTitle.setText(bean.getData()+"");
                            }
                        } else if (bean.getCode() == 200100) {
                            // Each of the four codes clears the token, stores false under
                            // "unlogin", opens QuickSignInActivity and finishes the current
                            // activity.
                            SharedPreferenceUtil.SaveData("token", "");
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (bean.getCode() == 200200) {
                            SharedPreferenceUtil.SaveData("token", "");
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (bean.getCode() == 200300) {
                            SharedPreferenceUtil.SaveData("token", "");
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (bean.getCode() == 200400) {
                            SharedPreferenceUtil.SaveData("token", "");
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });

    }
    /**
     * Reports going on duty by posting type 1 with the token to startUrl. The reply is parsed only
     * to log its data, so the screen is not changed by it.
     */
    private void initKaiGongData() {

        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();

        try {
            //todo 此处需要传递的参数
            js.put("type", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.startUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // An empty reply is skipped before Gson parses it.
                        if (TextUtils.isEmpty(response)) return;
                        StartBean startBean=gson.fromJson(response, StartBean.class);
                        Log.i("kaigong", "onResponse: "+startBean.getData());

                    }
                });

    }
    /**
     * Same request as initKaiGongData but with type 0, reporting off duty.
     */
    private void initShouGongData() {

        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();

        try {
            //todo 此处需要传递的参数
            js.put("type", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.startUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        if (TextUtils.isEmpty(response)) return;
                        StartBean startBean=gson.fromJson(response, StartBean.class);
                        Log.i("kaigong", "onResponse: "+startBean.getData());
                    }
                });

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab strip's state so that onInitView can restore it on recreation.
        orderTsvNavigateBar.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first nulls the fields. The two unregister calls need the registrations made
        // in onInitView, or Android throws IllegalArgumentException for an unknown receiver.
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(myReceiver);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.order_screen_state_tv, R.id.order_screen_time_tv, R.id.order_screen_num_tv,
            R.id.order_tird_left_name,R.id.order_bar_screen_imgbtn, R.id.order_bar_message_imgbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_screen_state_tv:
                showScreenDialog();
                break;
            case R.id.order_screen_time_tv:
                showDataDialog();
                break;
            case R.id.order_screen_num_tv:
                orderScreenLinear.setVisibility(View.GONE);
                orderTitleRlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.order_tird_left_name:
                showStarDialog();
                break;
            case R.id.order_bar_screen_imgbtn:
                orderTitleRlayout.setVisibility(View.GONE);
                orderScreenLinear.setVisibility(View.VISIBLE);

                break;
            case R.id.order_bar_message_imgbtn:
                Intent intent=new Intent(getActivity(),NewsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows two pickers from 0 to 50 whose values are copied into the start and end texts as they
     * change. For example, scrolling the first picker to 12 sets the start text to "12".
     */
    private void showNumberDialog() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_number, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, pinned to the top and pushed down by the title bar's height, so
            // the dialog opens just under it.
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            lp.y = orderTitleRlayout.getHeight();
            lp.gravity = Gravity.TOP;
            final TextView startTv = (TextView) view.findViewById(R.id.dialog_number_start_tv);
            final TextView finishTv = (TextView) view.findViewById(R.id.dialog_number_finishtv);
            CustomNumberPicker numberPicker1 = (CustomNumberPicker) view.findViewById(R.id.dialog_selector_numberpicker1);
            CustomNumberPicker numberPicker2 = (CustomNumberPicker) view.findViewById(R.id.dialog_selector_numberpicker2);
            numberPicker1.setMaxValue(50);
            numberPicker1.setMinValue(0);
            numberPicker1.setFocusable(false);
            numberPicker1.setFocusableInTouchMode(false);
            // Blocking descendant focus keeps the picker's text field from taking focus and
            // raising the keyboard.
            numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            numberPicker2.setMaxValue(50);
            numberPicker2.setMinValue(0);
            numberPicker2.setFocusable(false);
            numberPicker2.setFocusableInTouchMode(false);
            numberPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            setNumberPickerDividerColor(numberPicker1);
            setNumberPickerDividerColor(numberPicker2);
            numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    startTv.setText(picker.getValue() + "");
                }
            });
            numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    finishTv.setText(picker.getValue() + "");
                }
            });
            window.setAttributes(lp);
            window.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans NumberPicker's declared fields by reflection for "mSelectionDivider" and replaces it
     * with a color_f2f2f2 drawable. If no field has that name, the loop ends with the picker
     * unchanged, and a failed set is only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number, new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.color_f2f2f2)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field.
                break;
            }
        }
    }

    /**
     * Builds the date-range dialog under the title bar: tapping the start or end text switches
     * which picker shows. Each picker saves its choice in "startData" or "finishData" through
     * DataUtils.getStringToDate. OK opens SearchActivity with id "2" and closes the dialog.
     */
    private void showDataDialog() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_data_selector, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            lp.y = orderTitleRlayout.getHeight();
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setContentView(view);

            customDatePicker= (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker);
            customDatePicker1 = (CustomDatePicker) view.findViewById(R.id.dialog_selector_datapicker1);
            startTv = (TextView) view.findViewById(R.id.dialog_data_star_tv);
            finishTv1 = (TextView) view.findViewById(R.id.dialog_data_finish_tv);
             selectorTv = (TextView) view.findViewById(R.id.dialog_data_selector_tv);
             okTv = (TextView) view.findViewById(R.id.dialog_data_ok_tv);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(),SearchActivity.class);
                    intent.putExtra("id","2");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            startTv.setSelected(true);
            // startTv was selected just above, so this always shows the start picker first.
            if (startTv.isSelected()){
                customDatePicker.setVisibility(View.VISIBLE);
                customDatePicker1.setVisibility(View.GONE);
            }else {
                customDatePicker.setVisibility(View.GONE);
                customDatePicker1.setVisibility(View.VISIBLE);
            }
            customDatePicker.setDividerColor(Color.WHITE);
            customDatePicker.setPickerMargin(15);
            customDatePicker1.setDividerColor(Color.WHITE);
            customDatePicker1.setPickerMargin(15);
            // Caps both pickers one second before now, so no future day can be picked.
            customDatePicker.setMaxDate(System.currentTimeMillis()-1000);
            customDatePicker1.setMaxDate(System.currentTimeMillis()-1000);
            // 获取当前的年、月、日
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            startTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startTv.setTextColor(Color.RED);
                    finishTv1.setTextColor(Color.BLACK);
                    selectorTv.setText("请选择起始日期");
                    customDatePicker.setVisibility(View.VISIBLE);
                    customDatePicker1.setVisibility(View.GONE);
                }
            });
            finishTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishTv1.setTextColor(Color.RED);
                    startTv.setTextColor(Color.BLACK);
                    customDatePicker.setVisibility(View.GONE);
                    customDatePicker1.setVisibility(View.VISIBLE);
                    selectorTv.setText("请选择截止日期");

                }
            });
            // monthOfYear is 0-based, so the +1 gives the month as written. For example, year Y,
            // month index 4 and day 9 produce "Y年5月9日", and that text is what gets converted and
            // saved.
            customDatePicker.init(mYear,mMonth,mDay,new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear+1;
                    mDay= dayOfMonth;
                    startTv.setText(mYear + "年" + mMonth + "月" + mDay + "日");
                    SharedPreferenceUtil.SaveData("startData",DataUtils.getStringToDate(startTv.getText().toString()));
                }
            });
            customDatePicker1.init(mYear,mMonth,mDay,new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear+1;
                    mDay= dayOfMonth;
                    finishTv1.setText(mYear + "年" + mMonth + "月" + mDay + "日");
                    SharedPreferenceUtil.SaveData("finishData",DataUtils.getStringToDate(finishTv1.getText().toString()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the four state rows with this fragment as their click listener. OK opens
     * SearchActivity with id "1", saves orderState and closes the dialog.
     */
    private void showScreenDialog() {
        try {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_state, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            lp.y = orderTitleRlayout.getHeight();
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setContentView(view);
            LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.state_dialog_linear1);
            LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.state_dialog_linear2);
            LinearLayout linear3 = (LinearLayout) view.findViewById(R.id.state_dialog_linear3);
            LinearLayout linear4 = (LinearLayout) view.findViewById(R.id.state_dialog_linear4);
            TextView textView=(TextView) view.findViewById(R.id.dialog_state_ok_tv);
            allTv = (TextView) view.findViewById(R.id.state_all_dialog);
            finishTv = (TextView) view.findViewById(R.id.state_finish_dialog);
            noTv = (TextView) view.findViewById(R.id.state_no_dialog);
            isTv = (TextView) view.findViewById(R.id.state_is_dialog);
            linear1.setOnClickListener(this);
            linear2.setOnClickListener(this);
            linear3.setOnClickListener(this);
            linear4.setOnClickListener(this);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(),SearchActivity.class);
                    intent.putExtra("id","1");
                    startActivity(intent);
                    // Saves whatever the last row tap set, or 0 if no row was tapped.
                    SharedPreferenceUtil.SaveData("orderState",orderState);
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Highlights the current duty state in red. Picking either option updates the label, stores
     * "kai", posts the matching state to the server and closes the dialog.
     */
    private void showStarDialog() {
        try {
            String kai = SharedPreferenceUtil.getStringData("kai");
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_start, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            lp.y = orderTitleRlayout.getHeight();
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setContentView(view);
            LinearLayout kaigong = (LinearLayout) view.findViewById(R.id.dialog_kaigong);
            LinearLayout shougong = (LinearLayout) view.findViewById(R.id.dialog_shougong);
            final TextView kaigongTv = (TextView) view.findViewById(R.id.kaigong_tv);
            final TextView shougongTv = (TextView) view.findViewById(R.id.shougong_tv);
            kaigong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    orderTirdLeftName.setText("开工");
                    shougongTv.setTextColor(Color.BLACK);
                    kaigongTv.setTextColor(Color.RED);
                    // Storing "kai" keeps onResume and the broadcast receiver showing the same
                    // state as the label set above.
                    SharedPreferenceUtil.SaveData("kai","kaigong");
                    initKaiGongData();
                    dialog.dismiss();
                }
            });
            shougong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderTirdLeftName.setText("收工");
                    shougongTv.setTextColor(Color.RED);
                    kaigongTv.setTextColor(Color.BLACK);
                    SharedPreferenceUtil.SaveData("kai","shougong");
                    initShouGongData();
                    dialog.dismiss();
                }
            });
            // Any stored value other than "shougong", including one never set by this dialog,
            // highlights 开工.
            if (kai.equals("shougong")){
                shougongTv.setTextColor(Color.RED);
                kaigongTv.setTextColor(Color.BLACK);
            }else {
                shougongTv.setTextColor(Color.BLACK);
                kaigongTv.setTextColor(Color.RED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        //为状态添加点击事件
        switch (view.getId()){
            case R.id.state_dialog_linear1:
                finishTv.setTextColor(Color.BLACK);
                allTv.setTextColor(Color.RED);
                noTv.setTextColor(Color.BLACK);
                isTv.setTextColor(Color.BLACK);
                orderState=-1;
                break;
            case R.id.state_dialog_linear2:
                finishTv.setTextColor(Color.RED);
                allTv.setTextColor(Color.BLACK);
                noTv.setTextColor(Color.BLACK);
                isTv.setTextColor(Color.BLACK);
                orderState=0;
                break;
            case R.id.state_dialog_linear3:
                finishTv.setTextColor(Color.BLACK);
                allTv.setTextColor(Color.BLACK);
                noTv.setTextColor(Color.RED);
                isTv.setTextColor(Color.BLACK);
                orderState=1;
                break;
            case R.id.state_dialog_linear4:
                finishTv.setTextColor(Color.BLACK);
                allTv.setTextColor(Color.BLACK);
                noTv.setTextColor(Color.BLACK);
                isTv.setTextColor(Color.RED);
                orderState=2;
                break;
        }

    }
    /**
     * Index 2 is the third tab added in onInitView, the FinishOrderFragment list.
     */
    public void selectDefaultTab() {
        //默认选中第三个标签
        orderTsvNavigateBar.setDefaultSelectedTab(2);
    }
}
