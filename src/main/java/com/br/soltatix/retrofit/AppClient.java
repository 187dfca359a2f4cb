/*
 * Builds, on the first call, the single Retrofit instance shared by the app's API calls and
 * returns that cached instance on every later call. It sits on an OkHttp client with request
 * logging and 15-second connect and read timeouts.
 */
package com.br.soltatix.retrofit;

import android.util.Log;

import com.br.soltatix.ApiStores;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class AppClient {

    public static Retrofit mRetrofit;

    public static Retrofit retrofit() {

        // The instance is cached in the static field, so the logger, timeouts and base URL set
        // here apply to every later caller without rebuilding.
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //日志拦截器
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String s) {

                    // Every line the interceptor produces is written at error priority under one
                    // fixed tag.
                    Log.e("1111111",s);
                }
            });

            // BASIC level logs only the request line and response status, not headers or bodies.
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logInterceptor);
            // 15000 ms is 15 seconds to establish a connection; the read timeout below applies the
            // same limit while waiting on the response.
            builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
            builder.readTimeout(15000, TimeUnit.MILLISECONDS);
            OkHttpClient okHttpClient = builder.build();

            // RxJava2CallAdapterFactory lets API interface methods return RxJava 2 types such as
            // Observable.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiStores.API_SERVER_URL)
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

        return mRetrofit;
    }

    private static void syso(String msg) {
        System.out.println(msg);
    }
}
