// Stand-in for AppLovin's AppLovinPostbackListener (com.applovin:applovin-sdk): only the members this app calls.
package com.applovin.sdk

/** Told how a postback request went. */
interface AppLovinPostbackListener {
    fun onPostbackFailure(url: String?, errorCode: Int)
}
