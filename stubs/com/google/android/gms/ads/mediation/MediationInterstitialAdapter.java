// Stand-in for Google Mobile Ads MediationInterstitialAdapter (play-services-ads).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter extends MediationExtrasReceiver {
}
