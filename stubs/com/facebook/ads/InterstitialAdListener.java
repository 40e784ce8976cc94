// Stand-in for Facebook Audience Network InterstitialAdListener (audience-network-sdk).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
