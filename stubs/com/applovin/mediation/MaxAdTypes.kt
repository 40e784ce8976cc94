// Stand-in for AppLovin MAX's MaxAd, MaxError and MaxAdReviewListener (com.applovin:applovin-sdk): only the members this app calls.
package com.applovin.mediation

/** One MAX ad. */
interface MaxAd {
    val adUnitId: String?
}

/** Why a MAX ad failed. */
interface MaxError {
    val code: Int
    val message: String?
}

/** Told the creative id the ad-review service made for an ad. */
fun interface MaxAdReviewListener {
    fun onCreativeIdGenerated(creativeId: String, ad: MaxAd)
}
