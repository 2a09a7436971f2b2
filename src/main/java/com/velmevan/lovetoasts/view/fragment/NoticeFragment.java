/*
 * Displays a pull-to-refresh list of notices fetched by JSON POST, and opens a detail screen on
 * tap. onInitView sets up the adapter over the list field and wires the click listener, then runs
 * inviteRefresh and the first inviteDates fetch. Each fetch asks for page 1 with pageSize set to
 * size, and replaces the list when the code is 100000. Refresh resets size to 10 and load-more
 * adds 10; each first creates a new Handler, so the request callbacks, which send message 0, can
 * end that gesture's animation. Long presses do nothing.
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

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.NoticeBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.NoticeDetailsActivity;
import com.velmevan.lovetoasts.view.widget.MyUrl;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.ui.RecycleViewDivider;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeFragment extends BaseFragment {


    @Bind(R.id.notice_recycler)
    RecyclerView noticeRecycler;
    @Bind(R.id.notice_refreshlayout)
    TwinklingRefreshLayout noticeRefreshlayout;

    private NoticeBean bean;
    private int pageNum;
    /**
     * Stays null until the first refresh or load-more, and the request callbacks skip signalling
     * while it is null.
     */
    private Handler handler;
    private RecyclerAdapter<String> adapter;
    /**
     * Filled in place by inviteDates and read by index during binding and clicks.
     */
    private List<NoticeBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Example: a refresh followed by two load-more gestures sends pageSize 10, then 20, then 30.
     */
    private int size = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        adapter = new RecyclerAdapter(getActivity(),R.layout.recycleview_notice_item,list) {

            private TextView titleTv;
            private TextView contentTv;
            private TextView timeTv;
            private ImageView topImg;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reads the item from the fragment's list by position, so what inviteDates put
                // into list is what gets shown.
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder,Object o){

                NoticeBean.DataBean.ListBean bean = (NoticeBean.DataBean.ListBean) o;

                titleTv = holder.getView(R.id.notice_title_tv);
                contentTv = holder.getView(R.id.notice_content_tv);
                timeTv = holder.getView(R.id.noyice_item_time_tv);
                topImg = holder.getView(R.id.notice_top_img);

                titleTv.setText(bean.getTitle().toString());
                contentTv.setText(bean.getContent().toString());

                String data = DataUtils.getDateFinishOrderToString(bean.getCreateTime());

                timeTv.setText(data);

                // Top 1 shows the pin image. Other values use GONE, so rows that are not pinned
                // give up the image's space, unlike the INVISIBLE marker in the news list.
                if (bean.getTop() == 1){
                    topImg.setVisibility(View.VISIBLE);
                }else{
                    topImg.setVisibility(View.GONE);

                }
            }


        };

        noticeRecycler.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,R.drawable.recycler_item_shape1));
        noticeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeRecycler.setAdapter(adapter);


        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The content and the formatted date are passed through the SharedPreferences keys
                // contentTv and data instead of Intent extras.
                String noticeContent = list.get(position).getContent();
                SharedPreferenceUtil.SaveData("contentTv",noticeContent);
                long time = list.get(position).getCreateTime();
                String noticeData = DataUtils.getDateFinishOrderToString(time);
                SharedPreferenceUtil.SaveData("data",noticeData);
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                // Returns false and does nothing else on a long press.
                return false;
            }
        });
        inviteRefresh();
        inviteDates();

    }

    private void inviteDates() {
        final String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        JSONObject js = new JSONObject();
        try {
            js.put("pageNum", "1");
            js.put("pageSize", size + "");

        } catch (JSONException e) {
            e.printStackTrace();

        }
        OkHttpUtils
                .postString()
                .url(MyUrl.noticeUrl)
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
                        // An empty body returns only after the Handler is signalled, so the
                        // spinner still stops and the current list is kept.
                        if (TextUtils.isEmpty(response)) return;
                        bean = gson.fromJson(response, NoticeBean.class);
                        // Any code other than 100000 keeps the current list.
                        if(bean.getCode() == 100000){
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sets the header and footer views before installing the listener. Each callback builds a
     * Handler around its own refreshLayout argument and then fetches.
     */
    private void inviteRefresh() {
       noticeRefreshlayout.startRefresh();
        noticeRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        noticeRefreshlayout.setBottomView(new LoadingView(getActivity()));


        noticeRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message 0 finishes the pull-down animation and rebinds the rows.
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
                // Load-more ends with finishLoadmore, not finishRefreshing, so it stops the footer
                // animation.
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
                size += 10;
                inviteDates();
            }
        });
    }

    /**
     * ButterKnife fills noticeRecycler and noticeRefreshlayout from the view that BaseFragment
     * returns; the unbind in onDestroyView sets them to null again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
