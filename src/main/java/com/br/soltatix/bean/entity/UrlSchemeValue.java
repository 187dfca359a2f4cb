/*
 * Handles a VIEW intent's data URI in three ways. The URI text from the word params onward is
 * posted to EventBus as a GetZMXYEvent. A name query parameter, when present, is fetched as a URL
 * through the app's shared Volley queue. The other URI parts are only logged under the caller's
 * tag. A successful fetch is parsed with Gson into Singer, and its daytime, order and title
 * overwrite static fields shared by every call.
 */
package com.br.soltatix.bean.entity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.br.soltatix.MyApp;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 通过URL获取值
 */
public class UrlSchemeValue {

    /**
     * These fields hold only the values from the latest successful response; each new response
     * replaces them.
     */
    private static String title;

    private static int daytime;

    private static String order;

    /**
     * Fetched from MyApp once, on first use, and then reused by later calls.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Does nothing unless the intent's action is ACTION_VIEW.
     */
    public static void getUrlValue(Intent i_getvalue, final String tag, Context context) {
        String action = i_getvalue.getAction();


        if (Intent.ACTION_VIEW.equals(action)) {
            final Uri uri = i_getvalue.getData();
            Log.e("uri", "" + i_getvalue.getData());

            // indexOf finds the first occurrence of params anywhere in the URI text, host and path
            // included, and the substring keeps that word. For a URI ending in ?params=abc&k=1 the
            // result is params=abc&k=1; with no match, params is null.
            int paramsIndex=uri.toString().indexOf("params");
            String params=paramsIndex>=0?uri.toString().substring(paramsIndex,uri.toString().length()):null;

            Log.e("uri", "" + uri);
            Log.e("params", "" + params);
            if (params != null) {
                // The event carries the whole tail, the key and any later parameters included, not
                // just the value.
                GetZMXYEvent getZMXYEvent=new GetZMXYEvent();
                getZMXYEvent.setZmxy_url(params);
                EventBus.getDefault().post(getZMXYEvent);
            }
            if (uri != null) {


                if(mRequestQueue==null){
                    mRequestQueue = MyApp.myApp.getRequestQueue();
                }

                final String name = uri.getQueryParameter("name");

                final String age = uri.getQueryParameter("age");

                String host = uri.getHost();

                String dataString = i_getvalue.getDataString();

                String id = uri.getQueryParameter("id");

                String path = uri.getPath();

                String path1 = uri.getEncodedPath();

                String queryString = uri.getQuery();


                // The thread only builds and enqueues the request; Volley runs the network call
                // and invokes the listeners itself.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if(name!=null) {
                            // The trimmed name value is the request URL, and a null JSON body
                            // makes this request a GET.
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(name.toString().trim(),
                                    null, new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    Gson gson = new Gson();
                                    Singer sin = gson.fromJson(response.toString(),
                                            Singer.class);
                                    daytime = sin.getSinger().getDaytime();
                                    order = sin.getSinger().getOrder();
                                    title = sin.getSinger().getTitle();


                                    Log.d("TAG", response.toString());
                                    Log.i(tag, "name:" + name);
                                    Log.i(tag, "time:" + daytime);
                                    Log.i(tag, "order:" + order);
                                    Log.i(tag, "title:" + title);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("TAG", error.getMessage(), error);
                                }
                            });
                            mRequestQueue.add(jsonObjectRequest);

                        }







                    }
                });
                // 启动线程
                thread.start();


                Log.i(tag, "dataString:" + dataString);
                Log.i(tag, "id:" + id);
                Log.i(tag, "path:" + path);
                Log.i(tag, "path1:" + path1);
                Log.i(tag, "queryString:" + queryString);
                Log.i(tag, "name" + name + " age" + age);


            }

        }
    }
}
