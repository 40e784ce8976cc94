// Stand-in for AppMetrica (io.appmetrica.analytics:analytics): only the members this app calls.
package io.appmetrica.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Keeps the activation key and every reported event in {@link #EVENTS}, where a test can read them. */
public final class AppMetrica {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static AppMetricaConfig config;

    private AppMetrica() {}

    public static void activate(Context context, AppMetricaConfig config) { AppMetrica.config = config; }

    /**
     * Events only land in EVENTS here, whereas AppMetrica itself sends them.
     */
    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        EVENTS.add(attributes == null || attributes.isEmpty() ? eventName : eventName + " " + attributes);
    }
}
