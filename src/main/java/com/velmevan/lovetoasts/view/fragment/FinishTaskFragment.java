/*
 * Shows a list of finished tasks, fetched from MyUrl.myTaskUrl, in a RecyclerView inside a
 * pull-to-refresh layout. onCreateView binds the views with ButterKnife, and onInitView uses those
 * bound fields. onInitView registers a broadcast receiver, builds the adapter over the shared
 * list, installs the type-1 refresh listener and starts the first fetch. Each of the three fetch
 * methods posts a JSON body with its own type value, refills list on a successful reply and
 * signals whichever Handler the current listener last created. Broadcasts "i", "ii" and "iii"
 * switch to the matching fetch method and refresh listener. onDestroyView undoes the binding and
 * the receiver registration.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.velmevan.lovetoasts.model.MyTaskBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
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

public class FinishTaskFragment extends BaseFragment {
    @Bind(R.id.task_finish_recycler)
    RecyclerView taskFinishRecycler;
    @Bind(R.id.finish_task_refreshlayout)
    TwinklingRefreshLayout finishTaskRefreshlayout;
    /**
     * Reassigned each time a row is converted, so it only ever holds the request manager from the
     * latest bind.
     */
    private RequestManager glideRequest;
    private RecyclerAdapter<String> adapter;
    /**
     * Replaced by every pull-down or load-more callback. The fetch callbacks post message 0 to it
     * to end the running animation, and they skip that step while it is still null.
     */
    private Handler handler;
    /**
     * Holds the last parsed reply; each successful fetch overwrites it.
     */
    private MyTaskBean bean;
    /**
     * Row count sent as pageSize. A pull-down resets it to 10 and each load-more adds 10, while
     * pageNum stays "1". Example: starting from 10, one load-more asks for the first 20 rows and
     * the next for the first 30.
     */
    private int size = 10;
    private int pageNum;
    private Dialog dialog;
    private int hu;
    /**
     * The same instance is handed to the adapter, so the fetch callbacks clear and refill it in
     * place instead of assigning a new list.
     */
    private List<MyTaskBean.DataBean.ListBean> list = new ArrayList<MyTaskBean.DataBean.ListBean>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_finish_task;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        registerBoradcastReceiver();
        int taskDta = SharedPreferenceUtil.getIntData("taskData");
        Log.i("taskDat", "onInitView: "+taskDta);
        // Anonymous adapter that binds rows straight from the fragment's list and fills each row's
        // four views in convert.
        adapter = new RecyclerAdapter(getActivity(), R.layout.reclcleview_minetask_item, list) {
            // These view fields are overwritten on every convert, so they only refer to the row
            // being bound at that moment.
            private ImageView userImg;
            private TextView userNameTv;
            private TextView moneyTv;
            private TextView timeTv;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reads the item from the fragment's list by position and casts the holder,
                // bypassing the adapter's own item lookup.
                convert((RecyclerViewHolder) holder, list.get(position));
            }
            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                userImg = holder.getView(R.id.task_user_img);
                userNameTv = holder.getView(R.id.task_kitchen_name_tv);
                moneyTv = holder.getView(R.id.task_money_tv);
                timeTv = holder.getView(R.id.task_time_tv);
                MyTaskBean.DataBean.ListBean bean= (MyTaskBean.DataBean.ListBean) o;
                userNameTv.setText(bean.getKitchenName().toString());
                // Divides the income by 100 and formats the result with exactly two decimal
                // places.
                DecimalFormat df = new DecimalFormat( "0.00");

                String balance = df.format(bean.getIncome() / 100);
                moneyTv.setText(""+balance);
                // The finish time is formatted by DataUtils and shown after the fixed
                // delivery-time label.
                String data = DataUtils.getDateFinishOrderToString(bean.getFinishTime());
                timeTv.setText("送达时间:" + data);
                // Builds the image address as the stored webRoot, a slash and the kitchen image
                // path. A placeholder shows while the image loads, and GlideCircleTransform is
                // applied before it goes into the row's image view.
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                glideRequest = Glide.with(getActivity());
                glideRequest.load(imgUrl + "/" + bean.getKitchenImg()).
                        placeholder(R.mipmap.img_holder5)
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(userImg);
            }
        }
        ;
        // The empty anonymous subclass behaves like a plain LinearLayoutManager, giving a vertical
        // list.
        taskFinishRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
        });
        //分割线
        taskFinishRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        taskFinishRecycler.setAdapter(adapter);
        // Installs the type-1 listener first and then fetches type 1 directly, so the list fills
        // without waiting for the user to pull.
        inviteRefresh();
        inviteDates();
    }

    /**
     * 注册广播接收者
     */
    public void registerBoradcastReceiver() {
        // Listens only for the three actions that onReceive tells apart.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("i");
        myIntentFilter.addAction("ii");
        myIntentFilter.addAction("iii");
        // Registered on the host activity; onDestroyView unregisters it from that same activity.
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action refetches with its own type and then replaces the refresh listener, so
            // later pulls and load-mores keep requesting that same type.
            if (action.equals("i")) {
                inviteDates();
                inviteRefresh();
            } else if(action.equals("ii")){
                invite2Dates();
                invite2Refresh();
            }else if(action.equals("iii")){
                invite3Dates();
                invite3Refresh();
            }
        }
    };

    /**
     * Posts type 1, status 1, pageNum "1" and pageSize taken from size, with the stored token as a
     * header. type and status go as numbers, and the two paging values go as strings.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("type", 1);
            js.put("status", 1);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(MyUrl.myTaskUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content("" + js)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only ends the animation; the list keeps its previous
                        // rows.
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body changes nothing, and the handler is not signalled either.
                        if (!TextUtils.isEmpty(response)) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            // The done signal is sent before parsing, so the animation stops even
                            // when the code check below fails.
                            if (handler != null)
                                handler.sendEmptyMessage(0);
                            bean = gson.fromJson(response, MyTaskBean.class);
                            // Only a reply whose code equals 100000 changes the rows. Because page
                            // 1 is always requested with a growing size, the whole list is cleared
                            // and refilled rather than appended; for example, with size 30, up to
                            // 30 rows replace the previous 20.
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    /**
     * Same request and reply handling as inviteDates, with type 2.
     */
    private void invite2Dates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("type", 2);
            js.put("status", 1);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(MyUrl.myTaskUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content("" + js)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            if (handler != null)
                                handler.sendEmptyMessage(0);
                            bean = gson.fromJson(response, MyTaskBean.class);
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Same request and reply handling as inviteDates, with type 3.
     */
    private void invite3Dates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("type", 3);
            js.put("status", 1);
            js.put("pageNum", "1");
            js.put("pageSize", ""+size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(MyUrl.myTaskUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(""+js)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            if (handler != null)
                                handler.sendEmptyMessage(0);
                            bean = gson.fromJson(response, MyTaskBean.class);
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    /**
     * Starts the header animation, sets the header and footer views, and installs a listener whose
     * pull-down and load-more both refetch type 1. Setting a listener here replaces any listener
     * installed earlier for another type.
     */
    private void inviteRefresh() {
        finishTaskRefreshlayout.startRefresh();//头部刷新
        finishTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));//头部视图
        finishTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        finishTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A new Handler per pull ties message 0 to finishRefreshing on the layout passed
                // to this callback. The fetch reply reaches it through the shared handler field.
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
                // A pull-down goes back to the first 10 rows.
                size = 10;
                inviteDates();
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // This handler ends the footer animation with finishLoadmore instead of the header
                // one.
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
                // Grows the request by 10 rows; the reply then replaces the whole list rather than
                // adding a page.
                size = size + 10;
                inviteDates();
            }
        });
    }

    /**
     * Same setup as inviteRefresh, but both gestures refetch through invite2Dates with type 2.
     */
    private void invite2Refresh() {
        finishTaskRefreshlayout.startRefresh();//头部刷新
        finishTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));//头部视图
        finishTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        finishTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
                size = 10;
                invite2Dates();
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
                size = size + 10;
                invite2Dates();
            }
        });
    }

    /**
     * Same setup as inviteRefresh, but both gestures refetch through invite3Dates with type 3.
     */
    private void invite3Refresh() {
        finishTaskRefreshlayout.startRefresh();//头部刷新
        finishTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));//头部视图
        finishTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        finishTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
                size = 10;
                invite3Dates();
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
                size = size + 10;
                invite3Dates();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment supplies the inflated root, and ButterKnife then fills the two @Bind fields
        // from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and unregistering stops broadcasts from starting
        // fetches for a fragment whose views are gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

}
