/*
 * Invoking it passes the stored d1_2 and m5_2 to its adListener's onAdFailedToLoad, skipping the
 * call when the listener is null.
 */
package com.vungle.ads

import kotlin.jvm.internal.Lambda

class AdFailedToLoadNotifier(
    private val baseAd: d1_2,
    private val vungleError: m5_2
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = notifyListener()

    fun notifyListener() {
        baseAd.adListener?.onAdFailedToLoad(baseAd, vungleError)
    }
}
