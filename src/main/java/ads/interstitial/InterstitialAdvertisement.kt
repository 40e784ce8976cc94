package ads.interstitial

import android.app.Activity

/**
 * One full-screen ad of any network (AdMob, Facebook, Mintegral, the full-screen native): loaded
 * once, then shown once.
 */
interface InterstitialAdvertisement {
    /**
     * Returns the advertisement so the call can be chained; the result arrives later through the
     * listener.
     */
    fun load(activity: Activity, listener: ChainedLoadListener): InterstitialAdvertisement

    fun show(activity: Activity, listener: AdDismissListener)
}
