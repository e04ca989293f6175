// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase, not served by Maven Central):
// hands out traces that time themselves locally and report nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
