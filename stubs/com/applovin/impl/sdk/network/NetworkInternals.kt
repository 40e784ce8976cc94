// Stand-in for AppLovin's postback service and requests (com.applovin:applovin-sdk, renamed by R8 to b_2/d_2/e_2): only the members this app calls.
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

/** A postback request to [url]. */
open class d_2(val url: String)

/** A persistent postback request. */
class e_2(url: String) : d_2(url)

/**
 * The postback service. This host has no network for ad traffic, so every request is kept in [sent] and
 * reported to its listener as failed with error code -1 (no connection).
 */
class b_2 {
    val sent = ArrayList<d_2>()

    companion object {
        @JvmStatic
        fun a(service: b_2, request: d_2, listener: AppLovinPostbackListener?) {
            service.sent.add(request)
            listener?.onPostbackFailure(request.url, -1)
        }
    }
}
