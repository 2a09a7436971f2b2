/*
 * Lists pending-income orders with pull-to-refresh and load-more, and shows their total at the
 * top. Setup builds an adapter over the shared list field, then sends two token-authenticated POST
 * requests. One fetches the first page of orders, which replaces the list; the other fetches the
 * total, which is formatted, shown and saved to preferences. Each refresh gesture installs a new
 * Handler, and request callbacks send message 0 to whichever handler is current, which ends the
 * spinner. Load-more does not page; it enlarges the single first page it requests.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WaitAccountBean;
import com.velmevan.lovetoasts.model.WaitAccountOrderBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.CircleImageView;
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

public class WaitAccountOrderFragment extends BaseFragment {

    @Bind(R.id.income_order_money_tv)
    TextView incomeOrderMoneyTv;
    @Bind(R.id.income_order_recycler)
    RecyclerView incomeOrderRecycler;
    @Bind(R.id.income_order_refreshlayout)
    TwinklingRefreshLayout incomeOrderRefreshlayout;
    /**
     * Backing list shared by the adapter and inviteDates. It is cleared and refilled in place, so
     * the adapter keeps the same reference.
     */
    private List<WaitAccountOrderBean.DataBean.ListBean> list = new ArrayList<>();
    private RecyclerAdapter<String> adapter;
    private RequestManager glideRequest;
    /**
     * Page size sent with every order request; refresh resets it to 10 and each load-more adds 10.
     */
    private int size = 10;
    private int pageNum;
    /**
     * Stays null until the first refresh or load-more gesture, so callbacks before then skip the
     * finish signal. Each gesture replaces it with a handler tied to that gesture's layout.
     */
    private Handler handler;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_income_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String allOrderMoney = SharedPreferenceUtil.getStringData("allOrderMoney");
        adapter = new RecyclerAdapter(getActivity(), R.layout.reclcleview_minetask_item, list) {

            private CircleImageView userImg;
            private TextView userNameTv;
            private TextView moneyTv;
            private TextView timeTv;

            // Reads the item straight from the fragment's list by position, so the list must
            // already hold the row that RecyclerView asks for.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object data) {
                userImg = holder.getView(R.id.task_user_img);
                userNameTv = holder.getView(R.id.task_kitchen_name_tv);
                moneyTv = holder.getView(R.id.task_money_tv);
                timeTv = holder.getView(R.id.task_time_tv);
                WaitAccountOrderBean.DataBean.ListBean listBean= (WaitAccountOrderBean.DataBean.ListBean) data;
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                //圆形头像
                glideRequest = Glide.with(getActivity());
                // The image URL is the stored webRoot, then a slash, then the item's kitchen image
                // path. The placeholder shows while loading, and the transform crops the image to
                // a circle.
                glideRequest.load(imgUrl+"/"+listBean.getKitchenImg())
                        .placeholder(R.mipmap.img_holder5)
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(userImg);
                userNameTv.setText(listBean.getKitchenName().toString());
                DecimalFormat df = new DecimalFormat("0.00");
                // Formats the result of income divided by 100 with two decimals; for example, a
                // quotient of 12.5 shows as ¥12.50.
                String balance = df.format(listBean.getIncome()/100);
                moneyTv.setText("¥" + balance);
                // DataUtils turns the finish time into text, which is shown after the
                // delivered-time label.
                String dateToString = DataUtils.getDateToString(listBean.getFinishTime());
                Log.i("484545", "convert: "+listBean.getFinishTime());
                timeTv.setText("送达时间" + dateToString);
            }
        };
        incomeOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        incomeOrderRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        incomeOrderRecycler.setAdapter(adapter);
        inviteRefresh();
        inviteDates();

        inviteDataMoney();

    }
    //数据请求
    private void inviteDataMoney() {
        String token = SharedPreferenceUtil.getStringData("token");
        JSONObject js = new JSONObject();
        try {
            js.put("", "");
            js.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.waitAccountUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(js+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Errors still signal the handler, so a running refresh or load-more
                        // spinner stops.
                        if (handler!=null){handler.sendEmptyMessage(0);}
                    }
                    @Override
                    public void onResponse(String response) {
                        // An empty body skips both parsing and the handler signal below.
                        if (!TextUtils.isEmpty(response)){
                            Log.i("qwe", "onResponse: "+response);
                            Gson gson = new Gson();
                            if (handler!=null){handler.sendEmptyMessage(0);}
                            WaitAccountBean bean = gson.fromJson(response, WaitAccountBean.class);
                            // The amount is shown and cached only when code equals 100000 and the
                            // view is still bound. incomeOrderMoneyTv is null after onDestroyView,
                            // so this guard keeps a late reply from touching it.
                            if (bean.getCode()==100000 && incomeOrderMoneyTv != null){
                                DecimalFormat df = new DecimalFormat("0.00");
                                String balance = df.format(bean.getData().getOrderMoney() / 100);
                                incomeOrderMoneyTv.setText("¥"+balance);
                                // Stores the formatted string, such as 12.50, under allOrderMoney.
                                SharedPreferenceUtil.SaveData("allOrderMoney",balance);
                            }
                        }

                    }
                });
    }

    //数据请求
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            // Always asks for page 1 with pageSize equal to size. After two load-more gestures,
            // the request is page 1 of 30 items rather than page 3 of 10.
            js.put("pageNum", "1");
            js.put("pageSize", ""+size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.waitAccountOrderUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(js+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (handler!=null){handler.sendEmptyMessage(0);}
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("qwe", "onResponse: "+response);
                        Gson gson = new Gson();
                        if (handler!=null){handler.sendEmptyMessage(0);}
                        WaitAccountOrderBean bean = gson.fromJson(response, WaitAccountOrderBean.class);
                        // Replaces rather than appends: the whole list is cleared and refilled
                        // from the response, and the adapter is told that everything changed.
                        if (bean != null && bean.getCode()==100000){
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //上拉加载 下拉刷新
    private void inviteRefresh() {
        // Starts the refresh animation before the header, footer and listener are installed.
        incomeOrderRefreshlayout.startRefresh();
        incomeOrderRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        incomeOrderRefreshlayout.setBottomView(new LoadingView(getActivity()));
        incomeOrderRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The handler captures refreshLayout, so message 0 ends the pull-down animation
                // and rebinds the list.
                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what==0){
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
                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what==0){
                            refreshLayout.finishLoadmore();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Grows the single first page: 10 becomes 20, then 30, and each reply replaces the
                // list with that many items.
                size=size+10;
                inviteDates();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root view created by the base class; onDestroyView clears
        // them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
