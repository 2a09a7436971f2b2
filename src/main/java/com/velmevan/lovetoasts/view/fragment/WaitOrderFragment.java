/*
 * Shows the waiting delivery orders in a pull-to-refresh list, fetched from the wait-order
 * endpoint with the stored token and current location. onInitView builds the row adapter, wires
 * scrolling and the "refresh" broadcast, installs the refresh listener and makes the first
 * request. inviteDates always asks for page 1 and, on success, replaces the shared list, so
 * loading more means asking for a larger page rather than appending. The refresh and load-more
 * callbacks each install a new handler, and the network callbacks post message 0 to it to stop
 * whichever spinner is running.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WaitOrderBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.GiveMapActivity;
import com.velmevan.lovetoasts.view.activity.GivePhotoActivity;
import com.velmevan.lovetoasts.view.activity.OrderDetailActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.TakeMapActivity;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.CircleImageView;
import com.meikoz.core.ui.RecycleViewDivider;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitOrderFragment extends BaseFragment {
    private int pageNum;
    /**
     * Requested page size: reset to 10 on pull-to-refresh and grown by 10 on each load-more,
     * because every request fetches page 1.
     */
    private int size = 10;

    @Bind(R.id.wait_order_recycle)
    RecyclerView waitOrderRecycle;
    @Bind(R.id.wait_order_refreshlayout)
    TwinklingRefreshLayout waitOrderRefreshlayout;
    /**
     * Last parsed server reply, overwritten on every non-empty response.
     */
    private WaitOrderBean bean;
    private RecyclerAdapter mAdapter;
    /**
     * Backing list shared by the adapter, the item-click handler and the response handler; it is
     * cleared and refilled in place, so the adapter keeps reading the same instance.
     */
    private List<WaitOrderBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Null until the first refresh or load-more callback runs; each of those callbacks replaces it
     * with a handler that finishes its own spinner, which is why the network callbacks null-check
     * it before posting.
     */
    private Handler handler;
    /**
     * Order id of the most recently clicked row.
     */
    private int orderId;
    /**
     * Number picked when the call permission is granted and read again when the dialog is
     * confirmed; one field serves every row.
     */
    private String kitchenPhone;
    private String userPhone;
    private SoundPool pool;
    private Dialog loadingDialog;
    private RequestManager glideRequest;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wait_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Row adapter over list. The view fields below are reassigned on every bind, so they only
        // point at the row being bound, while each click listener captures its own row's bean.
        mAdapter = new RecyclerAdapter(getActivity(), R.layout.recycleview_wait_order_item, list) {
            private CircleImageView userImg;//家厨头像
            private TextView orderWaitMoneyTv;//钱
            private TextView orderWaitTimeTv;//时间
            private TextView orderWaitKitchenNameTv;//厨房名
            private TextView orderWaitKitchenAddressTv;//厨房地址
            private TextView orderWaitUserAddressTv;//用户地址
            private Button okBtn;//完成
            private ImageView kitchenPhoneImg;//用户电话
            private ImageView userPhoneImg;//厨房电话
            private ImageView takeMapImg;//导航到厨房
            private ImageView giveMapImg;//导航到用户
            private TextView distanceTv1;
            private TextView distanceTv2;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reads the item straight from this fragment's list by position and hands it to
                // convert.
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object item) {
                userImg = holder.getView(R.id.item_wait_userrob_img);
                okBtn = holder.getView(R.id.feed_back_btn);
                takeMapImg = holder.getView(R.id.item_wait_gps_give_img);
                final WaitOrderBean.DataBean.ListBean bean = (WaitOrderBean.DataBean.ListBean) item;

                orderWaitMoneyTv = holder.getView(R.id.order_wait_money_tv);
                orderWaitTimeTv = holder.getView(R.id.order_wait__time_tv);
                orderWaitKitchenNameTv = holder.getView(R.id.order_wait_take_name_tv);
                orderWaitKitchenAddressTv = holder.getView(R.id.order_wait_take_address_tv);
                orderWaitUserAddressTv = holder.getView(R.id.order_wait_give_address_tv);
                distanceTv1 = holder.getView(R.id.wait_order_distance_tv1);
                distanceTv2 = holder.getView(R.id.wait_order_distance_tv2);
                giveMapImg = holder.getView(R.id.item_wait_gps_take_img);
                userPhoneImg = holder.getView(R.id.item_wait_call_give_img);
                kitchenPhoneImg = holder.getView(R.id.item_wait_call_take_img);
                DecimalFormat df = new DecimalFormat("0.00");
                // The fee is divided by 100, formatted with two decimals and prefixed with the
                // currency sign.
                String money = df.format(bean.getExpressFee() / 100);
                orderWaitMoneyTv.setText("¥" + money);
                String data = DataUtils.getDateMinuteToString(bean.getPushTime());
                // Keeps only the last five characters of the formatted push time; a formatted
                // string shorter than five characters would throw StringIndexOutOfBoundsException.
                String timeOfDay = data.substring(data.length() - 5);
                Log.i("getPushTime", "convert: " + bean.getPushTime());
                orderWaitTimeTv.setText(timeOfDay);
                // toString is called on the kitchen name, kitchen address and user address, so a
                // null in any of them throws before the rest of the row is filled.
                orderWaitKitchenNameTv.setText("" + bean.getKitchenName().toString());
                orderWaitKitchenAddressTv.setText("" + bean.getKitchenAddress().toString());
                orderWaitUserAddressTv.setText("" + bean.getUserAddress().toString());
                // Dividing by 1000.00 keeps the fraction: a distance of 1234 becomes 1.234 and is
                // shown as 1.23KM.
                String kitchenJuli = df.format(bean.getKitchenJuli() / 1000.00);
                String userJuli = df.format(bean.getUserJuli() / 1000.00);
                distanceTv1.setText(kitchenJuli + "KM");
                distanceTv2.setText(userJuli + "KM");
                String webRoot = SharedPreferenceUtil.getStringData("webRoot");
                Log.i("imgUrl", "convert: " + bean.getKitchenJuli() + "dddd" + bean.getUserJuli());
                // Glide is tied to the hosting activity; the kitchen image path is joined to the
                // stored webRoot with a slash and drawn through a circular transform, with a
                // placeholder while it loads.
                glideRequest = Glide.with(getActivity());
                glideRequest
                        .load(webRoot + "/" + bean.getKitchenImg())
                        .placeholder(R.mipmap.img_holder5)
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(userImg);
                //导航到厨房地址
                takeMapImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The kitchen's coordinates, address and name are written to shared
                        // preferences before GiveMapActivity starts; the intent itself carries no
                        // extras.
                        SharedPreferenceUtil.SaveData("KitchenLatitude", bean.getKitchenLatitude());
                        SharedPreferenceUtil.SaveData("KitchenLongitude", bean.getKitchenLongitude());
                        SharedPreferenceUtil.SaveData("KitchenAddress", bean.getKitchenAddress().toString());
                        SharedPreferenceUtil.SaveData("KitchenName", bean.getKitchenName().toString());
                        Intent giveMapintent = new Intent(getActivity(), GiveMapActivity.class);
                        startActivity(giveMapintent);
                    }
                });
                //完成
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this row's order id and courier id under the two keys, then opens
                        // the photo screen with no extras.
                        SharedPreferenceUtil.SaveData("peisongtiaozhuan", bean.getOrderId());
                        SharedPreferenceUtil.SaveData("peisongtiaozhuanpeisong", bean.getExpressUserId());
                        Intent photointent = new Intent(getActivity(), GivePhotoActivity.class);
                        startActivity(photointent);
                    }
                });
                //导航到用户地址
                giveMapImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens TakeMapActivity after storing the customer's coordinates and
                        // address in shared preferences.
                        Intent takeMapintent = new Intent(getActivity(), TakeMapActivity.class);
                        SharedPreferenceUtil.SaveData("UserLatitude", bean.getUserLatitude());
                        SharedPreferenceUtil.SaveData("UserLongitude", bean.getUserLongitude());
                        SharedPreferenceUtil.SaveData("UserAddress", bean.getUserAddress().toString());
                        startActivity(takeMapintent);
                    }
                });
                //拨打家厨电话
                userPhoneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the kitchen: the confirmation dialog appears only after
                        // PersonMissUtil reports the call permission granted, and the number is
                        // copied into the shared kitchenPhone field at that moment.
                        PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                            @Override
                            public void onPermissionGranted(int requestCode) {
                                kitchenPhone = bean.getKitchenPhone();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("确认拨打家厨电话吗?");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // ACTION_CALL places the call directly, without the
                                        // dialer's own confirmation, so it needs the CALL_PHONE
                                        // permission requested above; the number is also stored
                                        // under waitkitchenPhone.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kitchenPhone));
                                        SharedPreferenceUtil.SaveData("waitkitchenPhone", kitchenPhone);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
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
                        });
                    }
                });
                //拨打用户电话
                kitchenPhoneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the kitchen call, but dials this row's user phone and
                        // records it under waituserPhone.
                        PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                            @Override
                            public void onPermissionGranted(int requestCode) {
                                userPhone = bean.getUserPhone();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("确认拨打用户电话吗?");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Log.i("userPhone", "onClick: "+userPhone);
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone));
                                        SharedPreferenceUtil.SaveData("waituserPhone", userPhone);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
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
                        });
                    }
                });
            }
        };
        // Row taps open the order detail screen; the long-click handler returns false, so it does
        // not consume long presses.
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                //获取点击位置订单的信息
                orderId = list.get(position).getOrderId();
                int expressUserId = list.get(position).getExpressUserId();
                // The clicked order's ids and both phone numbers go to shared preferences;
                // OrderDetailActivity receives only the extra phone=wait.
                SharedPreferenceUtil.SaveData("orderId", orderId);
                SharedPreferenceUtil.SaveData("expressUserId", expressUserId);
                String kitchenPhone = list.get(position).getKitchenPhone();
                String UserPhone = list.get(position).getUserPhone();
                SharedPreferenceUtil.SaveData("waitkitchenPhone", kitchenPhone);
                SharedPreferenceUtil.SaveData("waitUserPhone", UserPhone);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("phone", "wait");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        waitOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        waitOrderRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape));//水平分隔线
        waitOrderRecycle.setAdapter(mAdapter);
        waitOrderRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change, including settling back to idle, broadcasts an intent
                // with action "ss".
                getActivity().sendBroadcast(new Intent("ss"));

            }
        });
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("refresh");
        getActivity().registerReceiver(myReceiver,intentFilter);
        registerBoradcastReceiver();
        // Installs the refresh header, footer and listener before the first request is sent.
        inviteRefresh();
        inviteDates();
    }

    /**
     * Registers myReceiver with the hosting activity for the "refresh" action; onDestroyView
     * unregisters it.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refresh");
        getActivity().registerReceiver(myReceiver, myIntentFilter);
    }

    /**
     * Builds the JSON request from the stored token, the stored location and the current size,
     * then posts it. The reply either replaces the list, sends the user to sign-in or leaves the
     * list as it was.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        DecimalFormat df = new DecimalFormat("0.000000");
        double myLatitude = SharedPreferenceUtil.getDoubleData("myLatitude");
        double myLongitude = SharedPreferenceUtil.getDoubleData("myLongitude");
        // Both coordinates are formatted with six decimals, e.g. 31.2304 becomes "31.230400";
        // jingdu holds myLatitude's value and weidu holds myLongitude's.
        String jingdu = df.format(myLatitude);
        String weidu = df.format(myLongitude);
        Log.i("tag", "inviteDates");
        Log.i("jingweidu", "convert: 维度：" + weidu + "经度：" + jingdu);
        JSONObject js = new JSONObject();
        try {
            // pageNum is fixed at 1 and pageSize carries the current size, e.g. 30 after two
            // load-mores, so each reply is expected to hold every order shown so far.
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
            // The "longitude" key receives myLongitude's formatted value and "latitude" receives
            // myLatitude's.
            js.put("longitude", weidu);
            js.put("latitude", jingdu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON text as the POST body, with the stored token in a "token" header.
        OkHttpUtils
                .postString()
                .url(MyUrl.waitOrderUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only stops the spinner; the list keeps its previous
                        // contents.
                        if (handler != null) handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body does nothing, not even stopping the spinner; nor does a
                        // reply once the fragment has lost its activity.
                        if (!TextUtils.isEmpty(response) && getActivity() != null) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            // The spinner is stopped before parsing, so it stops whatever code the
                            // reply carries.
                            if (null != handler) handler.sendEmptyMessage(0);
                            bean = gson.fromJson(response, WaitOrderBean.class);
                            // 100000 marks success: the list is replaced in place by the returned
                            // orders and the adapter is told to redraw.
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData().getList());
                                mAdapter.notifyDataSetChanged();
                            } else if (bean.getCode() == 200100 || bean.getCode() == 200200 || bean.getCode() == 200300 || bean.getCode() == 200400) {
                                SharedPreferenceUtil.SaveData("token", "");
                                SharedPreferenceUtil.SaveData("unlogin", false);
                                Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    //声明broadcastReceiver来检查广播
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On each "refresh" broadcast the refresh listener is installed again and the orders
            // are fetched again.
            if (action.equals("refresh")) {//收到刷新广播时刷新页面
                inviteRefresh();
                inviteDates();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills waitOrderRecycle and waitOrderRefreshlayout from the root view that BaseFragment
        // inflates.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields, and unregistering the receiver stops later "refresh"
        // broadcasts from reaching this fragment.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(myReceiver);
    }

    //下拉刷新 Twinkling

    private void inviteRefresh() {
        // Starts the refresh animation and installs the header, footer and listener; it runs on
        // every call, so each refresh broadcast installs a new listener.
        waitOrderRefreshlayout.startRefresh();
        waitOrderRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        waitOrderRefreshlayout.setBottomView(new LoadingView(getActivity()));
        waitOrderRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A fresh handler per pull-to-refresh: message 0 from inviteDates ends this
                // refresh animation and redraws the list.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                // A pull-to-refresh shrinks the request back to the first 10 orders.
                size = 10;
                inviteDates();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // A fresh handler per load-more, which ends the load-more animation instead of the
                // refresh one.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                // Load-more asks for 10 more orders: from 10 the next request uses pageSize 20 and
                // still page 1, and the reply replaces the whole list.
                size = size + 10;
                inviteDates();
            }
        });
    }
}
