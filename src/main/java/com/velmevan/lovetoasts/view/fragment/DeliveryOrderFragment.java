/*
 * Shows the courier's delivery orders in a list loaded from a server, with pull-to-refresh and
 * load-more on a TwinklingRefreshLayout. inviteDates posts the stored location and page size with
 * the saved token. A successful reply replaces the shared list, and a handler created by the
 * refresh or load-more callback stops that gesture's animation. Each row can open a photo screen
 * to finish the order, a map screen, or a confirmed phone call. Values for those screens are
 * written to SharedPreferences rather than put on intents. A "deliverefresh" broadcast reloads the
 * list, and an expired-login code sends the user to sign in.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import android.widget.Button;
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
import com.velmevan.lovetoasts.model.DeliveOrderBen;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.OrderDetailActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.TakeMapActivity;
import com.velmevan.lovetoasts.view.activity.TakePhotoActivity;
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

/**
 * 配送订单页
 */

public class DeliveryOrderFragment extends BaseFragment {
    @Bind(R.id.delivery_order_recycle)
    RecyclerView deliveryOrderRecycle;
    @Bind(R.id.delivery_order_refreshlayout)
    TwinklingRefreshLayout deliveryOrderRefreshlayout;

    List<String> datas = new ArrayList<>();
    private RecyclerAdapter<String> adapter;
    private int pageNum;
    /**
     * Row count asked for in each request. Refresh resets it to 10 and each load-more adds 10, so
     * it grows 10, 20, 30.
     */
    private int size=10;//每页10个条目
    /**
     * Replaced on every refresh or load-more gesture. The network callbacks send it message 0 to
     * end the current animation and skip it while it is still null.
     */
    private Handler handler;
    /**
     * Backing list handed to the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter always reads the current rows.
     */
    private List<DeliveOrderBen.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Holds the most recently parsed server reply.
     */
    private DeliveOrderBen bean;
    private RequestManager glideRequest;
    /**
     * Set when call permission is granted and read later when the dialog's confirm button is
     * pressed, so it must be a field rather than a local.
     */
    private String kitchenPhone;
    private String userPhone;
    /**
     * 布局
     *
     * @return
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_delivery_order;
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
       // Adapter over the shared list, using the delivery row layout. Both convert and
       // onBindViewHolder are overridden below.
       adapter=new RecyclerAdapter(getActivity(),R.layout.recycleview_delivery_order_item,list) {
           // These view fields are reassigned on every convert call, so they only hold the current
           // row's views during that call.
           private CircleImageView userImg;
           private Button okBtn;
           private ImageView userMapImg;
           private ImageView userPhoneImg;
           private ImageView kitchenPhoneImg;
           private TextView kitchenNameTv;
           private TextView orderNumberTv;
           private TextView foodSizeTv;
           private TextView deliveryTimeTv;
           private TextView foodTv;
           private TextView userAddressTv;
           private TextView disrtanceTv;
           @Override
           public void convert(RecyclerViewHolder holder, Object item) {
               userImg = holder.getView(R.id.item_delivery_userrob_img);
               okBtn=holder.getView(R.id.feed_back_btn);
               // A final local is needed so every click listener below acts on this row's order,
               // not on whichever row was bound last.
               final DeliveOrderBen.DataBean.ListBean bean= (DeliveOrderBen.DataBean.ListBean) item;
               kitchenNameTv=holder.getView(R.id.delivery_order_kitchen_name_tv);
               orderNumberTv=holder.getView(R.id.delivery_order_ordernum_tv);
               foodSizeTv=holder.getView(R.id.delivery_order_food_size_tv);
               deliveryTimeTv=holder.getView(R.id.delivery_order_time_tv);
               foodTv=holder.getView(R.id.delivery_order_food_tv);
               userAddressTv=holder.getView(R.id.delivery_order_user_address_tv);
               disrtanceTv =holder.getView(R.id.delivery_order_distance);
               userMapImg=holder.getView(R.id.item_delivery_gps_take_img);
               userPhoneImg=holder.getView(R.id.item_wait_gps_take_img);
               kitchenPhoneImg=holder.getView(R.id.item_wait_call_take_img);
               kitchenNameTv.setText(bean.getKitchenName().toString());
               orderNumberTv.setText(bean.getOrderNo());
               foodSizeTv.setText(bean.getAllfoodnum()+"份");
               // Only the last five characters of the formatted receive time are shown. If the
               // string ends in "14:30", the row shows "14:30". A string shorter than five
               // characters throws StringIndexOutOfBoundsException.
               String data = DataUtils.getDateFinishOrderToString(bean.getReceiveTime());
               String timeOfDay = data.substring(data.length()-5);
               deliveryTimeTv.setText(timeOfDay);
               DecimalFormat df=new DecimalFormat("0.00");
               foodTv.setText(bean.getFoods().toString());
               userAddressTv.setText(bean.getUserAddress().toString());
               // Distance is divided by 1000 and formatted to two decimals. A quotient of 1.5
               // becomes "1.50" and is shown as "1.50KM".
               String userJuli = df.format(bean.getUserJuli() / 1000);
               Log.i("77889","onResponse: "+userJuli);

               disrtanceTv.setText(userJuli+"KM");
               // The kitchen image URL joins the stored "webRoot" value and the image name with a
               // slash.
               String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
               glideRequest = Glide.with(getActivity());
               // Shows a placeholder until the image loads, then draws it cropped to a circle.
               glideRequest.load(imgUrl + "/" + bean.getKitchenImg()).placeholder(R.mipmap.img_holder5).transform(new GlideCircleTransform(getActivity())).into(userImg);
              //点击完成调转页面
               okBtn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Order and courier ids go to SharedPreferences before the photo screen
                       // starts, since the intent carries no extras.
                       SharedPreferenceUtil.SaveData("wanchengtiaozhuan",bean.getOrderId());
                       SharedPreferenceUtil.SaveData("wanchengtiaozhuanpeisong",bean.getExpressUserId());

                       Log.i("getOrderId","onClick: "+ bean.getOrderId()+"sddasdas"+bean.getExpressUserId());
                       Intent photoIntent = new Intent(getActivity(),TakePhotoActivity.class);
                       startActivity(photoIntent);
                   }
               });
               //点击地图图标去地图页面
               userMapImg.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The destination coordinates and address are stored for the map screen,
                       // which is started with a bare intent.
                       SharedPreferenceUtil.SaveData("UserLatitude", bean.getUserLatitude());
                       SharedPreferenceUtil.SaveData("UserLongitude", bean.getUserLongitude());
                       SharedPreferenceUtil.SaveData("UserAddress", bean.getUserAddress().toString());
                       Intent intent = new Intent(getActivity(), TakeMapActivity.class);
                       startActivity(intent);
                   }
               });
               //获取打电话权限返回结果去做相应的操作
               userPhoneImg.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The call dialog is built only inside onPermissionGranted. Without the
                       // grant, this click shows nothing here.
                       PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                           @Override
                           public void onPermissionGranted(int requestCode) {
                               // The number is copied into the fragment field that the confirm
                               // button dials, so a later grant on another row overwrites it.
                               kitchenPhone = bean.getKitchenPhone();
                               SharedPreferenceUtil.SaveData("kitchenPhone",kitchenPhone);
                               AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                               builder.setMessage("确认拨打家厨电话吗?");
                               builder.setTitle("提示");

                               builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                       // ACTION_CALL dials the number at once rather than opening
                                       // the dialer with it filled in.
                                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kitchenPhone));
                                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(intent);
                                   }
                               });
                               builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                   }
                               });
                               builder.create().show();
                           }
                       });
                   }
               });
               kitchenPhoneImg.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                           @Override
                           public void onPermissionGranted(int requestCode) {
                               // Same flow as the other phone icon, but it reads the user's number
                               // into the userPhone field.
                               userPhone = bean.getUserPhone();
                               SharedPreferenceUtil.SaveData("userPhone",userPhone);
                               AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                               builder.setMessage("确认拨打用户电话吗?");
                               builder.setTitle("提示");

                               builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone));
                                       SharedPreferenceUtil.SaveData("deliverykitchenPhone",kitchenPhone);
                                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(intent);

                                   }
                               });
                               builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                   }
                               });
                               builder.create().show();
                           }
                       });
                   }
               });


           }

           @Override
           public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
               // Binds straight from the shared list by position, so rows follow list changes
               // after notifyDataSetChanged.
               convert((RecyclerViewHolder)holder,list.get(position));
           }
       };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
                //获取列表中的orderId
                int orderId=list.get(position).getOrderId();
                // The tapped order's ids and both phone numbers are saved to SharedPreferences.
                // The intent carries only the "phone" extra.
                SharedPreferenceUtil.SaveData("expressUserId",list.get(position).getExpressUserId());
                //存储订单id
                SharedPreferenceUtil.SaveData("orderId",orderId);
                String kitchenPhone = list.get(position).getKitchenPhone();
                String UserPhone = list.get(position).getUserPhone();
                SharedPreferenceUtil.SaveData("deliverykitchenPhone",kitchenPhone);
                SharedPreferenceUtil.SaveData("deliveryUserPhone",UserPhone);
                Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                intent.putExtra("phone","delivery");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        for (int i = 0; i < 10; i++) {
            datas.add("这是一个假数据的数据" + i);
        }
        // Vertical list with a drawable divider between rows.
        deliveryOrderRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置ItemDecoration
        deliveryOrderRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape));
        deliveryOrderRecycle.setAdapter(adapter);
        deliveryOrderRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires a broadcast with action "sss" on every scroll state change, so one fling
                // can send several.
                getActivity().sendBroadcast(new Intent("sss"));

            }
        });

        //在此处注册
        IntentFilter intentFilter = new IntentFilter();
        // Lets any "deliverefresh" broadcast in the app trigger a reload through myReceiver.
        intentFilter.addAction("deliverefresh");
        getActivity().registerReceiver(myReceiver, intentFilter);
        registerBoradcastReceiver();
        // Configures the refresh layout before issuing the first request.
        inviteRefresh();
        inviteDates();
    }
    //动态注册广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("deliverefresh");
        //注册广播
        getActivity().registerReceiver(myReceiver, myIntentFilter);
    }
    //接收刷新广播
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns the refresh setup and a new request, which replaces the list when the reply
            // succeeds.
            if (intent.getAction().equals("deliverefresh")){
                inviteRefresh();
                inviteDates();
            }
        }
    };
    private void inviteDates() {
        // The saved token is sent as a header. The server's expired-login codes are handled in
        // onResponse.
        String token = SharedPreferenceUtil.getStringData("token");
        // Coordinates are sent as strings with six decimals, so 31.2 is sent as "31.200000".
        DecimalFormat df=new DecimalFormat("0.000000");
        double myLatitude = SharedPreferenceUtil.getDoubleData("myLatitude");
        double myLongitude = SharedPreferenceUtil.getDoubleData("myLongitude");
        String jingdu = df.format(myLatitude);
        String weidu = df.format(myLongitude);
        Log.i("tag","inviteDates");
        Log.i("jingweidu","convert: 维度："+weidu+"经度："+jingdu);
        JSONObject js=new JSONObject();
        try {
            // The page number is always "1" and only the page size changes. After two load-mores
            // the request asks for page 1 with 30 rows, and the reply replaces the whole list.
            js.put("pageNum", "1");
            js.put("pageSize", size + "");
            js.put("longitude", weidu);
            js.put("latitude", jingdu);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON object as a UTF-8 JSON body. The callbacks run on the main thread, so
        // they may touch views.
        OkHttpUtils
                .postString()
                .url(MyUrl.deliveOrderUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(final Request request, Exception e) {
                                 // A failed request only stops the animation and leaves the
                                 // current rows unchanged.
                                 if (handler!=null){
                                     handler.sendEmptyMessage(0);
                                 }
                             }

                             @Override
                             public void onResponse(final String response) {
                                 // Nothing is done once the fragment has lost its activity.
                                 if (!TextUtils.isEmpty(response) && getActivity() != null) {

                                     Gson gson = new Gson();
                                     // The animation is stopped before parsing, so it ends
                                     // whatever code the reply carries.
                                     if (handler!=null){
                                         handler.sendEmptyMessage(0);
                                     }
                                     bean = gson.fromJson(response, DeliveOrderBen.class);

                                     // Code 100000 means success: the list is refilled in place
                                     // and the adapter notified. Codes other than these and the
                                     // four login codes change nothing.
                                     if (bean.getCode() == 100000) {
                                         list.clear();
                                         list.addAll(bean.getData().getList());
                                         adapter.notifyDataSetChanged();
                                     } else if (bean.getCode() == 200100 || bean.getCode() == 200200 ||
                                             bean.getCode() == 200300 || bean.getCode() == 200400) {
                                         // For these four codes the token is cleared and "unlogin"
                                         // set to false. The sign-in screen then opens and the
                                         // host activity finishes.
                                         SharedPreferenceUtil.SaveData("token", "");
                                         SharedPreferenceUtil.SaveData("unlogin",false);
                                         Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                                         startActivity(intent);
                                         getActivity().finish();
                                     }
                                 }
                             }
                         }
                );
    }
    private void inviteRefresh() {
        deliveryOrderRefreshlayout.startRefresh();

        // Sets the pull-down header and load-more footer views, then installs the listener that
        // issues the requests.
        deliveryOrderRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        deliveryOrderRefreshlayout.setBottomView(new LoadingView(getActivity()));
        deliveryOrderRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each gesture makes a new handler bound to the creating thread's looper. On
                // message 0 it ends this refresh and redraws the list.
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
                // A refresh drops back to the first 10 rows, undoing any load-more growth.
                size = 10;
                inviteDates();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Like the refresh handler, but it ends the load-more footer animation instead.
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
                // Load-more asks for 10 more rows than before, fetched again from the start.
                size = size + 10;
                inviteDates();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the list and refresh-layout fields.
        ButterKnife.unbind(this);
        // Stops refresh broadcasts from reaching this fragment after its views are gone.
        getActivity().unregisterReceiver(myReceiver);
    }
}
