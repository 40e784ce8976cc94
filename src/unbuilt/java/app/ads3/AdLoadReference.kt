/*
 * Wraps a receiver as a two-argument function whose target is chosen by kind: 1 and 2 name the
 * receiver's ad-loading methods, and any other value names a failure callback. invoke casts both
 * arguments and forwards them either to load, which passes the params to one of the receiver's
 * loaders, or to reportFailure.
 */
package app.ads3

import app.errors.AdError2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to one of the ad loading callbacks, selected by [kind].
 */
class AdLoadReference(receiver: Any?, private val kind: Int) :
  FunctionReferenceImpl(
    2,
    receiver,
    when (kind) {
      1 -> AdUnitLoader::class.java
      2 -> AdUnitLoader::class.java
      else -> AbstractAdController::class.java
    },
    when (kind) {
      1 -> "loadOpenRTBAd"
      2 -> "loadAdGet"
      else -> "onAdFailToLoad"
    },
    when (kind) {
      1 -> "loadOpenRTBAd(Lcom/chartboost/sdk/internal/AdUnitManager/data/AppRequest;Lcom/chartboost/sdk/internal/AdUnitManager/loaders/LoadParams;)V"
      2 -> "loadAdGet(Lcom/chartboost/sdk/internal/AdUnitManager/data/AppRequest;Lcom/chartboost/sdk/internal/AdUnitManager/loaders/LoadParams;)V"
      else -> "onAdFailToLoad(Ljava/lang/String;Lcom/chartboost/sdk/internal/Model/CBError\$Type;)V"
    },
    0
  ),
  Function2<Any?, Any?, kotlin.Unit> {

  // Kind 1 goes through openRtbLoader and every other kind through getLoader; both branches cast
  // the receiver to AdUnitLoader, so any other receiver throws ClassCastException.
  fun load(ad: AppRequest, adUnitPlacement: LoadParams) {
    when (kind) {
      1 -> {
        val loader = receiver as AdUnitLoader
        loader.openRtbLoader.load(adUnitPlacement, LoadAdStep(ad, loader, 3))
      }
      else -> {
        val loader = receiver as AdUnitLoader
        loader.getLoader.load(adUnitPlacement, LoadAdStep(loader, ad, 1))
      }
    }
  }

  override fun invoke(ps1: Any?, ps2: Any?): kotlin.Unit {
    when (kind) {
      // Kind 0 treats the first argument as a nullable location and the second as the error,
      // passing them to reportFailure with their order swapped.
      0 -> {
        val location = ps1 as String?
        val error = ps2 as AdError2
        (receiver as AbstractAdController).reportFailure(error, location)
      }
      1 -> load(ps1 as AppRequest, ps2 as LoadParams)
      else -> load(ps1 as AppRequest, ps2 as LoadParams)
    }
    return kotlin.Unit
  }
}
