// Stand-in helper for the Google Mobile Ads full-screen formats (no such class in play-services-ads).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in full-screen ads (interstitial, app open, rewarded) do when shown: on the main
 * looper they report shown and impression, then, {@link #dismissDelayMillis} later, dismissed, as a
 * user closing the ad would. A test may set {@link #failToShow} to make the next shows fail.
 */
public final class StandInFullScreen {
    public static volatile long dismissDelayMillis = 0;
    public static volatile boolean failToShow = false;

    private StandInFullScreen() {}

    public static void show(String format, String unitId, Activity activity, FullScreenContentCallback callback, Runnable onShown) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (failToShow) {
                MobileAds.record(format + ":show_failed:" + unitId);
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "Stand-in show failure", "com.google.android.gms.ads"));
                return;
            }
            MobileAds.record(format + ":shown:" + unitId);
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (onShown != null) onShown.run();
            MobileAds.record(format + ":impression:" + unitId);
            if (callback != null) callback.onAdImpression();
            main.postDelayed(() -> {
                MobileAds.record(format + ":dismissed:" + unitId);
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }, dismissDelayMillis);
        });
    }

    /** Posts a load result: the ad when the format's switch lets it load, else a no-fill error. */
    public static <T> void load(String format, String unitId, boolean fail, T ad, AdLoadCallback<T> callback) {
        MobileAds.record(format + ":load:" + unitId);
        MobileAds.post(() -> {
            if (fail) {
                MobileAds.record(format + ":failed:" + unitId);
                callback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                MobileAds.record(format + ":loaded:" + unitId);
                callback.onAdLoaded(ad);
            }
        });
    }

    /** The paid event each shown stand-in ad reports: 1000 micros in USD. */
    public static AdValue paidValue() { return new AdValue(1, "USD", 1000L); }
}
