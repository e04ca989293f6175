package com.zenmetec.eMenu.common;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that hands the raw bytes of the reply to its listener, for downloading image
 * and theme files.
 */
public class InputStreamVolleyRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;
    private Map<String, String> mParams;

    public InputStreamVolleyRequest(int method, String url, Response.Listener<byte[]> listener,
                                    Response.ErrorListener errorListener, HashMap<String, String> params) {
        super(method, url, errorListener);
        // The file is written by the listener; a cached copy would hide a new version.
        setShouldCache(false);
        mListener = listener;
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes these pairs as the request body, and sends no body when the map is null
        // or empty.
        return mParams;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // The listener gets the bytes unchanged; writing them to a file is up to the listener.
        mListener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The whole file is held in memory as one array before the listener gets it.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
