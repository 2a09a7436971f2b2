/*
 * Shows a refreshable list of task rows fetched from a JSON endpoint, filtered by a numeric type
 * of 1, 2 or 3. onInitView sets up an adapter over the shared list field, installs the type-1
 * refresh listener and requests type 1. Broadcasts with actions i, ii and iii switch both the
 * request and the listener to type 1, 2 or 3. A pull refresh resets size to 10 and a load-more
 * adds 10, and both always re-request page 1. Each response replaces list wholesale, then posts
 * message 0 to the handler field, which the latest gesture set so it can end its own animation.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * 异常订单
 */

public class AbnormalTaskFragment extends BaseFragment {
    /**
     * Filled by the generated ViewBinder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.task_abnormal_recycler)
    RecyclerView taskAbnormalRecycler;
    private RequestManager glideRequest;
    private int pageNum;
    /**
     * Rows requested per call: 10 at first and after a pull refresh, plus 10 per load-more, e.g.
     * 10 → 20 → 30 after two load-mores. It is shared by all three types, so switching type keeps
     * the grown value until the next pull refresh.
     */
    private int size = 10;
    /**
     * The adapter and onBindViewHolder read this same instance, so responses clear and refill it
     * in place rather than assigning a new list.
     */
    private List<MyTaskBean.DataBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.abnormal_task_refreshlayout)
    TwinklingRefreshLayout abnormalTaskRefreshlayout;
    private RecyclerAdapter<String> adapter;
    /**
     * Last parsed response; only its data list is read.
     */
    private MyTaskBean bean;
    /**
     * Set only inside onRefresh and onLoadMore, so it stays null until one of those runs; the
     * request callbacks check for null before posting to it.
     */
    private Handler handler;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_abnormal_task;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Registered before the first load so that later type broadcasts are handled;
        // onDestroyView unregisters it.
        registerBoradcastReceiver();
        adapter = new RecyclerAdapter(getActivity(), R.layout.reclcleview_minetask_item, list) {
            private ImageView userImg;
            private TextView userNameTv;
            private TextView moneyTv;
            private TextView timeTv;

            // Takes each row from the fragment's list by position, so convert always sees the
            // list's current contents.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, AbnormalTaskFragment.this.list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                userImg = holder.getView(R.id.task_user_img);
                userNameTv = holder.getView(R.id.task_kitchen_name_tv);
                moneyTv = holder.getView(R.id.task_money_tv);
                timeTv = holder.getView(R.id.task_time_tv);
                MyTaskBean.DataBean.ListBean bean = (MyTaskBean.DataBean.ListBean) o;
                userNameTv.setText(bean.getKitchenName());
                DecimalFormat df = new DecimalFormat("0.00");
                // Income is divided by 100 before formatting, and the 0.00 pattern always prints
                // two decimals, e.g. 12.5 becomes 12.50.
                String balance = df.format(bean.getIncome() / 100);
                moneyTv.setText("" + balance);
                String data = DataUtils.getDateFinishOrderToString(bean.getFinishTime());
                timeTv.setText("送达时间:" + data);
                // The image URL is the stored webRoot, a slash, then the row's kitchenImg path; a
                // placeholder shows while it loads and the image is cropped to a circle.
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                glideRequest = Glide.with(getActivity());
                glideRequest.load(imgUrl + "/" + bean.getKitchenImg()).placeholder(R.mipmap.img_holder5).transform(new GlideCircleTransform(getActivity())).into(userImg);
            }
        };
        taskAbnormalRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
        });
        taskAbnormalRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        taskAbnormalRecycler.setAdapter(adapter);
        // The type-1 listener is installed before the first type-1 request.
        inviteRefresh();
        inviteDates();
    }

    /**
     * Listens on the host activity for three actions. Each registration must be matched by the
     * unregister call in onDestroyView, or the activity keeps a reference to this receiver.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("i");
        myIntentFilter.addAction("ii");
        myIntentFilter.addAction("iii");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * The field initializer runs when the fragment is constructed, so the receiver already exists
     * when registerBoradcastReceiver uses it. Each action reloads list with its own type and
     * reinstalls the matching refresh listener, so later gestures request that same type.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only these three actions, so exactly one branch runs.
            if (action.equals("i")) {
                inviteDates();
                inviteRefresh();
            } else if (action.equals("ii")) {
                invite2Dates();
                invite2Refresh();
            } else if (action.equals("iii")) {
                invite3Dates();
                invite3Refresh();
            }
        }
    };

    /**
     * Requests page 1 of type 1 with status 0 and a pageSize equal to the current size; paging
     * works by enlarging pageSize rather than by advancing pageNum.
     */
    private void inviteDates() {
        final String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + token);
        JSONObject js = new JSONObject();
        try {
            js.put("type", 1);
            js.put("status", 0);
            // pageNum and pageSize go out as JSON strings, while type and status go out as
            // numbers.
            js.put("pageNum", "" + 1);
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON text with the stored token as a header. Both outcomes post message 0, so
        // the refresh or load-more animation ends even when the request fails.
        OkHttpUtils
                .postString()
                .url(MyUrl.myTaskUrl)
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
                        // The response replaces list entirely. Because pageSize has grown, it
                        // already holds the earlier rows, e.g. after one load-more its 20 rows
                        // replace the previous 10.
                        bean = gson.fromJson(response, MyTaskBean.class);
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Same request and handling as inviteDates but with type 2; called from the ii broadcast and
     * from the type-2 refresh listener.
     */
    private void invite2Dates() {
        final String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + token);
        JSONObject js = new JSONObject();
        try {
            js.put("type", 2);
            js.put("status", 0);
            js.put("pageNum", "" + 1);
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.myTaskUrl)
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
                        bean = gson.fromJson(response, MyTaskBean.class);
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same request and handling as inviteDates but with type 3; called from the iii broadcast and
     * from the type-3 refresh listener.
     */
    private void invite3Dates() {
        final String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + token);
        JSONObject js = new JSONObject();
        try {
            js.put("type", 3);
            js.put("status", 0);
            js.put("pageNum", "" + 1);
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.myTaskUrl)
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
                        bean = gson.fromJson(response, MyTaskBean.class);
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Starts the refresh animation, sets the header and footer views, and replaces any earlier
     * listener with one whose gestures reload type 1.
     */
    private void inviteRefresh() {
        abnormalTaskRefreshlayout.startRefresh();
        abnormalTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        abnormalTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        abnormalTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A new handler per gesture captures this refreshLayout; the request callback
                // posts 0 here to finish refreshing and redraw the list.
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
                // A pull refresh shrinks the window back to the first 10 rows.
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
                // Load-more asks for 10 more rows, e.g. 20 → 30, fetched again from page 1.
                size = size + 10;
                inviteDates();
            }
        });

    }

    /**
     * Same setup as inviteRefresh, but its gestures reload type 2 through invite2Dates.
     */
    private void invite2Refresh() {
        abnormalTaskRefreshlayout.startRefresh();
        abnormalTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        abnormalTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        abnormalTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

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
     * Same setup as inviteRefresh, but its gestures reload type 3 through invite3Dates.
     */
    private void invite3Refresh() {
        abnormalTaskRefreshlayout.startRefresh();
        abnormalTaskRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        abnormalTaskRefreshlayout.setBottomView(new LoadingView(getActivity()));
        abnormalTaskRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated root through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets the view fields to null; unregistering pairs with registerBoradcastReceiver,
        // so no later broadcast reaches this fragment once its views are gone.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
}
