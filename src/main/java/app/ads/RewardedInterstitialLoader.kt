/*
 * Loads AdMob rewarded interstitial ads for a placement from an ordered list of configured units.
 * The first enabled unit is chosen, and its id is replaced by a test unit when the app config is
 * in debug mode. The placement key is recorded in loadingKeys. A RewardedLoadHandler wraps the
 * listener together with the unit list and this loader. It receives either the blocked-unit error
 * or the SDK result through RewardedInterstitialLoadCallback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import app.adcallback.AdFailureCallback
import ads.AdConfigStore
import ads.AdUnitItem
import config.AppConfigHolder
import java.util.HashMap

class RewardedInterstitialLoader(context: Context) {
    val configStore: AdConfigStore

    val adCache = HashMap<String, Any>()
    val loadingKeys = mutableSetOf<String>()

    init {
        if (AdConfigStore.instance == null) {
            AdConfigStore.instance = AdConfigStore(context)
        }
        configStore = AdConfigStore.instance!!
    }

    fun loadRewardedAd(context: Activity, placementKey: String, adUnits: MutableList<AdUnitItem>, listener: AdFailureCallback?) {
        val adItem = adUnits.firstOrNull { it.enabled }
        // An empty list or all-disabled units end here, before the placement is marked as loading.
        if (adItem == null) {
            listener?.onError("Ad was not configured")
            return
        }
        var adConfig: AdUnitConfig? = null
        if (AdNetwork.networkOf(adItem.network) == AdNetwork.ADMOB) {
            // Google's sample ad unit is used while test ads are on
            adConfig = if (AppConfigHolder.configuration!!.isDebug)
                AdUnitConfig("ca-app-pub-3940256099942544/5354046379")
            else
                AdUnitConfig(adItem.unitId)
        }
        // Non-AdMob networks leave adConfig null and fail the same way.
        if (adConfig == null) {
            listener?.onError("Ad was not configured")
            return
        }
        if (!loadingKeys.contains(placementKey)) {
            loadingKeys.add(placementKey)
            Log.d("TAG::", "loadAdsByUnitKey: add $placementKey to loading queue")
        }
        val handler = RewardedLoadHandler(listener, adUnits, adItem, this, context, placementKey)
        val adUnitId = adConfig.adUnit
        // A null AdPolicy counts as not blocked. A blocked unit goes through handler.onError, the
        // same path as a real load error.
        if (AdPolicy.instance?.isBlocked(adUnitId) == true) {
            Log.d("TAG::", "AdmobRewardInterstitialAds ad blocked: " + adUnitId)
            handler.onError("Unit " + adUnitId + " has blocked")
        } else {
            Log.d("TAG::", "AdmobRewardInterstitialAds load: " + adUnitId)
            RewardedInterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), RewardedInterstitialLoadCallback(adConfig, handler, context))
        }
    }
}
