package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Stand-in for zhy's PostStringBuilder: a POST of a string body with headers.
 */
public class PostStringBuilder {

    private String url;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private final Headers.Builder headers = new Headers.Builder();
    /**
     * Empty unless set, so building without content() posts an empty body, where okhttputils
     * throws on a null content.
     */
    private String content = "";

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder()
                .url(url)
                .headers(headers.build())
                .post(RequestBody.create(mediaType, content))
                .build());
    }
}
