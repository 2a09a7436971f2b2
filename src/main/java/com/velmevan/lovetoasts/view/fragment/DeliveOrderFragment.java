/*
 * Shows one delivery order: kitchen and customer fields, fees, pickup and delivery photos, and a
 * list of ordered foods. onCreateView binds the view fields through ButterKnife and onDestroyView
 * clears them. onInitView starts two POSTs to the same detail URL, each carrying the orderId and
 * token held in SharedPreferenceUtil, and sets up the food RecyclerView between them. The reply to
 * initDeliveData fills the header, fee and photo views. The reply to inviteDates refills the
 * shared list behind the adapter and refreshes it.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.DetailsOrderBen;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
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

/**
 * 外卖订单
 */
public class DeliveOrderFragment extends BaseFragment {
    List<String> datas = new ArrayList<>();
    List<String> datas1 = new ArrayList<>();
    @Bind(R.id.order_delive_food_type_recycler)
    RecyclerView orderDeliveFoodTypeRecycler;
    @Bind(R.id.order_state_actual_pay_tv)
    TextView orderStateActualPayTv;
    @Bind(R.id.order_state_user_talk_tv)
    TextView orderStateUserTalkTv;
    @Bind(R.id.order_state_take_img1)
    ImageView orderStateTakeImg1;
    @Bind(R.id.order_state_take_img2)
    ImageView orderStateTakeImg2;
    @Bind(R.id.order_state_take_img3)
    ImageView orderStateTakeImg3;
    @Bind(R.id.order_state_give_img1)
    ImageView orderStateGiveImg1;
    @Bind(R.id.order_state_give_img2)
    ImageView orderStateGiveImg2;
    @Bind(R.id.order_state_give_img3)
    ImageView orderStateGiveImg3;
    @Bind(R.id.order_delive_ordernum_tv)
    TextView orderDeliveOrdernumTv;
    @Bind(R.id.order_delive_contacts)
    TextView orderDeliveContacts;
    @Bind(R.id.order_delive_phone_numb_tv)
    TextView orderDelivePhoneNumbTv;
    @Bind(R.id.order_delive_adress_tv)
    TextView orderDeliveAdressTv;
    @Bind(R.id.order_delive_time)
    TextView orderDeliveTime;
    @Bind(R.id.delive_order_kitchen_name_tv)
    TextView deliveOrderKitchenNameTv;
    @Bind(R.id.delive_order_service_money_tv)
    TextView deliveOrderServiceMoneyTv;
    @Bind(R.id.order_state_userimg_img)
    ImageView orderStateUserimgImg;
    @Bind(R.id.deliveorder_couponTv)
    TextView deliveorderCouponTv;
    @Bind(R.id.deliveorder_coupon_rela)
    RelativeLayout deliveorderCouponRela;
    @Bind(R.id.order_state_take_linear)
    LinearLayout orderStateTakeLinear;
    @Bind(R.id.order_state_give_linear)
    LinearLayout orderStateGiveLinear;
    @Bind(R.id.delive_order_box_num_tv)
    TextView deliveOrderBoxNumTv;
    @Bind(R.id.delive_order_box_money_tv)
    TextView deliveOrderBoxMoneyTv;
    @Bind(R.id.delive_order_rice_num_tv)
    TextView deliveOrderRiceNumTv;
    @Bind(R.id.delive_order_rice_money_tv)
    TextView deliveOrderRiceMoneyTv;
    private Dialog dialog;
    private RecyclerAdapter<String> adapter;
    private Handler handler;
    /**
     * The last parsed inviteDates reply, kept after its food list is copied into list.
     */
    private DetailsOrderBen bean;
    private RequestManager glideRequest;
    /**
     * Holds the rows the food adapter shows. onBindViewHolder reads it by position, and
     * inviteDates clears and refills this same instance, so the adapter sees new items without
     * being rebuilt.
     */
    private List<DetailsOrderBen.DataBean.FoodListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_delive_order;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The header request goes out first; its reply writes only views and needs no adapter.
        initDeliveData();
        // The anonymous subclass adds nothing, so the list lays out vertically as
        // LinearLayoutManager does by default.
        orderDeliveFoodTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
        });
        // Built from the raw RecyclerAdapter type, so convert receives Object and must cast each
        // item itself.
        adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_delive_food_type_item, list) {
            // Reads the item from the fragment's list by position and hands it to convert; the
            // holder must be a RecyclerViewHolder or the cast throws.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            // Shared across every convert call; they only hold the views of the row being bound at
            // that moment.
            private TextView foodNameTv;
            private TextView foodNumTv;
            private TextView foodMoneyTv;

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                foodNameTv = holder.getView(R.id.delive_order_food_name_tv);
                foodNumTv = holder.getView(R.id.delive_order_food_number_tv);
                foodMoneyTv = holder.getView(R.id.delive_order_food_money_tv);
                // Every item in list comes from foodList, so this cast matches the element type.
                DetailsOrderBen.DataBean.FoodListBean ben = (DetailsOrderBen.DataBean.FoodListBean) o;
                foodNameTv.setText(ben.getFoodName().toString());
                // A quantity of 2 shows as "×2".
                foodNumTv.setText("×" + ben.getFoodNum());
                DecimalFormat df = new DecimalFormat("0.00");
                if (ben.getSalePrice() == 0) {
                    String balance = df.format(ben.getSalePrice() / 100);
                    foodMoneyTv.setText("¥" + 0 + balance);
                } else {
                    // The price is divided by 100 before formatting; with pattern "0.00" a
                    // quotient of 12.5 shows as "¥12.50".
                    String balance = df.format(ben.getSalePrice() / 100);
                    foodMoneyTv.setText("¥" + balance);
                }
                Log.i("ijij", "convert: " + foodMoneyTv);
            }
        };
        orderDeliveFoodTypeRecycler.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        // Stops the list from scrolling on its own, so it moves with any scrolling parent in the
        // layout.
        orderDeliveFoodTypeRecycler.setNestedScrollingEnabled(false);
        orderDeliveFoodTypeRecycler.setAdapter(adapter);
        // Called only after the adapter is assigned, because its reply calls
        // adapter.notifyDataSetChanged.
        inviteDates();

    }

    /**
     * Shows a loading dialog, posts the stored orderId as JSON with the stored token header, and
     * fills the order header views from the reply. The dialog is closed on a network error and on
     * any reply, whatever its code.
     */
    private void initDeliveData() {
        // Kept in a field so both callbacks below can close it.
        dialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载数据中...");
        String token = SharedPreferenceUtil.getStringData("token");
        int orderId = SharedPreferenceUtil.getIntData("orderId");
        JSONObject jo = new JSONObject();
        try {
            jo.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // jo + "" uses JSONObject.toString, so an orderId of 42 is sent as {"orderId":42}, with
        // the stored token in a "token" header.
        OkHttpUtils.postString()
                .url(MyUrl.detailOrderUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(jo + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(dialog);
                    }

                    @Override
                    public void onResponse(String s) {
                        DialogUtil.closeLoadingDialog(dialog);
                        // An empty body, or one after onDestroyView unbound the views, is not
                        // parsed and no view is updated.
                        if (!TextUtils.isEmpty(s) && deliveOrderKitchenNameTv != null) {
                            Gson gson = new Gson();
                            // A body that is not valid JSON makes fromJson throw here, inside the
                            // callback.
                            DetailsOrderBen ben = gson.fromJson(s, DetailsOrderBen.class);
                            // Views are only filled when code equals 100000; any other code
                            // leaves them as they are.
                            if (ben.getCode() == 100000) {
                                Log.i("userPhone", ben.getData().getKitchenPhone() + ben.getData().getUserPhone());
                                // Both phones go to shared preferences, where other code can read
                                // them under these keys.
                                SharedPreferenceUtil.SaveData("kitchenPhone", ben.getData().getKitchenPhone());
                                SharedPreferenceUtil.SaveData("userPhone", ben.getData().getUserPhone());
                                deliveOrderKitchenNameTv.setText(ben.getData().getKitchenName().toString());
                                orderStateUserTalkTv.setText(ben.getData().getPostscript().toString());
                                // Adding "" turns the value into a String, so setText takes it as
                                // text; an int on its own would select the resource-id overload.
                                orderDeliveOrdernumTv.setText(ben.getData().getOrderNo() + "");
                                orderDeliveContacts.setText(ben.getData().getUserName().toString());
                                orderDelivePhoneNumbTv.setText(ben.getData().getUserPhone() + "");
                                orderDeliveAdressTv.setText(ben.getData().getUserAddress().toString());
                                // Three boxes show as "x3"; the rice count below follows the same
                                // form.
                                deliveOrderBoxNumTv.setText("x" + ben.getData().getTablewareNum() + "");
                                deliveOrderRiceNumTv.setText("x" + ben.getData().getRiceNum() + "");

                                // Shared by all the amounts below; each is divided by 100 before
                                // formatting, so a quotient of 25 shows as "25.00".
                                DecimalFormat df = new DecimalFormat("0.00");
                                if (ben.getData().getPayAmount() != 0) {
                                    // The actual paid amount is shown without a currency sign,
                                    // unlike the fees below.
                                    String balance1 = df.format(ben.getData().getPayAmount() / 100);
                                    orderStateActualPayTv.setText(balance1 + "");
                                } else {
                                    String balance1 = df.format(ben.getData().getPayAmount() / 100);
                                    orderStateActualPayTv.setText(balance1 + "");
                                }

                                if (ben.getData().getExpressFee() != 0) {
                                    String balance1 = df.format(ben.getData().getExpressFee() / 100);
                                    deliveOrderServiceMoneyTv.setText("¥" + balance1);
                                } else {
                                    String balance1 = df.format(ben.getData().getExpressFee() / 100);
                                    deliveOrderServiceMoneyTv.setText("¥" + balance1);
                                }

                                // A nonzero discount shows as "-¥" plus the amount, for example
                                // "-¥5.00". A zero discount hides the whole coupon row.
                                if (ben.getData().getDiscountAmount() != 0) {
                                    String balance1 = df.format(ben.getData().getDiscountAmount() / 100);
                                    deliveorderCouponTv.setText("-¥" + balance1);
                                    deliveorderCouponTv.setText("-¥" + balance1);
                                } else {
                                    String balance1 = df.format(ben.getData().getDiscountAmount() / 100);
                                    deliveorderCouponTv.setText("-¥" + balance1);
                                    deliveorderCouponRela.setVisibility(View.GONE);
                                }

                                if (ben.getData().getExpressFee() != 0) {
                                    String balance = df.format(ben.getData().getTablewareFee() / 100);
                                    deliveOrderBoxMoneyTv.setText("¥" + balance);
                                } else {
                                    String balance1 = df.format(ben.getData().getTablewareFee() / 100);
                                    deliveOrderBoxMoneyTv.setText("¥" + balance1);
                                }

                                if (ben.getData().getRicePrice() != 0) {
                                    String balance = df.format(ben.getData().getRicePrice() / 100);
                                    deliveOrderRiceMoneyTv.setText("¥" + balance);
                                } else {
                                    String balance1 = df.format(ben.getData().getRicePrice() / 100);
                                    deliveOrderRiceMoneyTv.setText("¥" + balance1);
                                }

                                String data = DataUtils.getDateToString(ben.getData().getMealTime());
                                orderDeliveTime.setText(data);

                                // The image base stored under "webRoot". Every image URL in this
                                // reply is that base, a slash, then a path or file id, so a base
                                // of "root" and a file id of "abc" give "root/abc".
                                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                                // The kitchen image is cropped to fill, cut to a circle, and shows
                                // img_holder5 until it loads.
                                Glide.with(getActivity())
                                        .load(imgUrl + "/" + ben.getData().getKitchenImg())
                                        .placeholder(R.mipmap.img_holder5)
                                        .centerCrop()
                                        .transform(new GlideCircleTransform(getActivity()))
                                        .into(orderStateUserimgImg);
                                Log.i("list", "onResponse: " + imgUrl + "/" + ben.getData().getKitchenImg());

                                // Pickup photos: the list size picks how many of the three slots
                                // are filled. Unused slots are set INVISIBLE so they keep their
                                // space. An empty list hides the whole row with GONE. A list
                                // longer than three matches no branch and leaves the row as the
                                // layout set it.
                                List<DetailsOrderBen.DataBean.GetOrderListBean> getOrderList = ben.getData().getGetOrderList();
                                Log.i("list", "onResponse: " + getOrderList.size());
                                if (getOrderList.size() == 0) {
                                    orderStateTakeLinear.setVisibility(View.GONE);
                                } else if (getOrderList.size() == 1) {
                                    orderStateTakeLinear.setVisibility(View.VISIBLE);
                                    orderStateTakeImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg1);
                                    orderStateTakeImg2.setVisibility(View.INVISIBLE);
                                    orderStateTakeImg3.setVisibility(View.INVISIBLE);
                                } else if (getOrderList.size() == 2) {
                                    orderStateTakeLinear.setVisibility(View.VISIBLE);
                                    orderStateTakeImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg1);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(1).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg2);
                                    orderStateTakeImg2.setVisibility(View.VISIBLE);
                                    orderStateTakeImg3.setVisibility(View.INVISIBLE);
                                } else if (getOrderList.size() == 3) {
                                    orderStateTakeLinear.setVisibility(View.VISIBLE);
                                    orderStateTakeImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg1);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(1).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg2);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getOrderList.get(2).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateTakeImg3);
                                    orderStateTakeImg2.setVisibility(View.VISIBLE);
                                    orderStateTakeImg3.setVisibility(View.VISIBLE);
                                }
                                // Delivery photos follow the same rule as the pickup photos above,
                                // using the give row and its three slots.
                                List<DetailsOrderBen.DataBean.FinishOrderListBean> getFinishOrderList = ben.getData().getFinishOrderList();
                                Log.i("list", "getFinishOrderList: " + getFinishOrderList.size());
                                if (getFinishOrderList.size() == 0) {
                                    orderStateGiveLinear.setVisibility(View.GONE);
                                } else if (getFinishOrderList.size() == 1) {
                                    orderStateGiveLinear.setVisibility(View.VISIBLE);
                                    orderStateGiveImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg1);
                                    orderStateGiveImg2.setVisibility(View.INVISIBLE);
                                    orderStateGiveImg3.setVisibility(View.INVISIBLE);
                                } else if (getFinishOrderList.size() == 2) {
                                    orderStateGiveLinear.setVisibility(View.VISIBLE);
                                    orderStateGiveImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg1);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(1).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg2);
                                    orderStateGiveImg2.setVisibility(View.VISIBLE);
                                    orderStateGiveImg3.setVisibility(View.INVISIBLE);
                                } else if (getFinishOrderList.size() == 3) {
                                    orderStateGiveLinear.setVisibility(View.VISIBLE);
                                    orderStateGiveImg1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(0).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg1);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(1).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg2);
                                    Glide.with(getActivity())
                                            .load(imgUrl + "/" + getFinishOrderList.get(2).getFileId())
                                            .placeholder(R.mipmap.img_holder5)
                                            .into(orderStateGiveImg3);
                                    orderStateGiveImg2.setVisibility(View.VISIBLE);
                                    orderStateGiveImg3.setVisibility(View.VISIBLE);
                                }

                            }
                            // The dialog was already closed when the reply arrived; closing it
                            // again does nothing.
                            DialogUtil.closeLoadingDialog(dialog);

                        }

                    }
                });
    }

    /**
     * Sends the same request as initDeliveData and uses only the food list from the reply. The
     * reply is parsed into bean. When its code is 100000, the shared list is replaced by foodList
     * and the adapter is told to redraw.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        int orderId = SharedPreferenceUtil.getIntData("orderId");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(MyUrl.detailOrderUrl)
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
                    public void onResponse(String s) {
                        Log.i("qwe", "onResponse: " + s);
                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        // An empty body leaves list and the adapter untouched.
                        if (TextUtils.isEmpty(s)) return;
                        bean = gson.fromJson(s, DetailsOrderBen.class);
                        if (bean.getCode() == 100000) {
                            // Clearing first makes each successful reply replace the rows instead
                            // of adding to them.
                            list.clear();
                            list.addAll(bean.getData().getFoodList());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the root view; binding must happen before any code reads the @Bind
        // fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs the base teardown first, then nulls every bound field; the header reply checks for that
     * null before writing views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
