// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, not served by Maven
// Central): keeps every logged event in memory, in order, and sends nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final String TAG = FirebaseAnalytics.class.getSimpleName();
    private static FirebaseAnalytics instance;

    private final List<String> loggedNames = new ArrayList<>();
    private final List<Bundle> loggedParams = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + " " + params);
        loggedNames.add(name);
        loggedParams.add(params == null ? new Bundle() : new Bundle(params));
    }

    /** The parameters of each event logged under this name, oldest first. */
    public synchronized List<Bundle> getLoggedEvents(String name) {
        List<Bundle> events = new ArrayList<>();
        for (int i = 0; i < loggedNames.size(); i++) {
            if (loggedNames.get(i).equals(name)) {
                events.add(loggedParams.get(i));
            }
        }
        return events;
    }
}
