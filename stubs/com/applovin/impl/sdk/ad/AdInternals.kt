// Stand-in for AppLovin's internal ad class (com.applovin:applovin-sdk, renamed by R8 to b_2): only the members this app calls.
package com.applovin.impl.sdk.ad

import com.applovin.sdk.AppLovinAd

/** One internal AppLovin ad. */
open class b_2(override val adIdNumber: Long = 0) : AppLovinAd
