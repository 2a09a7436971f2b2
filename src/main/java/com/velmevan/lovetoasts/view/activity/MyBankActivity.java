/*
 * Lists the bank cards for the saved token with masked numbers, and lets the user pick, delete or
 * add a card. inviteDates fetches the cards with a token-headed POST and copies them into list,
 * which the adapter renders. Pull-to-refresh calls the same method, and each refresh creates a
 * Handler that ends the refresh animation when a request callback sends message 0. A tap stores
 * the chosen card's fields in SharedPreferences and moves on to AddBankCardActivity or
 * WithdrawalsActivity, depending on the launch extra card. A long press confirms, then deletes the
 * card remotely and locally, and the title and bottom add buttons open AddBankCardActivity.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.BankCardlistBean;
import com.velmevan.lovetoasts.model.SelectBankCard;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//我的银行卡
public class MyBankActivity extends BaseActivity {


    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.mybank_bg_img)
    ImageView mybankBgImg;
    @Bind(R.id.my_bank_recyclerview)
    RecyclerView myBankRecyclerview;
    @Bind(R.id.my_bank_add_img)
    ImageView myBankAddImg;
    @Bind(R.id.my_bank_refreshlayout)
    TwinklingRefreshLayout myBankRefreshlayout;

    /**
     * Backing data for the adapter. inviteDates refills it in place with clear and addAll, and the
     * delete path removes entries by position, each followed by notifyDataSetChanged.
     */
    private List<BankCardlistBean.DataBean> list = new ArrayList<>();
    private RecyclerAdapter<String> adapter;
    private int id;
    private int bankId;
    private SelectBankCard removeBean;
    /**
     * Stays null until onRefresh first runs. Every request callback checks it before sending
     * message 0, so a reply that arrives earlier cannot end a refresh.
     */
    private Handler handler;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_bank;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        titleName.setText("添加银行卡");
        imageAdd.setVisibility(View.VISIBLE);
            // The adapter is given list, and onBindViewHolder is overridden to pass
            // list.get(position) straight to convert, so a bound row shows the current entry at
            // that position.
            adapter = new RecyclerAdapter(MyBankActivity.this, R.layout.recyclerview_my_bank_item, list) {
                private TextView cardNumTv;

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    convert((RecyclerViewHolder) holder, list.get(position));
                }

                @Override
                public void convert(RecyclerViewHolder holder, Object item) {
                    cardNumTv = holder.getView(R.id.my_bank_num_tv_item);
                    BankCardlistBean.DataBean bean = (BankCardlistBean.DataBean) item;
                    String cardNumberText = bean.getCardNumber().toString();
                    // Keeps only the last four characters and puts a fixed mask in front. For
                    // example, 1234567812345678 gives 5678, and the row shows **** **** ****
                    // ***5678. The number needs at least four characters, or substring throws.
                    String card = cardNumberText.substring(cardNumberText.length()-4);
                    Log.i("cardddd", "convert: "+card);
                    cardNumTv.setText("**** **** **** ***"+card);
                    Log.i("card", "convert: "+id);
                }
            };
        myBankRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myBankRecyclerview.setAdapter(adapter);
        //解决ScrollView嵌套RecyclerView滑动卡顿
        myBankRecyclerview.setNestedScrollingEnabled(false);
        // handler is still null here. Whether this first reply can end the refresh depends on
        // onRefresh having created the handler before the reply arrives.
        inviteDates();
        inviteRefresh();
        // Both item callbacks index list by the position they receive, so list must still match
        // the adapter rows when they fire.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, final int position) {
                // Every field of the tapped card is read from list and saved under fixed
                // SharedPreferences keys. editBank later gets the same id as bankCardId.
                int bankCardId = list.get(position).getId();
                String cityName = list.get(position).getCityName();
                String bankScreentone = list.get(position).getBankScreentone();
                String cardNumber1 = list.get(position).getCardNumber();
                String cardholder = list.get(position).getCardholder();
                String certificateNo = list.get(position).getCertificateNo();
                int cityId = list.get(position).getCityId();

                SharedPreferenceUtil.SaveData("bankCardId",bankCardId);
                SharedPreferenceUtil.SaveData("cityName",cityName);
                SharedPreferenceUtil.SaveData("bankScreentone",bankScreentone);
                SharedPreferenceUtil.SaveData("cardNumber1",cardNumber1);
                SharedPreferenceUtil.SaveData("cardholder",cardholder);
                SharedPreferenceUtil.SaveData("certificateNo",certificateNo);
                SharedPreferenceUtil.SaveData("cityId",cityId);
                Intent intent = new Intent(MyBankActivity.this, AddBankCardActivity.class);
                intent.putExtra("id","11");
                SharedPreferenceUtil.SaveData("editBank",list.get(position).getId());
                // Calling equals on the literal also covers a missing extra. With no card extra,
                // or any other value, the edit screen opens; with card="card" it does not.
                if (!"card".equals(getIntent().getStringExtra("card"))) {
                    MyBankActivity.this.startActivity(intent);
                }
                MyBankActivity.this.finish();

                // This still runs after the finish() above, because finish() only schedules the
                // close. When opened with extra card="card", it instead stores the card number and
                // opens WithdrawalsActivity.
                Intent launchIntent = getIntent();
                if (launchIntent!=null&&launchIntent.getStringExtra("card")!=null&&launchIntent.getStringExtra("card").equals("card")){
                    String cardNumber = list.get(position).getCardNumber();
                    SharedPreferenceUtil.SaveData("cardNumber",cardNumber);
                    Intent withdrawalsIntent = new Intent(MyBankActivity.this, WithdrawalsActivity.class);
                    MyBankActivity.this.startActivity(withdrawalsIntent);
                    MyBankActivity.this.finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, final int position) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MyBankActivity.this);
                builder.setMessage("确认删除吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The id is read before list.remove, so it names the pressed card.
                        // Removing first would shift the next card into this position.
                        bankId = list.get(position).getId();
                        initRemoveData(list.get(position).getId());
                        // The row disappears at once, without waiting for the server. Neither
                        // callback of the delete request touches list.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    // Posts {"cardId": id} as JSON to selectBankCardUrl with the saved token
                    // header. Either outcome sends message 0 if a handler exists, and a reply body
                    // is parsed into removeBean.
                    private void initRemoveData(int id) {
                        String token = SharedPreferenceUtil.getStringData("token");
                        Log.i("tag", "inviteDates");
                        JSONObject js = new JSONObject();
                        try {
                            js.put("cardId", id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OkHttpUtils.postString()
                                .url(MyUrl.selectBankCardUrl)
                                .mediaType(MediaType.parse("application/json; " +
                                        "charset=utf-8"))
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
                                        removeBean = gson.fromJson(response, SelectBankCard.class);
                                    }
                                });
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });
    }

    /**
     * Fetches the card list by posting a JSON body with the saved token header to bankCardListUrl.
     * When the reply's code is 100000, it replaces list with the returned data and switches
     * between the list and the empty-state image.
     */
    private void inviteDates() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");
        JSONObject js = new JSONObject();
        try {
            js.put("", "");
            js.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(MyUrl.bankCardListUrl)
                .mediaType(MediaType.parse("application/json; " +
                        "charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only ends the refresh. list and the visibility state
                        // stay as they were.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty reply changes nothing and sends no message 0.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            // Message 0 goes out before parsing, so the refresh ends even when the
                            // code check below fails.
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            BankCardlistBean bean = gson.fromJson(response, BankCardlistBean.class);
                            // Any code other than 100000 leaves list and every view's visibility
                            // untouched.
                            if (bean.getCode() == 100000) {
                                list.clear();
                                list.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                                // The count is saved after the refill, so it matches what list now
                                // holds; three returned cards store 3.
                                SharedPreferenceUtil.SaveData("bankCardList",list.size());
                                // With no cards, the list and its bottom add image are hidden, and
                                // the background image and title add button are shown. With cards
                                // it is the reverse, so exactly one add button is visible.
                                if (bean.getData().size() == 0) {
                                    myBankRecyclerview.setVisibility(View.GONE);
                                    myBankAddImg.setVisibility(View.GONE);
                                    mybankBgImg.setVisibility(View.VISIBLE);
                                    imageAdd.setVisibility(View.VISIBLE);
                                } else {
                                    myBankRecyclerview.setVisibility(View.VISIBLE);
                                    myBankAddImg.setVisibility(View.VISIBLE);
                                    mybankBgImg.setVisibility(View.GONE);
                                    imageAdd.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Sets up pull-to-refresh. Load-more is turned off, so only the header pull reaches onRefresh,
     * which installs a fresh Handler and then refetches through inviteDates.
     */
    private void inviteRefresh() {
        myBankRefreshlayout.startRefresh();
        myBankRefreshlayout.setEnableLoadmore(false);
        myBankRefreshlayout.setHeaderView(new SinaRefreshView(this));//设置自定义样式
        myBankRefreshlayout.setBottomView(new LoadingView(this));

        myBankRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The no-argument Handler binds to the Looper of the thread running onRefresh. It
                // captures this refreshLayout, so message 0 ends the refresh that created it, and
                // each refresh replaces the previous handler.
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
                inviteDates();

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick method through the generated binder.
        ButterKnife.bind(this);
    }

    /**
     * The three ids share one method. The bottom add image opens AddBankCardActivity and closes
     * this screen, the title add button opens it and leaves this screen on the back stack, and the
     * back image only closes.
     */
    @OnClick({R.id.my_bank_add_img, R.id.image_add, R.id.image_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_bank_add_img:
                Intent intent1 = new Intent(MyBankActivity.this, AddBankCardActivity.class);
                MyBankActivity.this.startActivity(intent1);
                MyBankActivity.this.finish();
                break;
            case R.id.image_add:
                Intent intent = new Intent(MyBankActivity.this, AddBankCardActivity.class);
                MyBankActivity.this.startActivity(intent);
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }
}
