/*
 * Shows reward income as a total at the top and a pull-to-refresh list of reward entries, each
 * with a title, amount, invite code and creation time. onInitView builds an adapter over list and
 * wires the refresh layout. It then posts two token-headed requests: one to the reward list
 * endpoint and one to the bill endpoint for the total. Both callbacks post message 0 to handler so
 * the refresh layout can end its animation, but handler is set only by a pull-down or pull-up
 * gesture. Paging widens a single page fetched from page 1 rather than stepping through pages.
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
import com.velmevan.lovetoasts.model.InComeRewadBean;
import com.velmevan.lovetoasts.model.MyBillBean;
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

public class InComeRewardFragment extends  BaseFragment {
    @Bind(R.id.income_reward_money_tv)
    TextView incomeRewardMoneyTv;
    @Bind(R.id.income_reward_recycler)
    RecyclerView incomeRewardRecycler;
    @Bind(R.id.income_reward_refreshlayout)
    TwinklingRefreshLayout incomeRewardRefreshlayout;
    /**
     * Built raw over list, so convert receives Object and casts it to a reward list entry.
     */
    private RecyclerAdapter<String> adapter;
    List<String> datas = new ArrayList<>();
    private int pageNum;
    /**
     * Requested page size: 10 after a pull-down, plus 10 for each pull-up.
     */
    private int size=10;
    /**
     * Rows shown by adapter, replaced as a whole by each list reply that carries data.
     */
    private List<InComeRewadBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Installed by the refresh listener; while it is null, the callbacks post no completion
     * message.
     */
    private Handler handler;
    /**
     * Latest parsed list reply.
     */
    private InComeRewadBean bean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_income_reward;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String allReawMoney = SharedPreferenceUtil.getStringData("allReawMoney");//总邀请收益
        adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
            //礼包名称
            private TextView titleTv;
            //奖励钱数
            private TextView moneyTv;
            //时间
            private TextView timeTv;
            //推荐服务费
            private TextView tuijianTv;
            //交易码
            private TextView codeTv;
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Binds from list by position, so the rows follow whatever the last reply put
                // there.
                convert((RecyclerViewHolder) holder, list.get(position));
            }
            @Override
            public void convert(RecyclerViewHolder holder, Object s) {
                // Each bind points the adapter-level view fields at this holder's views before
                // filling them.
                titleTv= holder.getView(R.id.iscunulative_title_tv);
                moneyTv= holder.getView(R.id.iscunulative_money_tv);
                timeTv= holder.getView(R.id.isculuntive_time_tv);
                tuijianTv= holder.getView(R.id.cumulative_bencifuwufei_tv);
                codeTv= holder.getView(R.id.cumulative_service_charge);
                InComeRewadBean.DataBean.ListBean bean = (InComeRewadBean.DataBean.ListBean) s;
                titleTv.setText(bean.getTitle().toString());//礼包名称
                DecimalFormat df = new DecimalFormat("0.00");//总额
                // The amount is divided by 100 and shown with two decimals, so 1500 is shown as
                // ¥15.00.
                String balance = df.format(bean.getMoney()/100);
                moneyTv.setText("¥" + balance);
                // The invite code fills both the labelled recommendation line and the code line
                // below it.
                tuijianTv.setText("推荐码:"+bean.getInviteCode());
                //时间
                String data = DataUtils.getDateToString(bean.getCreateTime());
                timeTv.setText(data);
                //交易码
                codeTv.setText(""+bean.getInviteCode());
            }
        };
        incomeRewardRecycler.setAdapter(adapter);
        incomeRewardRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        incomeRewardRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        // The listener is set before the first requests. Those first callbacks post message 0 only
        // if a gesture has already created handler.
        inviteRefresh();
        inviteDates();
        inviteDataMoney();
    }
    private void inviteDataMoney() {
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject js = new JSONObject();
        try {
            js.put("type",0);
            js.put("time","");
            js.put("status",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same bill request as the order income screen; only the field read from the reply
        // differs.
        OkHttpUtils
                .postString()
                .url(MyUrl.myBillUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js+"")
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
                        // An empty reply posts no message and changes nothing.
                        if(!TextUtils.isEmpty(response) ){
                            Log.i("qwe", "onResponse: "+response);
                            Gson gson=new Gson();
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            MyBillBean bean=gson.fromJson(response,MyBillBean.class);
                            // Success is code 100000. The null check skips the write once the view
                            // has been unbound.
                            if (bean.getCode() == 100000 && incomeRewardMoneyTv != null) {
                                DecimalFormat df = new DecimalFormat("0.00");
                                // Shows readyMoney from the bill, divided by 100 and printed with
                                // two decimals.
                                String balance = df.format(bean.getData().getReadyMoney()/100);
                                incomeRewardMoneyTv.setText("¥"+balance);
                                SharedPreferenceUtil.SaveData("allOrderMoney",balance);
                            }
                        }
                    }
                });
    }

    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            // Always requests page 1 with the current size, so load-more fetches a larger first
            // page rather than the next page.
            js.put("pageNum", "1");
            js.put("pageSize", ""+size);
            js.put("type", "0");
            js.put("time", "0");
            js.put("statu", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.waitAccountRewardUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content("" + js)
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
                        // Posted before parsing, so the gesture's animation ends whether or not
                        // the reply holds data.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, InComeRewadBean.class);
                        // The list is replaced only by a reply that carries data.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // Clearing before addAll keeps the list from mixing rows from two replies.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 刷新
     */
    private void inviteRefresh() {//请求刷新
        incomeRewardRefreshlayout.startRefresh();
        incomeRewardRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        incomeRewardRefreshlayout.setBottomView(new LoadingView(getActivity()));
        incomeRewardRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A new handler is installed for each gesture; it ends the refresh state and
                // redraws the rows on message 0.
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // A pull-down returns to the first 10 rows.
                size=10;
               inviteDates();
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Ends the load-more state instead of the refresh state.
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // For example, 20 becomes 30, so the next request asks for 30 rows from page 1 and
                // replaces the list.
                size=size+10;
                inviteDates();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Attaches the @Bind fields to the inflated root.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the total callback checks its TextView for this case.
        ButterKnife.unbind(this);
    }
}
