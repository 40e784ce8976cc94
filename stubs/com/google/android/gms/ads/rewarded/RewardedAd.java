// Stand-in for Google Mobile Ads RewardedAd (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreen;

/** Loads on the main looper. */
public class RewardedAd {
    private final String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    RewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInFullScreen.load("rewarded", adUnitId, false, new RewardedAd(adUnitId), callback);
    }

    /**
     * The response id is always the same fixed value, where the real SDK reports each ad's own
     * response.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo("5450213213286189855"); }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
}
