// Stand-in for AppLovin's AppLovinAd (com.applovin:applovin-sdk): only the members this app calls.
package com.applovin.sdk

/** One loaded AppLovin ad. */
interface AppLovinAd {
    val adIdNumber: Long
}
