// Stand-in for the OkHttp wrapper's built request: per-call timeouts, then execute() on okhttp3 with the answer delivered on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;
    /**
     * The id handed to every callback is fixed at 0 in this stub, unlike the library, which passes
     * the id set on the request builder.
     */
    private final int id = 0;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    /**
     * Unlike the library, this stub never calls the callback's onBefore or onAfter around the
     * request.
     */
    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailure(final Call call, final Exception e, final Callback<?> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
