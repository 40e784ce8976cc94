package ads.interstitial

import android.app.Activity

/**
 * One full-screen ad of any network (AdMob, Facebook, Mintegral, the full-screen native): loaded
 * once, then shown once.
 */
interface InterstitialAd2 {
    fun load(activity: Activity, listener: ChainedLoadListener): InterstitialAd2

    fun show(activity: Activity, listener: AdDismissListener)
}
