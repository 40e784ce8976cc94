// Stand-in for Google Mobile Ads MediationInterstitialListener (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
