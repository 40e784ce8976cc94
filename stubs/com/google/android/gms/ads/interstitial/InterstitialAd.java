// Stand-in for Google Mobile Ads InterstitialAd (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.StandInFullScreen;

/** Loads on the main looper; a test sets {@link #failToLoad} to make loads report no fill. */
public class InterstitialAd {
    public static volatile boolean failToLoad = false;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    InterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInFullScreen.load("interstitial", adUnitId, failToLoad, new InterstitialAd(adUnitId), callback);
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** The callbacks are read when the show runs, so one set right after show() is still used. */
    public void show(Activity activity) {
        // The activity is ignored here; the real ad shows over it.
        StandInFullScreen.show("interstitial", adUnitId, () -> fullScreenContentCallback, () -> onPaidEventListener);
    }
}
