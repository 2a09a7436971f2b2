package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Stand-in for zhy's StringCallback: receives a reply body as text, or the failure.
 */
public abstract class StringCallback {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
