/*
 * Shows the signed-in user's order income as a total at the top and a pull-to-refresh list of
 * finished orders, each with a kitchen image, kitchen name, amount and finish date. onInitView
 * builds an adapter over the shared list and wires the refresh layout. It then sends two POST
 * requests that carry the stored token: inviteDates fetches the list and inviteDataMoney fetches
 * the bill total. Both callbacks write into state shared with the UI (list, bean and the total
 * TextView) and post message 0 to handler so the refresh layout can end its animation. handler
 * exists only after the first pull-down or pull-up, because each gesture installs a fresh Handler
 * before it requests the list again.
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
import com.velmevan.lovetoasts.model.InComeBean;
import com.velmevan.lovetoasts.model.MyBillBean;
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

public class InComeOrderFragment extends BaseFragment {
    @Bind(R.id.income_order_money_tv)
    TextView incomeOrderMoneyTv;
    @Bind(R.id.income_order_recycler)
    RecyclerView incomeOrderRecycler;
    @Bind(R.id.income_order_refreshlayout)
    TwinklingRefreshLayout incomeOrderRefreshlayout;
    /**
     * Typed as String but built raw over list, so items reach convert as Object and are cast there
     * to InComeBean list entries.
     */
    private RecyclerAdapter<String> adapter;
    List<String> datas = new ArrayList<>();
    private int pageNum;
    /**
     * Page size sent with each list request. A pull-down resets it to 10 and each pull-up adds 10,
     * so after two pull-ups the request asks for 30 rows from page 1.
     */
    private int size=10;

    /**
     * Backing data for adapter. Each successful list reply clears it and refills it with the whole
     * returned page, so rows are replaced rather than appended.
     */
    private List<InComeBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Replaced by each refresh or load-more gesture. The network callbacks post message 0 to it,
     * and while it is null they post nothing.
     */
    private Handler handler;
    /**
     * Last parsed list reply, overwritten by each list response.
     */
    private InComeBean bean;
    private RequestManager glideRequest;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_income_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Reads the total that inviteDataMoney caches after a successful bill reply.
        String allOrderMoney = SharedPreferenceUtil.getStringData("allOrderMoney");//总订单收益
        adapter = new RecyclerAdapter(getActivity(), R.layout.reclcleview_minetask_item, list) {
            //用户头像
            private ImageView userImg;
            //用户名
            private TextView userNameTv;
            //金额
            private TextView moneyTv;
            //时间
            private TextView timeTv;
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Looks the item up in list by position and hands it to convert, so the rows
                // follow the current contents of list.
                convert((RecyclerViewHolder) holder, list.get(position));
            }
            @Override
            public void convert(RecyclerViewHolder holder, Object s) {
                // Views are looked up on every bind because the adapter-level view fields are
                // shared by all holders and must be pointed at the holder being bound.
                userImg= holder.getView(R.id.task_user_img);
                userNameTv= holder.getView(R.id.task_kitchen_name_tv);
                moneyTv= holder.getView(R.id.task_money_tv);
                timeTv= holder.getView(R.id.task_time_tv);
                InComeBean.DataBean.ListBean bean= (InComeBean.DataBean.ListBean) s;
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");//头像
                glideRequest = Glide.with(getActivity());
                // The image URL is the stored webRoot joined by a slash to the item's kitchen
                // image path. The placeholder shows while the image loads, and the circle
                // transform crops it round.
                glideRequest.load(imgUrl+"/"+bean.getKitchenImg()).placeholder(R.mipmap.img_holder5).transform(new GlideCircleTransform(getActivity())).into(userImg);
                Log.i("imgUrl", "convert: "+imgUrl+"/"+bean.getKitchenImg());
                userNameTv.setText(bean.getKitchenName().toString());
                //总额
                DecimalFormat df = new DecimalFormat("0.00");
                // The amount is divided by 100 and printed with two decimals, so 1200 is shown as
                // ¥12.00.
                String balance = df.format(bean.getIncome()/100);
                moneyTv.setText("¥" + balance);
                //时间
                String data = DataUtils.getDateMonthToString(bean.getFinishTime());
                timeTv.setText(""+data);
            }
        };
        incomeOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        incomeOrderRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        incomeOrderRecycler.setAdapter(adapter);
        // The refresh layout and its listener are set up before the first requests. The two direct
        // calls below post message 0 only if a gesture has already set handler.
        inviteRefresh();//刷新
        inviteDates();
        inviteDataMoney();
    }
    /**
     * 订单收入
     */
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
        // Posts the JSON body as text to the bill endpoint with the token header; the callback
        // receives the raw reply.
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
                        // On failure only the refresh state is ended; the shown total stays as it
                        // was.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                    @Override
                    public void onResponse(String response) {
                        // An empty reply is ignored entirely, so this callback posts no message.
                        if(!TextUtils.isEmpty(response) ){
                            Log.i("qwe", "onResponse: "+response);
                            Gson gson=new Gson();
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            MyBillBean bean=gson.fromJson(response,MyBillBean.class);
                            // Code 100000 marks success. The TextView check skips the write when
                            // the reply arrives after onDestroyView has unbound the field.
                            if (bean.getCode() == 100000 && incomeOrderMoneyTv != null) {
                                DecimalFormat df = new DecimalFormat("0.00");
                                // Takes orderMoney from the bill reply and formats it the same way
                                // as the rows: divided by 100, two decimals.
                                String balance = df.format(bean.getData().getOrderMoney()/100);
                                incomeOrderMoneyTv.setText("¥"+balance);
                                // Caches the formatted string, not the raw amount, under
                                // allOrderMoney.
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
            js.put("type", 0);
            js.put("time", "0");
            js.put("status", "1");
            // Always asks for page 1 with pageSize equal to size, so paging widens one page
            // instead of stepping pageNum.
            js.put("pageNum", "1");
            js.put("pageSize", ""+size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.inComeUrl)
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
                        // The message is posted before parsing, so the refresh or load-more state
                        // ends whatever the reply contains.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                            bean = gson.fromJson(response, InComeBean.class);
                        // Only a non-null reply with code 100000 replaces the list; any other
                        // reply leaves the current rows.
                        if(bean != null && bean.getCode()==100000){
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    private void inviteRefresh() {//请求刷新
        incomeOrderRefreshlayout.startRefresh();
        incomeOrderRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        incomeOrderRefreshlayout.setBottomView(new LoadingView(getActivity()));
        incomeOrderRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each pull-down installs a handler that ends the refresh state and redraws the
                // rows on message 0. A late reply to an earlier request goes to whichever handler
                // is current.
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Back to the first 10 rows.
                size=10;
                inviteDates();
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Same as onRefresh, except that this handler ends the load-more state.
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Grows the requested page by 10 and fetches again from page 1. For example, 10
                // becomes 20 and the list is then replaced by up to 20 rows.
                size=size+10;
                inviteDates();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Attaches the @Bind fields to the inflated root before it is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why the bill callback checks the total
        // TextView before writing to it.
        ButterKnife.unbind(this);
    }
}
