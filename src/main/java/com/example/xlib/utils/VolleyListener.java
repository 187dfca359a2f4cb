/*
 * One callback type combining Volley's string success and error listeners, so HTTPUtils callers
 * pass a single object.
 */
package com.example.xlib.utils;

import com.android.volley.Response;

public interface VolleyListener extends Response.Listener<String>, Response.ErrorListener {
}
