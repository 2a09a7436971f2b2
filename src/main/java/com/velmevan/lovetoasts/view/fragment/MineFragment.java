/*
 * Shows the signed-in user's profile screen: avatar, name, star score, on-time rate, an
 * unread-message badge and a duty toggle, plus rows that open other screens. onInitView starts the
 * first requests: the duty state stored under "kai" is posted to startUrl, initData loads the
 * profile and initNewsData loads the unread count, and each writes into views bound by
 * ButterKnife. Replies and pull-to-refresh meet through the handler field, because the request
 * callbacks send message 0 to it and that message ends the refresh animation. The duty label
 * follows "kai" through onResume, a broadcast receiver and the duty dialog. Tapping the avatar
 * uploads a new photo and saves its returned name as the head image.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.DeleteFileBean;
import com.velmevan.lovetoasts.model.NewsNumBean;
import com.velmevan.lovetoasts.model.SaveHeadImgBean;
import com.velmevan.lovetoasts.model.StartBean;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.velmevan.lovetoasts.model.UserDataBean;
import com.velmevan.lovetoasts.utils.DialogUtil;
import com.velmevan.lovetoasts.utils.GlideCircleTransform;
import com.velmevan.lovetoasts.utils.PersonMissUtil;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.utils.ToastUtils;
import com.velmevan.lovetoasts.utils.UtilBox;
import com.velmevan.lovetoasts.view.activity.MineMyTaskActivity;
import com.velmevan.lovetoasts.view.activity.MyAccountActivity;
import com.velmevan.lovetoasts.view.activity.MyInformationActivity;
import com.velmevan.lovetoasts.view.activity.NewGuidHelpActivity;
import com.velmevan.lovetoasts.view.activity.NewsActivity;
import com.velmevan.lovetoasts.view.activity.QuickSignInActivity;
import com.velmevan.lovetoasts.view.activity.RecommendActivity;
import com.velmevan.lovetoasts.view.activity.ServiceCenterActivity;
import com.velmevan.lovetoasts.view.activity.SettingActivity;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.velmevan.lovetoasts.view.widget.title.ColorRelativeLayout;
import com.velmevan.lovetoasts.view.widget.title.ColorTextView;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.CircleImageView;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends BaseFragment {


    /**
     * The binder writes these package-private fields during bind and sets every one of them to
     * null in unbind. Each is therefore null before onCreateView binds and after onDestroyView, so
     * code that runs late, such as a network callback, must check before use.
     */
    @Bind(R.id.bar_message_imgbtn)
    ImageButton barMessageImgbtn;
    @Bind(R.id.third_shape_view)
    View thirdShapeView;
    @Bind(R.id.mine_linear_my_information)
    LinearLayout mineLinearMyInformation;
    @Bind(R.id.mine_rating_bar)
    XLHRatingBar mineRatingBar;
    @Bind(R.id.mine_score_tv)
    TextView mineScoreTv;
    @Bind(R.id.mine_rate_tv)
    TextView mineRateTv;
    @Bind(R.id.mine_round_drawable)
    CircleImageView mineRoundDrawable;
    @Bind(R.id.minefragment_name)
    TextView minefragmentName;
    @Bind(R.id.mine_tw_refresh)
    TwinklingRefreshLayout mineTwRefresh;
    @Bind(R.id.mine_myaccount_rllayout)
    RelativeLayout mineMyaccountRllayout;
    @Bind(R.id.mine_mytask_rllayout)
    RelativeLayout mineMytaskRllayout;
    @Bind(R.id.mine_myrecommend_rllayout)
    RelativeLayout mineMyrecommendRllayout;
    @Bind(R.id.mine_newguid_rllayout)
    RelativeLayout mineNewguidRllayout;
    @Bind(R.id.mine_servicecentre_rllayout)
    RelativeLayout mineServicecentreRllayout;
    @Bind(R.id.mine_callus_rllayout)
    RelativeLayout mineCallusRllayout;
    @Bind(R.id.mine_setting_rllayout)
    RelativeLayout mineSettingRllayout;
    @Bind(R.id.tird_left_name)
    TextView tirdLeftName;
    @Bind(R.id.third_title_name)
    ColorTextView thirdTitleName;
    @Bind(R.id.news_tv_title)
    TextView newsTvTitle;
    @Bind(R.id.news_rlayout_title)
    RelativeLayout newsRlayoutTitle;
    @Bind(R.id.title)
    ColorRelativeLayout title;

    /**
     * Holds the one loading dialog the fragment tracks. initData and both photo-upload paths write
     * it, and each of their completion paths closes whatever it holds at that moment.
     */
    private Dialog loadingDialog;
    private NewsNumBean newsNumBean;
    private RequestManager glideRequest;
    private int i;
    /**
     * Stays null until the first pull-to-refresh runs onRefresh, so until then every callback's
     * sendEmptyMessage(0) is skipped. After that, each pull replaces it, and a message 0 from any
     * request's callback, not only initData's, ends the current refresh.
     */
    private Handler handler;
    /**
     * The head image name from the last profile reply with code 100000. initDelData sends it as
     * fileName.
     */
    private String headImg;
    private AlertDialog checkCamDialog;
    /**
     * The full name returned by a successful upload. initSaveHeadImg reads it straight after it is
     * set, so the assignment must stay before that call.
     */
    private String userPhoto;
    private String fileName;


    private Context context = this.getActivity();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Re-reads "kai" every time the fragment resumes, so a change saved while another screen was
     * in front shows on return. Any stored value other than "shougong" shows 开工.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
            tirdLeftName.setText("收工");
        } else {
            tirdLeftName.setText("开工");
        }

    }

    /**
     * Updates the label whenever action "2" is broadcast, which covers changes to "kai" made while
     * onResume is not being called. It uses the same mapping as onResume.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only action "2", so this test passes for every intent delivered to
            // this receiver.
            if (intent.getAction().equals("2")) {
                if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
                    tirdLeftName.setText("收工");
                } else {
                    tirdLeftName.setText("开工");
                }
            }
        }
    };


    //未读消息
    private void initNewsData() {

        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        JSONObject js = new JSONObject();

        try {
            js.put("", "");
            js.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts js.toString() as a JSON body with the token header. The error callback and the
        // success callback both send message 0 first, so a pull-to-refresh ends whichever way this
        // request finishes.
        OkHttpUtils
                .postString()
                .url(MyUrl.newsNumUrl)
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
                        // An empty reply, or one after onDestroyView unbound the badge, is dropped.
                        if (TextUtils.isEmpty(response) || newsTvTitle == null) return;
                        // The parsed bean is kept in newsNumBean, and its getData value is the
                        // number the badge shows.
                        newsNumBean = gson.fromJson(response, NewsNumBean.class);
                        // A count of 0 hides the badge completely. Any other value, for example 3,
                        // is shown as the text "3".
                        if (newsNumBean.getData() == 0) {
                            newsTvTitle.setVisibility(View.GONE);

                        } else {
                            newsTvTitle.setVisibility(View.VISIBLE);
                            newsTvTitle.setText(newsNumBean.getData() + "");
                        }


                    }
                });
    }

    /**
     * Posts {"type":1} to startUrl. The reply is parsed only to be logged and changes no view.
     */
    private void initKaiGongData() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        JSONObject js = new JSONObject();

        try {
            js.put("type", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.startUrl)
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
                        // An empty body stops here, after message 0 has already been sent to the
                        // handler.
                        if (TextUtils.isEmpty(response)) return;
                        StartBean startBean = gson.fromJson(response, StartBean.class);

                        Log.i("kaigong", "onResponse: " + startBean.getData());


                    }
                });
    }

    /**
     * Same request as initKaiGongData but with type 0. The two differ only in that value, so any
     * change to the request belongs in both.
     */
    private void initShouGongData() {
        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        JSONObject js = new JSONObject();

        try {
            js.put("type", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(MyUrl.startUrl)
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
                        if (TextUtils.isEmpty(response)) return;
                        StartBean startBean = gson.fromJson(response, StartBean.class);

                        Log.i("kaigong", "onResponse: " + startBean.getData());


                    }
                });
    }

    /**
     * The receiver is registered before any request goes out. Every view creation sends the duty
     * state "kai" holds: type 0 for "shougong", type 1 otherwise.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {

        registerBoradcastReceiver();
        if (SharedPreferenceUtil.getStringData("kai").equals("shougong")) {
            initShouGongData();
        } else {
            initKaiGongData();
        }
        thirdTitleName.setText("个人中心");
        initData();
        initNewsData();
        inviteRefresh();

    }

    /**
     * Registers on the host activity, not on the fragment. onDestroyView unregisters from that
     * same activity, so each call here needs exactly one matching unregister, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("2");
        this.getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    /**
     * Loads the profile and shows a loading dialog while the request runs. Pull-to-refresh also
     * calls this method, and each call closes the dialog in loadingDialog before replacing it.
     */
    private void initData() {
        DialogUtil.closeLoadingDialog(loadingDialog);
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载数据...");

        String token = SharedPreferenceUtil.getStringData("token");
        Log.i("token ", "initData");
        JSONObject object = new JSONObject();
        try {
            object.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The profile request sends the token header and a JSON body. Its reply drives the avatar,
        // name, score text, rating bar and on-time rate.
        OkHttpUtils
                .postString()
                .url(MyUrl.mineUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(new Gson().toJson(object))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        DialogUtil.closeLoadingDialog(loadingDialog);
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("yyy", "onResponse: " + response);
                        DialogUtil.closeLoadingDialog(loadingDialog);

                        // An empty reply, or one after onDestroyView unbound the views, does
                        // nothing more: no handler message.
                        if (!TextUtils.isEmpty(response) && mineRateTv != null) {
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            Gson gson = new Gson();

                            UserDataBean bean = gson.fromJson(response, UserDataBean.class);

                            // Only code 100000 updates the views. The session codes below sign the
                            // user out, and any other code leaves the screen unchanged apart from
                            // the dialog closed above.
                            if (bean.getCode() == 100000) {

                                headImg = bean.getData().getHeadImg().toString();

                                String imgUrl = SharedPreferenceUtil.getStringData("webRoot");
                                glideRequest = Glide.with(getActivity());
                                // The avatar URL joins the stored "webRoot" value and the head
                                // image name with a slash; for example, root and a.jpg give
                                // root/a.jpg. The placeholder shows until the image loads.
                                glideRequest.load(imgUrl + "/" + bean.getData().getHeadImg())
                                        .placeholder(R.mipmap.img_holder5)

                                        .transform(new GlideCircleTransform(getActivity()))
                                        .into(mineRoundDrawable);
                                Log.i("imgUrl", "onResponse: " + imgUrl + "/" + bean.getData().getHeadImg());
                                // getStar is formatted twice: with argument 1 for the score text,
                                // which gets 分 appended, and with argument 0 for the rating bar.
                                double star = UtilBox.formatDouble(bean.getData().getStar(), 1);
                                // getOnTime is multiplied by 100 before formatting, so a reply
                                // value of 0.5 enters formatDouble as 50.0, and % is appended to
                                // the text.
                                double onTime = UtilBox.formatDouble(bean.getData().getOnTime() * 100, 1);
                                double starNum = UtilBox.formatDouble(bean.getData().getStar(), 0);
                                Log.i("double", "onResponse: " + imgUrl + "/" + bean.getData().getHeadImg());
                                mineRateTv.setText((onTime + "%"));
                                minefragmentName.setText(bean.getData().getName());
                                mineScoreTv.setText(star + "分");
                                // The int cast drops any fraction left after formatting, so the
                                // bar always gets a whole number of selected stars.
                                mineRatingBar.setCountSelected((int) (starNum));
                                Log.i("s", "onResponse: " + starNum);
                                DialogUtil.closeLoadingDialog(loadingDialog);

                            } else if (bean.getCode() == 200100 || bean.getCode() == 200200 || bean.getCode() == 200300 || bean.getCode() == 200400) {
                                // Codes 200100, 200200, 200300 and 200400 clear the token, store
                                // unlogin as false, open QuickSignInActivity and finish the host
                                // activity. Because the activity is finished, the user cannot go
                                // back to this screen.
                                SharedPreferenceUtil.SaveData("token", "");
                                SharedPreferenceUtil.SaveData("unlogin", false);
                                Intent intent = new Intent(getActivity(), QuickSignInActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }
                    }
                });


    }

    /**
     * Sets up pull-to-refresh with load-more turned off. Each pull re-runs initData alone; the
     * unread count and the duty request are sent only from onInitView and the duty dialog.
     */
    private void inviteRefresh() {
        mineTwRefresh.startRefresh();
        mineTwRefresh.setEnableLoadmore(false);
        mineTwRefresh.setHeaderView(new SinaRefreshView(getActivity()));
        mineTwRefresh.setBottomView(new LoadingView(getActivity()));
        mineTwRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Creates a new Handler on every pull, bound to the looper of the thread running
                // onRefresh. Replacing the field means a late reply from an earlier request also
                // ends this newest refresh, because message 0 finishes the layout captured here.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                        }
                    }
                };
                initData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only after super.onCreateView has returned the root view, and it must
        // come before any code reads the @Bind fields.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null, which the null checks in the request callbacks rely
        // on. The receiver is then removed from the same activity it was registered on.
        ButterKnife.unbind(this);
        this.getActivity().unregisterReceiver(mBroadcastReceiver);

    }

    @OnClick({R.id.mine_linear_my_information, R.id.mine_myaccount_rllayout, R.id.mine_mytask_rllayout,
            R.id.mine_myrecommend_rllayout, R.id.mine_newguid_rllayout, R.id.mine_servicecentre_rllayout,
            R.id.mine_callus_rllayout, R.id.mine_setting_rllayout, R.id.mine_round_drawable, R.id.tird_left_name, R.id.bar_message_imgbtn})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. Most rows start one activity each. The avatar and the
        // call-us row first go through a permission request, and the duty label opens
        // showStarDialog.
        switch (view.getId()) {
            case R.id.mine_linear_my_information:
                Intent inforIntent = new Intent(getActivity(), MyInformationActivity.class);
                startActivity(inforIntent);
                break;
            case R.id.bar_message_imgbtn :
                Intent messaIntent = new Intent(getActivity(), NewsActivity.class);
                startActivity(messaIntent);
                break;

            case R.id.mine_round_drawable:
                // tackPhoto runs only from the grant callback of the camera permission request,
                // never from this method directly.
                PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CAMERA, new PersonMissUtil.PermissionGrant() {

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        tackPhoto();

                    }
                });
                break;
            case R.id.mine_myaccount_rllayout:
                Intent accInt = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(accInt);
                break;
            case R.id.mine_mytask_rllayout:
                Intent mineMyInt = new Intent(getActivity(), MineMyTaskActivity.class);
                startActivity(mineMyInt);
                break;
            case R.id.mine_myrecommend_rllayout:
                Intent recoInt = new Intent(getActivity(), RecommendActivity.class);
                startActivity(recoInt);
                break;
            case R.id.mine_newguid_rllayout:
                Intent newGuidIntent = new Intent(getActivity(), NewGuidHelpActivity.class);
                startActivity(newGuidIntent);
                break;
            case R.id.mine_servicecentre_rllayout:
                Intent serCenInt = new Intent(getActivity(), ServiceCenterActivity.class);
                startActivity(serCenInt);
                break;
            case R.id.mine_callus_rllayout:
                // CALL_PHONE is requested before the contact sheet opens because its confirm
                // buttons start ACTION_CALL.
                PersonMissUtil.requestPermission(getActivity(), PersonMissUtil.CODE_CALL_PHONE, new PersonMissUtil.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        showDialog();
                    }
                });

                break;
            case R.id.mine_setting_rllayout:
                Intent settingInt = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingInt);
                break;

            case R.id.tird_left_name:
                showStarDialog();
                break;

        }
    }

    /**
     * Shows the duty picker as a full-width panel under the title bar and highlights the current
     * choice in red. Picking an option updates the label, saves "kai", posts the matching request
     * and closes the picker.
     */
    private void showStarDialog() {

        try {
            String kai = SharedPreferenceUtil.getStringData("kai");
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_start, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
            AlertDialog dialog = builder.create();
            // The next line's setCanceledOnTouchOutside(true) also makes a platform Dialog
            // cancelable again. After both calls, the back key and a tap outside the panel both
            // dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getActivity().getResources().getDisplayMetrics().widthPixels; // 设置宽度
            // The window is pinned to the top with y equal to the title bar's height, so it opens
            // just below the title. If title has not been laid out yet, its height is 0 and the
            // panel sits at the very top.
            lp.y = title.getHeight();
            lp.gravity = Gravity.TOP;

            window.setAttributes(lp);
            // The content view is set after show() because AlertDialog installs its own layout
            // when first shown, which would replace a view set earlier.
            window.setContentView(view); // 设置显示的view
            LinearLayout kaigong = (LinearLayout) view.findViewById(R.id.dialog_kaigong);
            LinearLayout shougong = (LinearLayout) view.findViewById(R.id.dialog_shougong);
            TextView kaigongTv = (TextView) view.findViewById(R.id.kaigong_tv);
            TextView shougongTv = (TextView) view.findViewById(R.id.shougong_tv);

            // Choosing 开工 updates the label and colors, stores "kaigong" under "kai" and sends
            // type 1. Elsewhere only the value "shougong" is tested, so any other stored value
            // reads as 开工.
            kaigong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tirdLeftName.setText("开工");
                    shougongTv.setTextColor(Color.BLACK);
                    kaigongTv.setTextColor(Color.RED);
                    SharedPreferenceUtil.SaveData("kai", "kaigong");
                    initKaiGongData();
                    dialog.dismiss();
                }
            });
            // Choosing 收工 stores "shougong", the one value that onResume, the receiver and
            // onInitView test for, and sends type 0.
            shougong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tirdLeftName.setText("收工");
                    shougongTv.setTextColor(Color.RED);
                    kaigongTv.setTextColor(Color.BLACK);
                    SharedPreferenceUtil.SaveData("kai", "shougong");
                    initShouGongData();
                    dialog.dismiss();
                }
            });
            // The starting highlight follows the stored value, using the same test as onResume.
            if (kai.equals("shougong")) {
                shougongTv.setTextColor(Color.RED);
                kaigongTv.setTextColor(Color.BLACK);
            } else {
                shougongTv.setTextColor(Color.BLACK);
                kaigongTv.setTextColor(Color.RED);

            }



    } catch (Exception e){
        e.printStackTrace();
    }
}

    /**
     * Offers camera or gallery and shows the picked image in the avatar at once. It then uploads
     * the image as multipart and, after a successful upload, saves the returned name as the head
     * image through initSaveHeadImg. Both branches follow the same steps.
     */
    public void tackPhoto() {

        // checkCamDialog is kept in a field so the picker callbacks can dismiss the chooser. Item
        // 0 is preselected, and since the dialog has no buttons, a tap acts immediately.
        checkCamDialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(new String[]{"相机", "相册"}, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Index 0 opens the camera; any other index, which here can only be 1,
                        // opens the gallery.
                        if (whichButton == 0) {
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {

                                    checkCamDialog.dismiss();

                                    // The local file is shown before the upload finishes. After a
                                    // failed upload, the avatar keeps showing this image until the
                                    // next profile load replaces it.
                                    Glide.with(getActivity()).load(resultList.get(0).getPhotoPath())
                                            .into(mineRoundDrawable);

                                    loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载数据...");
                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            // The file is sent as a multipart part named "file",
                                            // carrying its own file name and typed
                                            // multipart/form-data.
                                            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                                            // The token goes first, then the part. The remaining
                                            // three arguments are the same in both branches.
                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new retrofit2.Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(loadingDialog);
                                                    if (response.body() != null) {
                                                        // On code 100000 the returned name is stored and
                                                        // saved. Another code shows the server's message,
                                                        // but only while the fragment is attached. A null
                                                        // body does nothing beyond closing the dialog.
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            DialogUtil.closeLoadingDialog(loadingDialog);
                                                            userPhoto = body.getData().getFullName();

                                                            initSaveHeadImg();
                                                        } else if (getActivity() != null) {
                                                            ToastUtils.showToast(getActivity(), response.body().getMessage());
                                                        }


                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(loadingDialog);
                                                    // A failure that arrives after the fragment has
                                                    // detached skips the toast, because getActivity
                                                    // returns null then.
                                                    if (getActivity() == null) return;
                                                    ToastUtils.showToast(getActivity(), t.getMessage());

                                                }
                                            });


                                        } else {
                                            // If the file at the path does not exist, the dialog
                                            // closes and 文件不存在 is shown without sending anything.
                                            DialogUtil.closeLoadingDialog(loadingDialog);
                                            ToastUtils.showToast(getActivity(), "文件不存在");


                                        }


                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    // A pick failure only dismisses the chooser; the loading
                                    // dialog is created only on the success path.
                                    checkCamDialog.dismiss();
                                }

                            });
                        } else {
                            // The gallery branch runs the same preview, upload and save steps as
                            // the camera branch, plus extra logging.
                            GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                                    checkCamDialog.dismiss();

                                    Glide.with(getActivity()).load(resultList.get(0).getPhotoPath())
                                            .into(mineRoundDrawable);
                                    loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载数据...");
                                    if (resultList.size() != 0) {
                                        File file = new File(resultList.get(0).getPhotoPath());
                                        if (file.exists()) {
                                            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part requestImgPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            Log.i("fileName", "onSuccess: " + file.getName());
                                            ApiInterface.ApiFactory.createApi().onUploadImage(SharedPreferenceUtil.getStringData("token"), requestImgPart, false, 0, 0).enqueue(new retrofit2.Callback<UpLodeBean>() {
                                                @Override
                                                public void onResponse(Call<UpLodeBean> call, Response<UpLodeBean> response) {
                                                    DialogUtil.closeLoadingDialog(loadingDialog);
                                                    if (response.body() != null) {
                                                        if (response.body().getCode() == 100000) {
                                                            UpLodeBean body = response.body();
                                                            userPhoto = body.getData().getFullName();
                                                            initSaveHeadImg();
                                                            Log.i("sssss", "bbbb: " + userPhoto);
                                                            DialogUtil.closeLoadingDialog(loadingDialog);
                                                        } else if (getActivity() != null) {
                                                            Log.i("sssss", "onResponse: " + response.body().getMessage().toString());
                                                            ToastUtils.showToast(getActivity(), response.body().getMessage());
                                                        }
                                                    }


                                                }

                                                @Override
                                                public void onFailure(Call<UpLodeBean> call, Throwable t) {
                                                    DialogUtil.closeLoadingDialog(loadingDialog);
                                                    if (getActivity() == null) return;
                                                    ToastUtils.showToast(getActivity(), t.getMessage());
                                                }
                                            });


                                        } else {
                                            DialogUtil.closeLoadingDialog(loadingDialog);
                                            ToastUtils.showToast(getActivity(), "文件不存在");
                                        }
                                    }

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {
                                    checkCamDialog.dismiss();
                                }

                            });
                        }
                    }
                })
                .show();
    }

    /**
     * Sends {"headImg": userPhoto} as JSON to onSaveHeadImg with the token. Whatever the code, the
     * server's message is shown as a toast while the fragment is attached. A network failure shows
     * nothing.
     */
    private void initSaveHeadImg() {

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("headImg", userPhoto);
        Log.i("hyuy", "onResponse: " + userPhoto);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json;charSet=UTF-8"), gson.toJson(map));

        ApiInterface.ApiFactory.createApi().onSaveHeadImg(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new retrofit2.Callback<SaveHeadImgBean>() {
            @Override
            public void onResponse(Call<SaveHeadImgBean> call, Response<SaveHeadImgBean> response) {
                // A missing body or a detached fragment ends here without any toast.
                if (response.body() != null && getActivity() != null) {
                    SaveHeadImgBean saveHeadImgBean = response.body();
                    Log.i("touxiang", "onResponse: " + response.body().getMessage());

                    if (saveHeadImgBean.getCode() == 100000) {
                        Log.i("touxiang", "onResponse: chenggong ");
                        ToastUtils.showToast(getActivity(), response.body().getMessage().toString());
                    } else {
                        Log.i("touxiang", "onResponse: " + response.body().getMessage().toString());
                        ToastUtils.showToast(getActivity(), response.body().getMessage().toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<SaveHeadImgBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends {"fileName": headImg}, the head image name from the last successful profile load, to
     * onDelFile. Either code shows the server's message as a toast, and a failure shows the
     * exception's message.
     */
    private void initDelData() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // If no profile load has succeeded yet, headImg is null, and Gson's default settings leave
        // null map entries out, so the body becomes {}.
        map.put("fileName", headImg);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json;charSet=UTF-8"), gson.toJson(map));

        ApiInterface.ApiFactory.createApi().onDelFile(SharedPreferenceUtil.getStringData("token"), requestBody).enqueue(new retrofit2.Callback<DeleteFileBean>() {
            @Override
            public void onResponse(Call<DeleteFileBean> call, Response<DeleteFileBean> response) {
                if (response.body() != null) {
                    DeleteFileBean body = response.body();
                    if (body.getCode() == 100000) {
                        ToastUtils.showToast(getActivity(), body.getMessage());
                    } else {
                        ToastUtils.showToast(getActivity(), body.getMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<DeleteFileBean> call, Throwable t) {
                ToastUtils.showToast(getActivity(), t.getMessage());

            }
        });
    }

    /**
     * Shows a bottom sheet with two number rows and a cancel row. Tapping a number opens a
     * separate confirm dialog and closes the sheet, and confirming starts a direct call.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getActivity().getResources().getDisplayMetrics().widthPixels; // 设置宽度
        // measure(0, 0) passes a MeasureSpec of 0, which means UNSPECIFIED, so the view reports
        // its natural height; the next line uses that height for the window.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView diolog1 = (TextView) view.findViewById(R.id.diolog_tv1);
        dialog.setCanceledOnTouchOutside(true);
        diolog1.setText("联系客服\n(010-00000000 (09:00-21:00))");
        diolog1.getResources().getColor(R.color.color_da4c3d);
        diolog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确认拨打客服电话吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog is the confirm dialog's own parameter, which hides the
                        // sheet's local variable of the same name. The sheet was already dismissed
                        // when the confirm dialog opened.
                        dialog.dismiss();
                        // ACTION_CALL places the call without a second tap in the dialer and needs
                        // the CALL_PHONE permission that onViewClicked requested before this sheet
                        // opened.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-00000000"));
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
                // The sheet closes right after the confirm dialog is shown; the confirm dialog
                // does not depend on it.
                dialog.dismiss();
            }
        });
        TextView diolog2 = (TextView) view.findViewById(R.id.diolog_tv2);
        diolog2.setText("管家小爱\n(13000000000 (09:00-21:00))");
        // Same confirm-then-call flow as the first row, using the second number.
        diolog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确认拨打管家小爱电话吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13000000000"));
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
                dialog.dismiss();
            }
        });
        TextView diolog3 = (TextView) view.findViewById(R.id.diolog_tv3);
        diolog3.setText("取消");
        diolog3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
