/*
 * Invoking it reports a click for the l0_2 to its adListener, doing nothing when none is set.
 */
package com.vungle.ads

import kotlin.jvm.internal.Lambda

class AdClickedNotifier(private val interstitialAd: l0_2) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() = notifyListener()

    fun notifyListener() {
        interstitialAd.adListener?.onAdClicked(interstitialAd)
    }
}
