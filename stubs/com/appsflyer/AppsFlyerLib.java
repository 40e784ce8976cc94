// Stand-in for AppsFlyer's AppsFlyerLib (com.appsflyer:af-android-sdk): only the members this app calls.
// It keeps what it was given (dev key, listener, context, debug flag) where a test can read it, and on
// start() reports an organic install to the conversion listener, as the SDK does for an install
// without a campaign.
package com.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public Context context;
    public boolean debugLog;
    public boolean started;
    public int startCount;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        this.context = context != null ? context.getApplicationContext() : null;
        return this;
    }

    public void start(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        started = true;
        startCount++;
        if (conversionListener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", startCount == 1);
            // Delivered synchronously within start(), unlike AppsFlyer, which reports after its
            // server replies.
            conversionListener.onConversionDataSuccess(data);
        }
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }
}
