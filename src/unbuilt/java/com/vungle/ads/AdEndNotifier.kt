/*
 * Invoking it calls onAdEnd on the l0_2's adListener; a null listener makes it a no-op.
 */
package com.vungle.ads

import kotlin.jvm.internal.Lambda

class AdEndNotifier(private val interstitialAd: l0_2) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() = notifyListener()

    fun notifyListener() {
        interstitialAd.adListener?.onAdEnd(interstitialAd)
    }
}
