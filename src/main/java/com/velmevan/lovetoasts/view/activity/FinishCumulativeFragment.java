/*
 * Shows the user's successful withdrawal records in a pull-to-refresh list fetched from the
 * withdrawals endpoint. onInitView builds an adapter over the shared list field, wires up the
 * refresh layout and sends the first request. Each pull or load-more installs a new Handler and
 * calls inviteDates again. inviteDates posts a JSON query with the stored token, replaces the list
 * with the returned records and redraws it. The Handler stops the refresh or load-more animation
 * once a reply or an error arrives. ButterKnife fills the view fields in onCreateView and clears
 * them in onDestroyView.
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

/**
 * 提现列表
 */
public class FinishCumulativeFragment extends BaseFragment {
    /**
     * Holds the last parsed server reply; every response overwrites it.
     */
    private WithdrawalsBean bean;
    /**
     * The adapter reads from this same list instance, so clearing and refilling it in place is
     * what the redraw shows.
     */
    private List<WithdrawalsBean.DataBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.cummulative_finish_recycler)
    RecyclerView cummulativeFinishRecycler;
    @Bind(R.id.finish_cumulative_refreshlayout)
    TwinklingRefreshLayout finishCumulativeRefreshlayout;
    private RecyclerAdapter<String> adapter;
    private int pageNum;
    /**
     * Page size sent to the server. It starts at 10, pull-to-refresh resets it to 10, and each
     * load-more adds 10.
     */
    private int size = 10;
    /**
     * Each gesture creates a new one, so a reply ends only the animation of the last gesture; the
     * callbacks check it for null because no gesture may have happened yet.
     */
    private Handler handler;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_finish_cumulative;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
            private TextView titleTv;
            private TextView timeTv;
            private TextView moneyTv;
            private TextView serviceMonetTv;
            private TextView benciTv;

            // Binds each row by passing the record at this position of the shared list to convert.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }


            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                //提现成功
                titleTv = holder.getView(R.id.iscunulative_title_tv);
                timeTv = holder.getView(R.id.isculuntive_time_tv);
                moneyTv = holder.getView(R.id.iscunulative_money_tv);
                serviceMonetTv = holder.getView(R.id.cumulative_service_charge);
                benciTv = holder.getView(R.id.cumulative_bencifuwufei_tv);
                // Hides the two service-fee views of the row layout, so these rows show only
                // title, date and amount.
                serviceMonetTv.setVisibility(View.GONE);
                benciTv.setVisibility(View.GONE);
                WithdrawalsBean.DataBean.ListBean bean = (WithdrawalsBean.DataBean.ListBean) o;
                String data = DataUtils.getDateMonthToString(bean.getCreateTime());
                timeTv.setText(data);
                titleTv.setText("提现成功");
                DecimalFormat df = new DecimalFormat("0.00");
                // The stored amount is divided by 100 and printed with exactly two decimals, so a
                // quotient of 5 shows as ¥5.00.
                String balance = df.format(bean.getProcessCapital() / 100);
                moneyTv.setText("¥" + balance);

            }
        };

        cummulativeFinishRecycler.setAdapter(adapter);
        cummulativeFinishRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        cummulativeFinishRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        // Sets the header, footer and listener before the first request below goes out.
        inviteRefresh();
        inviteDates();
    }

    private void inviteRefresh() {
        finishCumulativeRefreshlayout.startRefresh();
        finishCumulativeRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        finishCumulativeRefreshlayout.setBottomView(new LoadingView(getActivity()));
        finishCumulativeRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Both the error and response callbacks send message 0, and it is the only
                        // message sent; it ends the pull-down animation.
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // A pull resets the page size, so the list drops back to the first ten records.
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
                // Load-more does not fetch a next page; it enlarges the single first page. For
                // example, after two load-mores pageSize becomes 30 and the whole list is
                // reloaded.
                size += 10;
                inviteDates();
            }
        });
    }

    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        // type is fixed at "3" and pageNum at "1", so the current size field is the only input
        // that varies; every value is sent as a string.
        JSONObject js = new JSONObject();
        try {
            js.put("type", "3");
            js.put("pageNum", "1");
            js.put("pageSize", size + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token read from shared preferences goes in a header, and the JSON object's string
        // form is the raw request body.
        OkHttpUtils
                .postString()
                .url(MyUrl.withdrawalsUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the list is left as it was; only the animation is stopped.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        // The animation is stopped before parsing, so it ends even when the reply
                        // carries no data.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, WithdrawalsBean.class);
                        // A reply without a data object leaves the current rows untouched.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // Clearing before adding makes each response replace the displayed rows
                        // rather than append to them, which matches the growing pageSize request.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the recycler and refresh layout fields from the view the base class inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view's widgets are no longer referenced.
        ButterKnife.unbind(this);
    }
}
