/*
 * Shows the signed-in user's rating summary and a list of comments about them, filtered by one of
 * four types chosen with buttons. On start, initData fetches the profile header while the adapter
 * is built and the type-1 list is loaded, and inviteRefresh installs pull-to-refresh and load-more
 * listeners. Each tab button calls a fetcher (type 1 to 4) that posts JSON to the list endpoint
 * and replaces the shared list, then a matching installer that points later pull gestures at the
 * same type. Fetchers and refresh listeners share the handler and size fields: a pull gesture
 * creates the handler that ends the spinner when a fetch reports message 0, and size sets how many
 * rows are asked for.
 */
package com.velmevan.lovetoasts.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.MainActivity;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.CommentBean;
import com.velmevan.lovetoasts.model.UserDataBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.utils.UtilBox;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.CircleImageView;
import com.meikoz.core.ui.RecycleViewDivider;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInformationActivity extends BaseActivity {


    @Bind(R.id.image_goback)
    ImageView imageGoback;
    @Bind(R.id.title_name)
    ColorTextView titleName;
    @Bind(R.id.image_add)
    ImageView imageAdd;
    @Bind(R.id.title)
    ColorRelativeLayout title;
    @Bind(R.id.mine_information_rating_bar)
    XLHRatingBar mineInformationRatingBar;
    @Bind(R.id.mine_information_score_tv)
    TextView mineInformationScoreTv;
    @Bind(R.id.mine_linear_my_information)
    LinearLayout mineLinearMyInformation;
    @Bind(R.id.my_information_in_img)
    ImageView myInformationInImg;
    @Bind(R.id.my_information_finish_rllayout)
    RelativeLayout myInformationFinishRllayout;
    @Bind(R.id.my_information_all_evaluate_btn)
    Button myInformationAllEvaluateBtn;
    @Bind(R.id.my_information_good_evaluate_btn)
    Button myInformationGoodEvaluateBtn;
    @Bind(R.id.my_information_secondary_evaluate_btn)
    Button myInformationSecondaryEvaluateBtn;
    @Bind(R.id.my_information_bad_evaluate_btn)
    Button myInformationBadEvaluateBtn;
    @Bind(R.id.my_information_recycler)
    RecyclerView myInformationRecycler;
    @Bind(R.id.informatian_rate_tv)
    TextView informatianRateTv;
    @Bind(R.id.my_information_refreshlayout)
    TwinklingRefreshLayout myInformationRefreshlayout;
    /**
     * Not read anywhere in this class.
     */
    private List<UserDataBean.DataBean> userList=new ArrayList<>();
    @Bind(R.id.information_user_circle_img)
    CircleImageView informationUserCircleImg;
    @Bind(R.id.finish_task_num_tv)
    TextView finishTaskNumTv;

    /**
     * Holds the most recently parsed list reply; every fetcher overwrites it, whatever type it
     * asked for.
     */
    private CommentBean bean;
    /**
     * The same list object is handed to the adapter's constructor and read in onBindViewHolder, so
     * the fetchers clear and refill it in place instead of assigning a new list; a new list object
     * would leave the adapter showing the old rows.
     */
    private List<CommentBean.DataBean.ListBean> list = new ArrayList<>();
    private RecyclerAdapter<String> mAdapter;
    private Dialog dialog;
    private int i;
    private RequestManager glideRequest;
    /**
     * Set only inside a pull gesture's onRefresh or onLoadMore, so fetches made before any gesture
     * find it null and skip the message; each fetcher checks for null before sending.
     */
    private Handler handler;
    /**
     * Row count sent as pageSize. Pulling down resets it to 10 and each load-more adds 10, while
     * pageNum stays "1", so after two load-mores the request asks for the first 30 rows and the
     * list is replaced with them. Switching tabs keeps the current value.
     */
    private int size = 10;
    private ImageView mineUserImg;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void onInitialization(Bundle bundle) {


        // Starts the header request, which shows a loading dialog until the reply arrives.
        titleName.setText("我的信息");
        initData();
        int finishNum = SharedPreferenceUtil.getIntData("finishNum");
        // Concatenating with "" turns the count into a String; TextView.setText(int) would treat
        // the number as a string resource id instead.
        finishTaskNumTv.setText(finishNum+"");
        // The adapter is built over the activity's shared list and item layout; rows are filled by
        // convert below.
        mAdapter = new RecyclerAdapter(this, R.layout.recyclerview_my_information_item, list) {
            // These fields are reassigned on every bind and only hold views for the row being
            // bound at that moment.
            private CircleImageView userImg;
            private TextView nameTv;
            private ImageView img1;
            private ImageView img2;
            private ImageView img3;
            private TextView replyTv;
            private TextView timeTv;
            private LinearLayout layout;
            private TextView scoreTv;
            private XLHRatingBar ratingBar;

            // Each row is bound to the comment at its own position
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder, Object o) {
                CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) o;
                userImg = holder.getView(R.id.information_user_img);
                img1 = holder.getView(R.id.information_img1);
                img2 = holder.getView(R.id.information_img2);
                img3 = holder.getView(R.id.information_img3);
                layout = holder.getView(R.id.img_lear);
                nameTv = holder.getView(R.id.information_user_name_tv);
                replyTv = holder.getView(R.id.user_reply_tv);
                timeTv = holder.getView(R.id.time_tv);
                scoreTv = holder.getView(R.id.mine_comment_score_tv);
                ratingBar = holder.getView(R.id.mine_comment_rating_bar);

                // Base address stored earlier in preferences; relative image paths from the server
                // are joined to it with "/".
                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                // A head image value that contains "http" is used as a full URL; anything else is
                // treated as a path under webRoot. Both forms get the same placeholder and
                // circular transform.
                if (bean.getHeadImg().contains("http")) {
                    glideRequest = Glide.with(MyInformationActivity.this);
                    glideRequest.load(bean.getHeadImg()).placeholder(R.mipmap.img_holder5).transform(new GlideCircleTransform(MyInformationActivity.this)).into(userImg);

                } else {
                    glideRequest = Glide.with(MyInformationActivity.this);
                    glideRequest.load(imgUrl + "/" + bean.getHeadImg()).placeholder(R.mipmap.img_holder5).transform(new GlideCircleTransform(MyInformationActivity.this)).into(userImg);
                }


                nameTv.setText(bean.getName());
                replyTv.setText(bean.getContents());

                // The rating is formatted with one decimal for the score text and with none for
                // the number of selected stars, so both come from the same server value.
                double star = UtilBox.formatDouble(bean.getStar(), 1);
                double starNum = UtilBox.formatDouble(bean.getStar(), 0);

                Log.i("double", "onResponse: " + star);
                ratingBar.setCountSelected((int) starNum);
                scoreTv.setText(star + "分");

                // The server's creation time is turned into display text by DataUtils before it is
                // shown.
                String data = DataUtils.getDateFinishOrderToString(bean.getCreateTime());
                Log.i("strarray[i];", "data: " + bean.getCreateTime());
                timeTv.setText(data);


                // The isEmpty check is needed because splitting an empty string returns one empty
                // element, which would count as one picture. For "a.jpg,b.jpg" the array has
                // length 2.
                String[] strarray = bean.getImgurls().isEmpty() ? new String[0] : bean.getImgurls().split("[,]");
                Log.i("strarray[i];", "convert: " + strarray.length);


                // Visibility is set on every bind because rows are recycled and would otherwise
                // keep the previous comment's state. No pictures hides the whole strip.
                if(strarray.length==0){
                    layout.setVisibility(View.GONE);
                }
                else if (strarray.length == 1) {
                    layout.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[0]).placeholder(R.mipmap.img_holder5).into(img1);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                } else if (strarray.length == 2) {
                    layout.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[0]).placeholder(R.mipmap.img_holder5).into(img1);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[1]).placeholder(R.mipmap.img_holder5).into(img2);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                } else if (strarray.length == 3) {
                    layout.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[0]).placeholder(R.mipmap.img_holder5).into(img1);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[1]).placeholder(R.mipmap.img_holder5).into(img2);
                    Glide.with(MyInformationActivity.this).load(imgUrl + "/" + strarray[2]).placeholder(R.mipmap.img_holder5).into(img3);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }

            }
        };

        // Looks up the same id as informationUserCircleImg; initData's reply loads the user's head
        // image into this reference.
        mineUserImg = (ImageView) findViewById(R.id.information_user_circle_img);


        // Nested scrolling is turned off below, so the list does not take part in nested scroll
        // dispatch with its parent.
        myInformationRecycler.setAdapter(mAdapter);
        myInformationRecycler.setLayoutManager(new LinearLayoutManager(this));
        myInformationRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));
        myInformationRecycler.setNestedScrollingEnabled(false);

        // Installs the type-1 pull listeners before the first type-1 list is fetched, matching the
        // "all" tab that the screen starts on.
        inviteRefresh();
        invite1Dates();


    }

    /**
     * Fetches comments of type 1, the type used by the "all" button. The body holds type, pageNum
     * and pageSize, and the stored token goes in the header. On success the shared list is
     * replaced and the adapter is notified; on failure, or any reply, message 0 tells a pull
     * gesture's handler to stop its spinner.
     */
    private void invite1Dates() {

        String token = SharedPreferenceUtil.getStringData("token");

        final JSONObject js = new JSONObject();
        try {
            js.put("type", 1);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.listMessageUrl)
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

                        Log.i("pinglun", "all: "+response);

                        Gson gson = new Gson();
                        // The spinner is stopped before the reply is parsed, so it ends even when
                        // the code is not a success.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, CommentBean.class);
                        // Only a code of 100000 replaces the list; any other code leaves the
                        // current rows on screen.
                        if (bean.getCode() == 100000) {
                            list.clear();
                            list.addAll(bean.getData().getList());

                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    /**
     * Same request as invite1Dates with type 2, used by the good-rating button; it returns early
     * on any code other than 100000.
     */
    private void invite2Dates() {

        String token = SharedPreferenceUtil.getStringData("token");

        final JSONObject js = new JSONObject();
        try {
            js.put("type", 2);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.listMessageUrl)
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

                        Log.i("pinglun", "hao: "+response);

                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, CommentBean.class);

                        if (bean.getCode() != 100000) {
                            return;
                        }
                        list.clear();
                        list.addAll(bean.getData().getList());

                        mAdapter.notifyDataSetChanged();

                    }
                });

    }

    /**
     * Same request as invite1Dates with type 3, used by the middle-rating button.
     */
    private void invite3Dates() {

        String token = SharedPreferenceUtil.getStringData("token");

        final JSONObject js = new JSONObject();
        try {
            js.put("type", 3);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.listMessageUrl)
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

                        Log.i("pinglun", "zhong: "+response);

                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, CommentBean.class);

                        if (bean.getCode() != 100000) {
                            return;
                        }
                        list.clear();
                        list.addAll(bean.getData().getList());

                        mAdapter.notifyDataSetChanged();

                    }
                });

    }

    /**
     * Same request as invite1Dates with type 4, used by the bad-rating button.
     */
    private void invite4Dates() {

        String token = SharedPreferenceUtil.getStringData("token");

        final JSONObject js = new JSONObject();
        try {
            js.put("type", 4);
            js.put("pageNum", "1");
            js.put("pageSize", "" + size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url(MyUrl.listMessageUrl)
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

                        Log.i("pinglun", "cha: "+response);

                        Gson gson = new Gson();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, CommentBean.class);

                        if (bean.getCode() != 100000) {
                            return;
                        }
                        list.clear();
                        list.addAll(bean.getData().getList());

                        mAdapter.notifyDataSetChanged();

                    }
                });

    }

    /**
     * Sets the refresh header and footer views and a listener that re-fetches type 1. Calling it
     * replaces any listener set by a previous tab, so the most recent tab decides which type later
     * pulls load.
     */
    private void inviteRefresh() {
        myInformationRefreshlayout.startRefresh();
        myInformationRefreshlayout.setHeaderView(new SinaRefreshView(this));
        myInformationRefreshlayout.setBottomView(new LoadingView(this));
        myInformationRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A new handler is made for each gesture so that it captures this gesture's
                // refreshLayout; message 0 from the fetch then ends the pull-down animation.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size = 10;
                invite1Dates();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more grows size by 10 and refetches from page 1, so older rows are
                // requested again along with new ones, and the reply ends the load-more animation.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size += 10;
                invite1Dates();
            }
        });
    }
    /**
     * Same as inviteRefresh but every pull gesture fetches type 2; installed by the good-rating
     * button.
     */
    private void invite2Refresh() {
        myInformationRefreshlayout.startRefresh();
        myInformationRefreshlayout.setHeaderView(new SinaRefreshView(this));
        myInformationRefreshlayout.setBottomView(new LoadingView(this));
        myInformationRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size = 10;
                invite2Dates();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size += 10;
                invite2Dates();
            }
        });
    }

    /**
     * Same as inviteRefresh but every pull gesture fetches type 3; installed by the middle-rating
     * button.
     */
    private void invite3Refresh() {
        myInformationRefreshlayout.startRefresh();
        myInformationRefreshlayout.setHeaderView(new SinaRefreshView(this));
        myInformationRefreshlayout.setBottomView(new LoadingView(this));
        myInformationRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size = 10;
                invite3Dates();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size += 10;
                invite3Dates();
            }
        });
    }

    /**
     * Same as inviteRefresh but every pull gesture fetches type 4; installed by the bad-rating
     * button.
     */
    private void invite4Refresh() {
        myInformationRefreshlayout.startRefresh();
        myInformationRefreshlayout.setHeaderView(new SinaRefreshView(this));
        myInformationRefreshlayout.setBottomView(new LoadingView(this));
        myInformationRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size = 10;
                invite4Dates();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishLoadmore();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                };
                size += 10;
                invite4Dates();
            }
        });
    }

    /**
     * Loads the profile shown at the top of the screen: head image, star rating and on-time rate.
     * The loading dialog is closed when the request fails or on any reply; a refusal other than a
     * missing token shows the server's message.
     */
    private void initData() {
        // The dialog is kept in a field so the request callbacks can close it.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载数据...");

        String token = SharedPreferenceUtil.getStringData( "token");


        JSONObject object = new JSONObject();
        try {
            object.put("", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSONObject is serialised with Gson rather than its own toString, and the result is
        // sent as the body.
        String json = new Gson().toJson(object);

        OkHttpUtils
                .postString()
                .url(MyUrl.mineUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        DialogUtil.closeLoadingDialog(dialog);

                    }

                    @Override
                    public void onResponse(String response) {


                        Log.i("mine", "onResponse: " + response);

                        Gson gson = new Gson();
                        // Parsing happens before the null check on response, so the check below
                        // does not guard the parse.
                        UserDataBean bean = gson.fromJson(response, UserDataBean.class);
                        DialogUtil.closeLoadingDialog(dialog);
                        if (response != null) {

                            if (bean.getCode() == 100000) {

                                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");

                                Glide.with(MyInformationActivity.this).load(imgUrl + "/" + bean.getData().getHeadImg()).into(mineUserImg);

                                double star = UtilBox.formatDouble(bean.getData().getStar(), 1);
                                // The on-time ratio is multiplied by 100 and shown with a percent
                                // sign, so a ratio of 0.85 shows as about 85 percent.
                                double onTime = UtilBox.formatDouble(bean.getData().getOnTime() * 100, 1);
                                // As in the list rows, the star value is formatted with one
                                // decimal for the text and with none for the count of selected
                                // stars.
                                double starNum = UtilBox.formatDouble(bean.getData().getStar(), 0);

                                informatianRateTv.setText(onTime + "%");
                                mineInformationScoreTv.setText(star + "分");
                                mineInformationRatingBar.setCountSelected((int) starNum);

                                DialogUtil.closeLoadingDialog(dialog);
                            } else if (bean.getMessage().equals("调用api未传token。请先调用登陆接口获取token，然后在http header加入参数token，再调用api")) {

                                SharedPreferenceUtil.SaveData("token", "");
                                SharedPreferenceUtil.SaveData("unlogin",false);

                                Intent intent = new Intent(MyInformationActivity.this, QuickSignInActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // Any other failure code shows the server's message as a toast and
                                // leaves the header unfilled.
                                ToastUtils.showToast(MyInformationActivity.this, bean.getMessage());
                            }

                        }
                    }

                });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick method through the generated
        // MyInformationActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all seven clickable ids; the generated binder attaches a debouncing
     * listener for each.
     */
    @OnClick({R.id.mine_linear_my_information, R.id.my_information_finish_rllayout, R.id.my_information_all_evaluate_btn,
            R.id.my_information_good_evaluate_btn, R.id.my_information_secondary_evaluate_btn, R.id.my_information_bad_evaluate_btn,R.id.image_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mine_linear_my_information:
                Intent personIntent = new Intent(this, PersonInformationActivity.class);
                startActivity(personIntent);

                break;
            // Opens MainActivity with extra "id" set to "1", stores "tiao" as "2" in preferences,
            // then closes this screen.
            case R.id.my_information_finish_rllayout:

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("id","1");
                startActivity(intent);
                SharedPreferenceUtil.SaveData("tiao",2+"");
                finish();

                break;
            case R.id.my_information_all_evaluate_btn:

                // Each tab first fetches its own type at the current size, then installs pull
                // listeners for that type, so the list and later gestures stay on the same filter.
                invite1Dates();

                inviteRefresh();

                break;
            case R.id.my_information_good_evaluate_btn:
                invite2Dates();

                invite2Refresh();
                break;
            case R.id.my_information_secondary_evaluate_btn:
                invite3Dates();
                invite3Refresh();
                break;
            case R.id.my_information_bad_evaluate_btn:
                invite4Dates();
                invite4Refresh();
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }
}
