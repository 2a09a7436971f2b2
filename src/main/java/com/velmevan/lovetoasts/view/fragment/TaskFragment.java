/*
 * Shows a refreshable list of tasks fetched from taskUrl, a message-count badge, and a toggle
 * between the "开工" and "收工" states, which is stored under the preference key "kai". onInitView
 * registers a broadcast receiver, posts the current state to startUrl, builds the list adapter,
 * loads the first page, wires up the refresh layout and requests the badge count. Most network
 * callbacks send message 0 to the shared handler when one exists. That handler is created anew by
 * each pull-down or pull-up and finishes the matching refresh animation. Picking an item asks for
 * confirmation, then posts the item's orderId to taskRobUrl.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.NewsNumBean;
import com.velmevan.lovetoasts.model.StartBean;
import com.velmevan.lovetoasts.model.TaskBean;
import com.velmevan.lovetoasts.model.TaskRobBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends BaseFragment {


    @Bind(R.id.bar_message_imgbtn)
    ImageButton barMessageImgbtn;
    @Bind(R.id.news_tv_title)
    TextView newsTvTitle;
    @Bind(R.id.news_rlayout_title)
    RelativeLayout newsRlayoutTitle;
    @Bind(R.id.third_shape_view)
    View thirdShapeView;
    @Bind(R.id.task_kaigong_re)
    RelativeLayout taskKaigongRe;
    @Bind(R.id.task_tv)
    TextView taskTv;
    @Bind(R.id.task_refreshlayout)
    TwinklingRefreshLayout taskRefreshlayout;
    @Bind(R.id.third_title_name)
    ColorTextView thirdTitleName;
    @Bind(R.id.task_recycle)
    RecyclerView taskRecycle;
    @Bind(R.id.task_title_rela)
    RelativeLayout taskTitleRela;
    @Bind(R.id.task_lodinglayout)
    LoadingLayout taskLodinglayout;
    /**
     * kaigongTv and shougongTv point at views inside the most recent dialog built by showdialog,
     * and are replaced each time that dialog opens.
     */
    private TextView kaigongTv, shougongTv, deleteTv;
    /**
     * The same list object is handed to the adapter, so inviteDates refills it in place instead of
     * replacing it. Item clicks also read their orderId from it by position.
     */
    private List<TaskBean.DataBean.ListBean> list = new ArrayList<>();
    private TaskBean bean;
    private RecyclerAdapter adapter;

    /**
     * Null until the first onRefresh or onLoadMore. Each of those replaces it with a handler that,
     * on message 0, finishes that layout's refresh or load-more and notifies the adapter. Every
     * sender checks it for null first.
     */
    private Handler handler;
    private int open;
    /**
     * Reloaded on every row bind, so it only ever holds the animation of the last bound row.
     */
    private Animation operatingAnim;
    private Dialog dialog;

    /**
     * Page size sent by inviteDates, always with pageNum "1". A refresh resets it to 10 and each
     * load-more adds 10, so extra rows come from one larger first page rather than from later
     * pages.
     */
    private int size = 10;
    private int openState;
    private int pageNum;
    private int index;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task;
    }

    /**
     * Listens for action "0". onDestroyView makes the matching unregisterReceiver call.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("0");
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // 自定义一个广播接收器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Applies the same rule as onResume: a stored "kai" of "shougong" shows "收工" on taskTv,
        // and any other value shows "开工".
        @Override
        public void onReceive(Context context, Intent intent) {
            // 更新相应的界面
            if (intent.getAction().equals("0")) {
                //收工
                if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
                    taskTv.setText("收工");
                } else {
                    taskTv.setText("开工");
                }
            }
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        registerBoradcastReceiver();

        // Reports the stored state to startUrl each time the view is created: type 0 when "kai" is
        // "shougong", otherwise type 1.
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
            initShouGongData();
        } else {
            initKaiGongData();
        }
        // onBindViewHolder is overridden to read each item straight from the fragment's list by
        // position and pass it to convert.
        adapter = new RecyclerAdapter(getActivity(), R.layout.recycleview_task_item, list) {

            private ImageView taskRobImg;
            private TextView juliTv;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, TaskFragment.this.list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                juliTv = holder.getView(R.id.new_task_distance_tv);
                taskRobImg = holder.getView(R.id.task_rob_img);

                TaskBean.DataBean.ListBean bean = (TaskBean.DataBean.ListBean) o;
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                // The distance is divided by 1000 and formatted with exactly two decimals. For
                // example, 1234 gives 1.234, shown as "1.23KM", and 500 gives 0.5, padded to
                // "0.50KM".
                String balance = df.format(bean.getJuli()/1000.0);//返回的是String类型
                juliTv.setText(balance + "KM");
                Log.i("juli", "convert: " + bean.getJuli());
                // Each bind loads a fresh animation with a linear interpolator and starts it on
                // the row's image, so a recycled row restarts it.
                operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.task_rob_anim);
                operatingAnim.setInterpolator(new LinearInterpolator());
                taskRobImg.startAnimation(operatingAnim);
            }
        };
        taskRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskRecycle.setAdapter(adapter);
        thirdTitleName.setText("爱品味");

        // inviteDates requests the first page at once. inviteRefresh then installs the header,
        // footer and listener that later pulls depend on.
        inviteDates();
        inviteRefresh();

        initNewNumData();

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确认抢单吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The position comes from the click, but the order id is read from list
                        // only when the user confirms.
                        int orderId = list.get(position).getOrderId();
                        // Opens MainActivity with the extra "id" set to "21" and stores the same
                        // value under "robTask". Only after that is the rob request posted for the
                        // chosen order.
                        Intent intent=new Intent(getActivity(),MainActivity.class);
                        intent.putExtra("id","21");
                        startActivity(intent);

                        SharedPreferenceUtil.SaveData("robTask","21");
                        initItemData(orderId);
                        adapter.notifyDataSetChanged();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create().show();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });

        // A reload from the loading layout reruns inviteRefresh, which starts the refresh
        // animation again and reinstalls the header, footer and listener.
        taskLodinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                inviteRefresh();

            }
        });
    }

    /**
     * Posts type 0 to startUrl, the counterpart of initKaiGongData. Both the error and the reply
     * signal the handler.
     */
    private void initShouGongData() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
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
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                        StartBean bean = gson.fromJson(response, StartBean.class);

                    }
                });
    }

    private void initItemData(int orderId) {
        // The loading dialog is kept in the field so that either network callback can close it.
        dialog = DialogUtil.createLoadingDialog(getActivity(), "订单正在获取中...");

        String token = SharedPreferenceUtil.getStringData("token");

        JSONObject js = new JSONObject();
        Log.i("heihei", "initItemData");
        try {
            js.put("orderId", orderId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.taskRobUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The loading dialog is closed here on failure, and on any reply.
                        DialogUtil.closeLoadingDialog(dialog);

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        TaskRobBean bean = gson.fromJson(response, TaskRobBean.class);
                        DialogUtil.closeLoadingDialog(dialog);
                        // The dialog is already closed at this point, so an empty reply or a
                        // detached fragment returns without leaving it open. The getActivity check
                        // also guards the Toast calls, which need a Context.
                        if (TextUtils.isEmpty(response) || getActivity() == null) return;

                        // Both code branches show the server's message as a short toast.
                        if(bean.getCode()==100000){
                            Toast.makeText(getActivity(),bean.getMessage().toString(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(),bean.getMessage().toString(),Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Posts to newsNumUrl and shows the returned unread count on the newsTvTitle badge.
     */
    private void initNewNumData() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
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
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty reply, or one after onDestroyView unbound the badge, is ignored.
                        // In that case the handler is not notified and the badge keeps its state.
                        if (TextUtils.isEmpty(response) || newsTvTitle == null) {

                        } else {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            if (handler != null)
                                handler.sendEmptyMessage(0);
                            NewsNumBean newsNumBean = gson.fromJson(response, NewsNumBean.class);
                            // Only code 100000 changes the badge. A data value of 0 hides it, and
                            // any other value is shown as text, so 3 becomes "3". Other codes
                            // leave the badge as it was.
                            if (newsNumBean.getCode() == 100000) {
                                if (newsNumBean.getData() == 0) {
                                    newsTvTitle.setVisibility(View.GONE);
                                } else {
                                    newsTvTitle.setVisibility(View.VISIBLE);
                                    newsTvTitle.setText(newsNumBean.getData() + "");
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Posts type 1 to startUrl. This runs at view creation unless "kai" is "shougong", and
     * whenever "开工" is picked in the dialog.
     */
    private void initKaiGongData() {


        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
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
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                        // The handler has already been signalled here, so an empty reply still
                        // ends a running refresh animation.
                        if (TextUtils.isEmpty(response)) return;
                        StartBean startBean = gson.fromJson(response, StartBean.class);
                        Log.i("kaigong", "onResponse: "+startBean.getData());

                    }
                });
    }

    /**
     * Requests page 1 from taskUrl with pageSize set to size. Code 100000 replaces the list with
     * the returned rows. Codes 200100, 200200, 200300 and 200400 clear the saved token, save
     * "unlogin" as false, open QuickSignInActivity and finish the host activity. For example,
     * after two load-mores size is 30, and the body is {"pageNum":"1","pageSize":"30"}.
     */
    private void inviteDates() {


        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("pageNum", "1");
            js.put("pageSize", size + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.taskUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        // Signalled before the checks below, so the refresh animation ends even
                        // when the reply is empty or the fragment has been detached.
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                        // The getActivity check guards the startActivity and finish calls in the
                        // sign-in branch.
                        if (TextUtils.isEmpty(response) || getActivity() == null) return;
                        bean = gson.fromJson(response, TaskBean.class);
                        if (bean.getCode() == 100000) {
                            // The list is cleared and refilled rather than appended to, so a
                            // load-more shows the whole larger first page.
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else if (bean.getCode() == 200100 || bean.getCode() ==
                                200200 || bean.getCode() == 200300 || bean.getCode() == 200400) {
                            SharedPreferenceUtil.SaveData("token", "");
                            Log.i("sdasdasdasdas", "onResponse: "+bean.getMessage());
                            SharedPreferenceUtil.SaveData("unlogin", false);
                            Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });


    }


    /**
     * Starts the refresh animation, installs a SinaRefreshView header and a LoadingView footer,
     * and sets the pull listener. Each pull creates a new handler bound to the layout it came
     * from, so message 0 only finishes the most recent pull.
     */
    private void inviteRefresh() {
        taskRefreshlayout.startRefresh();
        taskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        taskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        taskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The handler is replaced before the request goes out, so that request's callback
                // reaches this layout's finishRefreshing.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // A pull-down goes back to a ten-row first page, however far load-more had grown
                // it.
                size = 10;
                inviteDates();


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Successive load-mores request 20, then 30, then 40 rows, each time from page 1.
                size = size + 10;
                inviteDates();

            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view that super has just inflated.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
        // Matches the registerReceiver call made by registerBoradcastReceiver in onInitView.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.bar_message_imgbtn, R.id.task_kaigong_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_message_imgbtn:
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.task_kaigong_re:

                showdialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same label rule as the broadcast receiver, keeping taskTv in step with the
        // stored "kai".
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
            taskTv.setText("收工");
        } else {
            taskTv.setText("开工");
        }
    }

    /**
     * Shows a full-width dialog pinned under the title bar for choosing between "开工" and "收工".
     * Each choice saves "kai", updates the label and colours, posts the matching type to startUrl
     * and closes the dialog.
     */
    private void showdialog() {
        String kai = SharedPreferenceUtil.getStringData("kai");

        try {
            final LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_start, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width in pixels. y is the title bar's height with gravity
            // TOP, so a title bar 120 px tall puts the dialog's top 120 px below the window's top
            // edge.
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
            lp.y = taskTitleRela.getHeight();
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setContentView(view);

            final LinearLayout kaigong = (LinearLayout) view.findViewById(R.id.dialog_kaigong);
            LinearLayout shougong = (LinearLayout) view.findViewById(R.id.dialog_shougong);

            kaigongTv = (TextView) view.findViewById(R.id.kaigong_tv);
            shougongTv = (TextView) view.findViewById(R.id.shougong_tv);

            // Saves "kai" as "kaigong" before calling initKaiGongData, so a later onResume or
            // broadcast shows "开工".
            kaigong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    taskTv.setText("开工");
                    shougongTv.setTextColor(Color.BLACK);
                    kaigongTv.setTextColor(Color.RED);
                    openState = 0;
                    SharedPreferenceUtil.SaveData("kai", "kaigong");
                    initKaiGongData();
                    dialog.dismiss();
                }
            });

            // Mirror of the kaigong click: saves "shougong", highlights shougongTv in red and
            // posts type 0.
            shougong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskTv.setText("收工");
                    shougongTv.setTextColor(Color.RED);
                    kaigongTv.setTextColor(Color.BLACK);
                    openState = 1;
                    SharedPreferenceUtil.SaveData("kai", "shougong");
                    initShouGongData();

                    dialog.dismiss();
                }
            });

            // The initial highlight follows the stored "kai": "shougong" turns shougongTv red, and
            // any other value turns kaigongTv red.
            if (kai.equals("shougong")) {
                shougongTv.setTextColor(Color.RED);
                kaigongTv.setTextColor(Color.BLACK);
            } else {
                shougongTv.setTextColor(Color.BLACK);
                kaigongTv.setTextColor(Color.RED);
            }

            // Derives open and the label from the highlight just set. With "kai" as "shougong",
            // shougongTv is red, so open becomes 1 and the label becomes "收工"; otherwise open is 2
            // and the label is "开工".
            if (shougongTv.getCurrentTextColor() == Color.RED) {
                open = 1;
                taskTv.setText("收工");
            } else if (shougongTv.getCurrentTextColor() == Color.BLACK) {
                open = 2;
                taskTv.setText("开工");
            }

        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and dialog.show() may
            // already have run by then.
            e.printStackTrace();
        }

    }
}
