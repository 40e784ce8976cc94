package app.preload

import android.app.Application
import ads.AdShowHelper

/**
 * Made at the ads start: the ad helper and its loaders (interstitial pool, native and banner
 * loaders) exist from then on; the splash preloads the ads themselves.
 */
object AdsPreloader {
    fun start(application: Application) {
        // Only the instance is created here; the result is not kept.
        AdShowHelper.getInstance(application)
    }
}
