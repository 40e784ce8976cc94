// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Initialises at once and reports one ready adapter on the main looper. Every load, show, impression
 * and dismissal of the stand-in ads is appended to {@link #EVENTS} ("format:event:unit"), where a
 * test can read it.
 */
public class MobileAds {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        record("mobileads:initialize:");
        if (listener == null) return;
        Map<String, AdapterStatus> map = new HashMap<>();
        map.put("com.google.android.gms.ads.MobileAds", new AdapterStatus() {
            @Override public String getDescription() { return "stand-in ready"; }
            @Override public int getLatency() { return 0; }
        });
        InitializationStatus status = () -> map;
        post(() -> listener.onInitializationComplete(status));
    }

    public static boolean isInitialized() { return initialized; }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Stand-in only: forgets the events and the initialised state (for tests). */
    public static void resetStandIn() {
        EVENTS.clear();
        initialized = false;
    }

    static void record(String event) { EVENTS.add(event); }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
