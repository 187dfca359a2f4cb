/*
 * Static helpers that send GET and POST string requests through the shared Volley queue held by
 * MyVolley. Each forwards success and failure to a single VolleyListener. Both build a
 * CNStringRequest and set a 50 second timeout with no retries. MyVolley.init must have run first;
 * otherwise getRequestQueue throws IllegalStateException before any request is queued.
 */
package com.example.xlib.utils;

import android.os.Environment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.Map;

public final class HTTPUtils {

    /**
     * Built once at class load from the external storage root.
     */
    private static final File PHOTO_DIR = new File(
            Environment.getExternalStorageDirectory()
            + "/XunTuPic");
    private String picName = "headimg.jpg";
    private String userSelectPath = PHOTO_DIR + "/" + picName;

    /**
     * A private constructor means the class cannot be instantiated, so only its static methods are
     * usable.
     */
    private HTTPUtils() {
    }

    public static void getVolley(String url, final VolleyListener listener) {
        RequestQueue mQueue = MyVolley.getRequestQueue();
        StringRequest request = new CNStringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // 50000 ms initial timeout and zero retries, so a timed-out request fails once through the
        // error listener. The backoff multiplier has no effect when there are no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }

    public static void postVolley(String url,
                                  final Map<String, String> map, final VolleyListener listener) {
        RequestQueue mQueue = MyVolley.getRequestQueue();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        };

        StringRequest request = new CNStringRequest(Request.Method.POST, url,
                responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }


}
