package ads.interstitial

import android.app.Activity
import android.util.Log
import ads.AdUnitItem

/**
 * Load result of one network entry of a unit's waterfall: a loaded ad goes into the manager's pool
 * under the unit key; a failure tries the next entries of the waterfall, and only when none is left
 * is the failure passed on.
 */
class ChainedLoadListener(
    private val listener: InterstitialCallback?,
    private val activity: Activity,
    private val manager: InterstitialManager,
    private val units: List<AdUnitItem>,
    private val unitItem: AdUnitItem,
    private val unitKey: String
) : InterstitialCallback {

    override fun onAdLoaded(ad: InterstitialAdvertisement) {
        // Stored under the unit key, not the entry, so any waterfall entry can fill the unit's one
        // pool slot.
        manager.adsPool[unitKey] = ad
        manager.loadingUnits.remove(unitKey)
        Log.d("AcmePreloadInterstitial", "loaded $unitKey from ${unitItem.adNetwork}")
        listener?.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(message: String) {
        manager.loadingUnits.remove(unitKey)
        // Removal is by identity, so only this exact item is dropped and an equal but distinct
        // entry stays in the list.
        val rest = units.filter { it !== unitItem }
        // Disabled entries alone do not count. With only disabled entries left, the failure is
        // passed on instead of retried.
        if (rest.any { it.enable }) {
            Log.d("AcmePreloadInterstitial", "$unitKey: ${unitItem.adNetwork} failed ($message), trying the next entry")
            manager.loadAdsByUnit(activity, unitKey, rest, listener)
        } else {
            // Reached only when no enabled entry remains, so the caller sees one failure per unit,
            // not one per network.
            listener?.onAdFailedToLoad(message)
        }
    }
}
