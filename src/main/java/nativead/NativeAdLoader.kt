package nativead

import adapi.NativeAdHandle
import ads.interstitial.NativeLoadHelper
import ads.AdConfigStore
import ads.AdItem
import ads.AdUnitItem
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AdNetwork
import app.ads.ResultCallback
import app.ads.AdmobNativeAd
import app.ads.CallbackAdapter
import com.veltelix.ads.NativeAdView

/**
 * Loads, keeps and shows the native ads. A native slot is named either by its ad item
 * ("configKey") or by its placement, whose first enabled item is used; loaded ads are kept by the
 * item's unit key until shown (an ad is shown once). When a slot has no ad of its own, the backup
 * item ("native_backup") fills it.
 */
class NativeAdLoader(context: Context) {

    /**
     * The shared store instance; its config can be null, in which case every slot resolves to
     * nothing.
     */
    private val configStore: AdConfigStore = AdConfigStore.getInstance(context)

    /** Loaded ads by unit key. */
    val loadedAds = HashMap<String, NativeAdHandle>()

    /** Unit keys being loaded. */
    val loadingKeys = LinkedHashSet<String>()

    /**
     * While null, no backup fills a slot that lacks its own ad.
     */
    var backupConfigKey: String? = null

    /** The item key a slot uses: the item itself, or the placement's first enabled item. */
    fun itemKeyOf(placementKey: String?, configKey: String?): String? {
        val config = configStore.getConfig() ?: return null
        val items = config.adItems ?: return null
        // A given configKey wins over the placement. It is returned only when its item exists and
        // is enabled, with no fallback to the placement.
        if (configKey != null) return configKey.takeIf { items[it]?.enable == true }
        val placement = config.placements?.get(placementKey ?: return null) ?: return null
        // Only an explicit enable = false turns a placement off; a missing placementConfig counts
        // as on.
        if (placement.placementConfig?.enable == false) return null
        // For example, orderedAds ["a", "b"] with a disabled and b enabled gives "b". When none is
        // enabled the result is null.
        return placement.orderedAds?.firstOrNull { items[it]?.enable == true }
    }

    /**
     * An item whose unit is empty yields null, just like an item with no unit.
     */
    fun unitKeyOf(placementKey: String?, configKey: String?): String? =
        itemKeyOf(placementKey, configKey)?.let { configStore.getConfig()?.adItems?.get(it)?.unit }?.takeIf { it.isNotEmpty() }

    fun isLoaded(placementKey: String?, configKey: String?): Boolean {
        val unitKey = unitKeyOf(placementKey, configKey) ?: return false
        // Ads are keyed by unit, so items sharing a unit share one loaded ad.
        return loadedAds.containsKey(unitKey)
    }

    fun isConfigKeyReady(configKey: String): Boolean = isLoaded(null, configKey)

    /**
     * Loads the slot's ad unless it is loaded or loading; onDone runs once the load ends either
     * way (at once when nothing is to be loaded).
     */
    fun load(context: Context, placementKey: String?, configKey: String?, onDone: Runnable?) {
        // onDone also runs at once on the "already loading" error, before that earlier load has
        // finished.
        loadNativeAd(context, placementKey, configKey, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                onDone?.run()
            }

            override fun onError(e: NullPointerException) {
                onDone?.run()
            }
        })
    }

    fun preload(context: Context, placementKey: String?, configKey: String? = null) {
        load(context, placementKey, configKey, null)
    }

    fun loadNativeAd(context: Context, placementKey: String?, configKey: String?, callback: ResultCallback<Any?>?) {
        // Disabled ads report an error instead of staying silent, so callers waiting on the
        // callback still go on.
        if (!configStore.isEnabled()) {
            callback?.onError(NullPointerException("Ads are disabled"))
            return
        }
        val unitKey = unitKeyOf(placementKey, configKey)
        if (unitKey == null) {
            callback?.onError(NullPointerException("Native ${placementKey ?: configKey} is not enabled"))
            return
        }
        // An ad that is already loaded is handed back but stays cached; only show() takes it out.
        loadedAds[unitKey]?.let {
            callback?.onSuccess(it)
            return
        }
        // A second request while the unit is loading gets an error at once and is not queued.
        if (loadingKeys.contains(unitKey)) {
            callback?.onError(NullPointerException("Native $unitKey is loading"))
            return
        }
        // toMutableList() copies the list, so the waterfall can be trimmed without touching the
        // config. A unit with no entries gives an empty list, which ends in an error.
        val units = configStore.getConfig()?.units?.get(unitKey)?.toMutableList() ?: mutableListOf()
        // The key is marked before the load starts, so repeat calls during the load hit the check
        // above.
        loadingKeys.add(unitKey)
        loadUnits(context, unitKey, units, CallbackAdapter(this, unitKey, callback))
    }

    /** Loads the first enabled AdMob entry of the waterfall; none left ends the load in an error. */
    fun loadUnits(context: Context, unitKey: String, units: MutableList<AdUnitItem>, callback: ResultCallback<Any?>?) {
        // Only enabled AdMob entries are tried, and entries of other networks are skipped. For
        // example, [Meta on, AdMob off, AdMob on] picks the third.
        val unit = units.firstOrNull { it.enable && AdNetwork.networkOf(it.adNetwork) == AdNetwork.ADMOB }
        if (unit == null) {
            callback?.onError(NullPointerException("No native ad loaded for $unitKey"))
            return
        }
        Log.d("TAG::", "native load $unitKey: ${unit.adUnit}")
        AdmobNativeAd(unit.adUnit).load(context, NativeLoadHelper(context, this, unitKey, units, unit, callback))
    }

    /**
     * Binds the slot's loaded ad into the view (or the backup's, or loads one and binds it when it
     * arrives while the fragment is still added); with nothing to show the view is hidden. With
     * reload the slot is loaded again for its next show.
     */
    fun show(fragment: Fragment, handler: Handler?, placementKey: String?, configKey: String?, view: NativeAdView, reload: Boolean) {
        val context = fragment.context ?: return
        val itemKey = itemKeyOf(placementKey, configKey)
        val config = configStore.getConfig()
        val item = itemKey?.let { config?.adItems?.get(it) }
        val unitKey = item?.unit
        // remove() takes the ad out of the cache, so each ad is bound once.
        val own = unitKey?.let { loadedAds.remove(it) }
        if (own != null && item != null) {
            bind(handler, view, own, item, true)
        } else {
            val backupItem = backupConfigKey?.let { config?.adItems?.get(it) }
            val backup = backupItem?.let { loadedAds.remove(it.unit) }
            if (backup != null && backupItem != null) {
                bind(handler, view, backup, backupItem, false)
                // The backup was used up, so it is reloaded for next time whatever reload says.
                preload(context, null, backupConfigKey)
            } else if (item != null) {
                // The early return below means reload is not applied on this path.
                loadNativeAd(context, placementKey, configKey, object : ResultCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        val ad = loadedAds.remove(item.unit)
                        // The ad is bound only if the fragment is still added when the load ends.
                        if (fragment.isAdded && ad != null) bind(handler, view, ad, item, true)
                    }

                    override fun onError(e: NullPointerException) {
                        // Also reached on the "already loading" error, so a slot whose unit is
                        // already loading gets hidden.
                        if (fragment.isAdded) view.visibility = View.GONE
                    }
                })
                return
            } else {
                view.visibility = View.GONE
                return
            }
        }
        // Runs only after a cached own ad or backup ad was bound.
        if (reload) preload(context, placementKey, configKey)
    }

    private fun bind(handler: Handler?, view: NativeAdView, ad: NativeAdHandle, item: AdItem, primary: Boolean) {
        val task = Runnable {
            view.setAdItem(item)
            view.setNativePrimaryKeyLoaded(primary)
            // This takes the first waterfall entry that has handlerCtr set, not necessarily the
            // entry that loaded.
            val ctr = configStore.getConfig()?.units?.get(item.unit)?.firstOrNull { it.handlerCtr != null }?.handlerCtr
            if (primary) view.setNativeManagementCtr(ctr) else view.setNativeBackupManagementCtr(ctr)
            view.visibility = View.VISIBLE
            ad.bind(view)
        }
        // With a handler the binding runs on the handler's thread; without one it runs on the
        // calling thread.
        if (handler != null) handler.post(task) else task.run()
    }
}
