/*
 * Preloads banner views and caches them by resolved ad unit id. loadPlacement takes the
 * placement's first enabled ordered ad and checks that both the placement and the store are
 * enabled. It then skips ids that are already cached or loading, marks the id as loading and calls
 * loadAd. loadAd takes the first enabled item, builds an AdMob banner through AdCreators and
 * passes an AdViewCallbackWrapper that holds this loader and the item list. On an early failure
 * loadAd clears the loading key itself.
 */
package app.ads

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import callback.AdDisplayCallback
import ads.AdConfigStore
import ads.AdUnitItem
import app.adutil.AdCreators
import java.util.HashMap

class PlacementAdLoader(context: Context) {
    private val configStore: AdConfigStore

    private val placementViews = HashMap<String, View>()
    private val loadingKeys = mutableSetOf<String>()

    /** Banners loaded ahead (the backup banners), by ad unit id. */
    val loadedBanners: HashMap<String, View>
        get() = placementViews

    fun getPlacementViews(): HashMap<String, View> = placementViews

    fun getLoadingKeys(): MutableSet<String> = loadingKeys

    fun preloadBanner(activity: FragmentActivity, placementKey: String) {
        loadPlacement(activity, placementKey)
    }

    init {
        if (AdConfigStore.instance == null) {
            AdConfigStore.instance = AdConfigStore(context)
        }
        configStore = AdConfigStore.instance!!
    }
    fun loadPlacement(activity: FragmentActivity, placementKey: String) {
        if (AdConfigStore.instance == null) {
            AdConfigStore.instance = AdConfigStore(activity)
        }
        val config = AdConfigStore.instance!!.getConfig()
        val placements = config?.placements
        if (AdConfigStore.instance == null) {
            AdConfigStore.instance = AdConfigStore(activity)
        }
        val units = AdConfigStore.instance!!.getConfig()?.adItems
        val placement = placements?.get(placementKey)
        val unitKeys = placement?.orderedAds?.filter { units?.get(it)?.enabled == true } ?: ArrayList<String>()
        // With no enabled unit, firstOrNull() is null and toString() yields "null"; that key is
        // then looked up in units.
        val unitKey = unitKeys.firstOrNull().toString()
        val unit = units?.get(unitKey)

        val enable = placement?.placementConfig?.enable ?: false
        val adUnitId = (unit?.unit ?: "")

        // For example, a disabled placement or an unknown unit gives enable false or an empty id,
        // so it returns without touching loadingKeys.
        if (!enable || adUnitId.isEmpty()) {
            return
        }

        val manager = configStore
        val config2 = manager.getConfig()
        if (!manager.isEnabled() || config2 == null) return
        if (placementViews.containsKey(adUnitId) && placementViews[adUnitId] != null) {
            return
        }

        val adItems = if (adUnitId.isNotEmpty() && config2.units != null && config2.units.containsKey(adUnitId)) config2.units[adUnitId]!! else null

        val filtered = ArrayList<AdUnitItem>()
        filtered.addAll(adItems ?: emptyList())
        if (filtered.isEmpty()) return
        if (filtered.none { it.enabled }) return
        // Adding the id before loadAd stops a second request for the same id while one is in
        // flight.
        if (loadingKeys.contains(adUnitId)) return

        loadingKeys.add(adUnitId)
        loadAd(activity, placementKey, adUnitId, filtered, null)
    }

    fun loadAd(context: Context, placementKey: String, adUnitId: String, adList: List<AdUnitItem>, callback: AdDisplayCallback?) {
        val first = adList.firstOrNull { it.enabled }
        if (first == null) {
            loadingKeys.remove(adUnitId)
            callback?.onAdFailed()
            return
        }
        // Only AdMob items get a creator; any other network fails at once.
        val creator = if (AdNetwork.networkOf(first.network) == AdNetwork.ADMOB) AdCreators.bannerCreator(first) else null
        if (creator == null) {
            loadingKeys.remove(adUnitId)
            callback?.onAdFailed()
            return
        }
        // A position is passed only for collapsible top or bottom items; for example, "top" with
        // collapsible false passes null.
        creator.createBanner(context, AdViewCallbackWrapper(callback, this, adUnitId, adList.toMutableList(), first, context, placementKey), if (first.position == "top" || first.position == "bottom") {
            if (first.collapsible) first.position else null
        } else null)
    }
}
