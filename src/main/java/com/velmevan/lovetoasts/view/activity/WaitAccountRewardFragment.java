/*
 * Shows a pull-to-refresh list of entries, each with a title, amount, invite code and creation
 * time, plus a total amount label above it. The two requests both carry the stored token as a
 * header: one comes from the reward URL and fills the list, and the other comes from the account
 * URL and fills the total. onInitView builds the adapter over the shared list, wires the refresh
 * layout and fires both requests. Pull-down and load-more each install a fresh handler and then
 * re-run the list request. Either request's callback sends message 0 to that handler, which ends
 * the running animation. Load-more grows the page size, not the page number.
 */
package com.velmevan.lovetoasts.view.activity;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WaitAccountBean;
import com.velmevan.lovetoasts.model.WaitAccountRewadbean;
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

public class WaitAccountRewardFragment extends BaseFragment {
    @Bind(R.id.income_reward_money_tv)
    TextView incomeRewardMoneyTv;
    @Bind(R.id.income_reward_recycler)
    RecyclerView incomeRewardRecycler;
    @Bind(R.id.income_reward_refreshlayout)
    TwinklingRefreshLayout incomeRewardRefreshlayout;

    /**
     * The adapter reads this list by position, and each successful list response clears and
     * refills it in place.
     */
    private List<WaitAccountRewadbean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Replaced on every pull-down or load-more, so message 0 ends the gesture that started the
     * latest request; while it is null, callbacks skip the message.
     */
    private Handler handler;
    private int pageNum;
    /**
     * Page size sent with page "1". Pull-down resets it to 10 and each load-more adds 10, so after
     * two load-mores the request asks for 30 rows of the first page.
     */
    private int size = 10;
    private RecyclerAdapter<String> adapter;
    private WaitAccountRewadbean bean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_income_reward;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        SharedPreferenceUtil.getStringData("allReawMoney");
        // The adapter is built over the same list object that the network callback mutates, so
        // notifyDataSetChanged alone is enough to redraw the new rows.
        adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
            private TextView titleTv;
            private TextView moneyTv;
            private TextView timeTv;
            private TextView codeTv;
            private TextView tuijianTv;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder cell, int position) {
                // Each row is taken straight from the shared list by position and handed to
                // convert.
                convert((RecyclerViewHolder) cell, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                // The row views are looked up again on every bind and kept in the adapter's
                // fields, so those fields refer only to the row bound last.
                titleTv = holder.getView(R.id.iscunulative_title_tv);
                moneyTv = holder.getView(R.id.iscunulative_money_tv);
                timeTv = holder.getView(R.id.isculuntive_time_tv);
                tuijianTv = holder.getView(R.id.cumulative_bencifuwufei_tv);
                codeTv = holder.getView(R.id.cumulative_service_charge);
                WaitAccountRewadbean.DataBean.ListBean bean = (WaitAccountRewadbean.DataBean.ListBean) o;
                titleTv.setText(bean.getTitle().toString());
                DecimalFormat df   = new DecimalFormat("0.00");
                // The amount is divided by 100 and then formatted with pattern 0.00, which always
                // prints two decimals, so a quotient of 12.5 shows as ¥12.50.
                String balance = df.format(bean.getMoney() / 100);
                moneyTv.setText("¥" + balance);
                tuijianTv.setText("推荐码:" + bean.getInviteCode());
                String data = DataUtils.getDateToString(bean.getCreateTime());
                timeTv.setText(data);
                // The invite code appears twice, once with the prefix and once bare; concatenating
                // "" turns a numeric or null code into text, with null printing as "null".
                codeTv.setText(bean.getInviteCode() + "");
            }
        };
        incomeRewardRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        incomeRewardRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        incomeRewardRecycler.setAdapter(adapter);

        // The refresh layout is wired before any request is sent; the two requests below are
        // asynchronous, and either may answer first.
        inviteRefresh();
        inviteDates();
        inviteDataMoney();
    }

    private void inviteDataMoney() {
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject js = new JSONObject();
        try {
            js.put("", "");
            js.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(MyUrl.waitAccountUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // A failure still sends message 0, so a running refresh or load-more
                        // animation is ended.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }


                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.i("qwe", "onResponse: " + response);
                            Gson gson = new Gson();
                            // The handler is signalled before parsing, so the animation ends even
                            // when the code check below rejects the reply.
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            WaitAccountBean bean = gson.fromJson(response, WaitAccountBean.class);
                            // The view check covers a reply that arrives after onDestroyView has
                            // cleared the bound field.
                            if (bean.getCode() == 100000 && incomeRewardMoneyTv != null) {
                                DecimalFormat df   = new DecimalFormat("0.00");
                                String balance = df.format(bean.getData().getReadyMoney() / 100);
                                incomeRewardMoneyTv.setText("¥" + balance);
                                // The value saved is the formatted number without the ¥ sign.
                                SharedPreferenceUtil.SaveData("allOrderMoney", balance);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the first page with size rows. Message 0 goes out before parsing, and the list is
     * replaced only when the parsed code is 100000.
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
        OkHttpUtils.postString()
                .url(MyUrl.waitAccountRewardUrl)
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
                        // Gson returns null for an empty response, and the check below handles
                        // that case.
                        bean = gson.fromJson(response, WaitAccountRewadbean.class);
                        if (bean != null && bean.getCode() == 100000) {
                            // Clearing before adding replaces the rows rather than appending them,
                            // which is why load-more asks for a larger first page instead of the
                            // next page.
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    /**
     * Starts the refresh animation, sets the header and footer views and installs the listener;
     * both listener paths share the handler and size fields with the request callbacks.
     */
    private void inviteRefresh() {
        incomeRewardRefreshlayout.startRefresh();
        incomeRewardRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        incomeRewardRefreshlayout.setBottomView(new LoadingView(getActivity()));
        incomeRewardRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Captures this gesture's layout, so message 0 calls finishRefreshing on the
                // layout that raised the pull-down.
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

                // Same as pull-down, except that message 0 ends load-more on this layout.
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
                inviteDates();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, so any late network callback must check them
        // before use.
        ButterKnife.unbind(this);
    }
}
