/*
 * Shows a list of withdrawal records, each with the same fixed status title, its creation date and
 * its amount, inside a pull-to-refresh layout. Every load, whether initial, refresh or load-more,
 * goes through inviteDates. It posts a request for page 1, with pageSize taken from the shared
 * size field, and replaces the whole list with the reply. Refresh resets size to 10 and load-more
 * adds 10, so more rows come from asking for a bigger first page. Each gesture installs a new
 * Handler, and the network callback messages it to close the matching spinner.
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

public class IsCunulativeFragment extends BaseFragment {

    @Bind(R.id.cumulative_is_recycler)
    RecyclerView cumulativeIsRecycler;
    @Bind(R.id.iscunulative_refreshlayout)
    TwinklingRefreshLayout iscunulativeRefreshlayout;
    private RecyclerAdapter<String> adapter;
    /**
     * Backing data shared with the adapter; each reply that has data clears and refills it, so it
     * holds only the latest reply's rows.
     */
    private List<WithdrawalsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Most recently parsed response, overwritten on each successful reply.
     */
    private WithdrawalsBean bean;
    private int pageNum;
    /**
     * Sent as pageSize. It starts at 10, as each pull-to-refresh sets it, and each load-more
     * adds 10 (10, 20, 30...).
     */
    private int size = 10;
    /**
     * Set by onRefresh or onLoadMore and null until one of them runs; the request callback
     * messages whichever handler was installed last.
     */
    private Handler handler;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_is_cumulative;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // The anonymous adapter reads rows straight from list by position and casts each one to
        // ListBean in convert, so list must hold only ListBean entries.
        adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
            private TextView titleTv;
            private TextView timeTv;
            private TextView moneyTv;
            private TextView serviceMonetTv;
            private TextView benciTv;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                titleTv = holder.getView(R.id.iscunulative_title_tv);
                timeTv = holder.getView(R.id.isculuntive_time_tv);
                moneyTv = holder.getView(R.id.iscunulative_money_tv);
                serviceMonetTv = holder.getView(R.id.cumulative_service_charge);
                serviceMonetTv = holder.getView(R.id.cumulative_service_charge);
                benciTv = holder.getView(R.id.cumulative_bencifuwufei_tv);
                // The service charge and fee views are hidden on every row.
                serviceMonetTv.setVisibility(View.GONE);
                benciTv.setVisibility(View.GONE);
                WithdrawalsBean.DataBean.ListBean bean = (WithdrawalsBean.DataBean.ListBean) o;
                titleTv.setText("申请通过，系统正在处理您的请求");
                String data = DataUtils.getDateMonthToString(bean.getCreateTime());
                timeTv.setText(data);
                DecimalFormat df = new DecimalFormat("0.00");
                // DecimalFormat "0.00" always prints two fraction digits, so a quotient of 123.4
                // shows as "¥123.40" and 0 as "¥0.00".
                String balance = df.format(bean.getProcessCapital() / 100);
                moneyTv.setText("¥" + balance);
            }
        };
        cumulativeIsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        //分割线
        cumulativeIsRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        cumulativeIsRecycler.setAdapter(adapter);
        inviteRefresh();
        // The first load sends pageSize "10", as the first refresh does.
        inviteDates();
    }


    private void inviteRefresh() {
        iscunulativeRefreshlayout.startRefresh();
        //下拉背景
        iscunulativeRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        //上拉加载更多
        iscunulativeRefreshlayout.setBottomView(new LoadingView(getActivity()));
        iscunulativeRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A Handler built with no Looper argument uses the calling thread's Looper;
                // message 0 closes the refresh header and redraws the list.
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
                // Resetting to 10 makes the next reply shrink the list back to at most ten rows.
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
                // Load-more asks for page 1 again with ten more rows, so 10 becomes 20 and 20
                // becomes 30, instead of fetching a second page.
                size = size + 10;
                inviteDates();

            }
        });


    }

    //访问网络数据
    private void inviteDates() {
        // The stored token travels in the request header, not in the body.
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            // All values go out as JSON strings; with size 30 the body carries type "0", pageNum
            // "1" and pageSize "30".
            js.put("type", "0");
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.withdrawalsUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content("" + js)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only the spinner is closed; the list and adapter keep their
                        // previous rows.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        // The message is sent before parsing so the spinner closes even when the
                        // reply has no data and the method returns early below.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }

                        bean = gson.fromJson(response, WithdrawalsBean.class);
                        // A null body or missing data leaves the previous rows on screen.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // Clearing first replaces rather than appends, which fits load-more asking
                        // for the whole enlarged page.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the two @Bind fields from the returned root view through the matching view binder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment stops referencing the destroyed views.
        ButterKnife.unbind(this);

    }

}
