/*
 * Lists failed withdrawals in a pull-to-refresh recycler, each row showing the creation date, a
 * fixed failure title and the amount. onInitView builds the adapter over the shared list field,
 * wires the refresh layout and runs a first load; each pull or load-more reruns the same POST with
 * a different page size. Every response replaces the list contents wholesale, and a Handler
 * created by the latest gesture stops that gesture's spinner once a reply or error arrives.
 */
package com.velmevan.lovetoasts.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.velmevan.lovetoasts.R;
import com.velmevan.lovetoasts.model.WithdrawalsBean;
import com.velmevan.lovetoasts.utils.DataUtils;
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

public class AbnormalCumulativeFragment extends BaseFragment {
	@Bind(R.id.cumulative_abnormal_recycler)
	RecyclerView cumulativeAbnormalRecycler;
	@Bind(R.id.abnormal_cumulative_refreshlayout)
	TwinklingRefreshLayout abnormalCumulativeRefreshlayout;
	/**
	 * Shared by reference with the adapter, so it must be changed in place rather than reassigned
	 * for the rows to update.
	 */
	private List<WithdrawalsBean.DataBean.ListBean> list = new ArrayList<>();
	private RecyclerAdapter<String> adapter;
	private int pageNum;
	/**
	 * Rows requested per call: 10 after a refresh, plus 10 per load-more; the page number stays 1,
	 * so each reply carries every row shown so far.
	 */
	private int size = 10;
	/**
	 * Replaced by each refresh or load-more so that its message 0 finishes the matching spinner;
	 * null until the listener first fires.
	 */
	private Handler handler;
	private WithdrawalsBean bean;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_abnormal_cumulative;
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		adapter = new RecyclerAdapter(getActivity(), R.layout.recyclerview_cumulative_item, list) {
			private TextView timeTv;
			private TextView moneyTv;
			private TextView serviceMonetTv;
			private TextView titleTv;
			private TextView benciTv;

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// Reads straight from the list field rather than from the adapter's own data, so
				// each row follows the current list contents.
				convert((RecyclerViewHolder) holder, list.get(position));
			}

			@Override
			public void convert(RecyclerViewHolder holder, Object o) {
				titleTv = holder.getView(R.id.iscunulative_title_tv);
				timeTv = holder.getView(R.id.isculuntive_time_tv);
				moneyTv = holder.getView(R.id.iscunulative_money_tv);
				serviceMonetTv = holder.getView(R.id.cumulative_service_charge);
				serviceMonetTv = holder.getView(R.id.cumulative_service_charge);
				benciTv = holder.getView(R.id.cumulative_bencifuwufei_tv);

				serviceMonetTv.setVisibility(View.GONE);
				benciTv.setVisibility(View.GONE);
				// 提现失败

				WithdrawalsBean.DataBean.ListBean bean = (WithdrawalsBean.DataBean.ListBean) o;

				String data = DataUtils.getDateMonthToString(bean.getCreateTime());
				timeTv.setText(data);
				titleTv.setText("提现失败");
				DecimalFormat df = new DecimalFormat("0.00");
				// The amount is divided by 100 and then padded to two decimals, so a quotient of 5
				// shows as ¥5.00.
				String balance = df.format(bean.getProcessCapital() / 100);
				moneyTv.setText("¥" + balance);

			}

		};
		cumulativeAbnormalRecycler.setAdapter(adapter);
		cumulativeAbnormalRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		cumulativeAbnormalRecycler.addItemDecoration(new RecycleViewDivider(
				getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.recycler_item_shape1));

		inviteRefresh();
		inviteDates();
	}

	private void inviteRefresh() {

		abnormalCumulativeRefreshlayout.startRefresh();
		abnormalCumulativeRefreshlayout.setHeaderView(new SinaRefreshView(getActivity()));

		abnormalCumulativeRefreshlayout.setBottomView(new LoadingView(getActivity()));
		abnormalCumulativeRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
				// A refresh shrinks the request back to the first 10 rows.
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
				// Load-more asks for page 1 again with 10 more rows, e.g. 20 becomes 30, instead
				// of fetching the next page.
				size = size + 10;
				inviteDates();

			}
		});

	}

	private void inviteDates() {

		String token = SharedPreferenceUtil.getStringData("token");
		Log.i("tag", "inviteDates");
		JSONObject js = new JSONObject();
		try {
			// All values, including the type and the page numbers, are sent as JSON strings.
			js.put("type", "4");
			js.put("pageNum", "1");
			js.put("pageSize", "" + size);


		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils.postString().url(MyUrl.withdrawalsUrl)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.addHeader("token", token)
				.content(js + "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						// The first load from onInitView may run before any handler exists, so a
						// spinner is stopped only when a gesture has created one.
						if (handler != null) {
							handler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onResponse(String response) {
						Log.i("qwe", "onResponse: " + response);

						Gson gson = new Gson();
						// Sent before parsing, so the spinner stops even when the reply turns out
						// empty or cannot be parsed.
						if (handler != null) {
							handler.sendEmptyMessage(0);
						}

						bean = gson.fromJson(response, WithdrawalsBean.class);
						// A reply without data leaves the previous rows in place.
						if (bean == null || bean.getData() == null) {
							return;
						}
						// Clear then add, because each reply already holds the whole range
						// starting from row one.
						list.clear();
						list.addAll(bean.getData().getList());
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @Bind views to the inflated root; onDestroyView unbinds them, so those fields
		// must not be used after that.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
