/*
 * Shows records from the withdrawals URL in a pull-to-refresh list; each row has a fixed status
 * title, a month-formatted time and an amount. onInitView builds the adapter over the shared list,
 * wires the refresh layout and sends one POST request with the stored token header and the current
 * page size. Pull-down and load-more each install a new handler before re-sending, and the
 * request's callbacks send message 0 to that handler to stop the animation. Each reply that
 * carries data clears and refills the same list.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WithdrawalsBean;
import com.velmevan.lovetoasts.utils.DataUtils;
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

public class WaitCumulativeFragment extends BaseFragment {
    /**
     * Both view fields are set by ButterKnife.bind in onCreateView and reset to null by unbind in
     * onDestroyView.
     */
    @Bind(R.id.cummulative_wait_recycler)
    RecyclerView cummulativeWaitRecycler;
    @Bind(R.id.wait_cumulative_refreshlayout)
    TwinklingRefreshLayout waitCumulativeRefreshlayout;

    /**
     * Shared by the adapter and the request callback; it is refilled in place and never
     * reassigned.
     */
    private List<WithdrawalsBean.DataBean.ListBean> list = new ArrayList<>();
    private RecyclerAdapter<String> adapter;
    /**
     * Null until the first gesture. After that it belongs to the gesture that started last, so
     * message 0 stops that gesture's animation.
     */
    private Handler handler;
    private WithdrawalsBean bean;
    private int pageNum;
    /**
     * Starts at 10, as onRefresh sets it. Each load-more adds 10 and refetches from
     * page "1".
     */
    private int size = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wait_cumulative;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
         // The adapter keeps a reference to list, so refilling the list and calling
         // notifyDataSetChanged is enough to redraw.
         adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
             private TextView titleTv;
             private TextView moneyTv;
             private TextView serviceMonetTv;
             private TextView benciTv;
             private TextView timeTv;

             @Override
             public void onBindViewHolder(RecyclerView.ViewHolder cell, int position) {
                 // Rows come straight from the shared list by position.
                 convert((RecyclerViewHolder) cell,list.get(position));
             }


             @Override
             public void convert(RecyclerViewHolder holder, Object o) {
                 titleTv=holder.getView(R.id.iscunulative_title_tv);
                 timeTv= holder.getView(R.id.isculuntive_time_tv);
                 moneyTv=holder.getView(R.id.iscunulative_money_tv);
                 serviceMonetTv= holder.getView(R.id.cumulative_service_charge);
                 serviceMonetTv= holder.getView(R.id.cumulative_service_charge);
                 benciTv=holder.getView(R.id.cumulative_bencifuwufei_tv);
                 // The row layout is shared with the reward list, but here the service-charge and
                 // invite views are hidden, leaving the title, time and amount.
                 serviceMonetTv.setVisibility(View.GONE);
                 benciTv.setVisibility(View.GONE);
                 WithdrawalsBean.DataBean.ListBean bean = (WithdrawalsBean.DataBean.ListBean) o;
                 titleTv.setText("审核中，系统正在处理您的请求");
                 // This row formats the time with getDateMonthToString rather than the
                 // getDateToString used by the reward list.
                 String data = DataUtils.getDateMonthToString(bean.getCreateTime());
                 timeTv.setText(data);
                 DecimalFormat df   = new DecimalFormat("0.00");
                 // processCapital is divided by 100 and formatted with 0.00, so a quotient of 3
                 // prints as ¥3.00.
                 String balance = df.format((bean.getProcessCapital())/100);
                 moneyTv.setText("¥" +balance);
             }
         };
        cummulativeWaitRecycler.setAdapter(adapter);
        cummulativeWaitRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        cummulativeWaitRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        // The refresh wiring comes first, and then the initial load asks for size rows.
        inviteRefresh();
        inviteDates();

    }

    /**
     * Sends type, pageNum and pageSize as JSON string values, with the stored token as a header,
     * and lets the callback refill list.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("type","2");
            js.put("pageNum", "1 ");
            js.put("pageSize", size + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(MyUrl.withdrawalsUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(js+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // An error still ends the animation through message 0.
                        if (handler!=null) {
                            handler.sendEmptyMessage(0);
                        }
                    }


                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        // The handler is signalled before parsing, so the animation stops whatever
                        // the body holds.
                        if (handler!=null) {
                            handler.sendEmptyMessage(0);
                        }
                        // Only a reply that carries data replaces the list.
                        bean = gson.fromJson(response, WithdrawalsBean.class);
                        if (bean != null && bean.getData() != null) {
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }
    /**
     * Sets up the refresh visuals and the listener that drives both gestures through the size and
     * handler fields.
     */
    private void inviteRefresh() {
        waitCumulativeRefreshlayout.startRefresh();
        waitCumulativeRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        waitCumulativeRefreshlayout.setBottomView(new LoadingView(getActivity()));
        waitCumulativeRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Captures refreshLayout, so message 0 calls finishRefreshing on the layout that
                // raised this pull-down.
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
                size=10;
                inviteDates();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // Message 0 ends load-more on this layout and redraws the list.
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
                size=size+10;
                inviteDates();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields; onDestroyView clears them again with unbind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
