/*
 * Shows the tracking timeline of one order as a list. inviteDates reads the token and order id
 * from shared preferences, posts them as JSON, parses the reply with Gson and refills the list
 * that the RecyclerView adapter draws, highlighting the last entry. onInitView builds the adapter,
 * adds a scroll listener, starts the first load and installs the refresh listeners. Each refresh
 * or load-more gesture replaces the shared handler before reloading, and the network callbacks
 * send message 0 to whichever handler is current to end that gesture. onCreateView binds the
 * annotated view fields and onDestroyView clears them.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.bean.Trace;
import com.velmevan.lovetoasts.model.StateOrderBen;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStateFragment extends BaseFragment  {
    @Bind(R.id._order_state_recycler)
    RecyclerView OrderStateRecycler;
    @Bind(R.id.order_state_refresh)
    TwinklingRefreshLayout orderStateRefresh;
    List<String> datas = new ArrayList<>();
    private RecyclerAdapter mAdapter;
    private StateOrderBen ben;
    private List<Trace> traceList = new ArrayList<>(10);
    /**
     * Shared by the adapter and the network callback: the adapter reads it by position, and
     * onResponse clears and refills this same instance so the adapter never needs a new reference.
     */
    private List<StateOrderBen.DataBean> list = new ArrayList<>();
    private Dialog dialog;
    /**
     * Stays null until the first refresh or load-more gesture, so the callbacks of the initial
     * load send no message; each gesture then overwrites it with a handler tied to its own layout.
     */
    private Handler handler;

    /**
     * The base fragment uses this layout, which must contain both ids the binder looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_state_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mAdapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_order_state_item, list) {
            private TextView titleTv;
            private TextView timeTv;
            private TextView contenttv;
            private TextView topLine;
            private TextView bottomLine;
            private ImageView dotImg;
            private TextView uesrNameTv;
            private TextView userPhoneTv;

            // Skips the base binding and passes the item at this position from the fragment's own
            // list, so that list must be the one the adapter was built with.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            // The view fields are reassigned on every bind, so they only describe the row
            // currently being bound.
            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                titleTv = holder.getView(R.id.order_state_toptv);
                timeTv = holder.getView(R.id.order_state_time_tv);
                contenttv = holder.getView(R.id.order_state_content_tv);
                dotImg = holder.getView(R.id.tvDot);
                topLine = holder.getView(R.id.tvTopLine);
                bottomLine = holder.getView(R.id.tvBottomLine);

                StateOrderBen.DataBean bean = (StateOrderBen.DataBean) o;
                titleTv.setText(bean.getTitle().toString());
                contenttv.setText(bean.getContent().toString());
                String data = DataUtils.getDateMonthToString(bean.getCreateTime());
                Log.i("time", "convert: "+data);
                timeTv.setText(data);
                // With three entries, position 2 takes the red branch and positions 0 and 1 the
                // gray one.
                int position=getPosition(holder);
                // The last entry is the current state and is highlighted in red
               if(position==0&&list.size()==0){
              }else if(position==list.size()-1){
                   titleTv.setTextColor(Color.RED);
                   timeTv.setTextColor(Color.RED);
                   contenttv.setTextColor(Color.RED);
                   dotImg.setImageResource(R.mipmap.red_dot);
                }else {
                   titleTv.setTextColor(Color.GRAY);
                   timeTv.setTextColor(Color.GRAY);
                   contenttv.setTextColor(Color.GRAY);
                   dotImg.setImageResource(R.mipmap.gray_dot);
               }
                Log.i("position", "convert: "+position);
            }
        };
        OrderStateRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        OrderStateRecycler.setAdapter(mAdapter);
        // Each change of scroll state sends a broadcast with action "ss" through the hosting
        // activity.
        OrderStateRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                getActivity().sendBroadcast(new Intent("ss"));
            }
        });
        // The handler is still null at this point, so this first load finishes no refresh gesture.
        inviteDates();
        initRefreshData();
    }
    /**
     * Refresh and load-more both call inviteDates, which fetches and replaces the whole list, so
     * load-more brings no next page.
     */
    private void initRefreshData() {
        orderStateRefresh.setHeaderView(new SinaRefreshView(getActivity()));
        orderStateRefresh.setBottomView(new LoadingView(getActivity()));
        orderStateRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The no-argument Handler binds to the looper of the thread running onRefresh, so
                // finishRefreshing and notifyDataSetChanged run on that thread whichever thread
                // the network callback uses.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message 0 is the only one the callbacks in inviteDates send.
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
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
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                inviteDates();
            }
        });
    }



    /**
     * For a stored order id of 42, the body sent is {"orderId":42}, with the stored token in the
     * "token" header.
     */
    private void inviteDates() {
        // A new loading dialog is created for each request and kept in the field that both
        // callbacks close.
        dialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        int orderId = SharedPreferenceUtil.getIntData("orderId");
        JSONObject js = new JSONObject();
        try {
            js.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.stateOrderUrl)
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
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        DialogUtil.closeLoadingDialog(dialog);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // An empty reply returns without parsing, so the list and adapter stay
                        // unchanged.
                        if (TextUtils.isEmpty(response)) return;
                        ben = gson.fromJson(response, StateOrderBen.class);
                        // Only code 100000 clears and replaces the list. Any other code leaves the
                        // previous entries on screen and shows the server's message.
                        if (ben.getCode() == 100000) {
                            list.clear();
                            list.addAll(ben.getData());
                            mAdapter.notifyDataSetChanged();
                            DialogUtil.closeLoadingDialog(dialog);

                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), ben.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated binder, which fills OrderStateRecycler and orderStateRefresh from
        // rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both bound view fields to null, so code that runs after this must not use them.
        ButterKnife.unbind(this);
    }
}
