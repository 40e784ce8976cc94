// Stand-in for Google Mobile Ads AppOpenAd (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.StandInFullScreen;

/** Loads on the main looper. */
public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    AppOpenAd(String adUnitId) { this.adUnitId = adUnitId; }

    /**
     * Always loads in this stub, with no failure switch, while the SDK can report no fill.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInFullScreen.load("appopen", adUnitId, false, new AppOpenAd(adUnitId), callback);
    }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /**
     * Draws nothing, so only the callbacks fire, with dismissal after
     * StandInFullScreen.dismissDelayMillis.
     */
    public void show(Activity activity) {
        StandInFullScreen.show("appopen", adUnitId, () -> fullScreenContentCallback, () -> onPaidEventListener);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
