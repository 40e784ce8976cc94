/*
 * Loads one rewarded ad for a unit key from the first enabled entry of a list; only AdMob entries
 * yield a handle, and other networks report an error. The key joins loadingKeys, a
 * FailoverAdCallback is attached with the caller's listener, and a policy check can stop the load
 * before RewardedAd.load runs.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import app.adcallback.AdLoadErrorListener
import config.AppConfigHolder
import ads.AdConfigStore
import ads.AdUnitItem
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardAdLoader(context: Context) {

    val configStore: AdConfigStore =
        AdConfigStore.getInstance(context)

    val requestMap = HashMap<String, Any>()

    val loadingKeys = LinkedHashSet<String>()

    fun loadAdsByUnitKey(
        activity: Activity,
        key: String,
        adList: MutableList<AdUnitItem>,
        listener: AdLoadErrorListener?
    ) {
        // An empty list, or one with no enabled item, reports the error and loads nothing.
        val adItem = adList.firstOrNull { it.enabled } ?: run {
            listener?.onError("Ad was not configured")
            return
        }

        val networkHandle = when (AdNetwork.networkOf(adItem.network)) {
            AdNetwork.ADMOB -> {
                // Debug configurations substitute a fixed unit id for the configured one.
                val id =
                    if (AppConfigHolder.configuration!!.isDebug) "ca-app-pub-3940256099942544/5224354917" else adItem.unitId
                AdmobRewardedAd(id)
            }

            else -> null
        }

        if (networkHandle == null) {
            listener?.onError("Ad was not configured")
            return
        }

        // The set keeps insertion order and ignores duplicates, so a key is logged only the first
        // time.
        if (!loadingKeys.contains(key)) {
            loadingKeys.add(key)
            Log.d("TAG::", "loadAdsByUnitKey: add $key to loading queue")
        }

        networkHandle.listener = FailoverAdCallback(
            listener, adList, adItem, this, activity, key,
        )
        val unit = networkHandle.unitId
        // A blocked unit reports its error through the newly attached callback rather than the
        // caller's listener, and no load starts.
        if (AdPolicy.instance?.isBlocked(unit ?: "") == true) {
            Log.d("TAG::", "AdmobRewardAdvertisement ad blocked: $unit")
            networkHandle.listener?.onError("Unit $unit has blocked")
            return
        }

        Log.d("TAG::", "AdmobRewardAdvertisement load: $unit")
        unit?.let {
            RewardedAd.load(
                activity, it, AdRequest.Builder().build(), RewardedLoadCallback(networkHandle, activity)
            )
        }
    }
}
