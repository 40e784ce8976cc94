// Stand-in for AppLovin MAX's MaxAdViewImpl / MaxFullscreenAdImpl and mediated-ad data (com.applovin:applovin-sdk; R8 renamed
// the helpers c, b and the nested classes b_2, a_2.a_3): only the members this app calls.
package com.applovin.impl.mediation.ads

import com.applovin.impl.h_2
import com.applovin.mediation.MaxError

/** Data of one mediated ad response. */
class a_2 {
    class a_3(val adUnitId: String?)
}

/** A MAX banner view's implementation. */
class MaxAdViewImpl {
    var shownAd: h_2? = null
    var shownData: a_2.a_3? = null

    companion object {
        /** Shows [mediatedAd] described by [adData]. */
        @JvmStatic
        fun c(impl: MaxAdViewImpl, adData: a_2.a_3, mediatedAd: h_2) {
            impl.shownData = adData
            impl.shownAd = mediatedAd
        }
    }
}

/** A MAX full-screen ad's implementation. */
class MaxFullscreenAdImpl {
    /** Its listener; [b] reports a failed load. */
    class b_2 {
        val failures = ArrayList<Pair<String, MaxError>>()

        companion object {
            @JvmStatic
            fun b(listener: b_2, adUnitId: String, error: MaxError) {
                listener.failures.add(adUnitId to error)
            }
        }
    }
}
