// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every logged event where a test can read it: the names in {@link #EVENTS} and, at the
 * same index, a copy of the parameters in {@link #EVENT_PARAMS}.
 */
public final class FirebaseAnalytics {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    public static final List<Bundle> EVENT_PARAMS = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Keeps every name, where Firebase drops invalid or reserved ones.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (EVENTS) {
            EVENTS.add(name);
            EVENT_PARAMS.add(params == null ? new Bundle() : new Bundle(params));
        }
    }
}
