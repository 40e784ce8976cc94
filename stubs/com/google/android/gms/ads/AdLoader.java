// Stand-in for Google Mobile Ads AdLoader (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads one stand-in native ad on the main looper ("Test Ad" assets) and reports it to the native
 * listener, then onAdLoaded.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request and never fails here, while the SDK can report onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.record("native:load:" + adUnitId);
        MobileAds.post(() -> {
            loading = false;
            NativeAd ad = NativeAd.standIn(adUnitId, adListener);
            MobileAds.record("native:loaded:" + adUnitId);
            if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { this.nativeListener = listener; return this; }

        public Builder withAdListener(AdListener listener) { this.adListener = listener; return this; }

        /**
         * Options are dropped here, unlike the SDK, which applies them to the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(adUnitId, nativeListener, adListener); }
    }
}
