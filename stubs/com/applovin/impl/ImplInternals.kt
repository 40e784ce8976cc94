// Stand-in for AppLovin SDK internals (com.applovin:applovin-sdk; classes and helpers renamed by R8 to x_2 names): only the members this app calls.
package com.applovin.impl

import android.app.Activity
import android.view.View
import callback.ResultCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import java.util.concurrent.Executor

/** A full-screen ad presenter attached to an activity. */
class h2_2 {
    var shownIn: Activity? = null
}

/** A mediated ad. */
open class h_2(val adUnitId: String? = null)

/** Ad data of a loader task. */
open class b_2(val adUnitId: String? = null)

/** Ad handler: keeps the ads handed to it and returns them to the callback. */
class a1_2 {
    val ads = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun c(handler: a1_2, ad: com.applovin.impl.sdk.ad.b_2, callback: ResultCallback) {
            handler.ads.add(ad)
            callback.onResult(ad)
        }

        @JvmStatic
        fun a(handler: a1_2, items: List<Any?>, callback: ResultCallback) {
            handler.ads.addAll(items)
            callback.onResult(items)
        }
    }
}

/** A response of an ad request. */
open class r4_2(val body: String? = null)

/** Request task; [q4_2.a_2] handles its response. */
class q4_2 {
    fun interface a_2 {
        fun a(response: r4_2)
    }
}

/** Ad task that hands a response to its handler. */
class d5_2 {
    companion object {
        @JvmStatic
        fun e(task: d5_2, response: r4_2, handler: q4_2.a_2) {
            handler.a(response)
        }
    }
}

/** Ad loader; [a] runs its load callback on an executor. */
class g4_2 {
    fun interface b_2 {
        fun a(loader: g4_2)
    }

    companion object {
        @JvmStatic
        fun a(loader: g4_2, executor: Executor, callback: b_2) {
            executor.execute { callback.a(loader) }
        }
    }
}

/** Ad-review helper: hands the creative id to the listener. */
class l2_2 {
    companion object {
        @JvmStatic
        fun H(listener: MaxAdReviewListener, creativeId: String, ad: MaxAd) {
            listener.onCreativeIdGenerated(creativeId, ad)
        }
    }
}

/** Loader task: starts loading [adData] with [loader]. */
class r1_2 {
    val started = ArrayList<Pair<b_2, g4_2>>()

    companion object {
        @JvmStatic
        fun g(task: r1_2, adData: b_2, loader: g4_2) {
            task.started.add(adData to loader)
        }
    }
}

/** Viewability tracker: records tracked events and views. */
class s3_2 {
    val tracked = ArrayList<String>()
    val views = ArrayList<Pair<View, List<Any?>>>()

    companion object {
        @JvmStatic
        fun c(tracker: s3_2, text: String, afterTracking: Runnable) {
            tracker.tracked.add(text)
            afterTracking.run()
        }

        @JvmStatic
        fun b(tracker: s3_2, view: View, friendlyObstructions: List<Any?>) {
            tracker.views.add(view to friendlyObstructions)
        }
    }
}

/** A presented ad. */
open class q0_2

/** Presenter: shows an ad in an activity. */
class u0_2 {
    var shown: Pair<q0_2, Activity>? = null

    companion object {
        @JvmStatic
        fun b(presenter: u0_2, ad: q0_2, activity: Activity) {
            presenter.shown = ad to activity
        }
    }
}

/** Event reporter of the SDK. */
class x6_2 {
    companion object {
        @JvmStatic
        fun b(sdk: com.applovin.impl.sdk.k_2, eventName: String, ad: com.applovin.impl.sdk.ad.b_2) {
            sdk.events.add(eventName)
        }
    }
}

/** Postback task: sends a persistent postback through the service. */
class y7_2(val service: com.applovin.impl.sdk.network.b_2 = com.applovin.impl.sdk.network.b_2()) {
    companion object {
        @JvmStatic
        fun d(task: y7_2, request: com.applovin.impl.sdk.network.e_2, listener: com.applovin.sdk.AppLovinPostbackListener) {
            com.applovin.impl.sdk.network.b_2.a(task.service, request, listener)
        }
    }
}

/** An entry of an ad group. */
open class y1_2

/** Ad group: keeps its entries with their extras. */
class z1_2 {
    val entries = ArrayList<Pair<y1_2, List<Any?>>>()

    companion object {
        @JvmStatic
        fun a(group: z1_2, entry: y1_2, extras: List<Any?>) {
            group.entries.add(entry to extras)
        }
    }
}
