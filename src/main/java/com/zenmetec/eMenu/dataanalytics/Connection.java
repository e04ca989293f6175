/*
 * Sends one POST to the cloud server on a background thread and gives the outcome to a
 * ResultListener on the main thread. The request type picks the path. The constructor that was
 * used picks the body: URL-encoded form fields when a map is given, otherwise the JSON string.
 * doInBackground writes the body and reads the reply from the normal or the error stream. It
 * parses rows only for statuses below 400 and stores them in mRows, which onPostExecute then
 * passes on with the reply text.
 */
package com.zenmetec.eMenu.dataanalytics;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.listener.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts one request of the given type to the cloud server (EmenuApp.localCloudUrl()): a JSON body,
 * or form fields when built with a map. The reply's text and its rows (a JSON array of objects, or
 * one object) go to the listener on the main thread under the request code.
 */
public class Connection extends AsyncTask<Void, Void, String> {

    private static final String TAG = "Connection";

    private ResultListener mListener;
    private String mBody;
    private HashMap<String, String> mParams;
    private String mType;
    private int mRequestCode;
    /**
     * Starts empty, so a failed request or a reply that is not JSON still gives the listener an
     * empty list rather than null.
     */
    private ArrayList<HashMap<String, String>> mRows = new ArrayList<>();

    /**
     * JSON constructor: mParams stays null, so mBody is the body that is sent and must not be
     * null.
     */
    public Connection(Context context, ResultListener listener, String body, String type, int requestCode) {
        mListener = listener;
        mBody = body;
        mType = type;
        mRequestCode = requestCode;
    }

    /**
     * Form constructor: mParams is set and mBody stays null, so doInBackground sends form fields.
     */
    public Connection(Context context, ResultListener listener, HashMap<String, String> params, String type, int requestCode) {
        mListener = listener;
        mParams = params;
        mType = type;
        mRequestCode = requestCode;
    }

    /**
     * The path of each request type under the cloud server URL.
     */
    private static String pathOf(String type) {
        // Any type not listed, such as "foo", posts to /recommendation; a null type throws, since
        // a switch on a null String does.
        switch (type) {
            case "json":
                return "/register_device";
            case "check":
                return "/check_payment";
            case "closeTable":
                return "/close_table";
            case "emailSend":
                return "/send_email";
            case "post_bill":
                return "/post_bill";
            default:
                return "/recommendation";
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(EmenuApp.localCloudUrl() + pathOf(mType));
            byte[] payload;
            String contentType;
            if (mParams != null) {
                StringBuilder form = new StringBuilder();
                // Pairs follow the HashMap's iteration order, not insertion order; {"a":"1","b":"x
                // y"} can give "a=1&b=x+y".
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
                payload = form.toString().getBytes("UTF-8");
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                payload = mBody.getBytes("UTF-8");
                contentType = "application/json; charset=UTF-8";
            }

            connection = (HttpURLConnection) url.openConnection();
            // The setting is in seconds: 30 gives 30000 ms, applied separately to connecting and
            // to each read.
            int timeout = EmenuApp.getTimeOutHTTPConnection() * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(payload);
            out.close();

            // Statuses of 400 and up are read from the error stream, which may be null and then
            // yields an empty result.
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String result = in == null ? "" : read(in).trim();
            Log.d(TAG, mType + " " + code + " " + result);
            // The text of an error body still reaches the listener, but without rows.
            if (code < 400) {
                mRows = parseRows(result);
            }
            return result;
        } catch (IOException e) {
            Log.e(TAG, "Error " + mType + ": " + e.getMessage());
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread once doInBackground has returned, passing on the rows it stored.
        mListener.callback(mRequestCode, result, mRows);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Bytes are collected first and decoded once, so a UTF-8 character split across two
        // 4096-byte reads still decodes correctly.
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static ArrayList<HashMap<String, String>> parseRows(String result) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try {
            // Only the first character picks the form; a reply like "OK" gives no rows. A parse
            // error keeps the rows already added: [{"a":1},5] yields one row.
            if (result.startsWith("[")) {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    rows.add(toRow(array.getJSONObject(i)));
                }
            } else if (result.startsWith("{")) {
                rows.add(toRow(new JSONObject(result)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing reply: " + e.getMessage());
        }
        return rows;
    }

    private static HashMap<String, String> toRow(JSONObject object) throws JSONException {
        HashMap<String, String> row = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value becomes its text: 1 gives "1", a nested object or array gives its JSON
            // text, and JSON null gives "null".
            row.put(key, object.get(key).toString());
        }
        return row;
    }
}
