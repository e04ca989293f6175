package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.model.CommonResultData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * BaseService - Services layer
 *      Declare variables common
 *      - Listener
 *      - ErrorListener
 *      - Gson
 */
public class BaseService {
    /**
     * Static and reset on every construction, so all services share whatever queue the application
     * held when the latest one was built.
     */
    protected static RequestQueue mRequestVolleyQueue;

    /**
     * One Gson per service instance, used by the listeners to map JSON replies onto model classes.
     */
    protected Gson mGsonConverter = new Gson();

    // request url POST -- create object
    protected Listener<JSONObject> createReqSuccessListener;
    protected ErrorListener createReqErrorListener;

    // commonResultData use for check result return from server
    protected CommonResultData mCommonResultData;

    // url for request
    protected String url;

    //constructor BaseService
    protected BaseService() {
        // Volley request queue
        mRequestVolleyQueue = EmenuApp.getRequestVolleyQueue();

    }

    /**
     * Function @executePostRequest
     * @param successListener Response.Listener listener for success event
     * @param errorListener ErrorListener listener for error event
     * @param url string url for request
     * @param tag string tag for request
     */
    protected void executePostRequest(Listener<JSONObject> successListener,
                                      ErrorListener errorListener,
                                      final String url,
                                      final String tag) {

        // Sends a POST with no body; any parameters have to be in the url.
        JsonObjectRequest req = new JsonObjectRequest(
                Method.POST, url, null, successListener, errorListener);

        req.setTag(tag);

        Log.d("ContentValues", " time out Http1 " + EmenuApp.getTimeOutHTTPConnection());

        // The setting is in seconds and Volley expects milliseconds: 30 becomes 30000 ms. A zero
        // or negative value gives a timeout that is not positive.
        int time = EmenuApp.getTimeOutHTTPConnection() * 1000;
        Log.d("ContentValues", " time out Http1  " + time);
        // Uses Volley's default retry count and backoff on top of the configured timeout, so total
        // wait can exceed one timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestVolleyQueue.add(req);

    }

    /**
     * Function @executePostStringRequest
     * @param successListener Response.Listener listener for success event
     * @param errorListener ErrorListener listener for error event
     * @param url string url for request
     * @param paramsInput form parameters for request
     * @param tag string tag for request
     */
    protected void executePostStringRequest(Listener<String> successListener,
                                      ErrorListener errorListener,
                                      final String url, final Map<String, String> paramsInput,
                                      String tag) {


        StringRequest req = new StringRequest(Request.Method.POST, url, successListener, errorListener) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Returns the caller's map as is; a null map means no form body.
                Map<String, String> params = paramsInput;

                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // This header sets the Content-Type of the form body sent with the request.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                return params;
            }
        };

        req.setTag(tag);

        Log.d("ContentValues", " time out Http1 " + EmenuApp.getTimeOutHTTPConnection());

        int time = EmenuApp.getTimeOutHTTPConnection() * 1000;
        Log.d("ContentValues", " time out Http1  " + time);
        req.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestVolleyQueue.add(req);

    }

    /**
     * Function @executeGetRequest
     * @param successListener Response.Listener listener for success event
     * @param errorListener ErrorListener listener for error event
     * @param url string url for request
     * @param tag string tag for request
     */
    protected void executeGetRequest(Listener<JSONObject> successListener,
                                     ErrorListener errorListener,
                                     final String url,
                                     final String tag) {
        // A GET with a null body, tagged so a caller can cancel every request sharing the tag.
        JsonObjectRequest req = new JsonObjectRequest(
                Method.GET, url, null, successListener, errorListener);
        req.setTag(tag);
        Log.d("ContentValues", " time out Http1 " + EmenuApp.getTimeOutHTTPConnection());
        int time = EmenuApp.getTimeOutHTTPConnection() * 1000;
        Log.d("ContentValues", " time out Http1  " + time);
        req.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestVolleyQueue.add(req);
    }
}
