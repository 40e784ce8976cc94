/*
 * Invoking it calls finishAdInternal(true) on the stored l5_2 controller.
 */
package com.vungle.ads

import kotlin.jvm.internal.Lambda

class FinishAdNotifier(private val bannerAdController: l5_2) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() = finishAd()

    fun finishAd() {
        bannerAdController.finishAdInternal(true)
    }
}
