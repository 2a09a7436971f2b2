/*
 * Shows a list of orders fetched by a search whose kind comes from the launching intent's "id"
 * extra: "1" filters by a stored order state, "2" by a stored start and end time. onInitialization
 * builds an adapter over the shared list field, wires pull-to-refresh, then sends the first
 * request. Refresh and load-more each install a new handler that stops their own animation when a
 * reply sends message 0. They also set size, which inviteDates sends as the page size.
 */
package com.velmevan.lovetoasts.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.OrderScreenBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.RecycleViewDivider;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @Bind(R.id.search_refreshlayout)
    TwinklingRefreshLayout searchRefreshlayout;
    private RecyclerAdapter adapter;
    private Handler handler;
    /**
     * Page size sent with each request. Load-more adds 10 and refresh resets it to 10, so after
     * two load-mores the next request asks for 30 rows of page 1.
     */
    private int size = 10;
    /**
     * Rows behind the adapter. Each successful reply clears and refills this same object, which
     * keeps the adapter pointed at it.
     */
    private List<OrderScreenBean.DataBean.ListBean> list = new ArrayList<>();
    private int pageNum;

    private OrderScreenBean bean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        titleName.setText("搜索");

        adapter = new RecyclerAdapter(this, R.layout.recyclerview_search_item, list) {

            private TextView titleTv;
            private TextView contentTv;
            private TextView timeTv;
            private ImageView topImg;

            // Takes the row from the activity's list by position, so what is drawn always follows
            // list's current contents.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                // The four views are looked up again on every bind, so these fields only hold the
                // views of the row bound most recently.
                OrderScreenBean.DataBean.ListBean bean = (OrderScreenBean.DataBean.ListBean) o;

                titleTv = holder.getView(R.id.search_name_tv);
                contentTv = holder.getView(R.id.search_item_bg_tv);
                timeTv = holder.getView(R.id.search_time_tv);
                topImg = holder.getView(R.id.search_user_img);

                titleTv.setText(bean.getKitchenName().toString());

               String data= DataUtils.getDateToString(bean.getTime() );

                timeTv.setText("下单时间:" + data);
                // Status 0 gets the undelivered label. Any other status sets empty text, so a
                // reused row cannot keep the label from an earlier row.
                if (bean.getStatus() == 0) {
                    contentTv.setText("未配送");
                } else {
                    contentTv.setText("");
                }

            }


        };
        searchRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape));
        searchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerview.setAdapter(adapter);
        inviteRefresh();
        inviteDates();

    }


    /**
     * Builds a JSON body from the intent's "id" extra and stored preferences, then posts it with
     * the stored token as a header. Both reply paths first send message 0 to handler, so an active
     * refresh or load-more animation stops even on error.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates: " + token);
        JSONObject js = new JSONObject();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getStringExtra("id") == null) {
                    // no search type given: nothing to request
                    return;
                } else {
                    // Search kind 1 uses the stored order state with start and end times of 0,
                    // asking for page 1 with size rows.
                    if (intent.getStringExtra("id").equals("1")) {
                        int orderState = SharedPreferenceUtil.getIntData("orderState");
                        js.put("pageNum", "1");
                        js.put("pageSize", size + "");
                        js.put("type", orderState);
                        js.put("startTime", "0");
                        js.put("endTime", "0");


                        //添加一个请求体
                        Log.i("qwe", "onResponse: " + orderState);
                    } else if (intent.getStringExtra("id").equals("2")) {
                        // Search kind 2 uses type -1 with the stored start and end times, read as
                        // longs.
                        long startData = SharedPreferenceUtil.getLongData("startData");
                        long finishData = SharedPreferenceUtil.getLongData("finishData");
                        js.put("pageNum", "1");
                        js.put("pageSize", size + "");
                        js.put("type", "-1");
                        js.put("startTime", startData);
                        js.put("endTime", finishData);
                        //添加一个请求体
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException partway through leaves js holding only the keys put so far, and the
            // request below is still sent.
            e.printStackTrace();

        }
        // When the intent is null or its id is neither "1" nor "2", js stays empty and the body
        // sent is {}.
        OkHttpUtils.postString()
                .url(MyUrl.orderSereenUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // handler stays null until a refresh or load-more gesture has created it.
                        // Replies arriving before that skip this step.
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
                        bean = gson.fromJson(response, OrderScreenBean.class);
                        // An error reply carries no data; the rows stay as they were.
                        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
                            return;
                        }

                        // Clearing and refilling the list in place means a load-more reply with
                        // size 20 replaces the earlier 10 rows with up to 20 rows rather than
                        // appending them.
                        list.clear();

                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    private void inviteRefresh() {

        searchRefreshlayout.startRefresh();
        searchRefreshlayout.setHeaderView(new SinaRefreshView(this));
        searchRefreshlayout.setBottomView(new LoadingView(this));
        searchRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // A new Handler, bound to the looper of the thread that creates it, replaces any
                // earlier one, so only the latest gesture's layout is told to finish. Message 0
                // ends the refresh animation and redraws the list.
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
                // Load-more asks for page 1 again with 10 more rows instead of asking for the next
                // page; for example, 10 becomes 20.
                size = size + 10;
                inviteDates();


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick routes to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_goback, R.id.search_recyclerview})
    public void onViewClicked(View view) {
        // Back finishes the activity; a click on the list view itself is matched but does nothing.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.search_recyclerview:
                break;
        }
    }


}
