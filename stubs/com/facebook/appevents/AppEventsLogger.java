// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core): only the members this app calls.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every logged app event where a test can read it: the names in {@link #EVENTS} and, at the
 * same index, a copy of the parameters in {@link #EVENT_PARAMS}.
 */
public class AppEventsLogger {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    public static final List<Bundle> EVENT_PARAMS = Collections.synchronizedList(new ArrayList<>());

    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (EVENTS) {
            EVENTS.add(eventName);
            EVENT_PARAMS.add(parameters == null ? new Bundle() : new Bundle(parameters));
        }
    }
}
