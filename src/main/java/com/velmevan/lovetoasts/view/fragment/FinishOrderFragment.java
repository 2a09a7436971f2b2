/*
 * Shows a list of finished orders fetched from a JSON endpoint, with pull-to-refresh and
 * load-more. onInitView builds an adapter over the shared list field, sends item clicks to the
 * order detail screen, sets up the refresh layout and issues the first request. Each refresh or
 * load-more gesture installs a new Handler and adjusts size before calling inviteDates. The
 * response callback replaces the contents of list and messages that Handler so the gesture's
 * animation ends. Load-more does not page: it always asks for page 1 with a pageSize grown by 10,
 * so the whole list is fetched again each time.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.content.Intent;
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
import com.velmevan.lovetoasts.model.FinishOrderBen;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.OrderDetailActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.RecycleViewDivider;
import com.meikoz.core.util.GlideCircleTransform;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishOrderFragment extends BaseFragment {
    @Bind(R.id.dinish_order_recycle)
    RecyclerView dinishOrderRecycle;
    @Bind(R.id.finish_order_refresh)
    TwinklingRefreshLayout finishOrderRefresh;
    List<String> datas = new ArrayList<>();
    private RecyclerAdapter<String> fAdapter;
    /**
     * Holds the most recently parsed response.
     */
    private FinishOrderBen bean;
    private RequestManager glideRequest;
    /**
     * Null until the first refresh or load-more gesture, which is why both request callbacks check
     * it before sending.
     */
    private Handler handler;
    private int pageNum;
    /**
     * Page size sent with each request; it is reset to 10 on refresh and grows by 10 per
     * load-more, so after two load-mores the request asks for 30 items.
     */
    private int size=10;
    private List<FinishOrderBen.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_finish_order;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The adapter shares the list field, and responses change that list in place, so
        // notifyDataSetChanged is enough to show new data.
        fAdapter=new RecyclerAdapter(getActivity(),R.layout.reclcleview_minetask_item,list) {
            private TextView kitchenTv;
            private TextView finishMoneyTv;
            private TextView finishTimeTv;
            private ImageView userImg;

            /**绑定时直接取本页的订单列表*/
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // Reads the item straight from the fragment's list at this position instead of
                // from the adapter's own data.
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                kitchenTv= holder.getView(R.id.task_kitchen_name_tv);
                finishMoneyTv= holder.getView(R.id.task_money_tv);
                finishTimeTv= holder.getView(R.id.task_time_tv);

                FinishOrderBen.DataBean.ListBean ben= (FinishOrderBen.DataBean.ListBean) o;
                String data= DataUtils.getDateMonthToString(ben.getFinishTime());
                kitchenTv.setText(ben.getKitchenName());
                DecimalFormat df=new DecimalFormat("0.00");
                // Income is divided by 100 before formatting with two decimal places, so the
                // stored amount is treated as hundredths of the displayed unit.
                String balance=df.format(ben.getIncome()/100);
                finishMoneyTv.setText("¥"+balance);
                finishTimeTv.setText("送达时间:"+data);

                // The image URL is the stored webRoot value, a slash and the kitchen image path; a
                // placeholder shows while it loads, and the image is cropped to a circle.
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                userImg= holder.getView(R.id.task_user_img);
                Glide.with(getActivity())
                        .load(imgUrl+"/"+ben.getKitchenImg())
                        .placeholder(R.mipmap.img_holder5)
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(userImg);
            }
        };
        fAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The order id reaches the detail screen through shared preferences, not the
                // intent; the intent only carries the extra "phone" set to "finish".
                SharedPreferenceUtil.SaveData("orderId",list.get(position).getOrderId());
                Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
                intent.putExtra("phone","finish");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        dinishOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        dinishOrderRecycle.setAdapter(fAdapter);
        //添加分割线
        dinishOrderRecycle.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));

        dinishOrderRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sends a broadcast with action "ssss" on every scroll-state change, so it fires
                // several times per fling.
                getActivity().sendBroadcast(new Intent("ssss"));
            }
        });
        // The refresh layout is set up before the first request goes out.
        inviteRefresh();

        inviteDates();
    }

    /**
     * 已完成
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        // Coordinates are sent as strings with six decimal places, e.g. 31.2 becomes "31.200000".
        DecimalFormat df=new DecimalFormat("0.000000");
        double myLatitude=SharedPreferenceUtil.getDoubleData("myLatitude");
        double myLongitude=SharedPreferenceUtil.getDoubleData("myLongitude");
        String jingdu=df.format(myLatitude);
        String weidu=df.format(myLongitude);
        JSONObject js=new JSONObject();
        try {
            // The page number is fixed at "1"; only pageSize changes between requests.
            js.put("pageNum", "1");
            js.put("pageSize", ""+size);
            js.put("longitude",weidu);
            js.put("latitude",jingdu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(MyUrl.finishOrderUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error, only the gesture's animation is stopped; the list
                        // keeps its current contents.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("response", "onResponse: "+response);
                        // Nothing is done once the fragment has lost its activity.
                        if (!TextUtils.isEmpty(response) && getActivity() != null) {
                            Gson gson = new Gson();
                            // The handler is signalled before parsing, so the animation stops
                            // whatever code the server returns.
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            bean = gson.fromJson(response, FinishOrderBen.class);
                            // On code 100000 the list is replaced wholesale, and the number of
                            // returned items is saved under "finishNum".
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData().getList());
                                fAdapter.notifyDataSetChanged();

                                SharedPreferenceUtil.SaveData("finishNum",bean.getData().getList().size());

                            }else if (bean.getCode() == 200100||bean.getCode() == 200200||
                                    bean.getCode() == 200300||bean.getCode() == 200400){
                                SharedPreferenceUtil.SaveData("token","");
                                SharedPreferenceUtil.SaveData("unlogin",false);
                                Intent intent=new Intent(getActivity(),QuickSignInActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }
                    }
                });
    }


    /**
     * 刷新事件
     */
    private void inviteRefresh(){
        // startRefresh is called before the header, footer and listener are set.
        finishOrderRefresh.startRefresh();
        finishOrderRefresh.setHeaderView(new SinaRefreshView(getActivity()));
        finishOrderRefresh.setBottomView(new  LoadingView(getActivity()));
        finishOrderRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each gesture replaces the shared handler, so the next response finishes
                // whichever gesture installed it last. The Handler uses the looper of the thread
                // running this callback.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            fAdapter.notifyDataSetChanged();
                        }
                    }
                };
                // Refresh goes back to the first 10 items.
                size=10;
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
                            fAdapter.notifyDataSetChanged();
                        }
                    }
                };
                // Load-more asks for 10 more items than the previous request, and the full list is
                // fetched again.
                size=size+10;
                inviteDates();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated binder, which fills the two @Bind fields from the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields to null once the view is destroyed.
        ButterKnife.unbind(this);
    }

}
