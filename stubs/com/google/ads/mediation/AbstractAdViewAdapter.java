// Stand-in for the Google Mobile Ads AdMob adapter base (com.google.ads.mediation.AbstractAdViewAdapter, play-services-ads).
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
