/*
 * Wraps integrator keys from a string map into a versioned JSON request body, with the app-switch
 * key nested under "data".
 */
package com.cyvenia.mintegrate.sdk.utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    private static final String DATA_FIELD = "data";
    private static final String VERSION_FIELD = "version";
    private static final String API_KEY_FIELD = "integratorApiKey";

    private static final String APP_SWITCH_KEY_FIELD = "appSwitchIntegratorApiKey";

    public static JSONObject buildPayload(HashMap<String,String> params) {
        try {
            // Null or empty input returns null instead of a body.
            if (params == null || params.isEmpty()) {
                return null;
            }

            JSONObject data = new JSONObject();
            // A key missing from params gives null, and org.json's put then leaves that field out.
            // Example result:
            // {"version":"1.0","integratorApiKey":k,"data":{"appSwitchIntegratorApiKey":s}}.
            data.put(APP_SWITCH_KEY_FIELD, params.get(APP_SWITCH_KEY_FIELD));

            JSONObject root = new JSONObject();
            root.put(VERSION_FIELD, "1.0");
            root.put(API_KEY_FIELD, params.get(API_KEY_FIELD));
            root.put(DATA_FIELD, data);

            return root;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
