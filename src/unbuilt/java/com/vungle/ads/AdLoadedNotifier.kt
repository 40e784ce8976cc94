/*
 * Invoking it calls onAdLoaded on the d1_2's adListener when that listener is non-null.
 */
package com.vungle.ads

import kotlin.jvm.internal.Lambda

class AdLoadedNotifier(private val baseAd: d1_2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = notifyListener()

    fun notifyListener() {
        baseAd.adListener?.onAdLoaded(baseAd)
    }
}
