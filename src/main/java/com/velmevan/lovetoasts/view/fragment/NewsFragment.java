/*
 * Shows a pull-to-refresh list of news items fetched from a JSON POST service, and lets the user
 * open or delete them. onInitView builds the adapter over the shared list field, wires the refresh
 * layout through inviteRefresh and issues the first fetch with inviteDates. Each fetch replaces
 * the whole list with the first pageSize items. Refresh and load-more both create a new Handler
 * and then fetch again, and each request callback sends message 0 to that Handler to stop the
 * spinner. Tapping an item posts its id to the details service and opens MessageDetailsActivity; a
 * long press asks for confirmation and then posts a delete.
 */
package com.velmevan.lovetoasts.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.DeleteNewsBean;
import com.velmevan.lovetoasts.model.NewsBean;
import com.velmevan.lovetoasts.model.NewsDetailsBean;
import com.velmevan.lovetoasts.utils.DataUtils;
import com.velmevan.lovetoasts.utils.SharedPreferenceUtil;
import com.velmevan.lovetoasts.view.activity.MessageDetailsActivity;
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

public class NewsFragment extends BaseFragment {


    @Bind(R.id.news_recycler)
    RecyclerView newsRecycler;
    @Bind(R.id.news_redreshlayout)
    TwinklingRefreshLayout newsRedreshlayout;
    /**
     * Holds the last parsed list response, replaced on each fetch that returns a body.
     */
    private NewsBean bean;
    private int pageNum;
    /**
     * Stays null until the first refresh or load-more callback, so responses that arrive before
     * then skip the spinner stop. Each callback replaces it, so only the Handler from the latest
     * gesture receives message 0.
     */
    private Handler handler;
    private RecyclerAdapter adapter;
    private DeleteNewsBean deleteNewsBean;
    /**
     * Backs the adapter and is read directly by index in onBindViewHolder and in the click
     * handlers. Fetches clear and refill it in place rather than swapping the reference, so the
     * adapter and the listeners keep seeing the same list.
     */
    private List<NewsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * The pageSize sent with every fetch. It starts at 10, goes back to 10 on refresh and rises by
     * 10 on each load-more, because the request always asks for page 1 and grows that page instead
     * of appending later pages.
     */
    private int size = 10;
    /**
     * The item id posted by itemChickData. convert overwrites it with the id of every row it
     * binds, so onItemClick must set it from the clicked row just before calling itemChickData.
     */
    private int id;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // The view references kept as adapter fields are reassigned on every bind, so they only
        // ever hold the views of the most recently bound row.
        adapter = new RecyclerAdapter(getActivity(),R.layout.recycleview_news_item,list) {

            private TextView titleTv;
            private TextView timeTv;
            private TextView contentTv;
            private ImageView sportImg;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                convert((RecyclerViewHolder) holder, list.get(position));
            }

            @Override
            public void convert(RecyclerViewHolder holder,Object o){

                contentTv = holder.getView(R.id.news_content_tv);
                titleTv = holder.getView(R.id.news_item_title_tv);
                timeTv = holder.getView(R.id.news_item_time);
                sportImg = holder.getView(R.id.news_item_spot_img);

                NewsBean.DataBean.ListBean bean = (NewsBean.DataBean.ListBean) o;

                titleTv.setText(bean.getTitle());
                contentTv.setText(bean.getContent());
                String data = DataUtils.getDateFinishOrderToString(bean.getCreateTime());
                id = bean.getId();

                timeTv.setText(data);

                // Status 1 hides the marker with INVISIBLE, which keeps its space so the row
                // layout does not shift; any other status shows it.
                if (bean.getStatus() == 1){
                    sportImg.setVisibility(View.INVISIBLE);
                }else{
                    sportImg.setVisibility(View.VISIBLE);
                }

            }
        };

        // Draws a recycler_item_shape1 divider between the rows of the vertical list.
        newsRecycler.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,R.drawable.recycler_item_shape1));
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsRecycler.setAdapter(adapter);
        inviteRefresh();
        inviteDates();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Sets the field first because itemChickData reads id from the field, not from a
                // parameter.
                id = list.get(position).getId();
                // The details request is asynchronous, so the activity starts without waiting for
                // the request's toast.
                itemChickData();
                String newscontent = list.get(position).getContent();
                long time = list.get(position).getCreateTime();
                String newsData = DataUtils.getDateFinishOrderToString(time);
                // The formatted date and the content are stored in SharedPreferences under
                // newsData and newscontent; the Intent carries no extras.
                SharedPreferenceUtil.SaveData("newsData",newsData);
                SharedPreferenceUtil.SaveData("newscontent",newscontent);
                Intent intent = new Intent(getActivity(),MessageDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                // Builds a confirmation dialog: the positive button deletes the item and the
                // negative one only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("确认删除吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which){
                        dialog.dismiss();
                        // The id is read before list.remove, because after the removal position
                        // would point at the next row. The row leaves the local list immediately,
                        // whatever the delete request returns; the next fetch reloads whatever the
                        // server sends.
                        initRemoveData(list.get(position).getId());
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                    private void initRemoveData(int id){
                        final String token = SharedPreferenceUtil.getStringData("token");
                        Log.i("tag", "inviteDates");

                        JSONObject js = new JSONObject();
                        try {
                            // The body is a single integer field, e.g. {"cardId":7} for item 7,
                            // sent with the stored token header.
                            js.put("cardId", id);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        OkHttpUtils
                                .postString()
                                .url(MyUrl.deleteNewsUrl)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("token", token)
                                .content(js + "")
                                .build()
                                .execute(new StringCallback() {


                                    @Override
                                    public void onError(Request request, Exception e) {

                                        // Both outcomes send message 0, so an active refresh or
                                        // load-more spinner stops.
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
                                        // The parsed reply goes only into deleteNewsBean; the list
                                        // is not touched here.
                                        deleteNewsBean = gson.fromJson(response, DeleteNewsBean.class);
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
     * Posts the current id field as a string, e.g. id 42 gives {"id":"42"}, to the details service
     * with the token header. It then toasts the message from the parsed NewsDetailsBean.
     */
    private void itemChickData() {
    final String token = SharedPreferenceUtil.getStringData("token");
        Log.i("tag", "inviteDates");

        JSONObject js = new JSONObject();
        try {
            js.put("id", id+"");

        }catch (JSONException e) {
            e.printStackTrace();

        }
        OkHttpUtils
                .postString()
                .url(MyUrl.newsDetailsUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(js + "")
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {

                        // A failed details request only stops a running spinner and shows no
                        // toast.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.i("qwe", "onResponse: " + response);
                        Gson gson = new Gson();
                        NewsDetailsBean newsDetailsBean = gson.fromJson(response,NewsDetailsBean.class);
                        Toast.makeText(getActivity(),newsDetailsBean.getMessage()+"",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Requests page 1 with pageSize set to size. On code 100000 it clears the list and refills it
     * with the returned items, so a load-more when size is 30 downloads all 30 items again rather
     * than only the next 10.
     */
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
                .url(MyUrl.newsUrl)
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
                        // The Handler is signalled before parsing, so the spinner stops even when
                        // the body does not carry code 100000.
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                        bean = gson.fromJson(response, NewsBean.class);
                        // Any other code leaves the current list untouched.
                        if(bean.getCode() == 100000){
                            list.clear();
                            list.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sets the header and footer views, then installs the listener. Each of its callbacks builds a
     * fresh Handler around its own refreshLayout argument before fetching.
     */
    private void inviteRefresh() {
       newsRedreshlayout.startRefresh();
        newsRedreshlayout.setHeaderView(new SinaRefreshView(getActivity()));
        newsRedreshlayout.setBottomView(new LoadingView(getActivity()));


        newsRedreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message 0 is the only one handled: it ends the pull-down animation and
                        // rebinds the rows.
                        if (msg.what == 0) {
                            refreshLayout.finishRefreshing();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Refresh goes back to a single page of 10 items.
                size = 10;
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
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                // Example: starting from 10, two load-more gestures send pageSize 20 and then 30.
                size += 10;
                inviteDates();            }
        });
    }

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
