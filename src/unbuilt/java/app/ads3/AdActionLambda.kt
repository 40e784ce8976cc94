/*
 * Runs one of three fixed error deliveries on the listener cast to g_2: kind 0 passes b an
 * AdHolder and SESSION_NOT_STARTED, kind 1 passes c SESSION_NOT_STARTED, and any other kind passes
 * c NO_CACHED_AD.
 */
package app.ads3

import ads.AdErrorType
import ads.AdHolder
import ads.ShowErrorCode
import app.ad.InterstitialAd
import app.callback.AdCallback
import app.error.ErrorWrapper
import app.util.AdError

internal class AdActionLambda(
    private val listener: AdCallback,
    private val ad: InterstitialAd,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (listener as com.google.ads.mediation.chartboost.g_2).b(
                AdHolder(ad, 0),
                ErrorWrapper(AdErrorType.SESSION_NOT_STARTED)
            )
            1 -> (listener as com.google.ads.mediation.chartboost.g_2).c(AdError(ShowErrorCode.SESSION_NOT_STARTED))
            else -> (listener as com.google.ads.mediation.chartboost.g_2).c(AdError(ShowErrorCode.NO_CACHED_AD))
        }
    }
}
