// Stand-in for the Google Mobile Ads AdMob adapter (com.google.ads.mediation.admob.AdMobAdapter, play-services-ads).
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
