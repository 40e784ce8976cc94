// Stand-in for Google Mobile Ads MediationExtrasReceiver (play-services-ads).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
