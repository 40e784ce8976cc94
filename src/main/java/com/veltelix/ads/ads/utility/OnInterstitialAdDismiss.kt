package com.veltelix.ads.ads.utility

/**
 * Event bus message: an interstitial was closed.
 */
class OnInterstitialAdDismiss
