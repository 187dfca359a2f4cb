// Stand-in for the OkHttp convenience wrapper: post() form builders over one shared okhttp3 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
