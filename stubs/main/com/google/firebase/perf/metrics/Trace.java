// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase, not served by Maven Central): times
// the span between start() and stop() and writes it to the log with its attributes.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = Trace.class.getSimpleName();

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime;

    public Trace(String name) {
        this.name = name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.d(TAG, name + " " + attributes + " took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
