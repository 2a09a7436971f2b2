package com.velmevan.lovetoasts.presenter;

import android.text.TextUtils;

import com.velmevan.lovetoasts.app.ApiInterface;
import com.velmevan.lovetoasts.model.PersonMsgBean;
import com.meikoz.core.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonMsgLogicImpl extends BasePresenter<PersonMsgContract.NetworkView> implements PersonMsgContract {
    @Override
    public void onLoadNetworkData() {
        // The call is queued asynchronously. Results reach the attached view only through the two
        // callbacks below.
        ApiInterface.ApiFactory.createApi().getPersonMsg().enqueue(new Callback<PersonMsgBean>() {
            @Override
            public void onResponse(Call<PersonMsgBean> call, Response<PersonMsgBean> response) {
                // A reply without a body (an HTTP error) reaches the view as a failure; a body is
                // passed on when its string form is non-empty.
                if (response.body() == null) {
                    getView().onFailure(response.message());
                } else if (!TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<PersonMsgBean> call, Throwable t) {
                // Passes on the throwable's message, which can be null.
                getView().onFailure(t.getMessage());
            }
        });
    }
}
