// Stand-in for Google Mobile Ads RewardedInterstitialAd (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreen;

/** Loads on the main looper. */
public class RewardedInterstitialAd {
    private final String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    RewardedInterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandInFullScreen.load("rewarded_interstitial", adUnitId, false, new RewardedInterstitialAd(adUnitId), callback);
    }

    public ResponseInfo getResponseInfo() { return new ResponseInfo("5450213213286189855"); }

    /**
     * The listener is kept but never called here, while the real SDK calls it when the ad earns
     * paid revenue.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
}
