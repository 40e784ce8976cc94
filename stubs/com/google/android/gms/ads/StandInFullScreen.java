// Stand-in helper for the Google Mobile Ads full-screen formats (no such class in play-services-ads).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * What the stand-in full-screen ads (interstitial, app open) do when shown: on the main looper they
 * report shown and impression (and a paid event), then, {@link #dismissDelayMillis} later, dismissed,
 * as a user closing the ad would.
 */
public final class StandInFullScreen {
    public static volatile long dismissDelayMillis = 0;

    private StandInFullScreen() {}

    /**
     * The ad's content callback and paid listener are read as each event fires, so ones set after
     * show() are still used.
     */
    public static void show(String format, String unitId, Supplier<FullScreenContentCallback> callback,
                            Supplier<OnPaidEventListener> paid) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            MobileAds.record(format + ":shown:" + unitId);
            FullScreenContentCallback shown = callback.get();
            if (shown != null) shown.onAdShowedFullScreenContent();
            MobileAds.record(format + ":impression:" + unitId);
            FullScreenContentCallback impression = callback.get();
            if (impression != null) impression.onAdImpression();
            OnPaidEventListener listener = paid.get();
            if (listener != null) listener.onPaidEvent(paidValue());
            main.postDelayed(() -> {
                MobileAds.record(format + ":dismissed:" + unitId);
                FullScreenContentCallback dismissed = callback.get();
                if (dismissed != null) dismissed.onAdDismissedFullScreenContent();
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
