// Stand-in for AppLovin's SDK core object (com.applovin:applovin-sdk, renamed by R8 to k_2): only the members this app calls.
package com.applovin.impl.sdk

/** The SDK instance; keeps the events reported through it. */
class k_2 {
    val events = ArrayList<String>()
}
